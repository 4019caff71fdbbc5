/*
 * The check is asynchronous: checkUpdateInfo returns at once, and the dialog or toast appears when
 * the server answers, using the Activity given to the constructor.
 */
package com.zallafen.fangzhiguanjia.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.Contst;
import com.zallafen.fangzhiguanjia.bean.AppVersion;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.DialogUpdate;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 版本更新：向服务器查询最新版本，比本机 versionCode 新就弹出更新对话框（服务器要求时强制更新），
 * 点“更新”用浏览器打开安装包地址。
 * checkUpdateInfo(1)：设置里手动检查，已是最新版本时提示；checkUpdateInfo(0)：启动时自动检查，不提示。
 */
public class UpdateManager {
    private Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Type 1 adds the up-to-date toast; any other value shows nothing when there is no update.
     * Network errors are only logged, and an answer whose status is not "1" or that has no data is
     * ignored for both types.
     */
    public void checkUpdateInfo(final int type) {
        OkHttpUtils
                .post()
                .url(Contst.version)
                .build()
                .execute(new GenericsCallback<AppVersion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(AppVersion response, int id) {
                        if (response != null && "1".equals(response.getStatus()) && response.getData() != null) {
                            final AppVersion.DataBean data = response.getData();
                            PackageInfo info = getPackageInfo();
                            // Compares integer version codes: server 12 against installed 11 shows
                            // the dialog, while 11 or 10 against 11 falls to the toast branch. If
                            // the package info cannot be read, neither branch runs.
                            if (info != null && data.getVersioncode() > info.versionCode) {
                                // An isforce of "1" asks DialogUpdate for a forced update; any
                                // other value, null included, gives the normal one.
                                DialogUpdate dialog = new DialogUpdate(activity, "发现新版本 " + data.getVersionname() + "\n" + data.getNotice(), "1".equals(data.getIsforce()));
                                dialog.setDownLoadApkListener(new DialogUpdate.DownLoadApkListener() {
                                    @Override
                                    public void downLoad() {
                                        // The APK is not downloaded by this class; the URL goes to
                                        // whichever app handles ACTION_VIEW for it.
                                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
                                        activity.startActivity(it);
                                    }
                                });
                                dialog.show();
                            } else if (type == 1 && info != null) {
                                Toast.makeText(activity, "当前已是最新版本 " + info.versionName, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Returns null, after printing the trace, when the app's own package is not found.
     */
    private PackageInfo getPackageInfo() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
