// Stand-in for the analytics SDK (com.bytedance.applog): logs each call.
package com.bytedance.applog

import android.content.Context
import android.util.Log
import com.bytedance.applog.alink.IALinkListener

class InitConfig(val appId: String, val channel: String) {
    val settings = linkedMapOf<String, Any>()

    fun setUriConfig(uriConfig: Int) {
        settings["uriConfig"] = uriConfig
    }

    fun setLogEnable(enable: Boolean) {
        settings["logEnable"] = enable
    }

    fun setAutoStart(autoStart: Boolean) {
        settings["autoStart"] = autoStart
    }

    fun setAutoTrackEnabled(enabled: Boolean) {
        settings["autoTrack"] = enabled
    }

    fun enableDeferredALink() {
        settings["deferredALink"] = true
    }
}

object AppLog {
    fun setEncryptAndCompress(enable: Boolean) {
        Log.i("Stub", "AppLog.setEncryptAndCompress($enable)")
    }

    fun setALinkListener(listener: IALinkListener) {
        Log.i("Stub", "AppLog.setALinkListener")
    }

    fun addDataObserver(observer: IDataObserver) {
        Log.i("Stub", "AppLog.addDataObserver")
    }

    /**
     * Only logs; the real AppLog.init starts the SDK and its event reporting with this config.
     */
    fun init(context: Context, config: InitConfig) {
        Log.i("Stub", "AppLog.init appId=${config.appId} channel=${config.channel} ${config.settings}")
    }

    fun setHeaderInfo(key: String, value: Any) {
        Log.i("Stub", "AppLog.setHeaderInfo $key=$value")
    }
}
