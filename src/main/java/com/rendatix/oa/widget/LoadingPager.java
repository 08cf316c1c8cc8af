/*
 * Stacks loading, empty, error, not-logged-in and success views in one FrameLayout and shows only
 * the one that matches the current state. The first four are inflated in the constructor. The
 * success view comes from the subclass through initSuccessView on the first updateUI call, which
 * the constructor itself makes with STATE_LOADING. Taps on the empty view or the error view go to
 * the subclass's onRetryClick, and the login button opens LoginActivity.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.rendatix.oa.R;
import com.rendatix.oa.main.widget.LoginActivity;

public abstract class LoadingPager extends FrameLayout implements View.OnClickListener{

    /**
     * These integer states are passed to updateUI; STATE_NONE shows the same loading view as
     * STATE_LOADING.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_SUCCESS = 4;
    public static final int STATE_NOLOGIN = 5;//未登录

    private int mCurrentState= STATE_NONE;

    private View mLoadingView;
    private View mSuccessView;
    private View mErrorView;
    private View mEmptyView;
    private View mNoLoginView;

    private View mGoLoginView;


    public LoadingPager(Context context) {
        this(context, null);
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(mLoadingView == null) {
            mLoadingView = View.inflate(getContext(), R.layout.pager_loading, null);
            addView(mLoadingView);
        }
        if(mEmptyView == null) {
            mEmptyView = View.inflate(getContext(), R.layout.pager_empty, null);
            addView(mEmptyView);
            mEmptyView.findViewById(R.id.iv_empty).setOnClickListener(this);
        }

        if(mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.pager_error, null);
            addView(mErrorView);
            mErrorView.findViewById(R.id.error_btn_retry).setOnClickListener(this);
        }
        if(mNoLoginView == null) {
            mNoLoginView = View.inflate(getContext(), R.layout.pager_no_login, null);
            addView(mNoLoginView);
            mGoLoginView = mNoLoginView.findViewById(R.id.btn_login);
            mGoLoginView.setOnClickListener(this);
        }
        // Because this runs inside the constructor, the subclass's initSuccessView is called
        // before the subclass's own field initializers and constructor body have run, so it can
        // only rely on state set up by this class.
        updateUI(STATE_LOADING);
    }
    /**
     * Sets the visibility of every child from the given state. For example, STATE_ERROR makes only
     * the error view VISIBLE and all the others GONE, while an unlisted value such as 7 hides them
     * all.
     */
    public  void updateUI(int state) {
        mCurrentState = state;
        mLoadingView.setVisibility(mCurrentState == STATE_NONE|| mCurrentState== STATE_LOADING ? View.VISIBLE:View.GONE);
        mEmptyView.setVisibility(mCurrentState== STATE_EMPTY? View.VISIBLE:View.GONE);
        mErrorView.setVisibility(mCurrentState== STATE_ERROR? View.VISIBLE:View.GONE);
        mNoLoginView.setVisibility(mCurrentState== STATE_NOLOGIN? View.VISIBLE:View.GONE);

        // The success view is created and added only once; later calls just toggle its visibility
        // below.
        if(mSuccessView == null) {
            mSuccessView = initSuccessView();
            mSuccessView.setVisibility(mCurrentState== STATE_SUCCESS? View.VISIBLE:View.GONE);
            addView(mSuccessView);
        }

        if (mSuccessView != null) {
            mSuccessView.setVisibility(mCurrentState== STATE_SUCCESS? View.VISIBLE:View.GONE);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public void onClick(View v) {
        // The empty view's image and the error view's retry button both lead to onRetryClick.
        if(v.getId() == R.id.error_btn_retry) {
            onRetryClick();
        }
        if(v.getId() == R.id.iv_empty) {
            onRetryClick();
        } else if(v.getId() == R.id.btn_login) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }



    protected abstract View initSuccessView();

    //重试 去请求数据
    protected abstract void onRetryClick();


}
