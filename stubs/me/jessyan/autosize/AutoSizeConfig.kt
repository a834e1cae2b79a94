// Stand-in for the screen adaptation library (me.jessyan.autosize): logs the activities left unadapted.
package me.jessyan.autosize

import android.util.Log

class ExternalAdaptManager {
    /**
     * Only logs; AndroidAutoSize records the class and skips adapting it.
     */
    fun addCancelAdaptOfActivity(activityClass: Class<*>): ExternalAdaptManager {
        Log.i("Stub", "AutoSize.addCancelAdaptOfActivity ${activityClass.simpleName}")
        return this
    }
}

class AutoSizeConfig private constructor() {
    private val externalAdaptManager = ExternalAdaptManager()

    fun getExternalAdaptManager() = externalAdaptManager

    companion object {
        private val config = AutoSizeConfig()

        fun getInstance(): AutoSizeConfig? = config
    }
}
