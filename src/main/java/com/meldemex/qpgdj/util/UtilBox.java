/*
 * postRecordError subscribes on the io scheduler and returns at once; a reply body is closed to
 * release the connection, and a failure is only logged.
 */
package com.meldemex.qpgdj.util;

import android.content.Context;
import android.util.Log;

import com.meldemex.qpgdj.netword.RetrofitManager;

import io.reactivex.schedulers.Schedulers;

public class UtilBox {
    /**
     * Reports an error to the app's server (URL.RECORDERROR) in the background.
     */
    public static void postRecordError(Context context, String msg) {
        RetrofitManager.getInstance().getApiService().recordError(msg)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), e -> Log.e("UtilBox", "recordError failed", e));
    }
}
