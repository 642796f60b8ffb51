/*
 * Gathers device details for a login: the id from MobileInfoUtil.getIMEI, plus the brand, model
 * and Android release from Build.
 */
package com.ixnerix.lingyou.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device details sent with a login.
 */
public class TelephoneUtils {

    public static String getImei(Context context) {
        return MobileInfoUtil.getIMEI(context);
    }

    public static String getDeviceBrandName() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
