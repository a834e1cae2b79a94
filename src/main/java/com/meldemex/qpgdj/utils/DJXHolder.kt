/*
 * init hands DemoConst's settings name and the callback straight to DJXSdk.init, so the SDK itself
 * calls back with the outcome.
 */
package com.meldemex.qpgdj.utils

import android.content.Context
import com.bytedance.sdk.content.DJXSdk
import com.meldemex.qpgdj.DemoConst

/**
 * Starts the short-drama content SDK with the settings file in assets; the callback hears
 * whether it started.
 */
object DJXHolder {
    fun init(context: Context, callback: (Boolean) -> Unit) {
        DJXSdk.init(context, DemoConst.SDK_SETTINGS_CONFIG, callback)
    }
}
