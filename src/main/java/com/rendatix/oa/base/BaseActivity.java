/*
 * Abstract base for the app's screens. onCreate inflates getLayoutId, binds views, prepares a
 * loading dialog, registers with the skin manager and tints the status bar, then hands over to
 * afterCreate. Together with App.isActive and App.lastActive it drives the gesture lock: onStop
 * stamps the time once the app has left the foreground, and the next onResume compares that stamp
 * to decide whether GestureVerifyActivity opens. Page visits are reported to TCAgent in onResume
 * and onPause.
 */
package com.rendatix.oa.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.rendatix.oa.App;
import com.rendatix.oa.common.GestureVerifyActivity;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.widget.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements DialogInterface.OnCancelListener {
    /**
     * The user cannot cancel it, but cancel() from cancelLoading, onStop or onDestroy still
     * reaches onCancel.
     */
    protected LoadingDialog mLoadingDialog;

    static {
        // Runs once at class load, before any screen inflates, so compat views can take vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e("create activity:" + getClass().getName());
        super.onCreate(savedInstanceState);
        // The content must exist before ButterKnife.bind looks views up. afterCreate comes last so
        // subclasses find the bound fields, the dialog and the skin already in place.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setOnCancelListener(this);
        SkinManager.getInstance().register(this);
        int color = SkinManager.getInstance().getResourceManager().getColor("colorPrimary");
        StatusBarUtil.setColor(this, color, 0);
        afterCreate(savedInstanceState);
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public void showLoading(String s) {
        mLoadingDialog.setContent(s);
        mLoadingDialog.show();
    }

    public void cancelLoading() {
        mLoadingDialog.cancel();
    }

    protected void startActivity(Class className) {
        Intent intent = new Intent(this, className);
        startActivity(intent);
    }

    /**
     * Reports every item as handled, but only the home arrow acts, by closing the screen;
     * subclasses with other menu items must override this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
        }
        return true;
    }

    protected void startActivityTransition(Class className, String transitionName, View view) {
        Intent intent = new Intent(this, className);
        // Shared-element start: the given view is matched to a view with the same transitionName
        // in the new screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, transitionName);  // - scale up
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    protected void startActivityExplode(Class className) {
        Intent intent = new Intent(this, className);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);  // - explode
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    /**
     * Empty hook that runs whenever the loading dialog is cancelled; subclasses override it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        TCAgent.onResume(this);
        // Checked once per return to the foreground, only with a logged-in user, and never on the
        // screen named SplashActivity. The lock opens after more than 300,000 ms (5 minutes) away,
        // unless the lock screen itself is the one coming back. lastActive starts at 0, so a cold
        // start with a stored user always asks.
        if (!App.isActive() && App.currentUser != null && !getClass().getSimpleName().equals("SplashActivity")) {
            App.setIsActive(true);
            if (System.currentTimeMillis() - App.lastActive > 1000 * 5 * 60 && !(this instanceof GestureVerifyActivity)) {
                LogUtils.d("vvvvvvvvvvv", getClass().getSimpleName());
                startActivity(GestureVerifyActivity.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult");
        // onActivityResult runs before the returning screen's onResume, so setting the flag here
        // skips the lock check after any activity started for a result.
        App.setIsActive(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Closes the dialog so it is not left showing over a stopped screen.
        if (mLoadingDialog.isShowing()) mLoadingDialog.cancel();
        super.onStop();
        // Moving between the app's own screens keeps the process in the foreground, so the time is
        // recorded only when the app itself is left.
        if (!isAppOnForeground()) {
            App.setIsActive(false);
            App.lastActive = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog.isShowing()) mLoadingDialog.cancel();
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }

    /**
     * 本方法可以判断是否在前台运行
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 通过程序的包名获取当前程序
        String packageName = getApplicationContext().getPackageName();
        // 获取当前运行的进程
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list counts as background, so onStop records the time and clears
        // isActive.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
