// Stand-in for the analytics SDK (com.umeng.commonsdk): keeps the app key from preInit, logs each call.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    private var appKey: String? = null

    fun setLogEnabled(enabled: Boolean) {
        Log.i("Stub", "UMConfigure.setLogEnabled($enabled)")
    }

    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.appKey = appKey
        Log.i("Stub", "UMConfigure.preInit appKey=$appKey channel=$channel")
    }

    /**
     * Only logs; the real UMConfigure.init starts Umeng statistics.
     */
    fun init(context: Context, deviceType: Int, pushSecret: String?) {
        Log.i("Stub", "UMConfigure.init appKey=$appKey deviceType=$deviceType")
    }
}
