/*
 * Turns a JSON string into an instance of the requested class by delegating to one reused Gson
 * object.
 */
package com.zallafen.fangzhiguanjia.callback;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
