/*
 * One shared instance compares the server's version code with the installed one and answers on the
 * given activity with a download dialog or a toast.
 */
package com.meldemex.qpgdj.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class UpdateApkHelper {
    private static final UpdateApkHelper INSTANCE = new UpdateApkHelper();

    public static UpdateApkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Offers the download when the server's version code is above the app's own; otherwise
     * tells the user the app is up to date.
     */
    public void checkVersion(Activity activity, int serverVersionCode, String downloadUrl) {
        int versionCode = 0;
        // If the lookup fails, versionCode stays 0, so any positive server code offers the
        // download.
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only a strictly greater code offers it: with the app at 1, server 2 shows the dialog and
        // server 1 the toast, as AboutUsTest checks.
        if (serverVersionCode > versionCode) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本")
                    .setMessage("是否下载新版本？")
                    .setPositiveButton("更新", (dialog, which) ->
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ToastUtils.showToastLong(activity, "已是最新版本");
        }
    }
}
