package com.ixnerix.lingyou.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system only for the permissions not yet granted, through one shared stateless instance.
 * For example, with CAMERA granted and STORAGE not, only STORAGE is requested.
 */
public class RequestPermissions implements IRequestPermissions {

    private static final RequestPermissions instance = new RequestPermissions();

    public static RequestPermissions getInstance() {
        return instance;
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int resultCode) {
        List<String> missing = new ArrayList<>();
        // A null array throws here. An empty array finds nothing missing and returns true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The request runs asynchronously. The answer reaches the activity's
        // onRequestPermissionsResult with resultCode, so false means "asked", not "denied".
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), resultCode);
        return false;
    }
}
