/*
 * Locks the app behind the signed-in user's gesture pattern. The drawn code and the user's token
 * go to the server's checkGesturePwd call. On success the screen closes; on a wrong code or a
 * network error it shakes a red error tip. afterCreate sets up the toolbar, reads the intent code,
 * builds the views and gesture grid, starts a version check that shows or hides the download icon,
 * and then attaches click listeners. The same check also refreshes the user's rights buttons at
 * most about once a day, keeping the last refresh time in SpUtil under
 * "checkGesturePwd_button_time".
 */
package com.rendatix.oa.common;

import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.VersionInfo;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.main.widget.ReviseGestureActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.GestureContentView;
import com.rendatix.oa.widget.GestureDrawline;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 手机号码
     */
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    /**
     * 意图
     */
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";


    private TextView mTextTitle, mTextCancel, mTextForget, mTextOther;
    private ImageView mImgUserLogo;
    private  int     mParamIntentCode;
    private TextView mTextPhoneNumber;
    private String   mParamPhoneNumber;
    /**
     * 手势
     */
    private GestureContentView mGestureContentView;
    /**
     * 手势重按一次提示文字
     */
    private TextView mTextTip;
    /**
     * 手势的布局
     */
    private FrameLayout          mGestureContainer;

    private long   mExitTime = 0;

    @Bind(R.id.toolbar)
    public Toolbar   mToolbar;

    private RelativeLayout mTopLayout;
    private TextView					mTvLoginOut;
    private String psd;
    
    private void setToolbar() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("手势密码解锁");
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

	}
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    	msg = getIntent().getIntExtra("msg", 0);

    	setToolbar();
        ObtainExtraData();
        setUpViews();
        // Uses mImageDownApk and mLayoutOptions, so it must run after setUpViews has assigned
        // them.
        initUpdateImageVisible();
        // The listeners go on views that setUpViews found, so calling this earlier would hit null
        // fields.
        setUpListeners();
    }

    /**
     * 获取外界数据
     */
    private void ObtainExtraData() {
        mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
    }
    @OnClick(R.id.tv_login_out)
    public void clickLoginOut(View v){
        // Clears the stored user, then opens MainActivity and LoginActivity in turn so the login
        // screen sits on top. Finishing removes this lock from the back stack.
        App.getInstance().setCurrentUser(null);
		startActivity(MainActivity.class);
		startActivity(LoginActivity.class);
        finish();
    }

    private void setUpViews() {
    	mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mTextCancel = (TextView) findViewById(R.id.text_cancel);
        mImgUserLogo = (ImageView) findViewById(R.id.user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
        mTextOther = (TextView) findViewById(R.id.text_other_account);
        mImageDownApk = (ImageView) findViewById(R.id.iv_down_apk);
        mLayoutOptions=(LinearLayout)findViewById(R.id.linearlayout_options);
        // App.currentUser must be non-null here. A null hasGesture flag takes the else branch and
        // clears the hint.
        if (App.currentUser.getHasGesture() != null && App.currentUser.getHasGesture() == 0) {//没有手势密码
            mTextOther.setText("您当前并未设置手势密码，为了安全起见，请点击忘记手势密码进行重新认证，并设置手势密码");
        } else {
            mTextOther.setText("");
        }


        // Picasso shows the default avatar while the user's picture loads or if it fails.
        Picasso.with(this).load(App.currentUser.getPicUrl()).placeholder(R.mipmap.em_default_avatar).into(mImgUserLogo);
        mTextPhoneNumber.setText(App.currentUser.getUserName());
        // 初始化一个显示各个点的viewGroup
        mGestureContentView =
                new GestureContentView(this, true, "", new GestureDrawline.GestureCallBack() {
                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        // An empty code sends no request.
                        if (TextUtils.isEmpty(inputCode)) {
                            return;
                        }
                        String savedTime = SpUtil.find("checkGesturePwd_button_time");
                        int needRights = 0;
                        // A missing timestamp reads as 0, so the first check asks for rights.
                        // Long.parseLong throws on a stored value that is not a number.
                        long l = savedTime == null ? 0L : Long.parseLong(savedTime);
                        long currenTime = System.currentTimeMillis();
                        // 距上次获取权限按钮超过一天时，重新获取
                        if (currenTime - l > 24 * 60 * 60 * 1000) {
                            // For example, saved 1,000 and now 86,401,001 gives a difference of
                            // 86,400,001, which is above 86,400,000, so needRights becomes 1.
                            needRights = 1;
                        }
                        showLoading("正在验证...");
                        // The request runs on the IO scheduler and its results arrive on the main
                        // thread, so both callbacks may touch views directly and cancel the
                        // loading indicator.
                        App.getCilentApi()
                                .checkGesturePwd(App.currentUser.getToken(), inputCode, needRights)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity>() {
                                    @Override
                                    public void call(ResponseEntity responseEntity) {
                                        cancelLoading();
                                        if (responseEntity.isStatusSuccess()) {
                                            mGestureContentView.clearDrawlineState(0L);

                                            // Rights buttons come back only when requested; a null
                                            // list keeps the user's existing buttons. Only rights
                                            // that arrived count as today's refresh.
                                            if (responseEntity.getRightButtons() != null) {
                                                App.currentUser.setRightButtons(
                                                        responseEntity.getRightButtons());
                                                App.getInstance().setCurrentUser(App.currentUser);
                                                // The saved time is the one taken before the
                                                // request, so the next one-day window counts from
                                                // when this check began.
                                                SpUtil.saveOrUpdate("checkGesturePwd_button_time", (currenTime + ""));
                                            }
                                            // Finishing uncovers whatever screen lies beneath the
                                            // lock.
                                            finish();
                                        } else {
                                            // A wrong pattern gets a red "wrong password" tip with
                                            // a shake, and the grid is cleared with 1300L instead
                                            // of 0L.
                                            mGestureContentView.clearDrawlineState(1300L);
                                            mTextTip.setVisibility(View.VISIBLE);
                                            mTextTip.setText(Html.fromHtml(
                                                    "<font color='#c70c1e'>密码错误</font>"));
                                            Animation shakeAnimation = AnimationUtils.loadAnimation(
                                                    GestureVerifyActivity.this, R.anim.shake);
                                            mTextTip.startAnimation(shakeAnimation);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A network failure shows a toast and then the same
                                        // feedback as a wrong pattern.
                                        cancelLoading();
                                        ToastUtils.showShort(App.applicationContext,
                                                R.string.network_anomalies);

                                        mGestureContentView.clearDrawlineState(1300L);
                                        mTextTip.setVisibility(View.VISIBLE);
                                        mTextTip.setText(Html.fromHtml(
                                                "<font color='#c70c1e'>密码错误</font>"));
                                        Animation shakeAnimation = AnimationUtils.loadAnimation(
                                                GestureVerifyActivity.this, R.anim.shake);
                                        mTextTip.startAnimation(shakeAnimation);
                                    }
                                });

                    }

                    // Left empty, because success and failure are decided by the server's reply
                    // inside onGestureCodeInput.
                    @Override
                    public void checkedSuccess() {
                    }

                    @Override
                    public void checkedFail() {
                    }
                });
        // 将手势视图放入手势布局中
        mGestureContentView.setParentView(mGestureContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the hint check from setUpViews, so the text follows the current hasGesture flag
        // each time the screen returns to the foreground.
        if (App.currentUser.getHasGesture() != null && App.currentUser.getHasGesture() == 0) {//没有手势密码
            mTextOther.setText("您当前并未设置手势密码，为了安全起见，请点击忘记手势密码进行重新认证，并设置手势密码");
        } else {
            mTextOther.setText("");
        }
    }

    private int msg;

    private void setUpListeners() {
        mTextCancel.setOnClickListener(this);
        mTextForget.setOnClickListener(this);
        mTextOther.setOnClickListener(this);
        mImageDownApk.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background. With onBackPressed left empty, the key
            // does not finish this screen, and the event still reaches super.
            moveTaskToBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The annotation marks onClick as needing API 23 for lint checks only; it does not stop the
     * call on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_forget_gesture:
                startActivity(ReviseGestureActivity.class);
                break;
            case R.id.iv_down_apk:
            	// The notification manager is looked up on the first click and reused on later
            	// clicks.
            	if (mNotificationManager == null) {
            		mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            	}
				// Hides the download icon while a download runs and shows it again when it stops,
				// so a second download cannot be started from the icon meanwhile.
				ApkUtil.getInstance().setOnDownApkListener(new ApkUtil.OnDownApkListener() {
					@Override
					public void onDownApk(boolean isApkDowning) {
						if (isApkDowning) {
							mImageDownApk.setVisibility(View.GONE);
						} else {
							mImageDownApk.setVisibility(View.VISIBLE);
						}
					}
				});
            	// Passes notificationID 1 for the download's notification.
            	ApkUtil.getInstance().update(this, mNotificationManager, notificationID);
                break;
        }
    }
    
    
    private final int notificationID = 1;
	//声明Notification对象  
	private NotificationManager  mNotificationManager;
	private  ImageView mImageDownApk;
	private  VersionInfo versionInfo;
	private  LinearLayout  mLayoutOptions;

    /**
     * Left empty, so pressing back does not finish this lock screen; onKeyDown moves the task to
     * the background instead.
     */
    @Override
    public void onBackPressed() {
        
    }
	/**
	 * Asks the server for the latest version. If its code is higher than the installed one, the
	 * download icon shows unless App.isDowningApk reports a download in progress. Otherwise the
	 * icon is hidden and the options row gets a bottom margin of 40 dp. Errors are only printed.
	 */
	private void initUpdateImageVisible() {
		ApkUtil.getInstance().update(new Action1<ResponseEntity<VersionInfo,Object>>() {
			@Override
			public void call(ResponseEntity<VersionInfo, Object> entity) {
				// A failed status leaves the icon and margins as the layout set them.
				if (!entity.isStatusSuccess()) {
					return;
				}
				versionInfo = entity.getDataInfo().getSingleData();
				VersionInfo info = entity.getDataInfo().getSingleData();
				// For example, a server code of 12 against an installed 11 takes the update path,
				// while 11 against 11 takes the else branch.
				if (info.getVersionCode() > SystemUtils.getAppVersionCode(App.applicationContext)) {// 版本号不一致，更新
					if (info.getIfForce() == 1) {// 强制升级
					}
					if (App.isDowningApk) {// 正在下载
						mImageDownApk.setVisibility(View.GONE);
					} else {
						mImageDownApk.setVisibility(View.VISIBLE);
					}
				} else {// 版本号一致，不更新
					mImageDownApk.setVisibility(View.GONE);
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)mLayoutOptions.getLayoutParams();
					// Once the download icon is gone, sets the options row 40 dp from the bottom,
					// converted to pixels by dip2px for this screen.
					mlp.setMargins(0,0,0, ScreenUtils.dip2px(40,GestureVerifyActivity.this));
					mLayoutOptions.setLayoutParams(mlp);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Failures are only logged, and the icon keeps its layout state.
				throwable.printStackTrace();
			}
		});
	}

}
