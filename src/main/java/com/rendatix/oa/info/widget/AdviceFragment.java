/*
 * Shows one type of advice as a paged, pull-to-refresh list. The first load or a swipe calls
 * onRefresh(true), which requests page 1 and replaces the accumulated rows. Reaching the bottom
 * while idle calls onRefresh(false), which appends the next page until the server-reported total
 * is reached. currentPageIndex, totalPage, mDatas and isRefreshing are shared between these paths
 * and the response callbacks. Row actions come back through onDelete, which removes a row once the
 * server confirms, and onRevise, whose edited result is applied in onActivityResult.
 */
package com.rendatix.oa.info.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.AdviceAdapter;
import com.rendatix.oa.info.dialog.MyAdviceOptionDialog;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.widget.ReviseAdviceActivity;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 建议列表，按 ADVICE_TYPE 分页加载
 */
public class AdviceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyAdviceOptionDialog.OnMyAdviceOptionListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    private AdviceAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Request code that onActivityResult matches to apply a returned revision.
     */
    public static final int REVISE_REQUEST_CODE = 101;

    /**
     * Last page loaded. It is 0 until the first load and is set from the server's page info on
     * success.
     */
    private int currentPageIndex = 0;
    /**
     * Page count reported by the server. It starts at 1, so a first load-more from page 0 is
     * allowed to request page 1.
     */
    private int totalPage = 1;
    private int lastVisibleItem = 0;
    /**
     * Rows accumulated across pages; only a successful refresh clears them.
     */
    private List<AdviceEntity2> mDatas = new ArrayList<>();
    /**
     * Guards against overlapping requests. It is set before each request and cleared in both
     * callbacks.
     */
    private boolean isRefreshing = false;

    public static final int SORT_WEEK = 1;
    public static final int SORT_MONTH = 2;
    public static final int SORT_YEAR = 3;
    public static final int SORT_TOTAL = 4;

    public static final int MY_ADVICE = 5;
    public static final int DEPARTMENT_ADVICE = 6;
    public static final int NEW_ADVICE = 7;
    /**
     * Set only by the one-argument constructor and kept in the saved state, so an instance the
     * system recreates with the no-arg constructor keeps its type.
     */
    private int ADVICE_TYPE;

    public AdviceFragment() {
    }

    @SuppressLint("ValidFragment")
    public AdviceFragment(int AdviceType) {
        this();
        this.ADVICE_TYPE = AdviceType;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ADVICE_TYPE = savedInstanceState.getInt("ADVICE_TYPE");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ADVICE_TYPE", ADVICE_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // No data is requested here; onLoadData starts the first load.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));

        initRecyclerView();
        mSrl.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new AdviceAdapter(getContext(), this, ADVICE_TYPE);
        mRv.setItemAnimator(new DefaultItemAnimator());
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(true);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops with the last row visible; with 20 items,
                // lastVisibleItem must be 19. onRefresh(false) itself refuses past the last page
                // or while a request is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    //滑到底部时加载下一页
                    onRefresh(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check above sees the latest last-visible
                // position.
                lastVisibleItem = mLayoutManager
                        .findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 发送建议回复
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the result code is 12 and the intent carries a sendadviceposition extra, that row
        // is removed after 200 ms through a Handler. The value -1 means the extra is absent.
        if (resultCode == 12) {
            final int sendAdvicePosition = data.getIntExtra("sendadviceposition", -1);
            if (sendAdvicePosition != -1) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeData(sendAdvicePosition);
                    }
                }, 200);
            }
        }

        // A successful revision replaces the row at reviseAdvicePosition (0 if missing) with the
        // edited entity sent back under afterReviseAdvice.
        if (requestCode == REVISE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int reviseAdvicePosition = data.getIntExtra("reviseAdvicePosition", 0);
            AdviceEntity2 entity2 = (AdviceEntity2) data.getSerializableExtra("afterReviseAdvice");
            mAdapter.reviseData(entity2, reviseAdvicePosition);
        }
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

    /**
     * Loads one page of advice. true restarts from page 1 and replaces the list; false appends the
     * next page. Trace with currentPageIndex 2 and totalPage 3: a load-more requests page 3. A
     * second load-more increments to 4, finds 4 > 3, and steps back to 3 without a request. A
     * swipe during a running request returns at once, and that running request stops the spinner
     * when it finishes.
     */
    public void onRefresh(final boolean isRefresh) {
        if (isRefreshing) {
            return;
        }
        // The increment comes before the refresh branch, so lastPageIndex below holds the pre-call
        // page in both modes.
        currentPageIndex++;
        if (currentPageIndex > totalPage && !isRefresh) {
            currentPageIndex--;
            return;
        }

        final int lastPageIndex = currentPageIndex - 1;
        final int lastTotalPage = totalPage;
        isRefreshing = true;
        if (isRefresh) {
            // A refresh always asks for page 1, and totalPage stays 1 until the server reports the
            // real count.
            currentPageIndex = 1;
            totalPage = 1;
            mSrl.setRefreshing(true);
        }

        // App.currentUser must be non-null here, since its token is read without a check.
        // ADVICE_TYPE and the page number are sent to the server.
        App.getCilentApi().getAdvice(App.currentUser.getToken(), ADVICE_TYPE, currentPageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AdviceEntity2, Object>>() {
                    @Override
                    public void call(ResponseEntity<AdviceEntity2, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            if (isRefresh) {
                                // Clearing only on success keeps the old rows visible when a
                                // refresh fails.
                                mDatas.clear();
                            }
                            if (responseEntity.getDataInfo() != null) {

                                mDatas.addAll(responseEntity.getDataInfo().getListData());
                                // Server-reported paging overwrites the local counters, so the
                                // next load-more continues from the server's page. With no
                                // dataInfo the counters keep the values set before the request.
                                currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
                                totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            }
                            mAdapter.setDatas(mDatas, currentPageIndex, totalPage);

                            // The empty state is chosen from the accumulated list, so an empty
                            // later page after earlier rows still shows success.
                            if(mDatas.size() == 0){
                                showEmpty();
                            } else {
                                showSuccess();
                            }
                        } else
                        {
                            ToastUtils.showShort(getContext(), responseEntity.getMessage());
                            showError();
                        }
                        // Cleared on this path and in the error handler so later scroll or swipe
                        // loads are accepted again.
                        isRefreshing = false;
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        isRefreshing = false;

                        // Undoes the increment so the same page is requested again. After a failed
                        // refresh the paging values of the rows still shown are restored.
                        if (isRefresh) {
                            currentPageIndex = lastPageIndex;
                            totalPage = lastTotalPage;
                        } else {
                            // For example, a failed load of page 3 returns currentPageIndex to 2,
                            // and the next scroll to the bottom asks for page 3 again.
                            currentPageIndex--;
                        }
                        mSrl.setRefreshing(false);
                        showError();
                    }
                });
    }

    @Override
    public void onRefresh() {
        onRefresh(true);
    }

    /**
     * 点击删除建议
     *
     * @param entity2
     * @param position
     */
    @Override
    public void onDelete(AdviceEntity2 entity2, final int position) {
        // position is captured at click time and used to remove the row only after the server
        // confirms. The server's message is shown either way.
        App.getCilentApi().deleteAdvice(App.currentUser.getToken(), entity2.getSuggestId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            mAdapter.removeData(position);
                        }
                        ToastUtils.showShort(getContext(), responseEntity.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(getContext(), throwable.getMessage());
                    }
                });
    }

    /**
     * 点击修订建议
     *
     * @param entity2
     * @param position
     */
    @Override
    public void onRevise(AdviceEntity2 entity2, int position) {
        // REVISE_REQUEST_CODE is the code onActivityResult checks before applying the revised
        // entity.
        ReviseAdviceActivity.startReviseAdviceActivityForResult(getContext(), entity2, position, REVISE_REQUEST_CODE);
    }


}
