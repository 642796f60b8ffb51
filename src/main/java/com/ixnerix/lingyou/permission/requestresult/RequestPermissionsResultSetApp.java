package com.ixnerix.lingyou.permission.requestresult;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Checks the answers; a denial is left to the caller, which tells the user to grant it in the app's
 * settings.
 */
public class RequestPermissionsResultSetApp implements IRequestPermissionsResult {

    private static final RequestPermissionsResultSetApp instance = new RequestPermissionsResultSetApp();

    public static RequestPermissionsResultSetApp getInstance() {
        return instance;
    }

    @Override
    public boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
