/*
 * Shows an order confirmation for a cart passed in the fragment arguments and submits it.
 * afterCreate reads the cart, date and meal arguments, then fills the item list and total. It also
 * builds taste choices from the GOOD_TASTE config and pickup periods from the REPAST_PERIOD
 * config, and sets the date and time labels; all of this writes to views, so it relies on them
 * already being bound. clickPost gathers the total, remark, chosen tastes, date tag, time text and
 * per-item form fields, and sends them on an IO thread. On success it opens the success page for a
 * result, and onActivityResult closes the host when that page returns code 10.
 */
package com.rendatix.oa.life.widget;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.CartListEntity;
import com.rendatix.oa.bean.OrderTimeEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.TasteEntity;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PostOrderFragment extends BaseFragment {

    @Bind(R.id.rv_cart_list)
    protected RecyclerView mRv;

    @Bind(R.id.tv_total)
    protected TextView mTotalTv;

    @Bind(R.id.tv_pay)
    protected TextView mPayTv;

    @Bind(R.id.tv_date)
    protected TextView mDateTv;

    @Bind(R.id.tv_time)
    protected TextView mTimeTv;

    @Bind(R.id.fl_container)
    protected FlowLayout mFl;

    @Bind(R.id.tv_remark)
    protected EditText mRemarkEt;

    /**
     * Cart items from the arguments; the adapter, getTotalMonye and getCartDatas all read this
     * same list.
     */
    ArrayList<CartListEntity> cartDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_order;
    }

    private List<String> mTimeList;
    private AlertDialog mTimeDialog;
    //获取当前时间
    private Calendar calendar;
    private DatePickerDialog mDatePickDialog;
    private String date;
    private String meal;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The arguments are expected to hold this parcelable list plus the date and meal strings
        // read below.
        cartDatas = getArguments().getParcelableArrayList("extra_common_fragment_data");
        date = getArguments().getString("date");
        meal = getArguments().getString("meal");
        calendar = Calendar.getInstance();
        initRecyclerView();
        initTotal();
        // The radio groups and checkboxes added to mFl here are exactly what getTaste later walks
        // to build the taste string.
        initCheckBox();
        initTime();

        mDateTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Today in the yyyy-MM-dd form of the date argument.
        String dateStr = TimeUtil.getToday();
        // When the date argument is today, the label shows a word instead of the date, but the tag
        // always keeps the raw date. clickPost sends the tag, so the posted date never depends on
        // the display text.
        if (dateStr.equals(date)) {
            mDateTv.setText("今天");
            mDateTv.setTag(date);
        } else {
            mDateTv.setText(date);
            mDateTv.setTag(date);
        }
        mTimeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The first period is the default, when initTime produced any.
        if (!mTimeList.isEmpty()) {
            mTimeTv.setText(mTimeList.get(0));
        }
        onLoadData();
    }

    @OnClick(R.id.tv_date)
    public void clickDateTv(View v) {
    }

    @OnClick(R.id.tv_time)
    public void clickTimeTv(View v) {
        // The dialog is built once, on the first tap, from the period list as it stood then. Item
        // 0 is preselected to match the default text set in afterCreate, and later taps reuse the
        // same dialog.
        if (mTimeDialog == null) {
            mTimeDialog = new AlertDialog.Builder(getContext())
                    .setTitle("取餐时间")
                    .setSingleChoiceItems(mTimeList.toArray(new String[mTimeList.size()]), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is an index into mTimeList, because the dialog items were
                            // built from that list in the same order.
                            mTimeTv.setText(mTimeList.get(which));
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mTimeDialog.show();

    }

    private void initTime() {
        // The config value is expected to be JSON holding separate lunch and supper period lists.
        String sysConfig = ApkUtil.getInstance().getSysConfig("REPAST_PERIOD");
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, which leaves mTimeList empty.
        OrderTimeEntity timeEntity = gson.fromJson(sysConfig, OrderTimeEntity.class);
        mTimeList = new ArrayList<>();
        if (timeEntity != null) {
            // A meal matching the first label takes the supper periods and one matching the second
            // takes the lunch periods. Any other value, including null, gets lunch then supper.
            if ("晚餐".equals(meal)) {
                mTimeList.addAll(timeEntity.getSupper());
            } else if ("中餐".equals(meal)) {
                mTimeList.addAll(timeEntity.getLunch());
            } else {
                mTimeList.addAll(timeEntity.getLunch());
                mTimeList.addAll(timeEntity.getSupper());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 10 is passed up to the host activity, which then closes. The request code is
        // not compared, so any child returning 10 triggers this.
        if (resultCode == 10) {
            getActivity().setResult(10);
            getActivity().finish();
        }
    }

    /**
     * 点击提交订单,最后成功后跳转到成功的页面(OrderSuccessFragment)
     */
    @OnClick(R.id.btn_post)
    public void clickPost(View v) {
        ((BaseActivity) getActivity()).showLoading("正在提交订单...");
        // The client API receives, in order: the user token, the cart total, the remark text, the
        // comma-joined tastes, the raw date from the tag, the selected period text and the details
        // map.
        App.getCilentApi().addGoodOrder(App.currentUser.getToken(),
                getTotalMonye(),
                mRemarkEt.getText().toString(),
                getTaste(),
                (String) mDateTv.getTag(),
                mTimeTv.getText().toString(),
                getCartDatas())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        // The response arrives later on the main thread. If the fragment was
                        // detached meanwhile there is no activity to update, so the result is
                        // dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).cancelLoading();
                        if (responseEntity.isStatusSuccess()) {
                            // Request code 11 starts the success page; whatever it returns comes
                            // back through onActivityResult.
                            CommonFragmentActivity.loadForResult(PostOrderFragment.this, "提交成功", OrderSuccessFragment.class.getName(), null, 11);

                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The toast uses the application context, so it can show even when the
                        // fragment has no activity; the loading dialog is closed only when one is
                        // still attached.
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).cancelLoading();
                        }
                    }
                });
    }

    private void initCheckBox() {
        String tastes = ApkUtil.getInstance().getSysConfig("GOOD_TASTE");
        if (!TextUtils.isEmpty(tastes)) {
            Gson gson = new Gson();
            TasteEntity tasteEntities = gson.fromJson(tastes, TasteEntity.class);
            // Each inner radio list becomes its own RadioGroup in the flow layout, so at most one
            // option per list can be checked.
            List<List<String>> radio = tasteEntities.getRadio();
            for (List<String> strings : radio) {
                // Inflating with attachToRoot false gives the group mFl's layout params without
                // adding it yet; addView below adds it after its buttons are in.
                final RadioGroup rg = (RadioGroup) LayoutInflater.from(getContext()).inflate(R.layout.fl_radio_group, mFl, false);

                for (String rbStr : strings) {
                    final RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.fl_radio_button, rg, false);
                    // Touching an already checked button unchecks the whole group
                    rb.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (rb.isChecked()) {
                                ((RadioGroup) rb.getParent()).clearCheck();
                                // Returning true consumes the touch, so the button's own click
                                // handling cannot re-check it after the group is cleared. An
                                // unchecked button returns false and is checked normally.
                                return true;
                            }
                            return false;
                        }
                    });
                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    rb.setText(rbStr);
                    rg.addView(rb);
                }
                mFl.addView(rg);
            }
            // Checkbox options are added to mFl individually, not grouped, so any number of them
            // can be checked together.
            List<List<String>> checkbox = tasteEntities.getCheckbox();
            for (List<String> strings : checkbox) {
                for (String rbStr : strings) {
                    CheckBox cb = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.fl_check_box, mFl, false);
                    cb.setText(rbStr);
                    mFl.addView(cb);
                }
            }
        } else {
            // Without a taste config the flow layout is hidden, and getTaste then returns an empty
            // string because mFl has no children.
            mFl.setVisibility(View.GONE);
        }
    }

    private Map<String, String> getCartDatas() {
        // Builds indexed form fields, four per cart item. For example, item 0 with price "12.5"
        // and amount 2 gives details[0].qty "2", details[0].price "12.5" and details[0].totalMoney
        // "25.0". An empty cart gives an empty map.
        Map<String, String> datas = new HashMap<>();
        for (int i = 0; i < cartDatas.size(); i++) {
            datas.put("details[" + i + "].goodMenuId", cartDatas.get(i).getGoodMenusBean().getGoodMenuId() + "");
            datas.put("details[" + i + "].qty", cartDatas.get(i).getAmount() + "");
            datas.put("details[" + i + "].price", cartDatas.get(i).getGoodMenusBean().getPrice());
            datas.put("details[" + i + "].totalMoney", Float.valueOf(cartDatas.get(i).getGoodMenusBean().getPrice()) * cartDatas.get(i).getAmount() + "");
        }
        return datas;
    }

    private String getTaste() {
        String s = "";
        StringBuilder sb = new StringBuilder(s);
        // Walks only the direct children of mFl, in the order initCheckBox added them, so radio
        // group choices come before checkbox choices.
        for (int i = 0; i < mFl.getChildCount(); i++) {
            View child = mFl.getChildAt(i);
            if (child instanceof CheckBox) {
                if (((CheckBox) child).isChecked()) {
                    sb.append(((CheckBox) child).getText()).append(",");
                }
            } else if (child instanceof RadioGroup) {
                int checkedRadioButtonId = ((RadioGroup) child).getCheckedRadioButtonId();
                if (checkedRadioButtonId != -1) {
                    // The checked id is looked up within this group, so the text comes from that
                    // group's selected button.
                    RadioButton resId = (RadioButton) child.findViewById(checkedRadioButtonId);
                    sb.append(resId.getText()).append(",");
                }
            }
        }
        s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            // Drops the trailing comma: choices A and B give "A,B," and return "A,B", while
            // nothing checked returns "".
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private float getTotalMonye() {
        float total = 0;
        for (CartListEntity cartDatas : this.cartDatas) {
            // The price is stored as a string and parsed on every call, and a non-numeric price
            // throws NumberFormatException. For example, "12.5" x 2 plus "3" x 1 totals 28.0, and
            // an empty cart totals 0.
            float price = Float.valueOf(cartDatas.getGoodMenusBean().getPrice());
            int amount = cartDatas.getAmount();
            total += price * amount;
        }
        return total;
    }

    private void initTotal() {
        float total = getTotalMonye();
        // %s prints the float in its default string form, so a total of 28 shows as ￥28.0 in both
        // views.
        mTotalTv.setText(Html.fromHtml(String.format("<font color='#333333'>总计</font> <font color='#009688'>￥%s</font>", total)));
        mPayTv.setText("￥" + total);
    }

    /**
     * Renders each cart line read-only: the dish name, the price with a currency sign, and the
     * quantity prefixed with X.
     */
    class OrderAdapter extends BaseQuickAdapter<CartListEntity> {

        public OrderAdapter(List<CartListEntity> data) {
            super(R.layout.item_order_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartListEntity entity) {
            helper.setText(R.id.cook_name, entity.getGoodMenusBean().getDishName());
            helper.setText(R.id.cook_price, "￥" + entity.getGoodMenusBean().getPrice());
            helper.setText(R.id.cook_amount, "X" + entity.getAmount());
        }
    }

    private OrderAdapter mAdapter;

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderAdapter(cartDatas);
        mRv.setAdapter(mAdapter);
        // A fixed size lets the RecyclerView skip re-measuring itself when items change; the cart
        // list is not modified here after creation.
        mRv.setHasFixedSize(true);
    }

    @Override
    protected void onLoadData() {
        // Nothing is fetched, because all data came from the arguments, so the content is shown
        // straight away.
        showSuccess();
    }

}
