/*
 * Shows a paged list of votes that the user can pull to refresh or extend by scrolling to the last
 * row. Both paths go through onRefresh(boolean). It advances the page counter and asks the client
 * API for 15 items on an io thread. Back on the main thread it replaces or appends the rows and
 * passes them to the adapter with the page position. The isRefreshing flag blocks overlapping
 * requests, and the page counter is stepped back when a request fails.
 */
package com.rendatix.oa.work.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.VoteEntity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.VoteAdapter;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 投票列表
 */
public class VoteListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.rv)
    RecyclerView mRv;
    //当前页码
    private int currentPageIndex = 0;
    //总页数
    private int totalPage = 1;
    private VoteAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last row on screen, refreshed on every scroll event and compared with the
     * adapter's count to tell when the list end is reached.
     */
    private int lastVisibleItem = 0;
    private List<VoteEntity> mDatas = new ArrayList<>();
    /**
     * True while a request is in flight, so a second pull or end-of-list event is ignored until
     * the success or error handler clears it.
     */
    private boolean isRefreshing = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        onLoadData();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new VoteAdapter(getContext());

        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(true);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page once scrolling stops with the last row visible. Example:
                // adapter count 15, last visible position 14, and 14 + 1 == 15 triggers the load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount()) {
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
        if (isRefreshing) {
            return;
        }

        // The counter is advanced before the check. For a load-more past the last page it is
        // undone and no request is sent. Example: page 2 of 2 becomes 3, 3 > 2, so it goes back to
        // 2 and returns. A refresh passes this check and is reset to page 1 below.
        currentPageIndex++;
        if (currentPageIndex > totalPage && !isRefresh) {
            currentPageIndex--;
            return;
        }

        isRefreshing = true;
        // A refresh always restarts at page 1 with totalPage 1 and shows the spinner. The server's
        // page info then sets the real total.
        if (isRefresh) {
            currentPageIndex = 1;
            totalPage = 1;
            mSrl.setRefreshing(true);
        }

        App.getCilentApi().getVotePager(App.currentUser.getToken(), currentPageIndex, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<VoteEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<VoteEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            if (isRefresh) {
                                // Old rows are cleared only after a refresh succeeds, so a failed
                                // refresh leaves the previous list on screen.
                                mDatas.clear();
                            }
                            if (responseEntity.getDataInfo() != null) {
                                mDatas.addAll(responseEntity.getDataInfo().getListData());
                                // The page index and total come from the server's page info and
                                // replace the locally incremented values.
                                currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
                                totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            }

                            mAdapter.setDatas(mDatas, currentPageIndex, totalPage);

                            // An empty list stays on screen, its footer saying 暂无数据, so a pull refreshes it.
                            showSuccess();
                        } else {
                            ToastUtils.showShort(getContext(), responseEntity.getMessage());
                            // Undoes the increment made before the request, so the next attempt
                            // asks for the same page again.
                            currentPageIndex--;
                            showError();
                        }

                        // Cleared in both the success and the failure branch so later pulls and
                        // scrolls are not blocked for good.
                        isRefreshing = false;
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                        isRefreshing = false;
                        // Like the failure branch above, this releases the in-flight flag and
                        // steps the page counter back.
                        currentPageIndex--;
                        mSrl.setRefreshing(false);
                        showError();
                    }
                });

    }

}
