package com.ixnerix.lingyou.utils;

/**
 * 支付常量 (WeChat Pay). Placeholders: no merchant account is configured for this build.
 */
public class SysConst {
    public static String wx_appID = "wx0000000000000000";
    public static String wx_partnerId = "0000000000";
    public static String wx_key = "00000000000000000000000000000000";
}
