/*
 * Wraps the private file share_data; getParam picks its reader by the type of the default, so
 * callers cast the Object result, as the splash does with Boolean.
 */
package com.meldemex.qpgdj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, such as "firstLaunch". A value is read back as the type of its default.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";
    private final SharedPreferences sp;

    public SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything but a Boolean is stored as text, e.g. setParam("n", 5) then getParam("n",
            // 0) returns the String "5", not an Integer.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, String.valueOf(defaultValue));
    }
}
