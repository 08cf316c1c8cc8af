/*
 * Runs a three-page phone registration: page one takes the country and phone number, page two the
 * SMS verification code, and page three the password entered twice. The activity is the view for a
 * RegistPresenterImpl built in afterCreate. Button clicks call the presenter, and the RegistView
 * methods below are the calls it can make back, such as countDown, the error setters and the
 * activity launchers. currentPage and showPage keep one page visible, and back navigation steps
 * through the pages before leaving. The activity is also a Runnable that ticks a resend countdown
 * on the register button once a second.
 */
package com.rendatix.oa.main.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.CountryCodeEntity;
import com.rendatix.oa.main.presenter.RegistPresenter;
import com.rendatix.oa.main.presenter.RegistPresenterImpl;
import com.rendatix.oa.main.view.RegistView;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;

public class RegistActivity extends BaseActivity implements RegistView, Runnable {

    @Bind(R.id.tv_regist_country)
    protected TextView mCountry;
    @Bind(R.id.tv_regist_code)
    protected TextView mCountryCode;
    @Bind(R.id.et_regist_phonenum)
    protected EditText et_regist_phonenum;

    @Bind(R.id.btn_regist)
    protected Button btn_regist;

    @Bind(R.id.et_regist_checknum)
    protected EditText mVCode;

    @Bind(R.id.et_password)
    protected TextView mmPassword;

    @Bind(R.id.et_password_again)
    protected TextView mPassword;

    @Bind(R.id.btn_regist_next)
    public Button mVcodeBtn;

    @Bind(R.id.btn_regist_last)
    public Button btn_last;


    @Bind(R.id.ll_pageone)
    public LinearLayout mPageone;
    @Bind(R.id.ll_pagetwo)
    public LinearLayout mPagetwo;
    @Bind(R.id.ll_pagethree)
    public LinearLayout mPagethree;


    @Bind(R.id.tv_regist_time)
    public TextView mTimeTip;
    @Bind(R.id.tv_mesg_tip)
    public TextView mMesgTip;
    @Bind(R.id.cb_tongxunlu)
    public CheckBox mTongxunlu;
    /**
     * Null until afterCreate runs; every click that reaches the server goes through it.
     */
    private RegistPresenter presenter;
    /**
     * Read from page one on each register click and reused when the final registration is sent.
     * Editing the field after requesting a code has no effect until the register button is pressed
     * again.
     */
    private String phoneNum;
    private String password;

    /**
     * Request code for the country picker, matched in onActivityResult.
     */
    private final int PIC_COUNTRY = 10;
    /**
     * Seconds left in the resend countdown; countDown sets it to 120 and run decrements it.
     */
    private int countTime = 0;
    /**
     * Number of the visible page, 1 to 3, kept in step by showPage and read by onBackPressed.
     */
    private int currentPage = 1;

    @OnClick(R.id.tv_user_agreement)
    public void clickUserAgreement(View view) {
        ApkUtil.getInstance().goToSysConfig("USER_AGREEMENT",this);
    }

    @OnClick(R.id.btn_regist)
    public void clickRegist(View v) {
        // Empty input shows a toast and sends nothing; otherwise the presenter asks for a code for
        // this number.
        phoneNum = et_regist_phonenum.getText().toString();
        if (phoneNum.equals("") || phoneNum.isEmpty()) {
            ToastUtils.show(App.applicationContext, "号码为空");
        } else {
            presenter.sendVCode(phoneNum);
        }
    }

    @OnClick(R.id.country_code)
    public void clickCountryCode(View view) {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        startActivityForResult(intent, PIC_COUNTRY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country picker is used. data is read without a null
        // check, so the picker must put a CountryCodeEntity under regist_country whenever it
        // returns RESULT_OK.
        if (PIC_COUNTRY == requestCode && RESULT_OK == resultCode) {
            CountryCodeEntity entity = (CountryCodeEntity)data.getSerializableExtra("regist_country");
            this.mCountry.setText(entity.getCountry_name_cn());
            this.mCountryCode.setText(entity.getCountry_code());
        }
    }

    @OnClick(R.id.btn_regist_next)
    public void clickRegistNext(View v) {
        showPage(3);
    }

    @OnClick(R.id.btn_regist_last)
    public void clickRegistLast(View v) {
        // pwdIsEqual also stores the text into password, so it must run before regist reads that
        // field.
        Boolean pwdIsEqual = pwdIsEqual();
        if (pwdIsEqual) {
            presenter.regist(phoneNum, password, mVCode.getText().toString());
        } else {
            ToastUtils.show(App.applicationContext, "两次密码输入不相同");
        }
    }

    private Boolean pwdIsEqual() {

        // The text from et_password_again becomes the password. Because String.equals is used, two
        // empty fields also count as equal.
        password = mPassword.getText().toString();
        String passwordAgain = mmPassword.getText().toString();
        if (password.equals(passwordAgain)) {
            return true;
        } else {
            return false;
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        presenter = new RegistPresenterImpl(this);
        // setToolbar reads mToolbar, so the views must already be bound when afterCreate runs.
        setToolbar();
        checkBox();


    }

    private void checkBox() {
        mTongxunlu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.bt_getNum));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public void countDown() {
        showPage(2);
        Spanned tipText = Html.fromHtml("您的手机 <font color=\"#009688\">" +
                phoneNum + "</font> 将会收到一条含有六位数字的验证码的短信");
        mMesgTip.setText(tipText);
        // The first run turns 120 into 119 and shows 119s. The run that shows 0s comes after about
        // 119 more seconds, and the next run finds 0 and resets the button, roughly 120 seconds
        // after this call.
        countTime = 120;
        // The first tick is posted on mVcodeBtn's queue and later ones on btn_regist's, which is
        // why onDestroy removes callbacks from both views.
        mVcodeBtn.post(this);
    }

    @Override
    public void setCodeBtnText(String text) {
        mVcodeBtn.setText(text);
    }

    @Override
    public void setCodeBtnEnable(boolean enable) {
        mVcodeBtn.setEnabled(enable);
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    @Override
    public void cancelLoadingDialog() {
        cancelLoading();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.onCancel();
    }

    @Override
    public void startActivityAndCancel(Class className) {
        startActivityExplode(className);
        // finish removes the registration screen, so going back from the started activity does not
        // return here.
        finish();
    }

    @Override
    public void startActivityAndCancel(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    public void setUsernameError(String error) {
        et_regist_phonenum.setError(error);
    }

    @Override
    public void setPasswordError(String error) {
        mPassword.setError(error);
    }

    @Override
    public void setVcodeError(String error) {
        mVCode.setError(error);
    }

    @Override
    public void resetCodeBtn() {
        btn_regist.setEnabled(true);
        btn_regist.setText(getString(R.string.bt_getNum));
    }

    @Override
    public void setRegistBtnLoading() {
        btn_regist.setText("注册中...");
        btn_regist.setEnabled(false);

    }

    @Override
    public void resetRegistBtn() {
        btn_regist.setText(getString(R.string.bt_getNum));
        btn_regist.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending countdown tick from whichever view it is queued on, so run does not
        // touch views after the activity is destroyed.
        mVcodeBtn.removeCallbacks(this);
        btn_regist.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void setRegistLastEnable(boolean enabled) {
        this.btn_last.setEnabled(enabled);
    }


    @Override
    public void setPageVisible(String page) {

    }

    @Override
    public void run() {
        // Each tick disables the register button, relabels it with the seconds left and reposts
        // itself one second later. When the count reaches zero, resetCodeBtn re-enables the button
        // with its normal label.
        if (countTime > 0) {
            countTime--;
            btn_regist.setEnabled(false);
            btn_regist.setText("重新发送(" + countTime + "s)");
            btn_regist.postDelayed(this, 1000);
        } else {
            resetCodeBtn();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it also steps back a page. true is
        // returned for every item, marking it handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // From page two or three this moves to the previous page instead of closing. For example,
        // on page 3 it decrements currentPage to 2 and shows page two.
        if (currentPage == 1)
            super.onBackPressed();
        else
            showPage(--currentPage);
    }

    /**
     * currentPage is set even for a value outside 1 to 3; in that case the visible page does not
     * change.
     */
    public void showPage(int page) {
        currentPage = page;
        switch (page) {
            case 1:
                mPageone.setVisibility(View.VISIBLE);
                mPagetwo.setVisibility(View.GONE);
                mPagethree.setVisibility(View.GONE);
                break;
            case 2:
                mPageone.setVisibility(View.GONE);
                mPagetwo.setVisibility(View.VISIBLE);
                mPagethree.setVisibility(View.GONE);
                break;
            case 3:
                mPageone.setVisibility(View.GONE);
                mPagetwo.setVisibility(View.GONE);
                mPagethree.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }
}
