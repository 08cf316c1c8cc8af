/*
 * Shows a pull-to-refresh list of FriendEntity rows fetched by the about-us call. afterCreate
 * styles the refresh spinner, sets up the toolbar and the RecyclerView, then starts a first load.
 * Each load replaces the adapter's data on success, or shows the server's message otherwise. The
 * one live request is held in mSubscription, which is cancelled before a new load and on destroy.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.FriendEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.AboutUsAdapter;
import com.rendatix.oa.message.widget.ContactDetailActivity;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AboutUsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AboutUsAdapter.OnItemClickLitener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.rv)
    public RecyclerView mRv;
    private AboutUsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Subscription mSubscription;

    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        setToolbar();
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        // Must run after initRecyclerView because the response handler writes into mAdapter. The
        // first load is started directly rather than by a swipe.
        onRefresh();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("关于我们");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onRefresh() {
        mSrl.setRefreshing(true);

        // Cancelling the previous request keeps a slow earlier response from overwriting newer
        // data or stopping the spinner early.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // A logged-out user sends an empty token instead of failing. The call runs on an I/O
        // thread and its callbacks run on the main thread.
        mSubscription = App.getCilentApi().aboutUs(App.currentUser == null ? "" : App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<FriendEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<FriendEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            mAdapter.setmDatas(responseEntity.getDataInfo().getListData());
                        } else {
                            ToastUtils.showShort(AboutUsActivity.this, responseEntity.getMessage());
                        }
                        // The spinner is stopped after either outcome of the response and again in
                        // the error handler, so every finished call turns it off.
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(AboutUsActivity.this, throwable.getMessage());
                        mSrl.setRefreshing(false);
                    }
                });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new AboutUsAdapter(this);
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(true);
        mAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's own list, and each element is cast to FriendEntity.
        String tel = ((FriendEntity) mAdapter.getmDatas().get(position)).getTel();
        // Only a tel value of exactly 11 characters opens the detail page. A null or empty value,
        // or any other length, does nothing.
        if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
            Intent intent = new Intent(AboutUsActivity.this, ContactDetailActivity.class);
            // The detail screen receives the phone number under the userId extra.
            intent.putExtra("userId", ((FriendEntity) mAdapter.getmDatas().get(position)).getTel());
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        // Cancels any in-flight request so its callbacks do not touch views after destruction.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


}
