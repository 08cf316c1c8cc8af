/*
 * Shows a list of canteen orders for one currentStatus, loaded page by page, and lets staff act on
 * each order. onLoadData asks for page currentPageIndex with 15 orders per page. The reply is
 * appended to the adapter, stores totalPage, and refreshes the pending and cancel badges on tabs 1
 * and 3 of OrderManagerActivity's TabLayout. Pull-to-refresh clears the list and starts again at
 * page 1, while load-more raises the page index until it passes totalPage. Row buttons call
 * updateStatus, whose success lowers a tab badge through minuteCount and rebinds that row. Every
 * request joins mSubscriptions, which onDestroy unsubscribes.
 */
package com.rendatix.oa.life.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.MyOrderEntity;
import com.rendatix.oa.bean.OrderCount;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.BadgeView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CateenOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Status codes passed to updateStatus and compared in convert; the rows also handle codes 4
     * and 5, which are written as literals.
     */
    public static final int ORDER_STATUS_ALL = 0;
    public static final int ORDER_STATUS_NOT_RECEIVE = 1;
    public static final int ORDER_STATUS_RECEIVE = 2;
    public static final int ORDER_STATUS_CANCEL = 3;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Set by the status constructor and kept in the saved state. It is sent to the server as the
     * filter, and it picks the tab whose badge minuteCount lowers.
     */
    private int currentStatus = -1;
    /**
     * Created empty in initRecyclerView; each loaded page is appended to it, and onRefresh empties
     * it first.
     */
    private CateenOrderAdapter mAdapter;
    /**
     * 1-based number of the page last requested; a failed request steps it back so the same page
     * is asked for again.
     */
    private int currentPageIndex = 1;
    /**
     * Page count from the last successful reply; onLoadMoreRequested stops sending requests once
     * currentPageIndex passes it.
     */
    private int totalPage = 1;
    /**
     * The print buttons call printPaper on this activity, so the fragment must live inside an
     * OrderManagerActivity.
     */
    private OrderManagerActivity orderManagerActivity;
    /**
     * Holds every request subscription so onDestroy can cancel them together and replies arriving
     * later are not delivered to dead views.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();


    /**
     * Used when the system recreates the fragment; currentStatus then stays -1 until onCreate
     * reads the saved value.
     */
    public CateenOrderFragment() {
    }

    /**
     * A fragment recreated by the system goes through the no-argument constructor, so onCreate
     * takes currentStatus from the saved state.
     */
    @SuppressLint("ValidFragment")
    public CateenOrderFragment(int status) {
        this();
        currentStatus = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first creation has no saved state, so the value set by the status constructor is kept.
        if (savedInstanceState != null) {
            currentStatus = savedInstanceState.getInt("currentStatus");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated fragment would load with
        // status 0.
        outState.putInt("currentStatus", currentStatus);
    }

    @Override
    public void onDestroy() {
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The cast fails if the host is any other activity; the print handlers depend on this
        // reference.
        orderManagerActivity = (OrderManagerActivity) getActivity();
        // The spinner colour comes from the current skin's colorAccent rather than a fixed theme
        // colour.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Starts with no rows; rows arrive only through notifyDataChangedAfterLoadMore in
        // onLoadData.
        mAdapter = new CateenOrderAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnLoadMoreListener(this);
        // 15 is the same page size that onLoadData requests from the server.
        mAdapter.openLoadMore(15, true);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData() {
        // Each call fetches one page for currentStatus at currentPageIndex on an io thread and
        // handles the reply on the main thread, because the handlers touch views.
        mSubscriptions.add(App.getCilentApi().getCanteenGoodOrderByPager(App.currentUser.getToken(), currentStatus, 15, currentPageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MyOrderEntity, OrderCount>>() {
                    @Override
                    public void call(ResponseEntity<MyOrderEntity, OrderCount> responseEntity) {
                        // The spinner is stopped on every outcome, whether the load came from a
                        // pull or from load-more.
                        mSrl.setRefreshing(false);
                        if (responseEntity.isStatusSuccess()) {
                            totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            // Each successful page sets the pending count on tab 1 and the
                            // cancel-request count on tab 3. This also creates the badge views
                            // that minuteCount later looks up.
                            setUpTabBadge(1, responseEntity.getExtData().getPendingOrdersCount());
                            setUpTabBadge(3, responseEntity.getExtData().getCancelOrdersCount());
                            mAdapter.notifyDataChangedAfterLoadMore(responseEntity.getDataInfo().getListData(), true);
                            // A null or empty page shows the empty state; any rows show the
                            // content.
                            if (responseEntity.getDataInfo().getListData() == null || responseEntity.getDataInfo().getListData().size() == 0) {
                                showEmpty();
                            } else {
                                showSuccess();
                            }
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                            // Steps the page index back so the next load-more asks for the same
                            // page. For example, a failed page 3 leaves the index at 2, and the
                            // next load-more raises it back to 3.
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
                        // A thrown error is handled like a failed reply, except that the view
                        // state is left as it is.
                        mSrl.setRefreshing(false);
                        ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                        currentPageIndex--;
                        mAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Clearing first means the new page 1 replaces the old rows instead of being appended
        // after them.
        mAdapter.setNewData(new ArrayList<MyOrderEntity>());
        currentPageIndex = 1;
        onLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting runs the page step on a later main-thread pass, outside the adapter callback
        // that asked for more.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                currentPageIndex++;
                if (currentPageIndex > totalPage) {
                    // Past the last page no request is sent. For example, with totalPage 3 the
                    // index goes from 3 to 4, and the adapter is told that nothing more follows.
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    onLoadData();
                }
            }
        });

    }

    /**
     * Binds one order per row: time, pickup period, dish count, money, orderer details, one chip
     * per dish in the FlowLayout, and buttons chosen by the order's status.
     */
    class CateenOrderAdapter extends BaseQuickAdapter<MyOrderEntity> {
        public CateenOrderAdapter(List<MyOrderEntity> data) {
            super(R.layout.item_cateen_order, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyOrderEntity entity) {
            // Counts portions, not distinct dishes: menus with qty 2 and 3 give 5, shown as 共5个菜品.
            int total = 0;
            for (MyOrderEntity.OrderMenusBean orderMenusBean : entity.getOrderMenus()) {
                total += orderMenusBean.getQty();
            }
            helper.setText(R.id.tv_order_date, TimeUtil.longToYYMMDDHHMM(entity.getAddTime()));
            helper.setText(R.id.tv_receive_time, entity.getPeriod());
            helper.setText(R.id.tv_total_cooks, "共" + total + "个菜品");
            helper.setText(R.id.tv_total_money, "￥" + entity.getTotalMoney());
            helper.setText(R.id.tv_order_user, entity.getUser().getUserName());
            helper.setText(R.id.tv_order_phone, entity.getUser().getTel());
            helper.setText(R.id.tv_deptName, entity.getUser().getDeptName());
            // Joins taste and remark with a comma and drops empty parts. Taste A with remark B
            // gives A,B; an empty taste with remark B gives ,B; both empty give empty text.
            helper.setText(R.id.remark, (TextUtils.isEmpty(entity.getTaste()) ? "" : entity.getTaste()) + (TextUtils.isEmpty(entity.getRemark()) ? "" : "," + entity.getRemark()));
            FlowLayout fl = helper.getView(R.id.fl);
            // Only orders in status 1 show the print button, and every other row hides it. This
            // matters because a recycled row keeps the previous order's visibility.
            if (entity.getStatus() == 1) {
                helper.setVisible(R.id.btn_print, true);
                helper.setOnClickListener(R.id.btn_print, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderManagerActivity.printPaper(entity);
                    }
                });
            } else {
                helper.setVisible(R.id.btn_print, false);
            }

            // A recycled row still holds the chips of its previous order, so they are cleared
            // before one chip per dish is added.
            fl.removeAllViews();
            for (int i = 0; i < entity.getOrderMenus().size(); i++) {
                MyOrderEntity.OrderMenusBean bean = (MyOrderEntity.OrderMenusBean) entity.getOrderMenus().get(i);
                // Inflated with fl as parent but not attached, so the chip gets FlowLayout layout
                // params before addView.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_order_cook_menu, fl, false);
                ((TextView) inflate.findViewById(R.id.cook_name)).setText(bean.getDishName());
                ((TextView) inflate.findViewById(R.id.tv_price)).setText("￥" + bean.getPrice());
                ((TextView) inflate.findViewById(R.id.tv_amount)).setText("X" + bean.getQty());
                fl.addView(inflate);
            }
            final Button btn = helper.getView(R.id.btn);
            final Button btnRefuse = helper.getView(R.id.btn_refuse);

            // Every bind resets both buttons, because a recycled row may come from an order whose
            // button was hidden or disabled; each status branch then changes only what it needs.
            btn.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.GONE);

            btn.setEnabled(true);

            if (entity.getStatus() == ORDER_STATUS_ALL) {
                btn.setText("接单");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time so it matches the row's current
                        // place. Accepting also prints at once, without waiting for the server
                        // reply.
                        updateStatus(helper.getAdapterPosition(), entity, ORDER_STATUS_NOT_RECEIVE);
                        orderManagerActivity.printPaper(entity);
                    }
                });
                btnRefuse.setVisibility(View.VISIBLE);
                btnRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining a new order sends status 2, which this adapter then shows as a
                        // disabled button.
                        updateStatus(helper.getAdapterPosition(), entity, ORDER_STATUS_RECEIVE);
                    }
                });

            } else if (entity.getStatus() == ORDER_STATUS_NOT_RECEIVE) {
                btn.setText("已接单");
                btn.setEnabled(false);
            } else if (entity.getStatus() == ORDER_STATUS_CANCEL) {
                btn.setText("同意取消");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 3 is a cancel request: the main button sends 4 and the second
                        // button sends 5, and each leads to a disabled button once the reply
                        // arrives.
                        updateStatus(helper.getAdapterPosition(), entity, 4);
                    }
                });
                btnRefuse.setVisibility(View.VISIBLE);
                btnRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateStatus(helper.getAdapterPosition(), entity, 5);
                    }
                });
            } else if (entity.getStatus() == 4) {
                btn.setText("已取消");
                btn.setEnabled(false);
            } else if (entity.getStatus() == 5) {
                btn.setText("已拒绝取消");
                btn.setEnabled(false);
            } else if (entity.getStatus() == 2) {
                btn.setText("拒绝接单");
                btn.setEnabled(false);
            } else {
                // Any status without a branch gets a disabled button with fixed text.
                btn.setText("未知");
                btn.setEnabled(false);
            }

        }
    }

    private String getStatusStr(int status) {
        String statusStr;
        switch (status) {
            case 0:
                statusStr = "食堂未接单";
                break;
            case 1:
                statusStr = "食堂已接单";
                break;
            case 2:
                statusStr = "订单已取消";
                break;
            case 3:
                statusStr = "申请取消中";
                break;
            case 4:
                statusStr = "已同意取消订单";
                break;
            case 5:
                statusStr = "已拒绝取消订单";
                break;
            case 6:
                statusStr = "订单完成未评价打分";
                break;
            case 7:
                statusStr = "订单完成已评价打分";
                break;
            default:
                statusStr = "";
                break;

        }
        return statusStr;
    }

    /**
     * 设置tab 的标题
     */
    private void setUpTabBadge(int tabPosition, int count) {
        TabLayout.Tab tab = ((OrderManagerActivity)getActivity()).mTab.getTabAt(tabPosition);
        // The first call for a tab builds a custom view that copies the tab's title and carries a
        // BadgeView. Later calls find that badge by id and only change the count.
        if (tab != null && tab.getCustomView() == null) {
            // No parent is given because the view is handed to the tab, which attaches it itself.
            @SuppressLint("InflateParams") View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_title_layout, null);
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            tvTitle.setText(tab.getText());
            BadgeView badgeView = new BadgeView(getContext());
            badgeView.setTargetView(inflate.findViewById(R.id.fl));
            // This fixed id is how the else branch below and minuteCount find the badge again.
            badgeView.setId(R.id.badgeview);
            badgeView.setBadgeMargin(4);
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            badgeView.setBadgeCount(count);
            tab.setCustomView(inflate);
        } else if (tab != null) {
            BadgeView customView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeview);
            customView.setBadgeCount(count);
        }
    }


    /**
     * Lowers the badge of the tab at that position by one. Tabs 1 and 3 get their custom view from
     * setUpTabBadge on every load.
     */
    private void minuteCount(int oldStatus) {
        TabLayout.Tab tab = ((OrderManagerActivity)getActivity()).mTab.getTabAt(oldStatus);
        BadgeView customView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeview);
        if (customView != null) {
            // For example, a badge showing 3 becomes 2.
            customView.setBadgeCount(customView.getBadgeCount() - 1);
        }
    }


    /**
     * Sends the new status for one order. On success it lowers the badge of the old status, stores
     * the new status on the entity and rebinds only the row at position, without reloading the
     * list.
     */
    private void updateStatus(final int position, final MyOrderEntity entity, final int status) {
        mSubscriptions.add(App.getCilentApi().updateCanteenGoodOrderStatus(App.currentUser.getToken(), entity.getOrderId(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        ((BaseActivity) CateenOrderFragment.this.getActivity()).cancelLoading();
                        if (responseEntity.isStatusSuccess()) {
                            // The badge of the order's old status loses one: 未接单 (tab 1) for a
                            // new order, 申请取消中 (tab 3) for a cancel request.
                            minuteCount(entity.getStatus() == 0 ? ORDER_STATUS_NOT_RECEIVE : ORDER_STATUS_CANCEL);
                            // Set after minuteCount because the tab choice above reads the old
                            // status.
                            entity.setStatus(status);
                            // Reruns convert for this row, which then shows the buttons for the
                            // new status.
                            mAdapter.notifyItemChanged(position);
                        }else{
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((BaseActivity) CateenOrderFragment.this.getActivity()).cancelLoading();
                        // On error the entity keeps its old status, so the row stays as it was.
                        ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                    }
                }));

    }


}
