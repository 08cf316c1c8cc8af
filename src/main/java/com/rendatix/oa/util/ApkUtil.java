/*
 * Singleton utility that refreshes and caches user profiles, reads server-supplied system
 * settings, renders QR images, opens pages in an in-app web view, and drives the app self-update.
 * User data flows from the client API into either the shared App.currentUser or the greenDAO
 * UserInfo table, with every picture URL prefixed by Constants.BASE_URL. System settings are
 * parsed once from a JSON string in shared preferences and kept in configEntity for all later
 * lookups. The update path runs update, then a confirmation dialog, then downApkWithCheckNet, then
 * downApk, which reports progress in a notification and launches installation when the download
 * completes. The download state is mirrored in isApkDowning and App.isDowningApk and pushed to an
 * optional listener.
 */
package com.rendatix.oa.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.NotificationCompat;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.SysConfig;
import com.rendatix.oa.bean.VersionInfo;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.database.UserInfoDao;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.zxing.utils.QRCodeUtil;
import com.thefinestartist.finestwebview.FinestWebView;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApkUtil {

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one configEntity
     * cache and one download listener.
     */
    private static ApkUtil instance = null;

    /**
     * Parsed system settings, filled on the first getSysConfig or goToSysConfig call and then
     * reused without rereading preferences.
     */
    private ResponseEntity<SysConfig, Object> configEntity;

    /**
     * Callback told whether an APK download is running: true when one starts, false when it fails
     * or finishes.
     */
    public interface OnDownApkListener {
        void onDownApk(boolean isDowning);
    }

    /**
     * Kept equal to App.isDowningApk; each assignment in this class sets both in one chained
     * expression.
     */
    private boolean isApkDowning = false;

    /**
     * Cleared to null after each download ends, so a caller wanting events for the next download
     * must register again.
     */
    private OnDownApkListener onDownApkListener;

    public void setOnDownApkListener(OnDownApkListener onDownApkListener) {
        this.onDownApkListener = onDownApkListener;
    }

    public static synchronized ApkUtil getInstance() {
        if (instance == null) {
            instance = new ApkUtil();
        }
        return instance;
    }


    /**
     * Uses the SD card path only when external storage reports MEDIA_MOUNTED, and falls back to
     * the app cache path otherwise, including for read-only media.
     */
    public static String getSDCardOrCachePath() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? FileUtils.getSDCardPath() : FileUtils.getCachePath();
    }

    /**
     * Does nothing when no user is logged in. The request runs on the io scheduler and the result
     * is handled on the main thread. A reply with status code 40010 clears the current user, a
     * successful reply merges the returned profile into it, and any other status or thrown error
     * leaves it unchanged.
     */
    public void updatePersonalInfo() {
        if (App.currentUser != null) {
            App.getCilentApi().getPersonalInfo(App.currentUser.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<UserInfo, Object>>() {
                @Override
                public void call(ResponseEntity<UserInfo, Object> userInfoObjectResponseEntity) {
                    if (userInfoObjectResponseEntity.getStatusCode() == 40010) {
                        App.getInstance().setCurrentUser(null);
                    } else if (userInfoObjectResponseEntity.isStatusSuccess()) {
                        saveUserInfo(userInfoObjectResponseEntity.getDataInfo().getSingleData());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Copies profile fields onto the existing App.currentUser instead of replacing it, so fields
     * the server reply does not carry, such as the token, are kept. The picture URL is stored with
     * BASE_URL prepended, and the merged object is then passed back through setCurrentUser.
     */
    private void saveUserInfo(UserInfo temp) {
        App.currentUser.setDeptName(temp.getDeptName());
        App.currentUser.setSex(temp.getSex());
        App.currentUser.setPicUrl(Constants.BASE_URL + temp.getPicUrl());
        App.currentUser.setCompName(temp.getCompName());
        App.currentUser.setTel(temp.getTel());
        App.currentUser.setJobName(temp.getJobName());
        App.currentUser.setAddress(temp.getAddress());
        App.currentUser.setNickName(temp.getNickName());
        App.currentUser.setUserNo(temp.getUserNo());
        App.currentUser.setUserName(temp.getUserName());
        App.currentUser.setSmallTel(temp.getSmallTel());
        App.currentUser.setSmallTelOpen(temp.getSmallTelOpen());
        App.currentUser.setSignature(temp.getSignature());
        App.currentUser.setRightButtonsAndroid(temp.getRightButtonsAndroid());
        App.getInstance().setCurrentUser(App.currentUser);
    }

    /**
     * Fetches another account's profile in the background and caches it locally. It reads
     * App.currentUser's token, so it needs a logged-in user. Nothing is returned, and callers see
     * the result only through later database reads.
     */
    public void updateByAccount(String account) {
        App.getCilentApi().getUserInfo(account, App.currentUser.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<UserInfo, Object>>() {
            @Override
            public void call(ResponseEntity<UserInfo, Object> userInfoObjectResponseEntity) {
                if (userInfoObjectResponseEntity.isStatusSuccess()) {
                    UserInfo temp = userInfoObjectResponseEntity.getDataInfo().getSingleData();
                    if (temp != null) {
                        temp.setPicUrl(Constants.BASE_URL + temp.getPicUrl());
                        // greenDAO insertOrReplace overwrites any existing row with the same
                        // primary key, so repeated fetches of one account refresh its row rather
                        // than adding duplicates.
                        App.getDaoSession(App.applicationContext).getUserInfoDao().insertOrReplace(userInfoObjectResponseEntity.getDataInfo().getSingleData());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Same caching as updateByAccount, but with the immediate scheduler for both subscribe and
     * observe. No thread switch is added, so the callback runs on whatever thread the API
     * observable emits on.
     */
    public void updateByAccountCurrentThread(String account) {
        App.getCilentApi().getUserInfo(account, App.currentUser.getToken()).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).subscribe(new Action1<ResponseEntity<UserInfo, Object>>() {
            @Override
            public void call(ResponseEntity<UserInfo, Object> userInfoObjectResponseEntity) {
                if (userInfoObjectResponseEntity.isStatusSuccess()) {
                    UserInfo temp = userInfoObjectResponseEntity.getDataInfo().getSingleData();
                    if (temp != null) {
                        temp.setPicUrl(Constants.BASE_URL + temp.getPicUrl());
                        App.getDaoSession(App.applicationContext).getUserInfoDao().insertOrReplace(userInfoObjectResponseEntity.getDataInfo().getSingleData());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Looks up the account by Tel in the local table first and returns the cached row without any
     * network call. Otherwise it asks the server on the immediate scheduler and returns whatever
     * the callback has stored by the time subscribe returns.
     */
    public UserInfo getUserInfoByAccountCurrentThread(String account) {
        // A one-element array lets the anonymous callback assign the result, since Java lambdas
        // and inner classes can only capture effectively final locals.
        final UserInfo[] userInfo = {App.getDaoSession(App.applicationContext).getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.Tel.eq(account)).build().unique()};
        if (userInfo[0] != null) {
            return userInfo[0];
        } else {
            // unique() throws if more than one row shares the same Tel, so the cache assumes one
            // row per phone number.
            App.getCilentApi().getUserInfo(account, App.currentUser.getToken()).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).subscribe(new Action1<ResponseEntity<UserInfo, Object>>() {
                @Override
                public void call(ResponseEntity<UserInfo, Object> userInfoObjectResponseEntity) {
                    if (userInfoObjectResponseEntity.isStatusSuccess()) {
                        userInfo[0] = userInfoObjectResponseEntity.getDataInfo().getSingleData();
                        if (userInfo[0] != null) {
                            userInfo[0].setPicUrl(Constants.BASE_URL + userInfo[0].getPicUrl());
                            App.getDaoSession(App.applicationContext).getUserInfoDao().insertOrReplace(userInfoObjectResponseEntity.getDataInfo().getSingleData());
                        } else {
                            // Successful reply with no data: a placeholder whose tel and user name
                            // both equal the account is returned but not saved, so the next call
                            // asks the server again.
                            userInfo[0] = new UserInfo();
                            userInfo[0].setTel(account);
                            userInfo[0].setUserName(account);
                        }
                    } else {
                        // Same unsaved placeholder when the server status is not success, for
                        // example for an unknown account.
                        userInfo[0] = new UserInfo();
                        userInfo[0].setTel(account);
                        userInfo[0].setUserName(account);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On error only the message is logged and no placeholder is assigned.
                    LogUtils.e(throwable.getMessage());
                }
            });
            return userInfo[0];
        }

    }

    /**
     * Returns PROFILE_VALUE of the first entry whose PROFILE_NO equals configName, scanning the
     * list in order. It returns an empty string when the preference holds no parsable config or no
     * entry matches. For example, entries [A→x, B→y] with configName "B" give "y".
     */
    public String getSysConfig(String configName) {
        if (configEntity == null) {
            // Gson returns null for a null or empty string, which leaves configEntity null and
            // skips the lookup. Because of that, a later call parses again.
            String configStr = SpUtil.find("sp_systemn_config");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic arguments SysConfig and Object at
            // runtime, so Gson builds the nested entities rather than plain maps.
            Type objectType = new TypeToken<ResponseEntity<SysConfig, Object>>() {
            }.getType();
            configEntity = gson.fromJson(configStr, objectType);
        }
        if (configEntity != null) {
            for (SysConfig s : configEntity.getDataInfo().getListData()) {
                if (s.getPROFILE_NO().equals(configName)) {
                    return s.getPROFILE_VALUE();
                }
            }

        }
        return "";
    }

    /**
     * Shares the lazy parsing and first-match lookup with getSysConfig. On a match it opens
     * PROFILE_VALUE as a URL with PROFILE_MARK as the page title and returns true. It returns
     * false when nothing matched and no page was opened.
     */
    public boolean goToSysConfig(String configName, Context context) {
        if (configEntity == null) {
            String configStr = SpUtil.find("sp_systemn_config");
            Gson gson = new Gson();
            Type objectType = new TypeToken<ResponseEntity<SysConfig, Object>>() {
            }.getType();
            configEntity = gson.fromJson(configStr, objectType);
        }
        if (configEntity != null) {
            for (SysConfig s : configEntity.getDataInfo().getListData()) {
                if (s.getPROFILE_NO().equals(configName)) {
                    showUrl(context, s.getPROFILE_MARK(), s.getPROFILE_VALUE());
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Writes an 800 by 800 QR image for content to filePath on the io scheduler. On the main
     * thread it then loads that file into iv with Picasso. A false result and a thrown error both
     * show the same failure toast.
     */
    public void initQR(final String content, final String filePath, final Context context, final ImageView iv) {
        final File f = new File(filePath);
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean success = QRCodeUtil.createQRImage(content, 800, 800, null, filePath);
                subscriber.onNext(success);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Picasso.with(context).load(f).into(iv);
                } else {
                    ToastUtils.showShort(App.applicationContext, "生成失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtils.showShort(App.applicationContext, "生成失败");
            }
        });

    }

    /**
     * Opens url in a FinestWebView screen with JavaScript, file access, geolocation, app cache and
     * mixed-content compatibility enabled. In the menu only refresh is shown, the address bar is
     * hidden, and the screen slides in from the left and out to the right.
     */
    public static void showUrl(Context context, String title, String url) {
        new FinestWebView.Builder(context)
                .theme(R.style.FinestWebViewTheme_GreenTheme)
                .statusBarColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.finestWhite)
                .iconDefaultColorRes(R.color.finestWhite)
                .progressBarColorRes(R.color.finestWhite)
                .showDivider(false)
                .titleDefault(title)
                .toolbarScrollFlags(0)
                .showSwipeRefreshLayout(false)
                .showUrl(false)
                .webViewUseWideViewPort(true)
                .webViewLoadWithOverviewMode(true)
                .webViewGeolocationEnabled(true)
                .webViewAllowFileAccess(true)
                .webViewBuiltInZoomControls(true)
                .webViewAppCacheEnabled(true)
                .webViewLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                .webViewJavaScriptEnabled(true)
                .webViewMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                .stringResRefresh(R.string.refresh)
                .showMenuCopyLink(false)
                .showMenuFind(false)
                .showMenuOpenWith(false)
                .showMenuRefresh(true)
                .showMenuShareVia(false)
                .setCustomAnimations(R.anim.slide_left_in, R.anim.hold,
                        R.anim.hold, R.anim.slide_right_out)
                .show(url);
    }


    /**
     * Version check with caller-supplied handlers, which receive the raw ResponseEntity or
     * Throwable on the main thread. Unlike the overload below, it shows no dialog.
     */
    public void update(Action1 success, Action1 error) {
        App.getCilentApi().getVersionInfo(Constants.APP_TYPE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success, error);
    }

    /**
     * Fetches the latest version info and compares its versionCode with the installed one. A
     * higher code opens a dialog titled with the version name. A lower or equal code shows an
     * already-up-to-date toast. An unsuccessful status or a network error shows nothing.
     */
    public void update(final Context context, final NotificationManager mNotificationManager, final int notificationID) {
        App.getCilentApi().getVersionInfo(Constants.APP_TYPE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<VersionInfo, Object>>() {
            @Override
            public void call(ResponseEntity<VersionInfo, Object> versionInfoObjectResponseEntity) {
                if (versionInfoObjectResponseEntity.isStatusSuccess()) {
                    final VersionInfo versionInfo = versionInfoObjectResponseEntity.getDataInfo().getSingleData();
                    if (versionInfo.getVersionCode() > SystemUtils.getAppVersionCode(App.applicationContext)) {
                        if (versionInfo.getIfForce() == 1) {
                        }
                        // Each '#' in the release notes becomes a line break, so "Fix A#Fix B" is
                        // shown as two lines. Confirming starts the network-checked download, and
                        // cancelling just closes the dialog.
                        new android.support.v7.app.AlertDialog.Builder(context).setMessage(versionInfo.getVersionMark().replaceAll("#", "\n")).setTitle(versionInfo.getVersionName()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downApkWithCheckNet(context, mNotificationManager, notificationID, versionInfo);
                            }
                        }).setNegativeButton("取消", null).show();
                    } else {
                        ToastUtils.showShort(context, "当前已经是最新版本");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    /**
     * Chooses how to start the download from the connection state. On WiFi it starts immediately.
     * On any other connection it first asks for confirmation, and without a connection it only
     * shows a toast. On both start paths the flags are set to true before downApk runs, and the
     * listener then hears true.
     */
    private void downApkWithCheckNet(final Context context, final NotificationManager mNotificationManager, final int notficationNo, final VersionInfo versionInfo) {
        if (NetUtil.isNetworkConnected()) {
            if (NetUtil.getConnectedType() == ConnectivityManager.TYPE_WIFI) {
                isApkDowning = App.isDowningApk = true;
                downApk(context, mNotificationManager, notficationNo, versionInfo);
                ToastUtils.showLong(context, "正在后台下载...");
                if (onDownApkListener != null) {
                    onDownApkListener.onDownApk(isApkDowning);
                }
            } else {
                new AlertDialog.Builder(context).setTitle("提醒").setMessage("当前环境为非WIFI环境，是否更新？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isApkDowning = App.isDowningApk = true;
                        downApk(context, mNotificationManager, notficationNo, versionInfo);
                        ToastUtils.showLong(context, "正在后台下载...");
                        if (onDownApkListener != null) {
                            onDownApkListener.onDownApk(isApkDowning);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
            }
        } else {
            ToastUtils.showShort(context, "网络未连接");
        }
    }

    /**
     * Posts a notification with an empty 0-of-100 progress bar before any bytes arrive; tapping it
     * returns to MainActivity, clearing activities above it. The same builder and notificationID
     * are reused for every later update, so progress, failure and success replace one another in a
     * single notification.
     */
    private void downApk(final Context context, final NotificationManager mNotificationManager, final int notificationID, final VersionInfo versionInfo) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(App.applicationContext);
        builder.setSmallIcon(R.mipmap.deslogo);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.deslogo));
        builder.setContentTitle(versionInfo.getVersionName());
        builder.setContentText("开始下载");
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        builder.setProgress(100, 0, false);
        mNotificationManager.notify(notificationID, builder.build());

        // The download body runs on the io scheduler and emits integer percentages. Each
        // percentage is applied to the notification on the main thread.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    isApkDowning = App.isDowningApk = true;
                    // 创建一个URL对象
                    URL url = new URL(versionInfo.getUrl());
                    // 创建一个Http连接
                    conn = (HttpURLConnection) url
                            .openConnection();
                    // Only the connect step is bounded to 5000 ms, and reads have no timeout set
                    // here.
                    conn.setConnectTimeout(5000);
                    // getContentLength returns -1 when the server sends no length, and the check
                    // inside the loop then suppresses all progress events.
                    int contentLength = conn.getContentLength();
                    is = conn.getInputStream();// 获取输入流
                    // The file name is fixed, so each download overwrites the previous
                    // updateoa.apk in Constants.DIR_FILE_PATH, which the completion handler opens
                    // again by the same name.
                    File file = new File(Constants.DIR_FILE_PATH, "updateoa.apk");// 设置目标文件
                    fos = new FileOutputStream(file);// 为目标文件创建一个输出流
                    int len = 0;// 创建一个数据长度
                    byte[] buffer = new byte[1024];// 创建一个缓冲区
                    BufferedInputStream bis = new BufferedInputStream(is);// 使用缓冲流提高效率

                    int total = 0;
                    long oldUpdateTime = System.currentTimeMillis();
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // Float division avoids integer truncation to zero. For example, 512000 of
                        // 2048000 bytes gives 0.25, which becomes 25 percent.
                        int percent = (int) (((float) total / contentLength) * 100);
                        // 距上次推送超过一秒才更新进度
                        if (contentLength > 0 && (System.currentTimeMillis() - oldUpdateTime) > 1000) {
                            subscriber.onNext(percent);
                            oldUpdateTime = System.currentTimeMillis();
                        }
                    }
                    // The streams are closed before onCompleted so the APK is fully flushed to
                    // disk before the completion handler hands it to the installer.
                    fos.close();
                    bis.close();
                    is.close();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Repeats the closes for the exception path. Closing an already-closed
                    // FileOutputStream or InputStream has no effect, so the success path is
                    // unaffected.
                    closeQuietly(fos);
                    closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer percent) {
                builder.setContentText("下载进度：" + percent + "%");
                builder.setProgress(100, percent, false);
                mNotificationManager.notify(notificationID, builder.build());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failure clears both download flags, tells the listener false, and then drops the
                // listener. The notification keeps its last progress bar with the failure text.
                throwable.printStackTrace();
                builder.setContentText("下载失败");
                isApkDowning = App.isDowningApk = false;
                if (onDownApkListener != null) {
                    onDownApkListener.onDownApk(isApkDowning);
                }
                onDownApkListener = null;
                mNotificationManager.notify(notificationID, builder.build());

            }
        }, new Action0() {
            @Override
            public void call() {
                // Success clears the flags and removes the progress bar with setProgress(0, 0,
                // false). It also makes the notification dismiss itself when tapped.
                isApkDowning = App.isDowningApk = false;
                builder.setContentText("下载成功,点击安装");
                builder.setAutoCancel(true);
                builder.setProgress(0, 0, false);
                if (onDownApkListener != null) {
                    onDownApkListener.onDownApk(isApkDowning);
                }
                onDownApkListener = null;
                final File file = new File(Constants.DIR_FILE_PATH, "updateoa.apk");
                // The tap target is an ACTION_VIEW intent on the downloaded file with the APK MIME
                // type. setDataAndType is needed because setType and setData each clear the other,
                // and NEW_TASK is required when starting an activity from outside an activity.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/vnd.android.package-archive");
                intent.setData(Uri.fromFile(file));
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                mNotificationManager.notify(notificationID, builder.build());
                // Installation is also started at once, so the notification tap serves as a second
                // way in if that prompt is dismissed.
                SystemUtils.installApk(App.applicationContext, file);
            }
        });


    }

    /**
     * Null-safe close that swallows IOException, for cleanup in finally blocks where the first
     * exception is already being reported.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


}
