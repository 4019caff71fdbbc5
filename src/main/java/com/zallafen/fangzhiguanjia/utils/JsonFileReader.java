/*
 * Returns the whole asset as one string with the lines joined without separators, which JSON
 * parsing does not mind; callers parse it themselves.
 */
package com.zallafen.fangzhiguanjia.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the province/city/area list from assets/province.json:
 * [{"name":province,"city":[{"name":city,"area":[area,...]}]}].
 */
public class JsonFileReader {

    public static String getJson(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("province.json"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
