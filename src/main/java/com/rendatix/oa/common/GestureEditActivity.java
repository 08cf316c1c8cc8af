/*
 * Drives a two-round flow over GestureContentView: the first drawing is kept in mFirstCode, and
 * then a fresh view is built in check mode against it. The view reports back through the three
 * callbacks, and whether mFirstCode is null alone decides which round is running.
 */
package com.rendatix.oa.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.widget.GestureContentView;
import com.rendatix.oa.widget.GestureDrawline;

/**
 * 设置手势密码：画两次，两次一致时以RESULT_OK返回，手势放在"psd"里；不一致则从头再画。
 */
public class GestureEditActivity extends BaseActivity implements GestureDrawline.GestureCallBack {
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    /**
     * 第一次画的手势，null表示还没画
     */
    private String mFirstCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("设置手势密码");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        showGesture();
    }

    /**
     * 第二次画时以校验模式和第一次的手势比较
     */
    private void showGesture() {
        // Each round replaces the previous view; the boolean passed next turns check mode on
        // exactly when a first gesture is stored.
        mGestureContainer.removeAllViews();
        new GestureContentView(this, mFirstCode != null, mFirstCode, this).setParentView(mGestureContainer);
    }

    @Override
    public void onGestureCodeInput(String inputCode) {
        // An empty input is ignored and leaves the first round open; once a code is stored, plain
        // inputs do nothing here because the check callbacks take over.
        if (mFirstCode == null && !TextUtils.isEmpty(inputCode)) {
            mFirstCode = inputCode;
            mTextTip.setText("请再次绘制手势密码");
            showGesture();
        }
    }

    @Override
    public void checkedSuccess() {
        // Returns the first drawing, which the check view has just confirmed the second one
        // matches.
        setResult(RESULT_OK, new Intent().putExtra("psd", mFirstCode));
        finish();
    }

    @Override
    public void checkedFail() {
        mFirstCode = null;
        mTextTip.setText("与上次绘制不一致，请重新绘制");
        showGesture();
    }
}
