package com.corelibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * SharedPreferences wrapper. Objects are stored as JSON, one entry per class (keyed by the class
 * name); primitives and strings by key.
 */
public class PreferencesHelper {

    private static final String PREFS_NAME = "corelibs_preferences";

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the object under its class; getData(thatClass) reads it back. */
    public static void saveData(Object data) {
        prefs.edit().putString(data.getClass().getName(), JSON.toJSONString(data)).apply();
    }

    /** The object stored for that class, or null when there is none. */
    public static <T> T getData(Class<T> clazz) {
        String json = prefs.getString(clazz.getName(), null);
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public static void remove(Class<?> clazz) {
        prefs.edit().remove(clazz.getName()).apply();
    }

    /** The string stored under the key, or "" when there is none. */
    public static String getData(String key) {
        return prefs.getString(key, "");
    }

    public static void saveData(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBooleanData(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void saveBooleanData(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getIntData(String key) {
        return prefs.getInt(key, 0);
    }

    public static void saveIntData(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
