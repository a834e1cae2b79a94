/*
 * UMinit starts analytics with the phone device type and returns nothing, so the outcome is not
 * reported here.
 */
package com.meldemex.qpgdj.util

import android.content.Context
import com.umeng.commonsdk.UMConfigure

/**
 * Starts the analytics SDK after UMConfigure.preInit has given it the app key.
 */
class UmInitConfig {
    fun UMinit(context: Context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
