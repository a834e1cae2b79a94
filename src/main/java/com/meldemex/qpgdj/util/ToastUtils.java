/*
 * Shows msg for the long duration; Toast.makeText needs a thread with a Looper.
 */
package com.meldemex.qpgdj.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
