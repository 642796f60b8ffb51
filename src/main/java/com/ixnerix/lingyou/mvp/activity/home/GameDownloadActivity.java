/*
 * Shows the games the application keeps in its download list and drops each one once Android
 * reports its package installed. onCreate fills the list from cApplication, shows either the
 * RecyclerView or an empty-state text, and registers appInstallReceiver, which onDestroy
 * unregisters. When a package is added, the receiver clears the matching game's download info,
 * updates its row if it is on screen, and refills the shared list with what is left. Back, by
 * button or by key, finishes with RESULT_OK.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.GameDownloadAdapter;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel.GamesBean;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.StringUtils;

import java.util.ArrayList;

public class GameDownloadActivity extends MvpActivity {

    private static final String TAG = "GameDownloadActivity";
    TextView txt_title;
    TextView tv_noData;
    RecyclerView rv_recycle;

    private GameDownloadAdapter gameDownloadAdapter;
    ArrayList<GamesBean> gamesBeanArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamedownload);
        // txt_title is used right after setContentView, so the view fields must already be bound
        // by this point.
        txt_title.setText("下载");
        initAdapter();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, and a filter that names no data
        // scheme does not match intents that have data, so without this line the receiver would
        // never fire.
        filter.addDataScheme("package");
        registerReceiver(appInstallReceiver, filter);
    }

    private void initAdapter() {
        // When the list is empty, no adapter is made and gameDownloadAdapter stays null; only the
        // empty-state text is shown.
        gamesBeanArrayList = cApplication.getDownloadList();
        if (!JsonUtil.isEmpty(gamesBeanArrayList)) {
            tv_noData.setVisibility(View.GONE);
            rv_recycle.setLayoutManager(new LinearLayoutManager(this));
            gameDownloadAdapter = new GameDownloadAdapter(this, gamesBeanArrayList);
            rv_recycle.setAdapter(gameDownloadAdapter);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    // Drops freshly installed games from the download list
    BroadcastReceiver appInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: install packageName = " + intent.getDataString());
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // The data is "package:<name>"; the games hold the bare name.
                String packageName = intent.getData().getSchemeSpecificPart();
                // The loop does not stop at the first hit, so every entry with that package is
                // cleared. Holders are looked up before the list is refilled, so i still matches
                // the positions on screen.
                for (int i = 0; i < gamesBeanArrayList.size(); i++) {
                    GamesBean gamesBean = gamesBeanArrayList.get(i);
                    if (gamesBean.getAndroidPack().equals(packageName)) {
                        cApplication.clearDownloadInfo(gamesBean);
                        // Only a row on screen has a holder; i is the adapter position, not the child index.
                        GameDownloadAdapter.ViewHolder holder = (GameDownloadAdapter.ViewHolder) rv_recycle.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            holder.removeDownloadInfo();
                        }
                    }
                }
                // The filtered result is taken before the clear below. For example, with three
                // games and the installed one at index 1, the list is refilled with the other two;
                // with one game that gets installed, nothing is left and the else branch runs.
                ArrayList<GameClassModel.GamesBean> gamesBeans = StringUtils.removeArrayList(gamesBeanArrayList, packageName);
                if (!JsonUtil.isEmpty(gamesBeanArrayList)) {
                    gamesBeanArrayList.clear();
                }
                if (!JsonUtil.isEmpty(gamesBeans)) {
                    // Refilling in place, rather than assigning a new list, keeps the object that
                    // was handed to the adapter in initAdapter.
                    gamesBeanArrayList.addAll(gamesBeans);
                    gameDownloadAdapter.notifyDataSetChanged();
                } else {
                    // Nothing is left, so the empty-state text is shown again, and the list, whose
                    // last row would stay drawn, is hidden.
                    tv_noData.setVisibility(View.VISIBLE);
                    rv_recycle.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(appInstallReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key finishes with an OK result and an empty Intent, then still passes the
            // event on to super.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
