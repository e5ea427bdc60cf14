/*
 * Wraps one Gson instance to turn JSON text into an object of a given class.
 */
package com.json.convert;

import com.google.gson.Gson;

public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
