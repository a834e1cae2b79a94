/*
 * init starts DPSdk with DemoConst's settings name and no callback, so nothing here learns whether
 * start-up worked.
 */
package com.meldemex.qpgdj.video.utils

import android.content.Context
import com.bytedance.sdk.content.DPSdk
import com.meldemex.qpgdj.DemoConst

/**
 * Starts the video content SDK with the settings file in assets.
 */
object DPHolder {
    fun init(context: Context) {
        DPSdk.init(context, DemoConst.SDK_SETTINGS_CONFIG)
    }
}
