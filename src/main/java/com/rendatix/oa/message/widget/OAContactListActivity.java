/*
 * Shows the OA contact directory as a paged, searchable list with pull-to-refresh and load-more.
 * afterCreate sets up the toolbar, list and search view, then loads page 1. Every load goes
 * through onRefresh(boolean): true restarts from page 1 and replaces the list (swipe, search
 * typing or submit), and false appends the next page when a scroll stops on the last item. The
 * fields subscribe, isRefreshing, currentPageIndex, totalPage and oldStr are shared by these paths
 * and decide whether a call may start a request. Tapping a row opens CommonTwoTextActivity with
 * that contact.
 */
package com.rendatix.oa.message.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.lapism.searchview.SearchView;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.OAContactEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.message.OAContactAdapter;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * OA通讯录列表
 */
public class OAContactListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OAContactAdapter.OnItemClickLitener, Toolbar.OnMenuItemClickListener {


    /**
     * These four fields are assigned by OAContactListActivity$$ViewBinder.bind and nulled by its
     * unbind.
     */
    @Bind(R.id.rv)
    public RecyclerView mRv;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.searchView)
    SearchView mSearchView;

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("OA通讯录");//加载标题栏
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Menu item taps on the toolbar are routed to onMenuItemClick below.
        mToolbar.setOnMenuItemClickListener(this);

    }

    private LinearLayoutManager mLayoutManager;
    private OAContactAdapter mAdapter;
    /**
     * Holds every loaded contact in display order, and onItemClick indexes it by adapter position.
     */
    private List<OAContactEntity> mDatas = new ArrayList<>();
    /**
     * The request in flight, or null when there is none; it is set when a load starts and cleared
     * by both callbacks.
     */
    private Subscription subscribe;

    private boolean isRefreshing = false;
    /**
     * Last page loaded, 0 before the first load; totalPage comes from the server's page info.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    private int lastVisibleItem = 0;
    /**
     * Current search text, sent with every query; it starts empty.
     */
    private String oldStr = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_contact;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        setToolbar();
        initRecyclerView();
        setSearchView();


        mSrl.setOnRefreshListener(this);
        onRefresh(true);

    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new OAContactAdapter(this);
        // The animator wraps mAdapter for display, but the click listener and the item count used
        // for load-more still go through mAdapter directly.
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(false);
        mAdapter.setOnItemClickLitener(this);
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only once scrolling settles with the adapter's last item
                // visible; e.g. with 15 items, lastVisibleItem 14 gives 14 + 1 == 15.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    onRefresh(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onRefresh() {
        onRefresh(true);
    }

    public void onRefresh(boolean isRefresh) {
        // Cancels any request still held, so a new refresh or search replaces it and its result
        // never reaches the list. A load-more leaves a pending request running.
        if (subscribe != null) {
            if (!isRefresh)
                return;
            subscribe.unsubscribe();
            isRefreshing = false;
            mSrl.setRefreshing(false);
        }
        if (isRefreshing)  //防止重复刷新
            return;

        // The page is advanced first and rolled back if it overshoots: at page 3 of 3, load-more
        // makes 4, finds 4 > 3 and returns at 3. A refresh skips this check because the counters
        // are reset to 1 right after.
        currentPageIndex += 1;
        if (currentPageIndex > totalPage && !isRefresh) {
            currentPageIndex -= 1;
            return;
        }
        isRefreshing = true;
        if (isRefresh) {//如果是刷新，从第一页重新加载
            currentPageIndex = 1;
            totalPage = 1;
            mSrl.setRefreshing(true);
        }

        // The query is built inside flatMap, so the token, oldStr and currentPageIndex are read
        // when the zero-delay timer fires, not when onRefresh is called.
        subscribe = Observable.timer(0, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<ResponseEntity<OAContactEntity, Object>>>() {
                    @Override
                    public Observable<ResponseEntity<OAContactEntity, Object>> call(Long aLong) {
                        // Asks for 15 contacts per page, filtered by the current search text.
                        return App.getCilentApi().oaContactQuery(App.currentUser.getToken(), oldStr, 15, currentPageIndex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<OAContactEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<OAContactEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            // A refresh drops the old rows only once a successful response
                            // arrives, so on failure the old list stays on screen.
                            if (isRefresh) {
                                mDatas.clear();
                            }

                            if (responseEntity.getDataInfo() != null) {
                                mDatas.addAll(responseEntity.getDataInfo().getListData());
                                // The server's page info replaces the local counters, so the next
                                // load-more asks for the page after the one it reported.
                                currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex() ;
                                totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage() ;

                            }
                            mAdapter.setmDatas(mDatas, currentPageIndex, totalPage);
                        } else {
                            ToastUtils.showShort(OAContactListActivity.this, responseEntity.getMessage());
                        }
                        isRefreshing = false;
                        // Clearing subscribe lets the next load-more pass the guard at the top of
                        // onRefresh.
                        subscribe = null;
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showShort(OAContactListActivity.this, R.string.network_anomalies);
                        // A failed load-more undoes its page increment so the same page is asked
                        // for again next time; a failed refresh leaves the counters at page 1 of
                        // 1.
                        if (!isRefresh) {
                            currentPageIndex -= 1;
                        }
                        isRefreshing = false;
                        subscribe = null;
                        mSrl.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, CommonTwoTextActivity.class);
        intent.putExtra("extra_common_detail", mDatas.get(position));
        intent.putExtra("extra_common_detail_title",mDatas.get(position).getTxl_EmpName());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending request keeps its callbacks from touching views after the
        // activity is destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        super.onDestroy();
    }

    protected void setSearchView() {
        // mSearchView is looked up again by id, and the setup below runs only if it is found.
        mSearchView = (SearchView) findViewById(R.id.searchView);

        if (mSearchView != null) {
            mSearchView.setVersion(1001);
            mSearchView.setVersionMargins(2002);
            mSearchView.setHint(R.string.search);
            mSearchView.setTextSize(16);
            // This text hint replaces the resource hint set just above.
            mSearchView.setHint("部门/姓名/手机号/工号");
            mSearchView.setDivider(false);
            mSearchView.setVoice(false);
            mSearchView.setAnimationDuration(300);
            mSearchView.setShadowColor(ContextCompat.getColor(this, R.color.search_shadow_layout));
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit reloads with oldStr, which onQueryTextChange has already set, then
                    // closes the search bar.
                    OAContactListActivity.this.onRefresh(true);
                    mSearchView.close(false);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each keystroke restarts the load from page 1 with the new text;
                    // onRefresh(true) cancels any held request, so only the latest text's result
                    // reaches the list.
                    oldStr = newText;
                    OAContactListActivity.this.onRefresh(true);
                    return false;
                }
            });
            mSearchView.setOnOpenCloseListener(new SearchView.OnOpenCloseListener() {
                @Override
                public boolean onOpen() {
                    return true;
                }

                @Override
                public boolean onClose() {
                    return true;
                }
            });

            mSearchView.open(true);
        }
    }


    /**
     * toolBar点击
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case R.id.action_search:
                // The search action reopens the search bar; any other item falls through to
                // onOptionsItemSelected.
                mSearchView.open(true);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and only leaves the screen when the bar is already
        // closed.
        if (mSearchView.isSearchOpen()) {
            mSearchView.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_oa_contact, menu);

        return super.onCreateOptionsMenu(menu);
    }
}
