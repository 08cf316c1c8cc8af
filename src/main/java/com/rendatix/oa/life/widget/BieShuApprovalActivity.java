package com.rendatix.oa.life.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.SelectUserListEntity;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the meal applications the current user approves, 15 per request from page index 0. Pull to
 * refresh reloads from the first page; a pending row's button agrees or refuses with an optional
 * advice, and the list reloads to show the result.
 */
public class BieShuApprovalActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv)
    public RecyclerView mRv;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * 0-based page to request next; onRefresh resets it to 0.
     */
    private int currentPageIndex = 0;
    private int totalPage = 1;
    BaseQuickAdapter<SelectUserListEntity> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biehsu_order;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("别墅用餐审批");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        onRefresh();
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ApprovalAdapter();
        mAdapter.openLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.pager_empty, mRv, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadingView(new ContentLoadingProgressBar(this));
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        mRv.post(new Runnable() {
            @Override
            public void run() {
                currentPageIndex++;
                if (currentPageIndex >= totalPage) {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                    return;
                }
                loadData();
            }
        });
    }

    public void loadData() {
        App.getCilentApi().selectApproverlist(App.currentUser.getToken(), 15, currentPageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity<SelectUserListEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<SelectUserListEntity, Object> responseEntity) {
                        mSrl.setRefreshing(false);
                        if (responseEntity.isStatusSuccess()) {
                            totalPage = responseEntity.getDataInfo().getPageInfo().getTotalPage();
                            mAdapter.notifyDataChangedAfterLoadMore(responseEntity.getDataInfo().getListData(), true);
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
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
        mAdapter.setNewData(new ArrayList<>());
        currentPageIndex = 0;
        loadData();
    }

    /**
     * Asks for the answer to one application: 同意 sends approvalResult 1, 拒绝 sends 2, each with
     * the advice typed, if any.
     */
    private void showApprovalDialog(final SelectUserListEntity apply) {
        final EditText adviceEt = new EditText(this);
        adviceEt.setHint("审批意见(选填)");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendApprovalResult(apply.getApplyId(), which == DialogInterface.BUTTON_POSITIVE ? 1 : 2, adviceEt.getText().toString());
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(apply.getTitle())
                .setView(adviceEt)
                .setPositiveButton("同意", listener)
                .setNegativeButton("拒绝", listener)
                .show();
    }

    private void sendApprovalResult(int applyId, int approvalResult, String approvalAdvice) {
        showLoading("正在提交...");
        App.getCilentApi().updateapprovalresult(App.currentUser.getToken(), applyId, approvalResult, approvalAdvice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        cancelLoading();
                        ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        if (responseEntity.isStatusSuccess()) {
                            onRefresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                });
    }

    /**
     * The table row layout holds every field: set meals fill the portion count, tables the level,
     * the room and the comments (the dishes).
     */
    class ApprovalAdapter extends BaseQuickAdapter<SelectUserListEntity> {
        public ApprovalAdapter() {
            super(R.layout.item_bieshu_weitai_order, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SelectUserListEntity apply) {
            helper.setText(R.id.tv_title, apply.getTitle());
            helper.setText(R.id.tv_time, apply.getAddTimeString());
            helper.setText(R.id.tv_status, apply.getStatus() == 1 ? apply.getStatusDetail()
                    : (apply.getStatusDetail() + " " + apply.getApprovalTime() + " " + apply.getApprovalAdvice()).trim());
            helper.setText(R.id.tv_company, apply.getCompanyName());
            helper.setText(R.id.tv_come_count, apply.getVisitorNum() + "人");
            helper.setText(R.id.tv_our_count, apply.getAccompanyNum() + "人");
            helper.setText(R.id.tv_meal_type, apply.getIspart());
            helper.setText(R.id.tv_meal_count, apply.getIspart().contains("套餐") ? apply.getPartNum() + "份" : "");
            helper.setText(R.id.tv_total_money, apply.getTotalMoney() + "元");
            helper.setText(R.id.tv_lead_answer, apply.getUserName() + "(" + apply.getJobName() + ") " + apply.getTel());
            helper.setText(R.id.tv_level, apply.getDinnerLevel());
            helper.setText(R.id.tv_room_number, apply.getGreenName());
            helper.setText(R.id.tv_cook_menu, apply.getComments());
            Button btn = helper.getView(R.id.btn);
            // Only a pending application (status 1) can still be answered.
            btn.setVisibility(apply.getStatus() == 1 ? View.VISIBLE : View.GONE);
            btn.setText("审批");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showApprovalDialog(apply);
                }
            });
        }
    }
}
