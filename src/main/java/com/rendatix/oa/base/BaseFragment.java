/*
 * Abstract base for fragments that wraps the inflated layout in a LoadingPager, so subclasses can
 * switch between state views, and that loads data lazily. prepareFetchData calls onLoadData once
 * the view is ready and the fragment is visible, whichever of onActivityCreated and
 * setUserVisibleHint comes last. onResume and onHiddenChanged call the notLogin or hasLogin hook
 * according to App.currentUser.
 */
package com.rendatix.oa.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rendatix.oa.App;
import com.rendatix.oa.widget.LoadingPager;
import com.zhy.changeskin.SkinManager;

public abstract class BaseFragment extends Fragment {
    /**
     * isVisibleToUser starts false and only setUserVisibleHint sets it, so a fragment that never
     * gets that hint never loads on its own.
     */
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    public View mRootView;
    protected LoadingPager mLoadingPager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager is built once; later onCreateView calls return the same pager and root view
        // without inflating again.
        if (null == mLoadingPager) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mLoadingPager = new LoadingPager(getContext()) {
                @Override
                protected View initSuccessView() {
                    return BaseFragment.this.mRootView;
                }

                @Override
                protected void onRetryClick() {
                    BaseFragment.this.showLoading();
                    BaseFragment.this.onLoadData();
                }
            };
            SkinManager.getInstance().injectSkin(mLoadingPager);
        }
        return mLoadingPager;
    }

    protected abstract int getLayoutId();

    // LoadingPager states: 1 loading, 2 empty, 3 error, 4 success, 5 not logged in
    protected void showSuccess() {
        mLoadingPager.updateUI(4);
    }

    protected void showError() {
        mLoadingPager.updateUI(3);
    }

    protected void showEmpty() {
        mLoadingPager.updateUI(2);
    }

    protected void showLoading() {
        mLoadingPager.updateUI(1);
    }

    protected void showNoLogin() {
        mLoadingPager.updateUI(5);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated layout rather than the view argument, which is the pager.
        ButterKnife.bind(this, mRootView);
        afterCreate(savedInstanceState);
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    /**
     * For example, the first call with the view ready and the fragment visible loads data and
     * returns true, and later calls return false unless forceUpdate is true. The flag is set even
     * if the load fails.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            onLoadData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // If the hint arrives before the view exists, nothing loads yet, and onActivityCreated
        // tries again.
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    protected abstract void onLoadData();

    protected void notLogin() {

    }

    protected void hasLogin() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && App.currentUser == null) {
            notLogin();
        }
        if (!hidden && App.currentUser != null) {
            hasLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.currentUser == null) {
            notLogin();
        }
        if (App.currentUser != null) {
            hasLogin();
        }
    }

    /**
     * Valid only after onCreateView has built the pager.
     */
    public int getCurrentState() {
        return mLoadingPager.getCurrentState();
    }
}
