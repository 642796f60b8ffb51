package com.ixnerix.lingyou.retrofit;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a presenter's request map into a JSON request body.
 */
public class ApiPost {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody toPost(Map<String, Object> map) {
        return RequestBody.create(JSON, GSON.toJson(map));
    }
}
