/*
 * Visitor appointment form: the visitor enters or picks their own details, optional companions, a
 * visit reason and the employee to meet, then submits them in one booking request. On creation it
 * loads the visit reasons and the user's booking history from the client API; the history feeds
 * autocomplete lists, and optional popups, that copy a past entry back into the form fields.
 * Submission checks companion rows and the remark, packs companions and remark into one string,
 * and disables the button until the request answers. After a successful booking it sets result
 * code 13 and either finishes or, until the user opts out, first shows a visitor-notice dialog.
 */
package com.rendatix.oa.info.widget;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.BookHistoryEntity;
import com.rendatix.oa.bean.ExtBookHistoryEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.VisitReasonEntity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.HistoryBookAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AppointmentRegistActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,TextWatcher{

    /**
     * Views below are assigned by the generated binder, which is why they are public; they are
     * only valid between binding and unbinding.
     */
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.come_phone)
    public AutoCompleteTextView mComePhone;
    @Bind(R.id.come_name)
    public EditText mComeName;
    @Bind(R.id.come_company)
    public EditText mComeCompany;
    @Bind(R.id.come_date)
    public TextView mComeDate;
    @Bind(R.id.card_number)
    public EditText mComeCardNumber;
    @Bind(R.id.radio_group)
    public RadioGroup mRg;
    @Bind(R.id.cb_is_other)
    public CheckBox mIsOther;
    @Bind(R.id.spinner)
    public Spinner mSpinner;
    @Bind(R.id.meet_phone)
    public EditText mMeetPhone;
    @Bind(R.id.meet_name)
    public AutoCompleteTextView mMeetName;
    @Bind(R.id.btn_submit)
    public Button mSubmit;
    @Bind(R.id.spinner_reason)
    public Spinner mSpinnerReason;
    @Bind(R.id.mail)
    public EditText mMail;
    @Bind(R.id.other_container)
    public LinearLayout mOtherContainer;
    @Bind(R.id.minus)
    public ImageView mMinus;
    @Bind(R.id.add)
    public ImageView mAdd;
    @Bind(R.id.other_info_container)
    public FlowLayout mOtherInfoContainer;
    @Bind(R.id.rb_man)
    public RadioButton mRbMan;
    @Bind(R.id.rb_woman)
    public RadioButton mRbWoman;
    @Bind(R.id.remark_container)
    public LinearLayout mRemarkContainer;
    @Bind(R.id.remark)
    public EditText mRemark;

    //显示日期弹出框
    private DatePickerDialog startDatePickerDialog;
    /**
     * Holds the chosen visit date. afterCreate creates it before the date text is first written,
     * and clickDate and the picker callback read and update it.
     */
    private Calendar mStartDate;

    /**
     * Each popup is null until its init method runs; onFocusChange and the show methods check for
     * null before using it.
     */
    private PopupWindow comePopupWindow;
    private PopupWindow meetPopupWindow;

    /**
     * bookList stays null when the history response has no data info, and meetList takes the
     * response's extra data. Autocomplete and popup item clicks index into these lists, so their
     * order must match the adapters' data.
     */
    private List<BookHistoryEntity> bookList;
    private List<ExtBookHistoryEntity> meetList;

    //历史预约弹出框
    private RecyclerView comeRv;
    private RecyclerView meetRv;

    private HistoryBookAdapter meetAdapter;
    private HistoryBookAdapter comeAdapter;

    private LinearLayoutManager meetLayoutManager;
    private LinearLayoutManager comeLayoutManager;

    /**
     * True while the matching field is empty; the show methods open that field's history popup
     * only while its flag is true.
     */
    private boolean comeIsEmpty = true;
    private boolean meetIsEmpty = true;


    /**
     * Opens a date picker for the visit date and writes the picked date to mComeDate as
     * year-month-day.
     */
    @OnClick(R.id.ll_come_date)
    public void clickDate(View v) {
        //显示日期弹出框
        if (startDatePickerDialog == null) {
            // Built once and then reused, so a later open shows whatever was last picked in the
            // dialog. Its initial day is today's day of month plus one, so on the 10th it opens on
            // the 11th of the same month.
            startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                    // Copies the picked parts into mStartDate; monthOfYear is zero-based like
                    // Calendar.MONTH, so it can be stored unchanged.
                    mStartDate.set(Calendar.YEAR, year);
                    mStartDate.set(Calendar.MONTH, monthOfYear);
                    mStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Calendar.MONTH counts from 0, hence the +1 for display: MONTH 0 with day 5
                    // is written as Y-1-5, with no zero padding.
                    mComeDate.setText(mStartDate.get(Calendar.YEAR) + "-" + (mStartDate.get(Calendar.MONTH) + 1) + "-" + mStartDate.get(Calendar.DAY_OF_MONTH));
                }
            }, mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DAY_OF_MONTH) + 1);
            //不能选择今天之前的日期
            startDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        // The minimum date is set only when the dialog is built, so it stays the creation time for
        // every later show.
        startDatePickerDialog.show();
    }

    /**
     * Validates the form, assembles the companion and remark text, and sends the booking. Any
     * validation failure shows a toast and returns before the button is disabled, so the user can
     * correct the form and tap again.
     */
    @OnClick(R.id.btn_submit)
    public void clickSumbit(View v) {
        StringBuilder sb = new StringBuilder("");
        // Companions are read only when the checkbox is ticked. Each LinearLayout child of the
        // flow layout is one row and adds "name，card；". Two rows A/1 and B/2 give "A，1；B，2；".
        if (mIsOther.isChecked()) {
            for (int i = 0; i < mOtherInfoContainer.getChildCount(); i++) {
                View child = mOtherInfoContainer.getChildAt(i);
                if (child instanceof LinearLayout) {
                    String name = ((EditText) child.findViewById(R.id.other_name)).getText().toString();
                    String cardNum = ((EditText) child.findViewById(R.id.other_card_number)).getText().toString();

                    // A single row with an empty name or card number aborts the whole submission.
                    if (TextUtils.isEmpty(name)||TextUtils.isEmpty(cardNum)){
                        ToastUtils.showShort(this,"随访人信息不能为空");
                        return;
                    }else{
                        sb.append(name).append("，").append(cardNum).append("；");
                    }
                }
            }
        }

        // The 供应商 reason requires a remark. getSelectedItem is null when the reason list never
        // loaded, so both checks are then false and no remark is needed.
        if ("供应商".equals(mSpinnerReason.getSelectedItem())&&TextUtils.isEmpty(mRemark.getText().toString())){
            ToastUtils.showShort(this,"请填写备注信息");
            return;
        }else if ("供应商".equals(mSpinnerReason.getSelectedItem())){
            // Any # is stripped from both parts because # is the separator between them:
            // companions "A，1；" and remark "x#y" become "A，1；#xy".
            String others = sb.toString().replaceAll("#", "");
            String remark = mRemark.getText().toString().replaceAll("#", "");
            sb = new StringBuilder().append(others).append("#").append(remark);
        }
        // Disabled before the request starts; both response callbacks enable it again, so the form
        // stays usable after a failure.
        mSubmit.setEnabled(false);
        // The request sends gender as 男 only when rb_man is checked and 女 otherwise, mail as null
        // when blank, and the companion flag as the text "true" or "false". It sends the number of
        // children in the flow layout when companions are ticked, else 1, together with the
        // combined companion/remark string.
        showLoading("正在提交...");

        //登记
        App.getCilentApi()
                .addBookingInfo(App.currentUser.getToken(), mComeName.getText().toString(), mRg.getCheckedRadioButtonId() == R.id.rb_man ? "男" : "女", mComePhone.getText().toString(),
                        (String) mSpinner.getSelectedItem(), mComeCardNumber.getText().toString(),
                        mComeDate.getText().toString(), mComeCompany.getText().toString(), TextUtils.isEmpty(mMail.getText().toString()) ? null : mMail.getText().toString(),
                        (String) mSpinnerReason.getSelectedItem(), mIsOther.isChecked() ? "true" : "false", mIsOther.isChecked() ? mOtherInfoContainer.getChildCount() : 1, sb.toString(), mMeetName.getText().toString(), mMeetPhone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        // Runs on the main thread because of observeOn. The server message is
                        // shown for both success and failure statuses.
                        cancelLoading();
                        ToastUtils.showShort(AppointmentRegistActivity.this, responseEntity.getMessage());
                        if (responseEntity.isStatusSuccess()) {

                            // An empty stored value means the user has not opted out of the
                            // visitor notice, so it is shown before closing.
                            String sp_fkxz = SpUtil.find("sp_show_fkxz");

                            // Result code 13 is set before either path, so the caller receives it
                            // whether the activity finishes now or after the dialog.
                            setResult(13);
                            if (TextUtils.isEmpty(sp_fkxz)){
                                showFKXZ();
                            }else {
                                finish();
                            }
                        }
                        // Re-enabled even after success, since the activity may stay open while
                        // the notice dialog is shown.
                        mSubmit.setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors surface only as a toast of the exception
                        // message; the form keeps its contents.
                        cancelLoading();
                        mSubmit.setEnabled(true);
                        ToastUtils.showShort(AppointmentRegistActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * 初次访客须知提示
     */
    private void showFKXZ() {
        // Not cancelable, so the user must press one of the two buttons, and both of them end by
        // opening the FKY_GUIDE page and finishing.
        new AlertDialog.Builder(this)
                .setTitle("访客须知")
                .setMessage("鉴于您初次来访，请熟读访客须知")
                .setNegativeButton("不再显示", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only this button stores the flag, so later successful submissions finish
                        // directly without the dialog.
                        SpUtil.saveOrUpdate("sp_show_fkxz", "true");
                        ApkUtil.getInstance().goToSysConfig("FKY_GUIDE",AppointmentRegistActivity.this);
                        finish();
                    }
                })
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the guide without saving the flag, so the dialog appears again
                        // after the next successful booking.
                        ApkUtil.getInstance().goToSysConfig("FKY_GUIDE",AppointmentRegistActivity.this);
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_regist;
    }

    /**
     * Order matters: mStartDate must exist before the date text is written and before clickDate
     * can run.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        setToolbar();
        // initSpinner also starts the visit-reason request, which runs independently of the
        // history request below.
        initSpinner();
        mStartDate = Calendar.getInstance();
        mIsOther.setOnCheckedChangeListener(this);
        mComeDate.setText(mStartDate.get(Calendar.YEAR) + "-" + (mStartDate.get(Calendar.MONTH) + 1) + "-" + mStartDate.get(Calendar.DAY_OF_MONTH));

        // Loads the current user's booking history. On success it fills both lists and builds both
        // autocomplete fields; otherwise the server message is shown and autocomplete is left
        // unset.
        App.getCilentApi().getBookHistory(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<BookHistoryEntity, List<ExtBookHistoryEntity>>>() {
                    @Override
                    public void call(ResponseEntity<BookHistoryEntity, List<ExtBookHistoryEntity>> bookHistoryEntityListResponseEntity) {
                        if (bookHistoryEntityListResponseEntity.isStatusSuccess()) {
                            // Without data info, bookList stays null and initComePhone builds an
                            // empty suggestion list.
                            if (bookHistoryEntityListResponseEntity.getDataInfo() != null) {

                                bookList = bookHistoryEntityListResponseEntity.getDataInfo().getListData();
                            }
                            meetList = bookHistoryEntityListResponseEntity.getExtData();
                            initComePhone();
                            initMeetName();
                        } else {
                            ToastUtils.showShort(AppointmentRegistActivity.this, bookHistoryEntityListResponseEntity.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, so no autocomplete is attached and no message
                        // reaches the user.
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 设置手机号的自动补齐
     */
    private void initComePhone() {
        // Suggestions read "tel(name)", one for each history entry in bookList order; datas lets a
        // picked suggestion be mapped back to its entry.
        final List<String> datas = new ArrayList<>();
        if (bookList != null) {
            for (BookHistoryEntity entity : bookList) {
                datas.add(entity.getBookTel() + "(" + entity.getBookName() + ")");
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_card_text_view, R.id.single_textview, datas);
        mComePhone.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character.
        mComePhone.setThreshold(1);
        mComePhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts within the filtered suggestions, not bookList, so the chosen
                // text is looked up in the full list. Duplicate texts resolve to the first match.
                int pos = datas.indexOf(parent.getItemAtPosition(position));
                setBookData(bookList.get(pos));
            }
        });
    }

    /**
     * 设置姓名的自动补全
     */
    private void initMeetName() {
        final List<String> datas = new ArrayList<>();
        // Entries read "name(tel)"; meetList is expected to be non-null here, since it is iterated
        // directly.
        for (ExtBookHistoryEntity entity : meetList) {
            datas.add(entity.getEmpName() + "(" + entity.getEmpTel() + ")");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_card_text_view, R.id.single_textview, datas);
        mMeetName.setAdapter(adapter);
        mMeetName.setThreshold(1);
        mMeetName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // Same mapping as for the visitor phone: the filtered position is converted to an
                // index into meetList through the shown text.
                int pos = datas.indexOf(item);
                setMeetData(meetList.get(pos));
            }
        });
    }


    /**
     * 设置Spinner属性
     */
    private void initSpinner() {
        // The certificate-type spinner is filled from the local R.array.cards array, so it is
        // populated even when the network is unavailable.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.browser_link_context_header, getResources().getStringArray(R.array.cards));
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(this);

        // The reason spinner gets its adapter only when this request succeeds; on failure it has
        // none, which setBookData and clickSumbit tolerate.
        App.getCilentApi().getVisitReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<VisitReasonEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<VisitReasonEntity, Object> visitReasonEntityResponseEntity) {
                        if (visitReasonEntityResponseEntity.isStatusSuccess()) {
                            // Reason names keep the server's order and become the spinner's items.
                            List<VisitReasonEntity> data = visitReasonEntityResponseEntity.getDataInfo().getListData();
                            List<String> strs = new ArrayList<>();
                            for (VisitReasonEntity entity : data) {
                                strs.add(entity.getReasonName());
                            }
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AppointmentRegistActivity.this, android.R.layout.browser_link_context_header, strs);
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
                            mSpinnerReason.setAdapter(arrayAdapter);
                            mSpinnerReason.setOnItemSelectedListener(AppointmentRegistActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are ignored, leaving the reason spinner empty.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("预约登记");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Restyles the spinner's first child, the view showing the current selection, each time a
        // selection is made; the two spinners use different colours and sizes.
        if (parent.getId() == R.id.spinner) {
            ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (parent.getId() == R.id.spinner_reason) {
            ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.black_deep));
            ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The remark box is shown only for the 供应商 reason, matching the remark check in
            // clickSumbit.
            if ("供应商".equals(mSpinnerReason.getItemAtPosition(position))){
                mRemarkContainer.setVisibility(View.VISIBLE);
            }else{
                mRemarkContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When ticked with at most one child in the flow layout, one row is added, so there are at
        // least two children; unticking only hides the views, so rows and their text are kept.
        if (isChecked) {
            setOtherShow(true);
            if (mOtherInfoContainer.getChildCount() <= 1) {
                clickAdd(mAdd);
            }
        } else {
            setOtherShow(false);
        }
    }

    /**
     * 设置拜访人员的相关布局是否显示
     * @param b true显示 false隐藏
     */
    private void setOtherShow(boolean b) {
        if (b) {
            mMinus.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.VISIBLE);
            mOtherInfoContainer.setVisibility(View.VISIBLE);
        } else {
            mMinus.setVisibility(View.GONE);
            mAdd.setVisibility(View.GONE);
            mOtherInfoContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.minus)
    public void clickMinus(View v) {
        // Never removes below two children: with 3 the last is removed leaving 2, and at 2 nothing
        // happens.
        int count = mOtherInfoContainer.getChildCount();
        //最小只有两个
        if (count > 2) {
            mOtherInfoContainer.removeViewAt(count - 1);
        }
    }

    @OnClick(R.id.add)
    public void clickAdd(View v) {
        // Inflated against the container without attaching, so it gets the flow layout's layout
        // params, then appended as the last child, which is the one clickMinus removes.
        View ll = getLayoutInflater().inflate(R.layout.item_other_info, mOtherInfoContainer, false);
        mOtherInfoContainer.addView(ll);
    }

    /**
     * 初始化访客端的PopupWindow
     */
    private void initComePopupWindow() {
        // Builds the visitor history popup around a RecyclerView of bookList entries.
        final View view = getLayoutInflater().inflate(R.layout.pop_recyclerview, null);
        comeRv = (RecyclerView) view.findViewById(R.id.rv);
        initComeRecyclerView();
        // Created focusable, then made non-focusable so the text field keeps focus and the
        // keyboard while the popup is open.
        comePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        comePopupWindow.setFocusable(false);
        comePopupWindow.setOutsideTouchable(true);
        comePopupWindow.update();
        // Outside touches dismiss the popup once a background drawable is set.
        comePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //使软键盘不遮挡 popupwindow
        comePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * 初始化被访人员的PopupWindow
     */
    private void initMeetPopupWindow() {
        // Same setup as the visitor popup, listing meetList for the employee field.
        View view = getLayoutInflater().inflate(R.layout.pop_recyclerview, null);
        meetRv = (RecyclerView) view.findViewById(R.id.rv);
        initMeetRecyclerView();
        meetPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //使软键盘不遮挡 popupwindow
        meetPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        meetPopupWindow.setFocusable(false);
        meetPopupWindow.setOutsideTouchable(true);
        meetPopupWindow.update();
        meetPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * 初始化预约弹出框RecyclerView
     */
    private void initComeRecyclerView() {
        comeLayoutManager = new LinearLayoutManager(this);
        comeRv.setLayoutManager(comeLayoutManager);
        comeRv.setHasFixedSize(false);
        comeRv.setBackgroundResource(R.color.windowBackground);
        comeAdapter = new HistoryBookAdapter(this);
        // Position is used directly as an index into bookList, so the adapter must list exactly
        // bookList in the same order, as setDatas below gives it.
        comeAdapter.setOnItemClickLitener(new HistoryBookAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                BookHistoryEntity entity = bookList.get(position);
                setBookData(entity);
                comePopupWindow.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        comeRv.setAdapter(comeAdapter);
        comeAdapter.setDatas(bookList);
    }

    /**
     * 设置访客端的信息
     */
    private void setBookData(BookHistoryEntity entity) {
        // Overwrites the visitor fields with the history entry, including mComePhone, whose own
        // text watcher may then react to the change.
        mComePhone.setText(entity.getBookTel());
        mComeCardNumber.setText(entity.getCertNumber());
        mComeCompany.setText(entity.getBookCompany());
        mMail.setText(entity.getMailBox());
        mComeName.setText(entity.getBookName());

        // Any sex value other than 男 checks the woman button.
        if (entity.getBookSex().equals("男")) {
            mRbMan.setChecked(true);
        } else {
            mRbWoman.setChecked(true);
        }

        // Selects the first certificate type equal to the entry's kind; with no match the current
        // selection stays.
        for (int i = 0; i < mSpinner.getAdapter().getCount(); i++) {
            if (entity.getCertKindName().equals(mSpinner.getAdapter().getItem(i))) {
                mSpinner.setSelection(i);
                break;
            }
        }
        // The adapter check covers the reason list never loading, in which case the loop does
        // nothing.
        for (int i = 0; mSpinnerReason.getAdapter() != null && i < mSpinnerReason.getAdapter().getCount(); i++) {
            if (entity.getBookReason().equals(mSpinnerReason.getAdapter().getItem(i))) {
                mSpinnerReason.setSelection(i);
                break;
            }
        }
    }

    /**
     * 设置被访人员的信息
     */
    private void setMeetData(ExtBookHistoryEntity entity) {
        mMeetPhone.setText(entity.getEmpTel());
        mMeetName.setText(entity.getEmpName());
    }

    /**
     * 初始化被访人员预约弹出框RecyclerView
     */
    private void initMeetRecyclerView() {
        meetLayoutManager = new LinearLayoutManager(this);
        meetRv.setLayoutManager(meetLayoutManager);
        meetRv.setHasFixedSize(false);
        meetRv.setBackgroundResource(R.color.windowBackground);
        meetAdapter = new HistoryBookAdapter(this);
        meetAdapter.setOnItemClickLitener(new HistoryBookAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same index contract as the visitor popup: positions map directly onto meetList.
                ExtBookHistoryEntity entity = meetList.get(position);
                setMeetData(entity);
                meetPopupWindow.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        meetRv.setAdapter(meetAdapter);
        meetAdapter.setDatas(meetList);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Opens the history popup for the focused field and dismisses it when focus leaves; ids
        // other than the two fields are ignored.
        if (v.getId() == R.id.come_phone) {
            if (hasFocus) {
                showComePopupWindow();
            } else {
                if (comePopupWindow!=null)
                    comePopupWindow.dismiss();
            }
        } else if (v.getId() == R.id.meet_name) {
            if (hasFocus) {
                showMeetPopupWindow();
            } else {
                if (meetPopupWindow!=null)
                    meetPopupWindow.dismiss();
            }
        }
    }

    private void showComePopupWindow() {
        // Dropped 5 pixels below the field, and only while the field is empty.
        if (comePopupWindow!=null&&comeIsEmpty)
            comePopupWindow.showAsDropDown(mComePhone, 0, 5);
    }

    private void showMeetPopupWindow() {
        if (meetPopupWindow!=null&&meetIsEmpty)
            meetPopupWindow.showAsDropDown(mMeetName, 0, 5);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher does not know which field changed, so it checks which of the two fields has
        // focus. Empty text reopens that field's history popup; typed text hides it in favour of
        // autocomplete.
        if (mComePhone.isFocused()){
            if (TextUtils.isEmpty(mComePhone.getText().toString())){
                 comeIsEmpty = true;
                showComePopupWindow();
            }else {
                comeIsEmpty = false;
                comePopupWindow.dismiss();
            }
        }
        if (mMeetName.isFocused()){
            if (TextUtils.isEmpty(mMeetName.getText().toString())){
                meetIsEmpty = true;
                showMeetPopupWindow();
            }else {
                meetIsEmpty = false;
                meetPopupWindow.dismiss();
            }
        }

    }
}
