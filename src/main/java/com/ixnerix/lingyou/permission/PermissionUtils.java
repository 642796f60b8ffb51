/*
 * Holds request code 100, which is used for permission requests.
 */
package com.ixnerix.lingyou.permission;

/**
 * 权限请求码
 */
public class PermissionUtils {
    public static final int ResultCode1 = 100;
}
