/*
 * Shows the logged-in user's system notices as a paged list with pull-to-refresh and load-more.
 * onRefresh(boolean) does every load: true fetches page 1 and replaces the list, and false appends
 * the next page when a scroll settles on the list's footer row. Login state picks the start:
 * notLogin shows the no-login view and hasLogin loads page 1. The fragment's mDatas list is handed
 * to the inner SystemNoticeAdapter, which renders one row per notice plus a trailing footer that
 * shows an empty, loading or finished state from the page counters.
 */
package com.rendatix.oa.message.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.im.bean.NoticeEntity;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SystemNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Assigned by SystemNoticeFragment$$ViewBinder.bind and nulled by its unbind.
     */
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    /**
     * Last page loaded, 0 before the first load; totalPage comes from the server's page info.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    private int lastVisibleItem = 0;
    private LinearLayoutManager mLayoutManager;
    private SystemNoticeAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so rows added here show up once the adapter
     * is notified.
     */
    private List<NoticeEntity> mDatas = new ArrayList<>();

    /**
     * True while a request is in flight; it blocks both refresh and load-more until a callback
     * clears it.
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

        //默认加载第一页就行

        onLoadData();


    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new SystemNoticeAdapter(getContext());
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The adapter's count includes the footer, so this fires when the footer comes
                // into view: with 15 notices the count is 16, and last visible position 15 gives
                // 15 + 1 == 16.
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
    protected void onLoadData() {
        onRefresh(true);
    }

    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    protected void hasLogin() {
        onRefresh(true);
    }

    public void onRefresh(boolean clear) {

        if (isRefreshing)  //防止重复刷新
            return;
        // 未登录时不请求，也不占着刷新标记
        if (App.currentUser == null) {
            showNoLogin();
            return;
        }


        // The saved counters let a failed request put them back; e.g. after page 2 of 5, a
        // load-more raises the index to 3, and a failure restores 2 of 5 so the next scroll asks
        // for page 3 again.
        final int previousPageIndex = currentPageIndex;
        final int previousTotalPage = totalPage;
        currentPageIndex += 1;
        // At page 5 of 5 a load-more raises the index to 6, finds 6 > 5, steps back to 5 and
        // returns without a request; a clear skips this check since it resets to page 1 below.
        if (currentPageIndex > totalPage && !clear) {
            currentPageIndex -= 1;
            return;
        }


        isRefreshing = true;
        if (clear) {//如果是刷新，从第一页重新加载
            currentPageIndex = 1;
            totalPage = 1;
            mSrl.setRefreshing(true);
        }


        if (App.currentUser != null) {
            // Requests page currentPageIndex with 15 notices per page; here the arguments go page
            // first, then size.
            App.getCilentApi().getNoticePager(App.currentUser.getToken(), currentPageIndex, 15)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<NoticeEntity, Object>>() {
                        @Override
                        public void call(ResponseEntity<NoticeEntity, Object> responseEntity) {

                            if (responseEntity.isStatusSuccess()) {
                                // A refresh drops the old rows only on a successful response, so
                                // an error leaves the previous list visible.
                                if (clear) {
                                    mDatas.clear();
                                }
                                if (responseEntity.getDataInfo() != null) {
                                    mDatas.addAll(responseEntity.getDataInfo().getListData());

                                    currentPageIndex = responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
                                    totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                                }


                                mAdapter.setDatas(mDatas, currentPageIndex, totalPage);
                                // The empty or success view depends on the whole accumulated list,
                                // not just this page.
                                if(mDatas.size() == 0){
                                    showEmpty();
                                }else {
                                    showSuccess();
                                }
                            } else {
                                ToastUtils.showShort(getContext(), responseEntity.getMessage());
                                // A failure status rolls the counters back the same way a thrown
                                // error does.
                                currentPageIndex = previousPageIndex;
                                totalPage = previousTotalPage;
                                showError();
                            }
                            // Both outcomes of a delivered response clear the flag and the
                            // spinner, which allows the next load.
                            isRefreshing = false;
                            mSrl.setRefreshing(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            isRefreshing = false;
                            // Restores the previous page counters so the next load-more asks for
                            // the same page again.
                            currentPageIndex = previousPageIndex;
                            totalPage = previousTotalPage;
                            mSrl.setRefreshing(false);
                            showError();
                        }
                    });
        }


    }

    /**
     * Pull-to-refresh always restarts from page 1.
     */
    @Override
    public void onRefresh() {
        onRefresh(true);
    }


    /**
     * 通知列表
     */
    class SystemNoticeAdapter extends RecyclerView.Adapter {
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_ITEM = 0;
        private List<NoticeEntity> mDatas = new ArrayList<>();
        /**
         * Page counters copied from setDatas; the footer compares them to pick its state.
         */
        private int currentPage = 0;
        private int totalPage = 0;
        private Context mContext;

        public SystemNoticeAdapter(Context context) {
            mContext = context;
        }

        public void setDatas(List<NoticeEntity> datas, int currentPage, int totalPage) {
            this.currentPage = currentPage;
            this.totalPage = totalPage;
            this.mDatas = datas;
            // Keeps the given list itself rather than a copy and redraws every row, so later
            // additions to it appear on the next notify.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType yields only TYPE_ITEM and TYPE_FOOTER, so both cases are covered
            // here.
            if (viewType == TYPE_ITEM) {
                return new SystemNoticeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_notice, parent, false));
            } else if (viewType == TYPE_FOOTER) {
                return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SystemNoticeViewHolder) {
                // Item positions run from 0 to size - 1 because the footer takes the last
                // position, so they index mDatas directly.
                NoticeEntity entity = mDatas.get(position);
                ((SystemNoticeViewHolder) holder).theme.setText(entity.getNotice().getSmsTitle());
                ((SystemNoticeViewHolder) holder).date.setText(TimeUtil.longToYYMDHHMMSS(entity.getSendTime()));
                ((SystemNoticeViewHolder) holder).content.setText(entity.getNotice().getSmsContent());
                ((SystemNoticeViewHolder) holder).sender.setText(entity.getSendUser());
            } else if (holder instanceof FooterViewHolder) {
                // With no notices the footer shows a no-data message without a spinner; when the
                // current page equals the total it is hidden; otherwise it shows a loading message
                // with a spinner. E.g. page 2 of 5 shows the spinner, and page 5 of 5 hides the
                // footer.
                if (mDatas.size() == 0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).foottext.setText("暂无数据");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                } else if (currentPage == totalPage) {
                    holder.itemView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).foottext.setText("已加载完成…");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).foottext.setText("正在加载中…");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                }


            }

        }

        @Override
        public int getItemCount() {
            // One extra slot holds the footer, and a null list still shows the footer alone.
            return mDatas == null ? 1 : mDatas.size() + 1;
        }


        @Override
        public int getItemViewType(int position) {
            // With 3 notices the count is 4, so position 3 is the footer and positions 0 to 2 are
            // notices.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            TextView foottext;
            ContentLoadingProgressBar progressBar;

            public FooterViewHolder(View view) {
                super(view);
                foottext = (TextView) itemView.findViewById(R.id.foot_text);
                // Looks up the footer text and progress bar once per holder.
                progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);
            }
        }

        //自定义item布局
        class SystemNoticeViewHolder extends RecyclerView.ViewHolder {

            private TextView theme;
            private TextView date;
            private TextView content;
            private TextView sender;

            public SystemNoticeViewHolder(View itemView) {
                super(itemView);
                // Each row's four text views are found once here and reused on every bind.
                theme = (TextView) itemView.findViewById(R.id.tv_theme);
                date = (TextView) itemView.findViewById(R.id.tv_date);
                content = (TextView) itemView.findViewById(R.id.content);
                sender = (TextView) itemView.findViewById(R.id.sender);
            }
        }

    }


}
