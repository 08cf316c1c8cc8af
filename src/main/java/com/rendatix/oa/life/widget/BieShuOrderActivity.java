/*
 * Shows the current user's meal applications as a paged list with pull-to-refresh and load-more.
 * afterCreate sets up the toolbar and adapter, then calls onRefresh, which empties the list,
 * resets to page 1 and calls loadData. loadData fetches 15 records per page off the main thread,
 * wraps each one with an item type that picks its row layout, and appends them on the main thread.
 * onLoadMoreRequested advances the page and stops once it passes the totalPage value from the last
 * successful response. currentPageIndex and totalPage are shared by these three methods, and the
 * toolbar menu opens the screen for posting a new application.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.BieShuOrderEntity;
import com.rendatix.oa.bean.BieShuOrderItemType;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BieShuOrderActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,Toolbar.OnMenuItemClickListener{
    @Bind(R.id.rv)
    public RecyclerView mRv;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * 1-based page that loadData requests next; onRefresh resets it to 1 and onLoadMoreRequested
     * increments it before checking the limit.
     */
    private int currentPageIndex = 1;
    /**
     * Overwritten by every successful response; starting at 1 keeps load-more from requesting page
     * 2 until a response reports more pages.
     */
    private int totalPage = 1;
    BaseQuickAdapter<BieShuOrderItemType> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biehsu_order;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The refresh spinner colour comes from the skin manager's "colorAccent" entry.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        setToolbar();
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        // Must run after initRecyclerView, because onRefresh calls mAdapter.setNewData.
        onRefresh();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("我的用餐申请");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Menu clicks go to onMenuItemClick.
        mToolbar.setOnMenuItemClickListener(this);
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bieshu_order,menu);
        return true;
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through loadData.
        mAdapter = new BieShuOrderAdapter(null);
        mAdapter.openLoadMore(true);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnLoadMoreListener(this);
        // Tapping the empty view retries from page 1 through onRefresh.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.pager_empty, mRv, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadingView(new ContentLoadingProgressBar(this));
        mRv.setHasFixedSize(true);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page change and limit check are posted to run on the main thread after the adapter's
        // callback returns. Example: with totalPage 3 and page 3 loaded, the index becomes 4, 4 >
        // 3, so load-more is closed and no request is sent. The index stays at 4 until the next
        // refresh.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                currentPageIndex++;
                if (currentPageIndex > totalPage) {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                    return;
                }
                loadData();
            }
        });
    }
    /**
     * Requests page currentPageIndex with a page size of 15 using the logged-in user's token. The
     * response is delivered on the main thread, where both handlers stop the refresh spinner.
     */
    public void loadData() {
        App.getCilentApi().selectUserList(App.currentUser.getToken(),15,currentPageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity<BieShuOrderEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<BieShuOrderEntity, Object> responseEntity) {
                        mSrl.setRefreshing(false);
                        if(responseEntity.isStatusSuccess()) {
                            // Drives the limit check in onLoadMoreRequested.
                            totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            List<BieShuOrderEntity> data = responseEntity.getDataInfo().getListData();
                            List<BieShuOrderItemType> datas = new ArrayList<>();
                            // set meals use item type 2, all other orders item type 1
                            for (BieShuOrderEntity order:data){
                                datas.add(new BieShuOrderItemType(order,order.getIspart().contains("套餐")?2:1));
                            }
                            // Passing true keeps load-more open even after the last page. The next
                            // request is then stopped by the totalPage check.
                            mAdapter.notifyDataChangedAfterLoadMore(datas, true);
                        }else{
                            // On a server-side failure, only the message is shown. The list is
                            // left as it was and currentPageIndex keeps any increment.
                            ToastUtils.showShort(App.applicationContext,responseEntity.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrl.setRefreshing(false);
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);

                    }
                });

    }

    @Override
    public void onRefresh() {
        // Clearing the old rows first means page 1 does not get appended after stale data.
        mAdapter.setNewData(new ArrayList<>());
        currentPageIndex = 1;
        loadData();
    }

    /**
     * Maps item type 2 to the set-meal row layout and type 1 to the other row layout. convert
     * fills the fields both layouts share, then the ones specific to each type.
     */
    class BieShuOrderAdapter extends BaseMultiItemQuickAdapter<BieShuOrderItemType>{
        public BieShuOrderAdapter(List<BieShuOrderItemType> data) {
            super(data);
            addItemType(2,R.layout.item_bieshu_taocan_order);
            addItemType(1,R.layout.item_bieshu_weitai_order);
        }

        @Override
        protected void convert(BaseViewHolder helper,BieShuOrderItemType orderItemType) {
            helper.setText(R.id.tv_title, orderItemType.getmOrder().getTitle());
            helper.setText(R.id.tv_time, orderItemType.getmOrder().getAddTimeString());
            helper.setText(R.id.tv_status, orderItemType.getmOrder().getStatusDetail());
            helper.setText(R.id.tv_company, orderItemType.getmOrder().getCompanyName());
            // Visitor and companion counts get a unit suffix; for example, 4 becomes "4人".
            helper.setText(R.id.tv_come_count, orderItemType.getmOrder().getVisitorNum()+"人");
            helper.setText(R.id.tv_our_count, orderItemType.getmOrder().getAccompanyNum()+"人");
            helper.setText(R.id.tv_meal_type, orderItemType.getmOrder().getIspart());
            helper.setText(R.id.tv_total_money, orderItemType.getmOrder().getTotalMoney()+"元");
            // Produces a two-line approval text, such as "name(job)-result", followed by a line
            // break and the approval time.
            helper.setText(R.id.tv_lead_answer, orderItemType.getmOrder().getUserName() + "(" + orderItemType.getmOrder().getJobName() + ")-" + orderItemType.getmOrder().getApprovalResult() + "\n" + orderItemType.getmOrder().getApprovalTime());

            // The action button depends on the order status: status 1 and status 5 show it with
            // different labels, and any other status hides it. Hiding with GONE is needed because
            // view holders are recycled, so a holder that showed the button for one order must not
            // keep it for the next.
            Button btn = helper.getView(R.id.btn);
            switch (orderItemType.getmOrder().getStatus()){
                case 1:
                    helper.setText(R.id.tv_meal_count, orderItemType.getmOrder().getPartNum()+"份");
                    helper.setText(R.id.tv_total_money, orderItemType.getmOrder().getTotalMoney()+"元");
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("取消");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                case 5:
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("申请取消");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                default:
                    btn.setVisibility(View.GONE);
            }
            // Type 1 rows show the dinner level, an underlined menu link and the room; type 2 rows
            // show the portion count.
            switch (helper.getItemViewType()){
                case 1:
                    helper.setText(R.id.tv_level, orderItemType.getmOrder().getDinnerLevel());
                    helper.setText(R.id.tv_cook_menu, Html.fromHtml("<u color='#e44040'>点击查看</u>"));
                    helper.setText(R.id.tv_room_number, orderItemType.getmOrder().getGreenName());
                    helper.setOnClickListener(R.id.tv_cook_menu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                case 2:
                    helper.setText(R.id.tv_meal_count, orderItemType.getmOrder().getPartNum()+"份");

                    break;
            }

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the posting screen, and returning true marks the click as handled.
        startActivity(PostBieShuOrderActivity.class);
        return true;
    }
}
