/*
 * Shows the user's bookings page by page, filtered by the public status field. A pull on the swipe
 * layout and onLoadData both restart from page 1 through onRefresh(true). Stopping the scroll at
 * the last item asks for the next page through onRefresh(false). Every load shares
 * currentPageIndex, totalPage and the isRefreshing flag, which lets only one request run at a
 * time, and the server's page info then replaces the local counters. Tapping a row opens the
 * detail screen with that booking.
 */
package com.rendatix.oa.message.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.MyAppointmentEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.MyAppointmentAdapter;
import com.rendatix.oa.work.widget.MyAppointmentDetailActivity;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyAppointmentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyAppointmentAdapter.OnItemClickLitener {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    private MyAppointmentAdapter mAdapter;
    private List<MyAppointmentEntity> mDatas = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Read when each request is built: it is sent as the filter and copied into every returned
     * booking.
     */
    public int status = 0;

    /**
     * 0 until the first load; after a reply it holds the server's current page, so the next page
     * is this plus one.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    /**
     * Updated on every scroll and read when scrolling stops.
     */
    private int lastVisibleItem = 0;
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        initRecyclerView();
        // afterCreate loads nothing itself; the first page comes from onLoadData or a pull.
        mSrl.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);

        mAdapter = new MyAppointmentAdapter(getContext());
        mAdapter.setOnItemClickLitener(this);
        mRv.setHasFixedSize(true);

        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);

        mRv.setAdapter(animatorAdapter);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with an item count of 15 and lastVisibleItem 14, 14 + 1 equals 15, so
                // the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    onRefresh(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onLoadData() {
        onRefresh(true);
    }

    @Override
    protected void notLogin() {
    }

    @Override
    protected void hasLogin() {
    }

    @Override
    public void onRefresh() {
        onRefresh(true);
    }

    public void onRefresh(final boolean isRefresh) {
        // A second call while a request is out is dropped, whether it is a pull or a page load.
        if (isRefreshing)
            return;

        final int prevPageIndex = currentPageIndex;
        final int prevTotalPage = totalPage;
        // Example: after page 3 of 3, a load-more makes this 4, which exceeds totalPage, so it is
        // stepped back to 3 and nothing is requested; a pull skips this check.
        currentPageIndex++;
        if (currentPageIndex > totalPage && !isRefresh) {
            currentPageIndex--;
            return;
        }

        isRefreshing = true;

        if (isRefresh) {
            // A pull always asks for page 1 and treats the total as 1 until the reply says
            // otherwise.
            currentPageIndex = 1;
            totalPage = 1;
            mSrl.setRefreshing(true);
        }

        // Needs App.currentUser to be non-null; 15 rows are asked for per page.
        App.getCilentApi().getMybooking(App.currentUser.getToken(), 15, currentPageIndex, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MyAppointmentEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<MyAppointmentEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            if (isRefresh) {
                                // Cleared only on success, so a failed pull leaves the old rows
                                // showing.
                                mDatas.clear();
                            }
                            if (responseEntity.getDataInfo() != null) {
                                List<MyAppointmentEntity> listData = responseEntity.getDataInfo().getListData();
                                for (MyAppointmentEntity entity : listData) {
                                    entity.setStatus(status);
                                }
                                mDatas.addAll(listData);
                                // These replace the locally advanced counters, so the next
                                // load-more starts from the page the server reports.
                                currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
                                totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            }
                            mAdapter.setDatas(mDatas, currentPageIndex, totalPage);
                            // An empty list stays on screen, its footer saying 暂无数据, so a pull refreshes it.
                            showSuccess();


                        } else {
                            ToastUtils.showShort(getContext(), responseEntity.getMessage());
                            showError();
                        }

                        // Reset on both the success and the failed-status path, so the next scroll
                        // or pull can run.
                        isRefreshing = false;
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                        isRefreshing = false;
                        mSrl.setRefreshing(false);
                        // Undoes the earlier advance so the same page is requested again. After a
                        // failed refresh, the counters from before it come back.
                        if (isRefresh) {
                            currentPageIndex = prevPageIndex;
                            totalPage = prevTotalPage;
                        } else {
                            currentPageIndex--;
                        }
                        showError();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mDatas, the list whose contents were passed to the adapter.
        MyAppointmentEntity entity = mDatas.get(position);
        Intent intent = new Intent(getContext(), MyAppointmentDetailActivity.class);
        intent.putExtra("entity", entity);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
