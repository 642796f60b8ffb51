/*
 * Stores download records in a one-table SQLite database. getInstance hands out a helper bound to
 * the application context, and writes go through getWritableDatabase, which creates the file and
 * runs onCreate on first use.
 */
package com.ixnerix.lingyou.mvp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnerix.lingyou.mvp.domain.MyBusinessInfLocal;

import java.sql.SQLException;

/**
 * The app's download records (one row per game URL), kept in SQLite.
 */
public class DBController extends SQLiteOpenHelper {

    private static final String TABLE = "my_download_info";
    private static DBController instance;

    private final Context context;

    private DBController(Context context) {
        super(context, "download_records.db", null, 1);
        this.context = context;
    }

    /** One per application (a new application, as each test run makes, gets its own). */
    public static synchronized DBController getInstance(Context context) throws SQLException {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DBController(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which lets the CONFLICT_REPLACE insert below keep one row per id.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, icon TEXT, url TEXT,"
                + " createdAt INTEGER)");
    }

    /**
     * With version 1 passed to the constructor this is not reached; raising the version without
     * filling it in would leave the old table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createOrUpdateMyDownloadInfo(MyBusinessInfLocal info) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("name", info.getName());
        values.put("icon", info.getIcon());
        values.put("url", info.getUrl());
        // createdAt is reset on every call, so re-saving the same id moves its timestamp to now.
        values.put("createdAt", System.currentTimeMillis());
        try {
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (android.database.SQLException e) {
            // Android's unchecked SQLException is rewrapped as the checked java.sql.SQLException
            // this class declares, so callers must catch it.
            throw new SQLException(e);
        }
    }

    /** Returns the number of rows deleted. */
    public int deleteMyDownloadInfo(String id) throws SQLException {
        try {
            return getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }
}
