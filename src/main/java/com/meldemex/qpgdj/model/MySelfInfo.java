/*
 * One process-wide instance reads and clears the private preferences file myselfinfo.
 */
package com.meldemex.qpgdj.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldemex.qpgdj.utils.Constants;

/**
 * The signed-in user's profile, kept in SharedPreferences under the keys in Constants.
 */
public class MySelfInfo {
    private static final String FILE_NAME = "myselfinfo";
    private static final MySelfInfo INSTANCE = new MySelfInfo();
    private Context mContext;

    public static MySelfInfo getInstance() {
        return INSTANCE;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    /**
     * The read goes through mContext, so setmContext must have run first; an absent token comes
     * back empty, which AppUtils.dkisLogin reads as signed out.
     */
    public String getToken() {
        return preferences(mContext).getString(Constants.TOKEN, "");
    }

    /**
     * Clears the whole stored profile: the user is signed out.
     */
    public void reset(Context context) {
        // RetrofitManager keeps its own token copy, so a sign-out also needs its resetToken.
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
