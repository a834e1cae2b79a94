/*
 * dkisLogin rereads the token through MySelfInfo on every call, so a sign-out shows at once.
 */
package com.meldemex.qpgdj.util;

import android.text.TextUtils;

import com.meldemex.qpgdj.model.MySelfInfo;

public class AppUtils {
    /**
     * Signed in means the stored profile holds a token.
     */
    public static boolean dkisLogin() {
        return !TextUtils.isEmpty(MySelfInfo.getInstance().getToken());
    }
}
