/*
 * Runs the settings screen. afterCreate sets up the toolbar and the current-version text, then,
 * for a logged-in user, fetches the notice switches from the server and copies them into the
 * "mysetting" preferences file that SettingFragment also uses. Each row's click method opens
 * another screen, opens AppPreferenceActivity with a title and an XML preference layout as extras,
 * starts the update check, or confirms and performs logout. mNotificationManager is fetched lazily
 * and shared by clickUpdate and downLoadApk. downLoadApk streams an APK to a file on an IO thread
 * and reports progress, failure and completion through a single notification.
 */
package com.rendatix.oa.info.widget;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chatuidemo.DemoHelper;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.NoticeSwitchEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.VersionInfo;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    /**
     * Public because SettingActivity$$ViewBinder assigns these fields directly; they are null
     * until binding runs and again after unbind.
     */
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tv_cur_version)
    public TextView mCurVersionTv;
    /**
     * Handed to ApkUtil as its notification id. downLoadApk posts with the literal 1, the same
     * value, so both use one notification slot.
     */
    private final int notificationID = 1;
    /**
     * Created on first use by clickUpdate or downLoadApk and kept for the activity's lifetime.
     */
    private NotificationManager mNotificationManager;

    @OnClick(R.id.rl_update)
    public void clickUpdate(View view) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        ApkUtil.getInstance().update(this, mNotificationManager, notificationID);
    }

    @OnClick(R.id.tv_feedback)
    public void clickFeedback(View view) {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.tv_change_skin)
    public void clickChangeSkin(View view) {
        startActivity(SkinActivity.class);
    }

    @OnClick(R.id.tv_logout)
    public void clickLogout(View v) {
        // Logout happens only from the positive button; the negative button has a null listener,
        // which just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("你确定不是手滑了么？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cached user is cleared first, so code that checks App.currentUser,
                        // such as clickNotice and initSetting here, treats the app as logged out.
                        App.getInstance().setCurrentUser(null);
                        DemoHelper.getInstance().logout(false, null);
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        // finish removes this screen so it is not left underneath the login
                        // screen.
                        finish();
                    }
                }).setNegativeButton("我手滑了", null).show();
    }

    @OnClick(R.id.tv_new_msg)
    public void clickNewMsg(View view) {
        // Extras are looked up by key, so setting_intent_title and setting_intent_layout must stay
        // identical wherever AppPreferenceActivity reads them. The same pair of keys is used by
        // every preference row below.
        Intent intent = new Intent(this, AppPreferenceActivity.class);
        intent.putExtra("setting_intent_title", getString(R.string.setting_new_msg));
        intent.putExtra("setting_intent_layout", R.xml.new_msg);

        startActivity(intent);
    }

    @OnClick(R.id.tv_notice)
    public void clickNotice(View view) {
        // Only the notice page checks for a logged-in user; the other preference rows open without
        // one.
        if (App.currentUser == null) {
            ToastUtils.showShort(this, "请先登录");
        } else {
            Intent intent = new Intent(this, AppPreferenceActivity.class);
            intent.putExtra("setting_intent_title", getString(R.string.setting_notice));
            intent.putExtra("setting_intent_layout", R.xml.notice);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_no_disturb)
    public void clickNoDisturb(View view) {
        Intent intent = new Intent(this, AppPreferenceActivity.class);
        intent.putExtra("setting_intent_title", getString(R.string.no_disturb));
        intent.putExtra("setting_intent_layout", R.xml.no_disturb);
        startActivity(intent);
    }

    @OnClick(R.id.tv_chat)
    public void clickChat(View view) {
        Intent intent = new Intent(this, AppPreferenceActivity.class);
        intent.putExtra("setting_intent_title", getString(R.string.chat));
        intent.putExtra("setting_intent_layout", R.xml.chat);
        startActivity(intent);
    }

    @OnClick(R.id.tv_privacy)
    public void clickPrivacy(View view) {
        Intent intent = new Intent(this, AppPreferenceActivity.class);
        intent.putExtra("setting_intent_title", getString(R.string.privacy));
        intent.putExtra("setting_intent_layout", R.xml.privacy);
        startActivity(intent);
    }

    @OnClick(R.id.tv_common)
    public void clickCommon(View view) {

    }

    @OnClick(R.id.tv_about_us)
    public void clickAboutUs(View view) {
        startActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.rl_account_and_security)
    public void clickAccountAndSecurity(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // mToolbar and mCurVersionTv must already be bound when this runs, or these calls fail on
        // a null field.
        setToolbar();
        // The label and the value are joined with no space: a version of 1.2.0 shows as 当前版本1.2.0.
        mCurVersionTv.setText("当前版本" + SystemUtils.getAppVersion(this));

        initSetting();
    }

    /**
     * 初始化设置
     */
    private void initSetting() {
        // Without a logged-in user there is no token, so nothing is fetched and the stored switch
        // values stay as they were.
        if (App.currentUser != null) {
            // The request runs on an IO thread and its callbacks run on the main thread, where
            // toasts can be shown.
            App.getCilentApi().getNoticeSwitch(App.currentUser.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<NoticeSwitchEntity, Object>>() {
                        @Override
                        public void call(ResponseEntity<NoticeSwitchEntity, Object> responseEntity) {
                            // A failed status shows the server's message and leaves the
                            // preferences untouched.
                            if (responseEntity.isStatusSuccess()) {
                                List<NoticeSwitchEntity> switchList = responseEntity.getDataInfo().getListData();
                                // A successful response with no list changes nothing.
                                if (switchList != null) {
                                    for (NoticeSwitchEntity noticeSwitchEntity : switchList) {
                                        // Types 1 and 2 map to pref_system_notice and
                                        // pref_attend_abnormal, the same keys that SettingFragment
                                        // maps back to types 1 and 2 when it sends changes. Other
                                        // types are ignored here.
                                        switch (noticeSwitchEntity.getNoticeType()) {
                                            case 1: // 设置系统通知
                                                // The server's closed flag is inverted: closed 1
                                                // stores false (switch off), and any other value,
                                                // such as 0, stores true.
                                                App.applicationContext.getSharedPreferences("mysetting", MODE_PRIVATE)
                                                        .edit().putBoolean("pref_system_notice", noticeSwitchEntity.getClosed() != 1).apply();
                                                break;
                                            case 2:// 考勤设置
                                                App.applicationContext.getSharedPreferences("mysetting", MODE_PRIVATE)
                                                        .edit().putBoolean("pref_attend_abnormal", noticeSwitchEntity.getClosed() != 1).apply();
                                                break;
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network or parsing errors end here, and the stored switch values
                            // stay unchanged.
                            ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                        }
                    });
        }
    }

    private void setToolbar() {
        // setSupportActionBar must come first, because getSupportActionBar returns the bar backed
        // by this toolbar and may be null before it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("设置");
        // Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, by closing the screen. Returning true for every item also
        // marks any other menu item as consumed with no action.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    /**
     * 下载apk
     */
    private void downLoadApk(final VersionInfo versionInfo) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // One builder is kept and re-posted for every state change, so progress, failure and
        // success all update the same notification instead of adding new ones.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(App.applicationContext);
        builder.setSmallIcon(R.mipmap.deslogo);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.deslogo));
        builder.setContentTitle(versionInfo.getVersionName());
        builder.setContentText("开始下载");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈里面有这个对象，则清除所有的对象，然后再把正要创建的对象压入栈
        // Until the download finishes, tapping the notification opens MainActivity.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        // Max 100 with value 0 in determinate mode gives an empty bar; later progress values are
        // percentages on the same 0–100 scale.
        builder.setProgress(100, 0, false);
        // Posted before the download starts so it appears at once; every later notify uses the
        // same id 1 and replaces it.
        mNotificationManager.notify(1, builder.build());
        // The download runs inside an Observable so the blocking IO can move to Schedulers.io
        // while progress reaches the notification on the main thread.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try {
                    URL url = new URL(versionInfo.getUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set; reads use the connection's default timeout.
                    conn.setConnectTimeout(5 * 1000);
                    // getContentLength returns -1 when the server sends no length; the progress
                    // check below handles that case.
                    int contentLength = (int) conn.getContentLength();
                    is = conn.getInputStream();
                    // The file name is fixed, so each download overwrites the previous APK in
                    // Constants.DIR_FILE_PATH, and the completion handler opens the same path.
                    File file = new File(Constants.DIR_FILE_PATH, "update_app.apk");
                    fos = new FileOutputStream(file);
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    // The clock starts before the first read, so the first progress value is sent
                    // only after more than a second of downloading.
                    long oldUpdateTime = System.currentTimeMillis();
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25. With an unknown
                        // length of -1 the result is negative, which is why sending it also
                        // requires contentLength > 0.
                        int progress = (int) ((total / (float) contentLength) * 100);
                        // No 100% value is sent at the end, because onCompleted replaces the
                        // progress bar with the install text.
                        if (contentLength > 0 && System.currentTimeMillis() - oldUpdateTime > 1000) {
                            //每隔1s更新一次下载进度
                            subscriber.onNext(progress);
                            oldUpdateTime = System.currentTimeMillis();
                        }
                    }
                    // The streams are closed before onCompleted so the file is fully written when
                    // the completion handler passes it on. The finally block closes them again
                    // quietly, which covers the error path.
                    fos.close();
                    bis.close();
                    is.close();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as a malformed URL, an HTTP error status from
                    // getInputStream or a file write error, ends the stream through onError.
                    subscriber.onError(e);
                } finally {
                    ApkUtil.closeQuietly(fos);
                    ApkUtil.closeQuietly(bis);
                    ApkUtil.closeQuietly(is);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer progress) {
                // Example: progress 25 shows 下载进度：25% with the bar a quarter full.
                builder.setContentText("下载进度：" + progress + "%");
                builder.setProgress(100, progress, false);
                mNotificationManager.notify(1, builder.build());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // The bar stays at its last value; only the text changes.
                builder.setContentText("下载失败");
                mNotificationManager.notify(1, builder.build());
            }
        }, new Action0() {
            @Override
            public void call() {
                builder.setContentText("下载成功,点击安装");
                // Auto-cancel removes the notification once it is tapped.
                builder.setAutoCancel(true);
                // Max 0 removes the progress bar from the notification.
                builder.setProgress(0, 0, false);
                File file = new File(Constants.DIR_FILE_PATH, "update_app.apk");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/vnd.android.package-archive");
                intent.setData(Uri.fromFile(file));
                // Intent.setData clears the type and setType clears the data, so only this
                // combined call keeps both the file URI and the APK MIME type.
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                // NEW_TASK lets the installer start in its own task when it is launched from the
                // notification.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pInt = PendingIntent.getActivity(SettingActivity.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pInt);
                mNotificationManager.notify(1, builder.build());
                // installApk is also called right away with the same file; the notification still
                // offers the install intent afterwards.
                SystemUtils.installApk(App.applicationContext, file);
            }
        });
    }


}
