/*
 * Turns a JSON array into a typed list.
 */
package com.solberel.freeBook.novel.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {

    public static <T> List<T> getListFromJSON(String json, Class<T> cls) {
        // getParameterized builds List<cls> at run time, so Gson creates cls objects rather than
        // maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
