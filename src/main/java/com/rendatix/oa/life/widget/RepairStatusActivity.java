/*
 * Shows the progress of one repair record. afterCreate takes the record id from the launching
 * intent, and initData fetches the record's details. The response fills the fixer name and phone
 * and builds step texts, which initStep draws in the vertical step view. initStep shows the
 * evaluate button only when the status is 4, and the button's handler passes the loaded fields to
 * EvaluateActivity. The request's Subscription is kept so onDestroy can cancel a response that is
 * still pending.
 */
package com.rendatix.oa.life.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.baoyachi.stepview.VerticalStepView;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.RepairStautsEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RepairStatusActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.step_view)
    VerticalStepView mStep;
    @Bind(R.id.tv_repair_status_fixer)
    TextView mFixer;
    @Bind(R.id.tv_repair_status_fixerPhone)
    TextView mFixerPhone;
    @Bind(R.id.bt_repair_status_evaluate)
    Button mBt;

    /**
     * Step labels in the reverse of the server's order; a new list is built on each successful
     * response.
     */
    private List<String> stepTexts;
    /**
     * Record id from the "fix_id" extra, or 0 when that extra is missing; it is sent as-is in the
     * request and forwarded to evaluation.
     */
    private Integer fixId;
    private String fixerName;
    private String fixerTel;
    /**
     * Status from the response; it stays 0 until a successful response arrives, and only 4 makes
     * the evaluate button visible.
     */
    private int status;
    private Subscription mSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_status;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must be read before initData, which sends it with the request.
        fixId = getIntent().getIntExtra("fix_id", 0);
        initToolbar();
        initData();
        initEvent();
    }

    private void initEvent() {
        mBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 维修评价
                Intent intent = new Intent(RepairStatusActivity.this, EvaluateActivity.class);
                intent.putExtra("fixer_name", fixerName);
                intent.putExtra("fixer_phone", fixerTel);
                intent.putExtra("status_id", status);
                intent.putExtra("fix_id", fixId);
                // Extras carry what initData loaded; tapping before the response arrives sends
                // null names and status 0.
                // The evaluation's result goes on to the record list that opened this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                // Closing this screen leaves EvaluateActivity directly above the screen that
                // opened this one.
                finish();
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("办理状态");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initData() {
        // The request runs on the io scheduler and results come back on the main thread, so both
        // callbacks can touch views directly.
        mSubscription = App.getCilentApi()
                .getrepairStaustDetailData(App.currentUser.getToken(), fixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RepairStautsEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<RepairStautsEntity, Object> responseEntity) {
                        // On a non-success status only the server message is toasted: initStep is
                        // not called, so the button keeps the visibility the layout gives it.
                        if (responseEntity.isStatusSuccess()) {
                            fixerName = responseEntity.getDataInfo().getSingleData().getFixerName();
                            fixerTel = responseEntity.getDataInfo().getSingleData().getFixerTel();
                            status = responseEntity.getDataInfo().getSingleData().getStatus();
                            mFixer.setText(fixerName);
                            mFixerPhone.setText(fixerTel);
                            stepTexts = new ArrayList<>();
                            List<RepairStautsEntity.FixrecordStatusesBean> fixrecordStatuses = responseEntity.getDataInfo().getSingleData().getFixrecordStatuses();
                            // Walks the list from its end, so server entries A, B, C become the
                            // steps C, B, A.
                            for (int i = fixrecordStatuses.size() - 1; i >= 0; i--) {
                                stepTexts.add(fixrecordStatuses.get(i).getContent());
                            }
                            initStep();
                        } else {
                            ToastUtils.show(RepairStatusActivity.this, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged and reported to the user; the screen keeps its empty
                        // texts, draws no steps and hides the evaluate button.
                        Log.d("throwable", throwable.toString());
                        ToastUtils.show(RepairStatusActivity.this, "网络请求失败");
                        mBt.setVisibility(View.GONE);
                    }
                });
    }

    private void initStep() {
        // Status 4 is the only value that offers evaluation; every other value hides the button.
        if (status == 4) {
            mBt.setVisibility(View.VISIBLE);
        } else {
            mBt.setVisibility(View.GONE);
        }
        // The completing position is the last index, for example 2 for three texts, which is the
        // entry the server sent first. The completed and uncompleted lines share one color, and
        // the complete and default icons are the same. Only the text colors and the attention icon
        // set the steps apart.
        mStep.setStepsViewIndicatorComplectingPosition(stepTexts.size() - 1)
                .setStepViewTexts(stepTexts)
                .setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.grey_bg))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.grey_bg))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.poptext))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.mipmap.state_dot))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.mipmap.state_dot))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.mipmap.check_sel));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late response from updating views of an activity that is being
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
