/*
 * Lets the user book one meeting room on one date. The starting intent supplies the room name, id,
 * date and existing schedules, and an agreement dialog appears first. The start and end spinners
 * are filled from a time resource array, with booked slots removed; when TimeUtil compares the
 * date as 0, times before the current clock are removed too. Choosing a start rebuilds the end
 * list so the meeting cannot run into a later booking, and preselects a default end. clickSubmit
 * validates with checkDate, sends the booking off the main thread and, on success, returns result
 * code 9 and closes; onDestroy cancels a pending request.
 */
package com.rendatix.oa.work.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.MeetingroomQueryEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @desc : 提交预约会议室
 */

public class PostBookMeetingroomActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tv_book_date)
    TextView mBookDate;
    @Bind(R.id.spinner_meeting_start_time)
    Spinner mStartTime;
    @Bind(R.id.spinner_meeting_end_time)
    Spinner mEndTime;
    @Bind(R.id.et_meeting_theme)
    EditText mMeetingTheme;
    @Bind(R.id.et_meeting_content)
    EditText mMeetingContent;
    @Bind(R.id.et_meeting_people)
    EditText mMeetingPeople;
    /**
     * Unfiltered times from the resource array; endStrings is rebuilt from it on every start
     * selection.
     */
    private String[] array;
    private List<String> strings;
    /**
     * Filtered copy that backs the start spinner, so positions on mStartTime index into this list.
     */
    private List<String> startStrings;
    /**
     * Replaced by a newly filtered list each time the start changes.
     */
    private List<String> endStrings;
    private ArrayAdapter<String> startArrayAdapter;
    private ArrayAdapter<String> endArrayAdapter;
    private MeetingroomQueryEntity roomData;
    private AlertDialog.Builder builder;
    private String date;
    private String roomName;
    /**
     * Indices in the unfiltered list; they match end-spinner positions only while endStrings is
     * unfiltered, which is the case when there are no schedules.
     */
    int pos8;
    int pos12;
    int pos18;
    int pos23;
    private int roomId;
    /**
     * Holds the in-flight booking request so onDestroy can cancel it.
     */
    private Subscription mBookSubscription;

    @OnClick(R.id.btn_submit)
    public void clickSubmit(View view) {
        // checkDate shows its own toast on failure, so nothing else happens here when it returns
        // false.
        if (checkDate()) {
            showLoading("正在提交...");
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // they can touch the loading dialog and toasts directly. The times are sent as the
            // displayed spinner strings.
            mBookSubscription = App.getCilentApi().meetingRoomBook(App.currentUser.getToken(),
                    date, roomId, (String) mStartTime.getSelectedItem(), (String) mEndTime.getSelectedItem(),
                    mMeetingTheme.getText().toString(), mMeetingContent.getText().toString(), mMeetingPeople.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity response) {
                            cancelLoading();
                            ToastUtils.showShort(PostBookMeetingroomActivity.this,response.getMessage());
                            // Only a success status closes the screen; otherwise the server
                            // message is shown and the form stays editable for another try.
                            if (response.isStatusSuccess()){
                                // Result code 9 tells the calling screen that the booking went
                                // through.
                                setResult(9);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            cancelLoading();
                            ToastUtils.showShort(PostBookMeetingroomActivity.this,throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * @desc : 检查时间
     */
    private boolean checkDate() {
        int startSelectPos = mStartTime.getSelectedItemPosition();
        int endSelectPos = mEndTime.getSelectedItemPosition();
        // Rejects a start at or after the end, for example 10:00 to 10:00.
        if (TimeUtil.largeOrEqualTimeHHmm((String) mStartTime.getSelectedItem(), (String) mEndTime.getSelectedItem())) {
            ToastUtils.showShort(this, "开始时间必须小于结束时间");
            return false;
        } else if (TimeUtil.largeOrEqualTimeYYMMddByInt(date) == 0) {
            if (TimeUtil.largeOrEqualTimeHHmm(TimeUtil.longToHM(System.currentTimeMillis()), (String) mStartTime.getSelectedItem())) {
                ToastUtils.showShort(this, "开始时间必须大于当前时间");
                return false;
            }
        }
        // The text fields are checked only after the time checks pass, so one tap shows at most
        // one toast.
        if (TextUtils.isEmpty(mMeetingTheme.getText().toString()) ||TextUtils.isEmpty(mMeetingContent.getText().toString())||TextUtils.isEmpty(mMeetingPeople.getText().toString())){
            ToastUtils.showShort(this,"不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_book_meetingroom;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        roomName = getIntent().getStringExtra("room_name");
        // room_id falls back to 0 when the intent lacks it.
        roomId = getIntent().getIntExtra("room_id", 0);
        date = getIntent().getStringExtra("book_date");
        // roomData must be present, because initSpinner and onItemSelected read its schedules
        // without checking it.
        roomData = (MeetingroomQueryEntity) getIntent().getSerializableExtra("room_data");
        // setToolbar needs roomName and initSpinner needs date and roomData, so these calls must
        // follow the intent reads above.
        setToolbar();
        initDialog();
        initSpinner();
        mBookDate.setText(date);
    }

    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        // "同意" has a null listener, so it only dismisses the dialog; "拒绝" finishes the activity.
        builder.setTitle("会议室使用协议")
                .setMessage(Constants.metting)
                .setPositiveButton("同意", null)
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes Back key events with a repeat count of 0, so Back cannot
                        // dismiss the agreement dialog and the user must press one of its buttons.
                        return ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0));
                    }
                }).show();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(roomName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initSpinner() {
         array = getResources().getStringArray(R.array.book_meetingroom_time_choice);
        // Three independent copies, so filtering startStrings or endStrings never changes the
        // other list or the unfiltered one.
        strings = new ArrayList<>(Arrays.asList(array));
        startStrings = new ArrayList<>(Arrays.asList(array));
        endStrings = new ArrayList<>(Arrays.asList(array));
        // indexOf gives -1 for a label missing from the resource array.
        pos8 = strings.indexOf("08:00");
        pos12 = strings.indexOf("12:00");
        pos18 = strings.indexOf("18:00");
        pos23 = strings.indexOf("23:00");

        // For each schedule, removes starts from its start time up to but not including its end. A
        // 10:00–11:00 booking removes 10:00 and anything before 11:00, but keeps 11:00 so a
        // meeting can begin as the previous one ends.
        if (roomData.getMeetingSchedules() != null && roomData.getMeetingSchedules().size() > 0) {
            for (MeetingroomQueryEntity.MeetingSchedulesBean bean : roomData.getMeetingSchedules()) {
                String beanStart = TimeUtil.longToHM(bean.getMStartTime());
                String beanEnd = TimeUtil.longToHM(bean.getMEndTime());
                // Iterator.remove lets the loop filter the list in place without a
                // ConcurrentModificationException.
                for (Iterator<String> iterator = startStrings.iterator(); iterator.hasNext(); ) {
                    String next = iterator.next();
                    if (TimeUtil.largeOrEqualTimeYYMMddByInt(date) == 0) {
                        if ((TimeUtil.largeOrEqualTimeHHmmByInt(next, TimeUtil.longToHM(System.currentTimeMillis())) < 0)) {
                            iterator.remove();
                            continue;
                        }
                    }
                    if (TimeUtil.largeOrEqualTimeHHmmByInt(next, beanStart) >= 0 &&
                            (TimeUtil.largeOrEqualTimeHHmmByInt(next, beanEnd) < 0)) {
                        iterator.remove();
                        continue;
                    }
                    // "23:30" is dropped as a start only in this branch.
                    if (next.equals("23:30")) {
                        iterator.remove();
                    }
                }
            }
        } else {
            // Without schedules, only the current-time filter applies.
            for (Iterator<String> iterator = startStrings.iterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                if (TimeUtil.largeOrEqualTimeYYMMddByInt(date) == 0) {
                    if ((TimeUtil.largeOrEqualTimeHHmmByInt(next, TimeUtil.longToHM(System.currentTimeMillis())) < 0)) {
                        iterator.remove();
                    }
                }
            }
        }
        startArrayAdapter = new ArrayAdapter<>(this, android.R.layout.browser_link_context_header
                , startStrings);
        startArrayAdapter.setDropDownViewResource(R.layout.item_spinner);

        endArrayAdapter = new ArrayAdapter<>(this, android.R.layout.browser_link_context_header
                , endStrings);
        endArrayAdapter.setDropDownViewResource(R.layout.item_spinner);

        // Spinner also reports its initial selection to the listener, so onItemSelected runs after
        // this setup and builds the first filtered end list.
        mStartTime.setAdapter(startArrayAdapter);
        mEndTime.setAdapter(endArrayAdapter);
        mStartTime.setOnItemSelectedListener(this);
        mEndTime.setOnItemSelectedListener(this);
        // Preselects as start the end time of the last schedule in the list; for example, a last
        // booking ending at 15:00 selects 15:00.
        if (roomData.getMeetingSchedules() != null && roomData.getMeetingSchedules().size() > 0) {
            int size = roomData.getMeetingSchedules().size() - 1;
            MeetingroomQueryEntity.MeetingSchedulesBean bean = roomData.getMeetingSchedules().get(size);
            String beanEnd = TimeUtil.longToHM(bean.getMEndTime());
            int pos = startStrings.indexOf(beanEnd);
            mStartTime.setSelection(pos);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Restyles the shown selected view (child 0) of either spinner; the child-count guard
        // skips spinners that have not been laid out yet.
        if (adapterView.getChildCount() > 0) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.black_deep));
            ((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        }

        // Only start changes rebuild the end list; choosing an end only triggers the restyle
        // above.
        if (adapterView.getId() == R.id.spinner_meeting_start_time) {
            endStrings = new ArrayList<>(Arrays.asList(array));
            String startTimeStr = (String) mStartTime.getSelectedItem();
            // An empty schedule list loops zero times, which leaves endStrings as the full array.
            if (roomData.getMeetingSchedules() != null) {
                for (MeetingroomQueryEntity.MeetingSchedulesBean bean : roomData.getMeetingSchedules()) {
                    String beanStart = TimeUtil.longToHM(bean.getMStartTime());
                    String beanEnd = TimeUtil.longToHM(bean.getMEndTime());
                    for (Iterator<String> iterator = endStrings.iterator(); iterator.hasNext(); ) {
                        String next = iterator.next();
                        // With start 09:00 and a 10:00–11:00 booking, every end after 10:00 is
                        // removed while 10:00 stays, so the meeting cannot overlap the later
                        // booking.
                        if (TimeUtil.largeOrEqualTimeHHmmByInt(startTimeStr, beanStart) < 0 &&
                                TimeUtil.largeOrEqualTimeHHmmByInt(next, beanStart) > 0) {//开始小于，结束大的
                            iterator.remove();
                            continue;
                        }
                        // Removes ends inside a booked slot, after its start and up to and
                        // including its end.
                        if (TimeUtil.largeOrEqualTimeHHmmByInt(next, beanStart) > 0 &&
                                TimeUtil.largeOrEqualTimeHHmmByInt(next, beanEnd) <= 0) {//结束在中间的
                            iterator.remove();
                            continue;
                        }
                        // Removes ends at or before the chosen start.
                        if (TimeUtil.largeOrEqualTimeHHmmByInt(startTimeStr, next) >= 0) {//开始大的
                            iterator.remove();
                            continue;
                        }
                        // "08:00" is never offered as an end.
                        if (next.equals("08:00")) {
                            iterator.remove();
                        }
                    }
                }
            }
            // A new adapter replaces the previous one each time, so endArrayAdapter backs the
            // spinner only until the first start selection.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this
                    , android.R.layout.browser_link_context_header, endStrings);
            adapter.setDropDownViewResource(R.layout.item_spinner);
            mEndTime.setAdapter(adapter);

            // pos and the "12:00"/"18:00" lookups below all index startStrings, so they compare
            // positions in the same list.
            int pos = startStrings.indexOf(startTimeStr);
            if (roomData.getMeetingSchedules() != null && roomData.getMeetingSchedules().size() > 0) {
                for (MeetingroomQueryEntity.MeetingSchedulesBean bean : roomData.getMeetingSchedules()) {
                    String beanStart = TimeUtil.longToHM(bean.getMStartTime());
                    // When a booking starts after the chosen start, the last end left is selected;
                    // the filtering above caps it at the start of the nearest later booking.
                    if (TimeUtil.largeOrEqualTimeHHmmByInt(beanStart, startTimeStr) > 0) {
                        mEndTime.setSelection(endStrings.size() - 1);
                        return;
                    }
                    // Otherwise the default end is the next boundary: before 12:00 gives 12:00,
                    // before 18:00 gives 18:00, and later starts give 23:30. Each schedule repeats
                    // this choice and overwrites the previous one.
                    if (pos < startStrings.indexOf("12:00")) {
                        mEndTime.setSelection(endStrings.indexOf("12:00"));
                    } else if (pos < startStrings.indexOf("18:00")) {
                        mEndTime.setSelection(endStrings.indexOf("18:00"));
                    } else {
                        mEndTime.setSelection(endStrings.indexOf("23:30"));
                    }
                }
            } else {
                // With no schedules, endStrings is the full array, so pos12, pos18 and pos23 index
                // it directly. A date comparing above 0 gets 12:00; otherwise the current clock
                // chooses, so 13:05 gives 18:00.
                if (TimeUtil.largeOrEqualTimeYYMMddByInt(date) > 0) {
                    mEndTime.setSelection(pos12);
                } else {
                    if (TimeUtil.largeOrEqualTimeHHmm("12:00", TimeUtil.longToHM(System.currentTimeMillis()))) {//12:00 >= 当前时间
                        mEndTime.setSelection(pos12);
                    } else {
                        if (TimeUtil.largeOrEqualTimeHHmm("18:00", TimeUtil.longToHM(System.currentTimeMillis()))) {
                            mEndTime.setSelection(pos18);
                        } else {
                            mEndTime.setSelection(pos23);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks from calling finish or showing toasts after the activity
        // is destroyed.
        if (mBookSubscription != null && !mBookSubscription.isUnsubscribed()) {
            mBookSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
