/*
 * init passes appId and callback straight to TTAdSdk.init; the object keeps no state.
 */
package com.meldemex.qpgdj.utils

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the ad SDK; the callback hears whether it started.
 */
object CsjAdHolder {
    fun init(appId: String, context: Context, callback: TTAdSdk.Callback) {
        TTAdSdk.init(context, appId, callback)
    }
}
