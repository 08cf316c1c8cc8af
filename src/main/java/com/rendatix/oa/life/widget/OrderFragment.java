/*
 * Shows one page of the user's canteen orders for a single status filter, loading them 15 at a
 * time from the client API into a RecyclerView with pull-to-refresh and load-more. The status
 * comes from the constructor and survives recreation through the saved-state bundle.
 * currentPageIndex and totalPage are shared by onRefresh, onLoadMoreRequested and onLoadData:
 * onLoadData requests the current page and steps the index back when a request fails. Each row
 * lists its dishes, totals and status label. Rows with status 0 or 1 offer a cancel button that
 * confirms in a dialog, sends status 3 to the server and redraws the row.
 */
package com.rendatix.oa.life.widget;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.MyOrderEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView      mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    private MyOrderAdapter mAdapter;
    /**
     * Status filter sent to the API; it stays -1 until the int constructor or restored state sets
     * it.
     */
    private int            currentStatus    = -1;
    /**
     * One-based page that onLoadData requests next.
     */
    private int            currentPageIndex = 1;
    /**
     * Page count from the last successful response; load-more stops once currentPageIndex passes
     * it.
     */
    private int            totalPage        = 1;
    /**
     * Kept so onDestroy can unsubscribe a pending cancel request; each new cancel replaces the
     * previous reference.
     */
    private Subscription   cancelSubscription;
    public static final int ORDER_STATUS_ALL        = 0;
    public static final int ORDER_STATUS_NOT_RECEIVE = 1;
    public static final int ORDER_STATUS_RECEIVE    = 2;
    public static final int ORDER_STATUS_CANCEL    = 3;


    public OrderFragment() {
    }

    /**
     * Android recreates fragments through the empty constructor, which is why the lint check is
     * suppressed and currentStatus is also saved in onSaveInstanceState.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(int status) {
        this();
        currentStatus = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentStatus = savedInstanceState.getInt("currentStatus");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentStatus", currentStatus);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing keeps a late cancel response from calling getActivity() and touching the
        // adapter after the fragment is destroyed.
        if (cancelSubscription != null) {
            cancelSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The adapter starts with no rows, and pages are appended through
        // notifyDataChangedAfterLoadMore. The page size of 15 matches the count requested in
        // onLoadData.
        mAdapter = new MyOrderAdapter(null);
        mAdapter.openLoadMore(15, true);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnLoadMoreListener(this);

        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks may touch views.
        App.getCilentApi().getGoodOrderByPager(App.currentUser.getToken(), currentStatus, 15, currentPageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MyOrderEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<MyOrderEntity, Object> responseEntity) {
                        mSrl.setRefreshing(false);
                        if (responseEntity.isStatusSuccess()) {
                            totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            // The page is appended with load-more left open; onLoadMoreRequested
                            // decides when the list has ended.
                            mAdapter.notifyDataChangedAfterLoadMore(responseEntity.getDataInfo().getListData(), true);
                            if (responseEntity.getDataInfo().getListData() == null || responseEntity.getDataInfo().getListData().size() == 0) {
                                showEmpty();
                            } else {
                                showSuccess();
                            }
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                            // Stepping back lets the next load-more request the same page again.
                            // For example, a failed page 3 leaves the index at 2, and the next
                            // load-more raises it back to 3.
                            currentPageIndex--;
                            mAdapter.notifyDataChangedAfterLoadMore(false);
                            if (getCurrentState() != 4) {
                                showError();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrl.setRefreshing(false);
                        ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                        // A network error rolls the page back the same way but leaves the view
                        // state unchanged.
                        currentPageIndex--;
                        mAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before resetting to page 1, so old orders are not mixed with the
        // reloaded first page.
        mAdapter.setNewData(new ArrayList<MyOrderEntity>());
        currentPageIndex = 1;
        onLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the page check and the request to a later main-thread message instead of
        // running them inside the adapter's callback.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                // The pre-increment picks the next page first. For example, with totalPage 2 after
                // page 2, the index becomes 3; since 3 > 2, load-more is closed without a request.
                if (++currentPageIndex > totalPage) {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    onLoadData();
                }
            }
        });
    }

    private void clickCancel(final MyOrderEntity entity, final int position) {
        new AlertDialog.Builder(getContext())
                .setTitle("取消订单")
                .setMessage("确定取消该订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).showLoading("");
                        // The order id and status 3 go to the server; the loading overlay shown
                        // above is cleared in both callbacks.
                        cancelSubscription = App.getCilentApi().updateGoodOrderStatus(App.currentUser.getToken(), entity.getOrderId(), 3)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity>() {
                                    @Override
                                    public void call(ResponseEntity responseEntity) {
                                        ((BaseActivity) getActivity()).cancelLoading();
                                        if (responseEntity.isStatusSuccess()) {
                                            // Setting status 3 and rebinding the row hides its
                                            // cancel button, because convert shows the button only
                                            // for statuses 0 and 1.
                                            entity.setStatus(3);
                                            OrderFragment.this.mAdapter.notifyItemChanged(position);
                                        } else {
                                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ((BaseActivity) getActivity()).cancelLoading();

                                        ToastUtils.showShort(App.applicationContext, throwable.getMessage());

                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Maps status codes 0 to 7 to their labels; any other code gives an empty string.
     */
    private String getStatusStr(int status) {
        String txt = "";
        switch (status) {
            case 0:
                txt = "食堂未接单";
                break;
            case 1:
                txt = "食堂已接单";
                break;
            case 2:
                txt = "订单已取消";
                break;
            case 3:
                txt = "申请取消中";
                break;
            case 4:
                txt = "已同意取消订单";
                break;
            case 5:
                txt = "已拒绝取消订单";
                break;
            case 6:
                txt = "订单完成未评价打分";
                break;
            case 7:
                txt = "订单完成已评价打分";
                break;
        }
        return txt;
    }

    class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity> {
        public MyOrderAdapter(List<MyOrderEntity> data) {
            super(R.layout.item_my_order, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyOrderEntity entity) {
            // The dish count is the sum of every menu line's quantity; for example, quantities 2
            // and 1 show 3.
            int amount = 0;
            for (MyOrderEntity.OrderMenusBean orderMenusBean : entity.getOrderMenus()) {
                amount += orderMenusBean.getQty();
            }
            helper.setText(R.id.tv_order_date, entity.getTakeDate());
            helper.setText(R.id.tv_order_status, getStatusStr(entity.getStatus()));//订单状态
            helper.setText(R.id.tv_receive_time, entity.getPeriod());//取餐时间
            helper.setText(R.id.tv_total_cooks, "" + amount + "");//菜品总数量
            helper.setText(R.id.tv_total_money, "" + entity.getTotalMoney());//总计金额
            // A comma is added only before a present remark: taste A with remark B gives "A,B",
            // and taste A alone gives "A".
            helper.setText(R.id.remark,
                    (TextUtils.isEmpty(entity.getTaste()) ? "" : entity.getTaste())
                            + (TextUtils.isEmpty(entity.getRemark()) ? "" : "," + entity.getRemark()));//备注
            FlowLayout fl = helper.getView(R.id.fl);
            // Rows are recycled, so the previous order's dish views must be removed before this
            // order's are added.
            fl.removeAllViews();
            for (int i = 0; i < entity.getOrderMenus().size(); i++) {
                MyOrderEntity.OrderMenusBean bean = entity.getOrderMenus().get(i);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_cook_menu, fl, false);
                ((TextView) itemView.findViewById(R.id.cook_name)).setText(bean.getDishName());
                ((TextView) itemView.findViewById(R.id.tv_price)).setText("" + bean.getPrice());
                ((TextView) itemView.findViewById(R.id.tv_amount)).setText("" + bean.getQty());
                fl.addView(itemView);
            }
            if (entity.getStatus() != 0 && entity.getStatus() != 1) {
                helper.setVisible(R.id.btn, false);
            } else {
                helper.setVisible(R.id.btn, true);
                // A new listener is set on each bind, replacing the one left by the previous order
                // shown in this recycled row.
                helper.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the index stays current
                        // even if rows moved after binding.
                        clickCancel(entity, helper.getAdapterPosition());
                    }
                });
            }

        }
    }
}
