/*
 * Decodes JSON bytes into an instance of the given class with Gson.
 */
package ru.zenbetor.baselib.model.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T fromJson(byte[] json, Class<T> type) {
        return new Gson().fromJson(new String(json), type);
    }
}
