package com.alrarel.changan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings, read and written by the type of the given value.
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "changan";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * @return the stored value of the type of defaultValue, or defaultValue when none is stored
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Stores the list as JSON.
     */
    public static <T> void setDataList(Context context, String key, List<T> list) {
        put(context, key, new Gson().toJson(list));
    }

    /**
     * @return the stored list (its elements as Gson reads untyped JSON), empty when none is stored
     */
    public static <T> List<T> getDataList(Context context, String key) {
        String json = (String) get(context, key, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<T>>() {
        }.getType());
    }
}
