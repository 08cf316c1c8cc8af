/*
 * Two-page password-recovery screen that hands its input to a presenter and shows the presenter's
 * results. Page one takes the phone number and verification code, and page two takes the new
 * password twice; findPassWord and onBackPressed switch between them through showPage. A code
 * request goes through the presenter, which calls back countDown. The activity then posts itself
 * as a Runnable on the code button once a second, sharing countTime with run until it reaches
 * zero.
 */
package com.rendatix.oa.main.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.main.presenter.FindPsdPresenter;
import com.rendatix.oa.main.presenter.FindPsdPresenterImpl;
import com.rendatix.oa.main.view.FindPsdView;
import com.rendatix.oa.util.ToastUtils;

/**
 * Runnable is implemented so the code button can post this activity itself as the countdown tick,
 * and onDestroy can remove that exact callback.
 */
public class FindPsdActivity extends BaseActivity implements FindPsdView,Runnable{

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.ll_findpwd_pageone)
    public LinearLayout mPageone;
    @Bind(R.id.ll_findpwd_pagetwo)
    public LinearLayout mPagetwo;
    @Bind(R.id.btn_verification_code)
    public Button mVcodeBtn;
    @Bind(R.id.et_phonenum)
    protected EditText mUsername;
    @Bind(R.id.et_checknum)
    protected EditText mVCode;
    @Bind(R.id.et_password)
    protected EditText mPassword;
    @Bind(R.id.et_password_again)
    public EditText mPasswordAgain;

    /**
     * Seconds left on the code countdown; countDown sets it to 120 and run decrements it.
     */
    private int countTime;
    private FindPsdPresenter presenter;

    @OnClick(R.id.btn_find_psd_last)
    public void clickFindPsdLast(View view){
        // The request reaches the presenter only when both password fields match exactly; the
        // presenter receives the username, the new password and the code, in that order.
        if(mPasswordAgain.getText().toString().equals(mPassword.getText().toString())){
            presenter.findPassword(mUsername.getText().toString(),mPassword.getText().toString()
                    ,mVCode.getText().toString());
        }else {
            ToastUtils.showShort(this,"两次密码输入不一致");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpsd;
    }

    @OnClick(R.id.btn_find_password)
    public void findPassWord(View view){
        // Page one only checks that the phone number and code are non-empty before moving on;
        // nothing is sent to the presenter here.
        if (TextUtils.isEmpty(mUsername.getText().toString())||
                TextUtils.isEmpty(mVCode.getText().toString())){
            ToastUtils.showShort(this,"不能为空");
        }else {
            showPage(2);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        presenter = new FindPsdPresenterImpl(this);
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.find_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //设置标题点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like back, so on page two it also steps back one
                // page.
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // From page two, back returns to page one instead of closing the screen; only page one
        // leaves.
        if (mPageone.getVisibility()==View.VISIBLE){
            super.onBackPressed();
        }else {
            showPage(1);
        }
    }

    @OnClick(R.id.btn_verification_code)
    public void clickVerificationCode(View view){
        //获取验证码
        presenter.sendVCode(mUsername.getText().toString());
    }

    @Override
    public void countDown() {
        // Starting at 120, the first tick shows (119s) and the last shows (0s); the tick after
        // that finds zero and restores the button, about 120 seconds in all.
        countTime=120;
        mVcodeBtn.post(this);
    }

    @Override
    public void setCodeBtnEnable(boolean b) {
        mVcodeBtn.setEnabled(b);
    }

    @Override
    public void showLoadingDialog(String s) {
        showLoading(s);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // After the base class handles a cancelled dialog, the presenter is told of the
        // cancellation.
        presenter.onCancel();
    }

    @Override
    public void startActivityAndCancel(Class className) {

    }

    @Override
    public void setCodeBtnText(String s) {
        mVcodeBtn.setText(s);
    }

    @Override
    public void setUsernameError(String s) {
        mUsername.setError(s);
    }

    @Override
    public void setPasswordError(String s) {
        mPassword.setError(s);
    }

    @Override
    public void setVcodeError(String s) {
        mVCode.setError(s);
    }

    @Override
    public void cancelLoadingDialog() {
        cancelLoading();
    }

    @Override
    public void run() {
        if(countTime>0){
            countTime--;
            mVcodeBtn.setEnabled(false);
            mVcodeBtn.setText("重新发送"+"("+countTime+"s)");
            mVcodeBtn.postDelayed(this,1000);
        }else {
            mVcodeBtn.setEnabled(true);
            mVcodeBtn.setText(getString(R.string.bt_getNum));
        }
    }

    @Override
    public void resetCodeBtn() {
        mVcodeBtn.setEnabled(true);
        mVcodeBtn.setText(getString(R.string.bt_getNum));
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so run cannot touch the button after the activity is destroyed.
        mVcodeBtn.removeCallbacks(this);
        super.onDestroy();
    }

    /**
     * Any value other than 1 or 2 leaves both pages as they are.
     */
    public void showPage(int i) {
        switch (i) {
            case 1:
                mPageone.setVisibility(View.VISIBLE);
                mPagetwo.setVisibility(View.GONE);
                break;
            case 2:
                mPageone.setVisibility(View.GONE);
                mPagetwo.setVisibility(View.VISIBLE);
            default:break;
        }
    }
}
