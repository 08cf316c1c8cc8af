/*
 * Downloads an update APK over HTTP, shows progress in a notification, then passes the file on for
 * installation. downApkWithCheckNet checks the network state and asks for confirmation on mobile
 * data before calling downApk. downApk posts one notification and runs the download on an RxJava
 * io thread. Progress, failure and completion arrive on the main thread, and each re-posts the
 * same builder under the same notification ID, so the entry is updated rather than duplicated. The
 * file is written to a fixed name under Constants.DIR_FILE_PATH, so each download overwrites the
 * previous one.
 */
package com.rendatix.oa.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.NotificationCompat;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.VersionInfo;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.main.widget.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateApkUtils {
    public static void downApkWithCheckNet(final Context context, final NotificationManager mNotificationManager, final int notficationNo, final VersionInfo versionInfo) {

        // With no connection only a toast is shown. On mobile data the download starts only from
        // the positive button, and the negative button just dismisses the dialog.
        if (NetUtil.isNetworkConnected()) {
            if (NetUtil.isMobileConnected()) {
                new AlertDialog.Builder(context).setTitle("警告").setMessage("当前使用的是流量，是否下载？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        downApk(context, mNotificationManager, notficationNo, versionInfo);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {}
                }).show();
            } else {
                downApk(context, mNotificationManager, notficationNo, versionInfo);
            }
        } else {
            ToastUtils.showShort(context, "网络未连接");
        }
    }

    public static void downApk(final Context context, final NotificationManager mNotificationManager, final int notificationID, final VersionInfo versionInfo) {

        // All three subscriber callbacks share this builder and change it on the main thread
        // before each notify.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(App.applicationContext);
        builder.setSmallIcon(R.mipmap.deslogo);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.deslogo));
        builder.setContentTitle(versionInfo.getVersionName());
        builder.setContentText("开始下载");

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Until completion replaces it, tapping the notification reopens MainActivity with
        // CLEAR_TOP.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        // The bar shows 0 of 100 until the first progress event arrives.
        builder.setProgress(100, 0, false);
        //发送一个通知
        mNotificationManager.notify(notificationID, builder.build());

        // All network and disk work happens in this OnSubscribe, which subscribeOn moves to the io
        // scheduler. observeOn delivers the callbacks below on the main thread.
        Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try {
                    URL url = new URL(versionInfo.getUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    // getContentLength returns -1 when the server sends no length. Progress is
                    // then never emitted, and the bar stays at 0 until completion.
                    int contentLength = conn.getContentLength();
                    is = conn.getInputStream();

                    File file = new File(Constants.DIR_FILE_PATH, "updatesunwoda.apk");
                    fos = new FileOutputStream(file);
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    long oldUpdateTime = System.currentTimeMillis();
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //当前下载百分比，最多每秒通知一次
                        int percent = (int) (((float) total / contentLength) * 100);
                        // Emits only when the length is known and more than a second has passed
                        // since the last event, which limits notification updates. The last
                        // percent before the end may never be emitted.
                        if (contentLength > 0 && System.currentTimeMillis() - oldUpdateTime > 1000) {
                            subscriber.onNext(percent);
                            oldUpdateTime = System.currentTimeMillis();
                        }
                    }
                    // The streams are closed before onCompleted so the file is fully written
                    // before installation starts. The finally block also releases them and the
                    // connection when an exception ends the loop.
                    fos.close();
                    bis.close();
                    is.close();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    ApkUtil.closeQuietly(fos);
                    ApkUtil.closeQuietly(bis);
                    ApkUtil.closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                builder.setContentText("下载进度：" + s + "%");
                builder.setProgress(100, s, false);
                mNotificationManager.notify(notificationID, builder.build());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // On failure the bar keeps its last percent and only the text changes.
                builder.setContentText("下载失败");
                mNotificationManager.notify(notificationID, builder.build());
            }
        }, new Action0() {
            @Override
            public void call() {
                builder.setContentText("下载成功,点击安装");
                builder.setAutoCancel(true);
                // setProgress(0, 0, false) removes the bar, and auto-cancel dismisses the
                // notification once it is tapped.
                builder.setProgress(0, 0, false);
                // Rebuilds the same fixed path that the download wrote to.
                File file = new File(Constants.DIR_FILE_PATH, "updatesunwoda.apk");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/vnd.android.package-archive");
                intent.setData(Uri.fromFile(file));
                // setType and setData each clear the other field, so setDataAndType is what leaves
                // both the file URI and the APK MIME type on the intent.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From now on a tap opens this install intent instead of MainActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                mNotificationManager.notify(notificationID, builder.build());
                // Besides the notification action, the file is also handed to
                // SystemUtils.installApk right away with the application context.
                SystemUtils.installApk(App.applicationContext, file);
            }
        });
    }
}
