// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): logs init and calls back, fail without an app id.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.util.Log

object TTAdSdk {
    interface Callback {
        fun success()

        fun fail(code: Int, msg: String?)
    }

    fun init(context: Context, appId: String, callback: Callback) {
        Log.i("Stub", "TTAdSdk.init appId=$appId")
        if (appId.isEmpty()) callback.fail(4000, "no app id") else callback.success()
    }
}
