/*
 * init must run before getLocalDataConfigImpl, which returns null until then; calling init again
 * swaps in an instance over the newly named file.
 */
package com.meldemex.qpgdj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local values kept on the device, in the SharedPreferences file named at init.
 */
public class LocalDataConfigImpl {
    private static LocalDataConfigImpl instance;
    private final SharedPreferences sp;

    private LocalDataConfigImpl(SharedPreferences sp) {
        this.sp = sp;
    }

    public static void init(Context context, String name) {
        instance = new LocalDataConfigImpl(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static LocalDataConfigImpl getLocalDataConfigImpl() {
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        // apply updates the in-memory values at once, so an immediate getInt sees the new value
        // while the disk write finishes later.
        sp.edit().putInt(key, value).apply();
    }
}
