/*
 * Shows the about screen. It sets the title and displays the installed version name. It also
 * fetches the system config from the API to show the app filing number. getDKBeiAn and
 * getVersionCheck both issue the same getsysConfig request on an io thread and handle the reply on
 * the main thread. A response code of 1 counts as success; any other code, or a transport error,
 * goes to UtilBox.postRecordError. Click handlers open the agreement pages in WebActivity2, open
 * the external filing site in a browser, or start the update check.
 */
package com.meldemex.qpgdj.newactivity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.meldemex.qpgdj.R
import com.meldemex.qpgdj.bean.ResponseDKDataBaseBean
import com.meldemex.qpgdj.netword.RetrofitManager
import com.meldemex.qpgdj.newactivity.bean.SysDouKuaiConfigBean
import com.meldemex.qpgdj.util.UpdateApkHelper
import com.meldemex.qpgdj.util.UtilBox

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AboutUsDouKuaiActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_aboutus)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "关于我们"
    }

    override fun initData() {
        // The config request runs asynchronously, so the filing number usually appears after the
        // version text that is set synchronously below.
        getDKBeiAn()
        var versionName = "";
        // If the package lookup throws, versionName stays empty and the label shows only the
        // prefix with no number.
        try {
            val info = this.packageManager.getPackageInfo(this.packageName, 0)
            versionName = info.versionName  //版本名
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.tv_version).text = "版本$versionName"
    }

    private fun getDKBeiAn() {
        RetrofitManager.getInstance().getApiService().getsysConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseDKDataBaseBean<SysDouKuaiConfigBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(value: ResponseDKDataBaseBean<SysDouKuaiConfigBean>) {
                        // Only code 1 counts as success, and value.data is read only in that
                        // branch.
                        if (value.code == 1) {
                            setUIData(value)
                        } else {
                            UtilBox.postRecordError(this@AboutUsDouKuaiActivity, value.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A null message becomes the text "null" through Kotlin's nullable
                        // toString, so the error report is still sent.
                        UtilBox.postRecordError(this@AboutUsDouKuaiActivity, e.message.toString())
                    }

                    override fun onComplete() {

                    }
                })
    }

    private fun setUIData(value: ResponseDKDataBaseBean<SysDouKuaiConfigBean>) {
        findViewById<TextView>(R.id.tv_beiannum).text = "APP备案编号：" + value.data.app_beianhao
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.ll_bbgx).setOnClickListener {
            getVersionCheck()
        }

        findViewById<TextView>(R.id.tv_cxlj).setOnClickListener { goWebURL() }
        findViewById<LinearLayout>(R.id.allBack).setOnClickListener { finish() }

        findViewById<LinearLayout>(R.id.ll_yhxy).setOnClickListener {
            // The second argument travels as the "type" extra: 0 for this page and 1 for the
            // privacy page below, with the same "data" key carrying the page address.
            gowebXieYi("https://app.example/article/用户协议.html", 0)
        }

        findViewById<LinearLayout>(R.id.ll_yszc).setOnClickListener {
            gowebXieYi("https://app.example/article/隐私政策.html", 1)
        }
    }

    private fun gowebXieYi(data: String, type: Int) {
        val intent = Intent(this, WebActivity2::class.java)
        intent.putExtra("data", data)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    private fun goWebURL() {
        // ACTION_VIEW with an https Uri hands the filing site to whichever browser the system
        // resolves, outside this app.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://beian.miit.gov.cn/")
        startActivity(intent)
    }

    private fun getVersionCheck() {
        // Each tap fetches the config again instead of reusing the response from initData. On
        // success, the remote appversioncode and android_download_url are passed to
        // UpdateApkHelper.checkVersion together with this activity as context.
        RetrofitManager.getInstance().getApiService().getsysConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseDKDataBaseBean<SysDouKuaiConfigBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(value: ResponseDKDataBaseBean<SysDouKuaiConfigBean>) {
                        if (value.code == 1) {
                            UpdateApkHelper.getInstance().checkVersion(this@AboutUsDouKuaiActivity, value.data.appversioncode, value.data.android_download_url)
                        } else {
                            UtilBox.postRecordError(this@AboutUsDouKuaiActivity, value.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        UtilBox.postRecordError(this@AboutUsDouKuaiActivity, e.message.toString())
                    }

                    override fun onComplete() {

                    }
                })

    }

}
