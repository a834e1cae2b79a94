/*
 * Sets up app-wide state and third-party SDKs, and reopens the splash screen when the app returns
 * from the background. onCreate stores the application in companion fields, registers DemoLife,
 * and calls initValue only when the persisted firstLaunch flag is false; otherwise a
 * FirstCloseBeen event with the matching message triggers it later. DemoLife keeps weak references
 * to the most recently created and resumed activities and counts started activities to spot the
 * return to the foreground. initValue starts crash reporting, AppLog and the CSJ ad holder, then
 * fetches a remote config that decides whether WindMillAd starts and supplies the UMConfigure key.
 * It also sets HTTPCaller defaults and excludes ad and download activities from AutoSize.
 */
package com.meldemex.qpgdj

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.ansen.http.entity.HttpConfig
import com.ansen.http.net.HTTPCaller
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.alink.IALinkListener
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.meldemex.qpgdj.bean.ResponseDKDataBaseBean
import com.meldemex.qpgdj.bus.Bus
import com.meldemex.qpgdj.bus.event.DJXStartEvent
import com.meldemex.qpgdj.model.MySelfInfo
import com.meldemex.qpgdj.netword.RetrofitManager
import com.meldemex.qpgdj.newactivity.QingPingGuoSplashActivity
import com.meldemex.qpgdj.newactivity.bean.FirstCloseBeen
import com.meldemex.qpgdj.newactivity.bean.SysDouKuaiConfigBean
import com.meldemex.qpgdj.util.SharedPreferencesUtils
import com.meldemex.qpgdj.util.UmInitConfig
import com.meldemex.qpgdj.util.UtilBox
import com.meldemex.qpgdj.utils.Constants
import com.meldemex.qpgdj.utils.CsjAdHolder
import com.meldemex.qpgdj.utils.DJXHolder
import com.meldemex.qpgdj.utils.LocalDataConfigImpl
import com.meldemex.qpgdj.video.utils.DPHolder
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WMCustomController
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillUserAgeStatus
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

class App : MultiDexApplication() {
    /**
     * Created in onCreate and read with !! straight after, so it is non-null for the rest of the
     * process.
     */
    var sharedPreferencesUtils: SharedPreferencesUtils? = null
    companion object {
        private const val TAG = "App"
        /**
         * Both instance and context hold this Application and are assigned first thing in
         * onCreate; reading either earlier throws UninitializedPropertyAccessException because
         * they are lateinit.
         */
        @Volatile
        lateinit var instance: Application
        @Volatile
        lateinit var context: Context

        /**
         * Replaced on every onActivityCreated, so it holds the most recently created activity,
         * which is not always the visible one; the weak reference lets a finished activity be
         * collected.
         */
        @Volatile
        lateinit var weakTopActivity: WeakReference<Activity>

        /**
         * Replaced on every onActivityResumed, so it follows the last activity that reached the
         * resumed state.
         */
        @Volatile
        lateinit var weakTopRunningActivity: WeakReference<Activity>

        /**
         * Raised in onActivityStarted and lowered in onActivityStopped, so it counts activities
         * that are started but not yet stopped.
         */
        var activityCount: Int = 0
        /**
         * Cleared when the started count drops to zero outside a configuration change, and set
         * again once the splash has been launched.
         */
        var isForeground: Boolean = true
        /**
         * Returns null once the referenced activity has been collected, and throws if called
         * before any activity has been created, because the lateinit field is still unset.
         */
        fun getTopActivity(): Activity? {
            return weakTopActivity.get()
        }
        /**
         * Same contract as getTopActivity, but for the last resumed activity: null after
         * collection, and an exception before the first onActivityResumed.
         */
        fun getTopRunningActivity(): Activity? {
            return weakTopRunningActivity.get()
        }
    }
    /**
     * Registered once in onCreate; it is the only code here that writes the companion's activity
     * fields and counters.
     */
    class DemoLife : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            weakTopActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Example: the app sits in the background with activityCount 0 and isForeground false.
            // The user returns, the first start makes the count 1, and the splash opens. Moving
            // from activity A to B starts B (count 2) before A stops (count 1), so in-app
            // navigation never passes this test.
            activityCount++
            if (activityCount == 1 && !isForeground) {
                //app回到前台
                Log.e("测试Activity数量","启动开屏")
                val intentSplash =
                    Intent(context, QingPingGuoSplashActivity::class.java)
                // The flag is needed because context is the Application rather than an Activity;
                // Android rejects an activity start from a non-activity context without
                // FLAG_ACTIVITY_NEW_TASK.
                intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The extra huanxing with value 1 is attached only on this return-from-background
                // path.
                intentSplash.putExtra("huanxing",1)
                context.startActivity(intentSplash)
                // Starting the splash itself raises the count to 2, and resetting the flag keeps
                // later starts in the same session from opening it again.
                isForeground = true
            }
        }
        override fun onActivityResumed(activity: Activity) {
            weakTopRunningActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            activityCount--
            Log.e("测试Activity数量",activityCount.toString())
            // Only reaching zero marks the app as in the background, unless the activity is being
            // recreated for a configuration change. isForeground starts true, so the first
            // activity of a cold start never opens the splash.
            if (activityCount == 0 && !activity.isChangingConfigurations) {
                isForeground = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }


    }
    /**
     * The order matters: the companion fields are set before the lifecycle callbacks are
     * registered, because DemoLife uses context when it launches the splash.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        Log.e("初始化广告","开始APP")
        registerActivityLifecycleCallbacks(DemoLife())
        sharedPreferencesUtils = SharedPreferencesUtils(context)
        // Initialises the local cache under the name local_data_cache with the application
        // context.
        LocalDataConfigImpl.init(context, "local_data_cache");
        MySelfInfo.getInstance().setmContext(context)
        // getParam returns an untyped value, and the as Boolean cast throws ClassCastException if
        // something other than a Boolean was stored. The default true means a fresh install skips
        // initValue here.
        val firstLaunch =
            sharedPreferencesUtils!!.getParam("firstLaunch", true) as Boolean
        if (!firstLaunch){
            initValue()
        }
        // Registration comes after the possible initValue call and is never undone in this class,
        // so the subscriber lives as long as the process.
        EventBus.getDefault().register(this);

    }
    /**
     * Delivered on the main thread. Only a message equal to the compared string triggers
     * initValue; any other FirstCloseBeen is ignored. Every matching event calls initValue again,
     * because nothing records that it already ran.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: FirstCloseBeen) {
        if (message.message=="刷新初始化"){
            initValue()
        }
    }
    /**
     * Runs on the main thread, either from onCreate or from onGetMessage. Each SDK starts
     * independently; only DJXHolder and DPHolder wait for the CSJ callback, and only WindMillAd
     * and UMConfigure wait for the remote config.
     */
    fun initValue() {
        Bugly.init(instance, "YOUR_BUGLY_APP_ID", false)
        val config =
            InitConfig("YOUR_APPLOG_APP_ID", "vivo_shangdian")
        config.setUriConfig(0)
        AppLog.setEncryptAndCompress(true)
        config.setLogEnable(false)
        // All three callbacks are empty, so deferred-link and attribution results are received but
        // not used.
        AppLog.setALinkListener(object : IALinkListener {
            override fun onALinkData(map: Map<String?, String?>?, e: Exception?) {

            }

            override fun onAttributionData(map: Map<String?, String?>?, e: Exception?) {

            }

            override fun onAttributionFailedCallback(exception: Exception?) {

            }
        })
        // Of these observer callbacks, only onRemoteAbConfigGet does anything, logging the full
        // JSON; the rest are empty.
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(did: String, iid: String, ssid: String) {

            }

            override fun onRemoteAbConfigGet(flag: Boolean, json: JSONObject) {
                Log.i(
                    "---测试---返回全部进组信息",
                    "" + json.toString()
                )
            }

            override fun onAbVidsChange(vids: String, extVids: String) {

            }

            override fun onRemoteConfigGet(flag: Boolean, json: JSONObject?) {
            }

            override fun onRemoteIdGet(
                changed: Boolean,
                oldDid: String?,
                newDid: String,
                oldIid: String,
                newIid: String,
                oldSsid: String,
                newSsid: String
            ) {
            }

        })

        // Every config setter runs before AppLog.init, which receives the finished config object.
        config.setAutoStart(true)
        config.setAutoTrackEnabled(false)
        config.enableDeferredALink();
        AppLog.init(this, config)
        AppLog.setHeaderInfo("csj_attribution", 1)
        // On fail the code only logs, so DJXHolder and DPHolder are never initialised and no
        // DJXStartEvent is sent.
        CsjAdHolder.init(DemoConst.SITE_ID,
            instance, object : TTAdSdk.Callback {
                override fun success() {
                    Log.e("初始化广告", "CsjAdHolder init success")
                    // On success, the string event goes to EventBus; Bus receives a DJXStartEvent
                    // carrying the flag in both outcomes.
                    DJXHolder.init(instance) { success: Boolean ->
                        if (success){
                            EventBus.getDefault().post("初始化成功")
                        }
                        else{
                            Log.e("初始化广告","初始化失败")
                        }
                        Bus.getInstance().sendEvent(DJXStartEvent(success))
                    }
                    // Called right after DJXHolder.init returns, without waiting for that
                    // callback, so DPHolder setup does not depend on whether DJXHolder succeeded.
                    DPHolder.init(instance)
                }
                override fun fail(code: Int, msg: String?) {
                    Log.e(
                        "初始化广告", "CsjAdHolder init fail: $code, $msg"
                    )
                }
            })
        //拉取广告配置参数
        // The request runs on the io scheduler and its results arrive on the main thread.
        RetrofitManager.getInstance().getApiService().getsysConfig()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<ResponseDKDataBaseBean<SysDouKuaiConfigBean>> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {

                    // If the throwable has no message, toString on the null message records the
                    // text "null".
                    UtilBox.postRecordError(context,e.message.toString())
                }

                override fun onNext(value: ResponseDKDataBaseBean<SysDouKuaiConfigBean>) {
                    // Only code 1 counts as success; any other code reports value.msg through
                    // postRecordError and skips all SDK setup below.
                    if (value.code==1){
                        // The WindMill start is gated by init_ad equal to 1, while the UMConfigure
                        // setup after this block runs for every successful response.
                        if (value.data.init_ad==1){
                            val windMillAd= WindMillAd.sharedAds()
                            // The age, adult, personalisation, age-restriction and consent
                            // settings are applied to the shared instance before startWithAppId.
                            windMillAd.setUserAge(18)
                            windMillAd.setAdult(true)
                            windMillAd.setPersonalizedAdvertisingOn(true)
                            windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO)
                            windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)
                            // The app id comes from the server response. Every isCanUse method in
                            // the controller returns false, so the SDK is told not to read phone
                            // state, Wi-Fi state, the app list, the Android ID or audio itself.
                            windMillAd.startWithAppId(context,value.data.sigmob_appid,
                                WMAdConfig.Builder()
                                    .customController(object : WMCustomController() {
                                        /**
                                         * 是否允许sdk主动使用手机信息
                                         *
                                         * @return true可以获取，false禁止获取
                                         */
                                        override fun isCanUsePhoneState(): Boolean {
                                            return false
                                        }

                                        /**
                                         * 当isCanUsePhoneState设置为false时，可传入设备标识
                                         *
                                         * @return 用户设备标识
                                         */
                                        override fun getDevImei(): String {
                                            return "0000000000"
                                        }

                                        /**
                                         * 是否允许SDK主动使用ACCESS_WIFI_STATE权限
                                         *
                                         * @return true可以获取，false禁止获取
                                         */
                                        override fun isCanUseWifiState(): Boolean {
                                            return false
                                        }

                                        /**
                                         * 当isCanUseWifiState设置为false时，可传入设备mac地址信息，sdk使用您传入的mac信息。
                                         *
                                         * @return 用户设备mac
                                         */
                                        override fun getMacAddress(): String {
                                            return "00:00:00:00"
                                        }

                                        /**
                                         * 是否允许SDK主动使用已安装应用列表
                                         *
                                         * @return true可以使用，false禁止使用
                                         */
                                        override fun isCanUseAppList(): Boolean {
                                            return false
                                        }

                                        /**
                                         * 是否允许SDK主动使用Android ID
                                         *
                                         * @return true可以使用，false禁止使用
                                         */
                                        override fun isCanUseAndroidId(): Boolean {
                                            return false
                                        }

                                        /**
                                         * 当isCanUseAndroidId设置为false时，开发者可以提供Android ID
                                         *
                                         * @return Android ID
                                         */
                                        override fun getAndroidId(): String {
                                            return "0000000000"
                                        }

                                        /**
                                         * 是否允许SDK主动使用RECORD_AUDIO权限
                                         *
                                         * @return true可以使用，false禁止使用
                                         */
                                        override fun isCanUsePermissionRecordAudio(): Boolean {
                                            return false
                                        }
                                    }).build())
                            // The custom map carrying the channel id is handed over after
                            // startWithAppId has been called.
                            val customMap = HashMap<String, String>()
                            customMap["channel"] = Constants.channelId
                            WindMillAd.sharedAds().initCustomMap(customMap)
                        }
                        //预初始化友盟统计sdk
                        UMConfigure.setLogEnabled(true)
                        // The app key comes from the same remote config, so analytics never start
                        // when the request fails or returns a code other than 1;
                        // UmInitConfig.UMinit then runs after this pre-initialisation.
                        UMConfigure.preInit(applicationContext, value.data.youmeng_appkey, Constants.channelId)
                        UmInitConfig().UMinit(applicationContext)
                    }
                    else{
                        UtilBox.postRecordError(context,value.msg)
                    }
                }

            })

        //配置网络请求配置
        val httpConfig = HttpConfig()
        // These settings go on the single HTTPCaller instance, with pf and version_code registered
        // as common fields alongside the agent, debug and tag options.
        httpConfig.setAgent(true)
        httpConfig.setDebug(true)
        httpConfig.setTagName("ansen")
        httpConfig.addCommonField("pf", "android")
        httpConfig.addCommonField("version_code", "1")
        HTTPCaller.getInstance().setHttpConfig(httpConfig)
        //设置页面不适配
        // These ad and download activities are excluded from AutoSize density adaptation. The !!
        // throws if getInstance returns null.
        AutoSizeConfig.getInstance()!!.getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)

            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
            .addCancelAdaptOfActivity(
                AppDetailInfoActivity::class.java
            )
            .addCancelAdaptOfActivity(
                TTDelegateActivity::class.java
            )
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
            .addCancelAdaptOfActivity(
                DownloadTaskDeleteActivity::class.java
            )
            .addCancelAdaptOfActivity(
                JumpUnknownSourceActivity::class.java
            )

    }


}
