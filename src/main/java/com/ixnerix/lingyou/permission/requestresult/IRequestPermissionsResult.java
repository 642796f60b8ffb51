package com.ixnerix.lingyou.permission.requestresult;

import android.app.Activity;

/**
 * 权限请求结果
 */
public interface IRequestPermissionsResult {
    /** False when any permission was denied. */
    boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);
}
