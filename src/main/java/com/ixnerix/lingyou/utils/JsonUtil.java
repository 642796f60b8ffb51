/*
 * Wraps one shared Gson instance to write objects and to read maps and lists. Each method catches
 * RuntimeException. toJson and the map reader then return null, while the two list readers return
 * an empty or partly filled list.
 */
package com.ixnerix.lingyou.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers on Gson. Reading never throws: unreadable input gives null or an empty list.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        try {
            return gson.toJson(object);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Map<String, String> getMapStringJson(String json) {
        try {
            // The anonymous TypeToken subclass keeps the full generic Map<String, String> type for
            // Gson.
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ArrayList<GameClassModel.GamesBean> formJsonArray(String json) {
        ArrayList<GameClassModel.GamesBean> list = null;
        try {
            list = gson.fromJson(json, new TypeToken<ArrayList<GameClassModel.GamesBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Gson gives null for null or empty input, and this line turns that null into an empty
        // list.
        return list == null ? new ArrayList<GameClassModel.GamesBean>() : list;
    }

    public static <T> List<T> getList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            // Elements are converted one at a time with the Class because T's type is erased. If
            // one fails partway, the elements already added are kept.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
