// Stand-in for the WindMill ad SDK (com.windmill.sdk): logs what the app gives it.
package com.windmill.sdk

import android.content.Context
import android.util.Log

enum class WindMillUserAgeStatus { WindAgeRestrictedStatusNO }

enum class WindMillConsentStatus { ACCEPT }

abstract class WMCustomController {
    abstract fun isCanUsePhoneState(): Boolean
    abstract fun getDevImei(): String?
    abstract fun isCanUseWifiState(): Boolean
    abstract fun getMacAddress(): String?
    abstract fun isCanUseAppList(): Boolean
    abstract fun isCanUseAndroidId(): Boolean
    abstract fun getAndroidId(): String?
    abstract fun isCanUsePermissionRecordAudio(): Boolean
}

class WMAdConfig private constructor(val customController: WMCustomController?) {
    class Builder {
        private var customController: WMCustomController? = null

        fun customController(controller: WMCustomController) = apply { customController = controller }

        fun build() = WMAdConfig(customController)
    }
}

class WindMillAd private constructor() {
    fun setUserAge(age: Int) {
        Log.i("Stub", "WindMillAd.setUserAge($age)")
    }

    fun setAdult(adult: Boolean) {
        Log.i("Stub", "WindMillAd.setAdult($adult)")
    }

    fun setPersonalizedAdvertisingOn(on: Boolean) {
        Log.i("Stub", "WindMillAd.setPersonalizedAdvertisingOn($on)")
    }

    fun setIsAgeRestrictedUser(status: WindMillUserAgeStatus) {
        Log.i("Stub", "WindMillAd.setIsAgeRestrictedUser($status)")
    }

    fun setUserGDPRConsentStatus(status: WindMillConsentStatus) {
        Log.i("Stub", "WindMillAd.setUserGDPRConsentStatus($status)")
    }

    /**
     * Only logs the app id and the controller's answers; the real SDK starts its ad service here.
     */
    fun startWithAppId(context: Context, appId: String, config: WMAdConfig) {
        val c = config.customController
        Log.i("Stub", "WindMillAd.startWithAppId appId=$appId phoneState=${c?.isCanUsePhoneState()} " +
                "imei=${c?.getDevImei()} wifiState=${c?.isCanUseWifiState()} mac=${c?.getMacAddress()} " +
                "appList=${c?.isCanUseAppList()} androidIdAllowed=${c?.isCanUseAndroidId()} " +
                "androidId=${c?.getAndroidId()} recordAudio=${c?.isCanUsePermissionRecordAudio()}")
    }

    fun initCustomMap(map: Map<String, String>) {
        Log.i("Stub", "WindMillAd.initCustomMap $map")
    }

    companion object {
        private val ads = WindMillAd()

        fun sharedAds() = ads
    }
}
