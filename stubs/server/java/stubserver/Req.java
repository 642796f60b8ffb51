package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One API request: its JSON body (keys trimmed, so "channel " and "platform  " read as "channel" and
 * "platform"), the user its token names (null if none) and the base URL answers link to.
 */
class Req {

    final Backend.User user;
    final String base;
    private final JsonObject body = new JsonObject();

    Req(JsonObject raw, Backend.User user, String base) {
        for (Map.Entry<String, JsonElement> e : raw.entrySet()) body.add(e.getKey().trim(), e.getValue());
        this.user = user;
        this.base = base;
    }

    /** The logged-in user; none: the request is answered HTTP 401. */
    Backend.User me() {
        if (user == null) throw new Backend.Unauthorized();
        return user;
    }

    /** A value as text (numbers as they came), trimmed; null if absent. */
    String s(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    double d(String key, double def) {
        String v = s(key);
        if (v == null || v.isEmpty()) return def;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Backend.Refused("参数格式错误：" + key);
        }
    }

    /** Numbers may come as 1 or 1.0. */
    int i(String key, int def) {
        return (int) d(key, def);
    }

    /** A JSON array of strings, or one comma-separated string. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (!x.isJsonNull() && !x.getAsString().isEmpty()) out.add(x.getAsString());
        } else if (s(key) != null) {
            for (String x : s(key).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }
}
