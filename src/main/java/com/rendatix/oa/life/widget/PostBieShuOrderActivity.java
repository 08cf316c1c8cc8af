/*
 * Collects a booking request (date, company, counts, meal, dinner type, level, room, approver) and
 * either submits it directly or passes it on to a menu screen. afterCreate sets up the toolbar and
 * listeners, then loads approvers and free rooms from the client API on an IO thread, with results
 * delivered on the main thread. The chosen date lives in calendar and is mirrored as yyyy-MM-dd
 * text in mTimeEt, which getFreeVipRoom sends, so rooms are reloaded whenever the date or meal
 * changes. Each spinner is backed by a field list in adapter order, so spinner positions index
 * those lists.
 */
package com.rendatix.oa.life.widget;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ApproverEntity;
import com.rendatix.oa.bean.FreeVipRoomEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PostBieShuOrderActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tv_time)
    public TextView mTimeEt;
    @Bind(R.id.rg_dinner)
    public RadioGroup mRgDinner;
    @Bind(R.id.et_company)
    public EditText mEtCompany;
    @Bind(R.id.et_come_number)
    public EditText mEtComeNumber;
    @Bind(R.id.et_with_number)
    public EditText mEtWithNumber;
    @Bind(R.id.rg_dinner_type)
    public RadioGroup mRgDinnerType;
    @Bind(R.id.rb_launch)
    public RadioButton mRbLaunch;
    @Bind(R.id.rb_dinner)
    public RadioButton mRbDinner;
    @Bind(R.id.rb_very_important)
    public RadioButton mRbVimp;
    @Bind(R.id.rb_important)
    public RadioButton mRbImp;
    @Bind(R.id.rg_level)
    public RadioGroup mRgLevel;
    @Bind(R.id.spinner_room)
    public Spinner mRoomSpinner;
    @Bind(R.id.spinner_leader)
    public Spinner mLeaderSpinner;
    @Bind(R.id.et_room_cost)
    public EditText mRoomCost;
    @Bind(R.id.et_taocan_num)
    public EditText mTaoCanNumEt;
    @Bind(R.id.et_total_cost)
    public EditText mTotalCostEt;
    @Bind(R.id.et_taocan_price)
    public EditText mTaoCanPriceEt;
    @Bind(R.id.taocan_ll)
    public LinearLayout mTaoCanLl;
    @Bind(R.id.weitai_ll)
    public LinearLayout mWeiTaiLl;
    /**
     * Holds the selected date. It starts at the current moment and is changed only by the picker
     * callback.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Built on the first tap and then reused, so later openings start from the last picked date.
     */
    DatePickerDialog datePickerDialog;

    @OnClick(R.id.tv_time)
    public void clickEtTime(View v) {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged;
                    // updateTime adds one only when formatting.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateTime();
                    // The free rooms depend on the date.
                    getFreeVipRoom();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Blocks days before today. The minimum is set once, when the dialog is built.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_bieshu_order;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        init();
        getApprover();
        getFreeVipRoom();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("新增预定");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    private void init() {
        // The per-portion price comes from system config and falls back to 30 when it is missing
        // or empty.
        String price = ApkUtil.getInstance().getSysConfig("VIP_MENU_PART_PRICE");
        if (TextUtils.isEmpty(price)) price = "30";
        updateTime();
        // For example, a config value of "30" is shown as "30.0元/份".
        mTaoCanPriceEt.setText(Double.valueOf(price) + "元/份");
        // The set-meal choice shows the portion and total fields and hides the other section; any
        // other checked id does the reverse.
        mRgDinnerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_taocan) {
                    mTaoCanLl.setVisibility(View.VISIBLE);
                    mWeiTaiLl.setVisibility(View.GONE);
                    mTotalCostEt.setVisibility(View.VISIBLE);
                } else {
                    mTaoCanLl.setVisibility(View.GONE);
                    mWeiTaiLl.setVisibility(View.VISIBLE);
                    mTotalCostEt.setVisibility(View.GONE);
                }
            }
        });
        // Free rooms are queried per meal, so switching meals fetches them again.
        mRgDinner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getFreeVipRoom();
            }
        });

        // The watcher reads the price through this final copy, because price is reassigned above
        // and cannot be captured directly.
        final String finalPrice = price;
        mTaoCanNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the count shows "0元", which the submit path turns back into 0.0 by
                // removing 元.
                if (TextUtils.isEmpty(s.toString())) {
                    mTotalCostEt.setText("0元");
                } else {
                    // The total is count times price: a count of "3" with price "30" gives 3 *
                    // 30.0 = 90.0, shown as "90.0元".
                    mTotalCostEt.setText(Integer.valueOf(s.toString()) * Double.valueOf(finalPrice) + "元");
                }
            }
        });
    }

    private void updateTime() {
        // Calendar.MONTH is zero-based, so it is shifted to 1 to 12. Month and day are padded to
        // two digits, so month index 2 and day 5 become "03" and "05".
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = String.valueOf(month);
        if (monthStr.length() < 2) monthStr = "0" + monthStr;

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = String.valueOf(day);
        if (dayStr.length() < 2) dayStr = "0" + dayStr;
        mTimeEt.setText(calendar.get(Calendar.YEAR) + "-" + monthStr + "-" + dayStr);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bieshu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Rooms from the last successful query, in the same order as the room spinner's adapter. It
     * stays null until a query succeeds.
     */
    List<FreeVipRoomEntity> freeVipRoomData;

    private void getFreeVipRoom() {
        // Clearing the adapter first leaves the room spinner with no selection while the query is
        // pending, so checkInput treats the room as missing until the new list arrives.
        mRoomSpinner.setAdapter(null);
        // The date text and a meal flag (0 when mRbLaunch is checked, otherwise 1) select which
        // rooms are returned.
        App.getCilentApi().getFreeVipRoom(mTimeEt.getText().toString(), App.currentUser.getToken(),
                mRbLaunch.isChecked() ? 0 : 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<FreeVipRoomEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<FreeVipRoomEntity, Object> responseEntity) {
                        // A non-success status leaves the spinner empty with no message; only a
                        // thrown error shows the network toast.
                        if (responseEntity.isStatusSuccess()) {
                            freeVipRoomData = responseEntity.getDataInfo().getListData();
                            List<String> freeVipRooms = new ArrayList<>();
                            for (FreeVipRoomEntity entity : freeVipRoomData) {
                                freeVipRooms.add(entity.getMenuName());
                            }

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(PostBieShuOrderActivity.this, android.R.layout.simple_spinner_item, freeVipRooms);
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
                            // Once the listener is set, the spinner reports its first selection to
                            // onItemSelected, which fills mRoomCost from that room.
                            mRoomSpinner.setAdapter(arrayAdapter);
                            mRoomSpinner.setOnItemSelectedListener(PostBieShuOrderActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                });
    }

    /**
     * Approvers from getApprover, in spinner order. Submit reads the selected approver's employee
     * number by position.
     */
    List<ApproverEntity> approverData;

    private void getApprover() {
        App.getCilentApi().getApprover(App.currentUser.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ApproverEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<ApproverEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            approverData = responseEntity.getDataInfo().getListData();
                            List<String> approvers = new ArrayList<>();
                            for (ApproverEntity entity : approverData) {
                                // Each entry shows the employee name and job name joined by "-".
                                approvers.add(entity.getEmpName() + "-" + entity.getJobName());
                            }
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PostBieShuOrderActivity.this, android.R.layout.simple_spinner_item, approvers);
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
                            mLeaderSpinner.setAdapter(arrayAdapter);
                            mLeaderSpinner.setOnItemSelectedListener(PostBieShuOrderActivity.this);
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both spinners, told apart by id. The leader branch does nothing
        // because the approver is read at submit time.
        if (parent.getId() == R.id.spinner_room) {
            // position indexes freeVipRoomData directly. This is valid because the adapter was
            // built from that list in the same order.
            mRoomCost.setText(freeVipRoomData.get(position).getMenuPrice() + "元");
        } else if (parent.getId() == R.id.spinner_leader) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // checkInput returns true when something is missing, so true blocks submission.
        if (item.getItemId() == R.id.submit) {
            if (checkInput()) {
                ToastUtils.showShort(App.applicationContext, "请将信息填写完整");
            } else {
                // Set-meal bookings are posted from here; other types go on to the menu screen.
                if (mRgDinnerType.getCheckedRadioButtonId() == R.id.rb_taocan) {
                    // The loading indicator is cancelled in both the success and the error
                    // callback.
                    showLoading("正在提交...");
                    // The total is recovered from its display text by dropping 元, so "90.0元"
                    // becomes 90.0. The approver is the approverData entry at the leader spinner's
                    // position.
                    App.getCilentApi().insertApplyForm(App.currentUser.getToken(),
                            Integer.valueOf(mEtComeNumber.getText().toString()),
                            Integer.valueOf(mEtWithNumber.getText().toString()),
                            mEtCompany.getText().toString(),
                            mTimeEt.getText().toString(),
                            mRgDinner.getCheckedRadioButtonId() == R.id.rb_launch ? 0 : 1,
                            Double.valueOf(mTotalCostEt.getText().toString().replace("元", "")),
                            null,
                            approverData.get(mLeaderSpinner.getSelectedItemPosition()).getEmpNo(),
                            null,
                            1,
                            Integer.valueOf(mTaoCanNumEt.getText().toString()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ResponseEntity>() {
                                @Override
                                public void call(ResponseEntity responseEntity) {
                                    cancelLoading();
                                    if (responseEntity.isStatusSuccess()) {
                                        // On success the result screen opens in
                                        // CommonFragmentActivity; this activity is not finished
                                        // here.
                                        CommonFragmentActivity.load(PostBieShuOrderActivity.this, "提交成功", BieShuSuccessFragment.class.getName());
                                    } else {
                                        ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                                    cancelLoading();
                                }
                            });
                } else {
                    // Every value goes in as a string except meal, mealType and level. mealType is
                    // fixed at 0, and level is 1 when mRbVimp is checked, otherwise 2.
                    Bundle bundle = new Bundle();
                    bundle.putString("date", mTimeEt.getText().toString());
                    bundle.putString("company", mEtCompany.getText().toString());
                    bundle.putString("comeNum", mEtComeNumber.getText().toString());
                    bundle.putString("withNum", mEtWithNumber.getText().toString());
                    // The room is passed by the display name shown in the spinner.
                    bundle.putString("room", String.valueOf(mRoomSpinner.getSelectedItem()));
                    bundle.putInt("meal", mRbLaunch.isChecked() ? 0 : 1);
                    bundle.putInt("mealType", 0);
                    bundle.putInt("level", mRbVimp.isChecked() ? 1 : 2);
                    bundle.putString("approver", approverData.get(mLeaderSpinner.getSelectedItemPosition()).getEmpNo());
                    // Other dinner types continue to the menu screen, which submits the dishes.
                    CookMenuScrollToolbarActivity.load(this, "菜谱", BieShuCookMenuFragment.class.getName(), bundle);
                }
            }
        }
        // The click is always reported as handled, including for ids other than submit.
        return true;
    }

    /**
     * Returns true when company, visitor count or accompanying count is empty, or when no approver
     * is selected. The set-meal type also requires a portion count; other types require a room.
     */
    private boolean checkInput() {
        boolean result = false;

        // The approver selection is null until getApprover has filled its spinner, so submitting
        // before that response arrives counts as incomplete.
        boolean base = (TextUtils.isEmpty(mEtCompany.getText().toString())
                || TextUtils.isEmpty(mEtComeNumber.getText().toString())
                || TextUtils.isEmpty(mEtWithNumber.getText().toString())
                || mLeaderSpinner.getSelectedItem() == null);

        if (mRgDinnerType.getCheckedRadioButtonId() == R.id.rb_taocan) {
            result = base || TextUtils.isEmpty(mTaoCanNumEt.getText().toString());
        } else {
            // The room selection is null while getFreeVipRoom reloads or when no rooms came back.
            result = base || mRoomSpinner.getSelectedItem() == null;
        }
        return result;
    }
}
