package com.ixnerix.lingyou.permission.request;

import android.app.Activity;

/**
 * 请求权限
 */
public interface IRequestPermissions {
    /** True when all are granted already; otherwise asks for the missing ones and returns false. */
    boolean requestPermissions(Activity activity, String[] permissions, int resultCode);
}
