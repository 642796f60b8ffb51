/*
 * Builds the nonce, timestamp and MD5 signature for WeChat Pay requests. Sign copies the params
 * into a TreeMap to sort them, joins the non-empty ones, appends the key and hashes the result.
 * hex gives lower-case text for the nonce and upper-case text for the sign.
 */
package com.ixnerix.lingyou.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付参数
 */
public class PayUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** 32 random hex characters. */
    public static String create_nonce_str() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return hex(b, false);
    }

    /** Seconds since the epoch. */
    public static String create_timestamp() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /** WeChat Pay MD5 sign: non-empty params sorted by key as k=v&..., then "key=" + key, upper-case hex. */
    public static String Sign(Map<String, String> params, String key) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // A TreeMap sorts keys in natural String order, so {b=2, a=1} with key K becomes
        // a=1&b=2&key=K.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // An entry named sign is skipped, so signing a map that already holds a sign gives the
            // same result.
            if (e.getValue() != null && !e.getValue().isEmpty() && !"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            return hex(digest, true);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes, boolean upper) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02X pads each byte to two digits, so the byte -1 prints as FF.
            sb.append(String.format(upper ? "%02X" : "%02x", b));
        }
        return sb.toString();
    }
}
