/*
 * Drives the query screens through Robolectric by logging the certified user in and opening either
 * the hub or a screen built from the intent the hub started. Each test then waits with idleUntil
 * for the asynchronous load and reads the laid-out rows. The helpers find hub rows and calendar
 * cells among attached children, pick dates through the shown DatePickerDialog, choose spinner
 * years and collect the visible texts of an id in layout order. Because open drains every started
 * intent after setup, a later nextStarted returns only what the test's own taps started.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.common.CommonViewPagerImageActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.widget.AttendanceQueryActivity2;
import com.rendatix.oa.info.widget.ExpenseDetailActivity;
import com.rendatix.oa.info.widget.ExpenseQueryActivity;
import com.rendatix.oa.info.widget.ExpenseQueryActivity2;
import com.rendatix.oa.info.widget.PayQueryActivity;
import com.rendatix.oa.info.widget.PerformanceQueryActivity;
import com.rendatix.oa.info.widget.QueryActivity;
import com.rendatix.oa.info.widget.RoomFeeQueryActivity;
import com.rendatix.oa.info.widget.TiaoXiuActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.server.StubServer.UserRecord;
import com.rendatix.oa.util.SpUtil;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The certified user's personal queries, from the query hub (the me tab's 查询 row opens it
 * for a logged-in, certified user) against the stand-in server's rows for E001. The screen is tall
 * enough to lay out every row, but for the range list that loads its next page at the end.
 */
@Config(qualifiers = "h1000dp")
public class QueryTest extends AppTest {
    /**
     * The payroll row's title, which the rights test shows is listed whatever the user's rights
     * are.
     */
    private static final String PAYROLL = "调薪记录/社保/公积金查询";

    @Test
    public void hubListsTheQueriesOfTheUsersRightsAndOpensThem() throws Exception {
        QueryActivity hub = hub();
        // For the full set of rights the hub lists seven rows in this order, and row() can reach
        // each of them only because all of them are attached children.
        assertEquals(Arrays.asList("消费查询", "考勤查询", "薪资查询", "绩效查询", "宿舍费用", "调休假期", PAYROLL),
                texts(hub.findViewById(R.id.rv_search), R.id.tv_query_title));
        // Tapping a row only records the started intent, and the test reads that intent without
        // running the activity.
        row(hub, "考勤查询").performClick();
        assertEquals(AttendanceQueryActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rightsFilterTheHubWhoseOnlyFixedRowIsThePayroll() throws Exception {
        // The server's user record is shared state, so its rights are changed in place and
        // restored in the finally block for the tests that follow.
        UserRecord user = server.user("13800000001");
        String rights = user.rights;
        try {
            // With three rights, the hub keeps the performance and comp-leave rows, and the
            // payroll row stays as well.
            user.rights = "video,tiaoxiu,kpi";
            assertEquals(Arrays.asList("绩效查询", "调休假期", PAYROLL), texts(hub().findViewById(R.id.rv_search), R.id.tv_query_title));
            // A right that yields no query row leaves the payroll row alone in the list.
            user.rights = "video";
            assertEquals(Arrays.asList(PAYROLL), texts(hub().findViewById(R.id.rv_search), R.id.tv_query_title));
        } finally {
            user.rights = rights;
        }
    }

    @Test
    public void attendanceMonthShowsItsDaysAndADayOpensItsDetail() throws Exception {
        AttendanceQueryActivity2 screen = open("考勤查询", AttendanceQueryActivity2.class);
        // Choosing a month starts its load, so the test waits on the first summary line before it
        // reads the other lines.
        pickMonth(screen, 2026, 11);
        idleUntil(() -> "共迟到12分".equals(screen.mTv1.getText().toString()));
        assertEquals("共早退15分", screen.mTv2.getText().toString());
        assertEquals("共缺勤1天", screen.mTv3.getText().toString());
        assertEquals("缺勤详情：2026-11-12 事假", screen.mTv4.getText().toString());

        pickMonth(screen, 2026, 10);
        idleUntil(() -> "共迟到5分".equals(screen.mTv1.getText().toString()));
        // Day 13 of the second month has a record, so its cell opens the two-text detail titled
        // with that date.
        cell(screen.mRv, "13").performClick();
        Intent detail = nextStarted(CommonTwoTextActivity.class);
        assertEquals("2026-10-13", detail.getStringExtra("extra_common_detail_title"));
        // The detail is built from the started intent to show the day's fields, and containsAll
        // ignores the order in which they appear.
        Activity shown = Robolectric.buildActivity(CommonTwoTextActivity.class, detail).setup().get();
        assertTrue(texts(shown.findViewById(R.id.rv), R.id.tv_second).containsAll(Arrays.asList("09:05", "5", "迟到5分钟")));
    }

    @Test
    public void monthCellsStartOnTheFirstsWeekdayAndMapToTheirDays() throws Exception {
        AttendanceQueryActivity2 screen = open("考勤查询", AttendanceQueryActivity2.class);
        pickMonth(screen, 2026, 10); // 1 October 2026 is a Thursday: four blank cells
        idleUntil(() -> "共迟到5分".equals(screen.mTv1.getText().toString()));
        // Four leading blanks plus the month's 31 days give 35 cells, so position 3 is the last
        // blank, position 4 holds day 1 and position 4 + 12 holds day 13.
        assertEquals(35, screen.mRv.getAdapter().getItemCount());
        View blank = screen.mRv.getLayoutManager().findViewByPosition(3), first = screen.mRv.getLayoutManager().findViewByPosition(4);
        // A blank cell shows an empty date text, which is also why cell() never matches one.
        assertEquals("", ((TextView) blank.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        View late = screen.mRv.getLayoutManager().findViewByPosition(4 + 12), normal = screen.mRv.getLayoutManager().findViewByPosition(4 + 11);
        // The corner mark is shown on day 13, the late day, and hidden on day 12.
        assertEquals(View.VISIBLE, late.findViewById(R.id.iv_corner).getVisibility());
        assertEquals(View.GONE, normal.findViewById(R.id.iv_corner).getVisibility());
        // Day 1 starts nothing, while day 12 opens its detail even though it is unmarked, and the
        // extra carries its date zero-padded.
        first.performClick();
        assertNull(nextStarted());
        normal.performClick();
        assertEquals("2026-10-12", nextStarted().getStringExtra("extra_common_detail_title"));
    }

    @Test
    public void spendingMonthShowsDayTotalsAndADayOpensItsCardRows() throws Exception {
        ExpenseQueryActivity2 screen = open("消费查询", ExpenseQueryActivity2.class);
        pickMonth(screen, 2026, 11);
        // Waiting on the count line first ensures the month's totals have arrived before the
        // amount line is read.
        idleUntil(() -> "总消费次数：17".equals(screen.mTv1.getText().toString()));
        assertEquals("总消费金额：¥187.0", screen.mTv2.getText().toString());
        // Each day cell carries that day's spending in its bottom text.
        assertEquals("¥29.5", ((TextView) cell(screen.mRv, "4").findViewById(R.id.tv_bottom)).getText().toString());

        // Day 1 starts nothing, while day 4 opens the card rows of its date.
        cell(screen.mRv, "1").performClick();
        assertNull(nextStarted());
        cell(screen.mRv, "4").performClick();
        Intent day = nextStarted(ExpenseDetailActivity.class);
        assertEquals("2026-11-04", day.getStringExtra("extra_expense_detail"));
        Activity detail = Robolectric.buildActivity(ExpenseDetailActivity.class, day).setup().get();
        // The detail fills its rows after setup, so the test waits for three amounts before it
        // compares the places in list order.
        idleUntil(() -> texts(detail.findViewById(R.id.rv), R.id.tv_cost_money).size() == 3);
        assertEquals(Arrays.asList("一厂区食堂", "一厂区食堂", "便利店"), texts(detail.findViewById(R.id.rv), R.id.tv_contractor));
    }

    @Test
    public void performanceByYear() throws Exception {
        PerformanceQueryActivity screen = open("绩效查询", PerformanceQueryActivity.class);
        // Each year selection reloads the list, and the wait compares the whole month list, so
        // stale rows left from the other year fail it.
        selectYear(screen, "2026");
        idleUntil(() -> texts(screen.mRv, R.id.tv_date).equals(Arrays.asList("2026-09", "2026-10", "2026-11")));
        selectYear(screen, "2025");
        idleUntil(() -> texts(screen.mRv, R.id.tv_date).equals(Arrays.asList("2025-12")));
        // The earlier year's single row carries its comment.
        assertEquals(Arrays.asList("完成年度收尾工作"), texts(screen.mRv, R.id.tv_comment));
    }

    @Test
    public void dormFeesByYearAndTheStandardImage() throws Exception {
        RoomFeeQueryActivity screen = open("宿舍费用", RoomFeeQueryActivity.class);
        selectYear(screen, "2026");
        // The year returns two months of fees, each with its total and its room.
        idleUntil(() -> texts(screen.mRv, R.id.tv_date).equals(Arrays.asList("2026-10", "2026-11")));
        assertEquals(Arrays.asList("287.1", "278.0"), texts(screen.mRv, R.id.tv_total));
        assertEquals(Arrays.asList("3栋502", "3栋502"), texts(screen.mRv, R.id.tv_room_num));

        // the main screen (where the me tab sits) stores the system configuration
        Robolectric.buildActivity(MainActivity.class).setup();
        // The standard-image menu action is used only once that configuration is present in
        // SpUtil.
        idleUntil(() -> SpUtil.find(Constants.SP_SYSTEMN_CONFIG) != null);
        screen.mToolbar.getMenu().performIdentifierAction(R.id.room_data, 0);
        Intent images = nextStarted(CommonViewPagerImageActivity.class);
        // The viewer receives a one-entry array whose URL is built from the server URL.
        assertArrayEquals(new String[]{server.url() + "files/dorm_standard.png"}, images.getStringArrayExtra("IMAGE_URLS"));
        ActivityController<CommonViewPagerImageActivity> viewer = Robolectric.buildActivity(CommonViewPagerImageActivity.class, images).setup();
        // hasImage turns true only after the viewer's load ends, so both the first check and the
        // check after recreation wait on it.
        idleUntil(() -> ((SubsamplingScaleImageView) viewer.get().findViewById(R.id.imageView)).hasImage());
        // rebuilt by the system, the page shows its image again
        viewer.recreate();
        idleUntil(() -> ((SubsamplingScaleImageView) viewer.get().findViewById(R.id.imageView)).hasImage());
    }

    @Test
    public void compLeaveListAndARowsDetail() throws Exception {
        TiaoXiuActivity screen = open("调休假期", TiaoXiuActivity.class);
        // Rows come newest first, and the wait fixes both the dates and their order.
        idleUntil(() -> texts(screen.mRv, R.id.tv_tiaoqiu_date).equals(Arrays.asList("2026-10-03", "2026-07-18")));
        assertEquals(Arrays.asList("8", "4"), texts(screen.mRv, R.id.tv_tiaoqiu_day));
        // The child at index 1 is the older row, and its detail is titled with its date.
        screen.mRv.getChildAt(1).performClick();
        Intent detail = nextStarted(CommonTwoTextActivity.class);
        assertEquals("2026-07-18", detail.getStringExtra("extra_common_detail_title"));
        Activity shown = Robolectric.buildActivity(CommonTwoTextActivity.class, detail).setup().get();
        assertTrue(texts(shown.findViewById(R.id.rv), R.id.tv_second).containsAll(Arrays.asList("机房搬迁", "周末加班", "是")));
    }

    @Test
    public void payNeedsTheSalaryPasswordClosesItselfAndThePayrollRowOpensItsPage() throws Exception {
        QueryActivity hub = hub();
        row(hub, "薪资查询").performClick();
        // The pay screen loads its months into the spinner, and when there are two the newer one
        // is selected first.
        Activity pay = Robolectric.buildActivity(PayQueryActivity.class, nextStarted(PayQueryActivity.class)).setup().get();
        Spinner months = pay.findViewById(R.id.spinner);
        idleUntil(() -> months.getCount() == 2);
        assertEquals("2026-11", months.getSelectedItem());

        // A wrong salary password produces a toast and no slip.
        type(pay, R.id.et_wage_pwd, "111111");
        click(pay, R.id.btn_submit);
        idleUntil(() -> "薪资密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.et_wage_pwd, "654321");
        click(pay, R.id.btn_submit);
        ViewGroup slip = pay.findViewById(R.id.container);
        // The right password fills the slip with seven rows, and the last one, at index 6, is the
        // net pay.
        idleUntil(() -> slip.getChildCount() == 7);
        assertEquals("实发工资", texts(slip, R.id.tv_first).get(6));
        assertEquals("9351.00", texts(slip, R.id.tv_second).get(6));
        // Idling the main looper for the auto-finish delay runs the screen's timed close, so the
        // screen is finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constants.PAY_QUERY_AUTO_FINISH_SECOND));
        assertTrue(pay.isFinishing());

        // The payroll row opens a web page whose url ends with the logged-in user's token.
        row(hub, PAYROLL).performClick();
        assertEquals(server.url() + "wage/verify_Pwd.html?token=" + App.currentUser.getToken(),
                nextStarted(FinestWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void rangeListAsksPageZeroFirstAndLoadsTheNextPageAtTheEnd() throws Exception {
        login("13800000001", "123456"); // the older range screen, which nothing opens, started directly
        // Setup shows a dialog, and the test waits until that dialog closes before it opens the
        // date dialog.
        ExpenseQueryActivity screen = Robolectric.buildActivity(ExpenseQueryActivity.class).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        pickDate(screen, R.id.tv_start_date, 2026, 11, 1);
        // The query menu action loads the range from the chosen start date, and the total line
        // appears once the first page is in.
        screen.mToolbar.getMenu().performIdentifierAction(R.id.query, 0);
        idleUntil(() -> "共刷卡17次".equals(((TextView) screen.findViewById(R.id.total_times)).getText().toString()));
        // page 1: the 15 newest rows on 9 days, then the footer
        assertEquals(10, screen.mRv.getAdapter().getItemCount());
        // Scrolling to the last item, the footer, makes the list load the next page, which adds
        // one item.
        screen.mRv.smoothScrollToPosition(9);
        idleUntil(() -> screen.mRv.getAdapter().getItemCount() == 11);
        // Once every row is in, the footer shows its done text.
        screen.mRv.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已加载完成…", ((TextView) screen.findViewById(R.id.foot_text)).getText().toString());
    }

    /** Logs the certified user in and opens the hub, as the me tab's 查询 row does. */
    private static QueryActivity hub() throws Exception {
        // Each call logs in again and builds a new hub, so a hub from an earlier call is left as
        // it was.
        login("13800000001", "123456");
        return Robolectric.buildActivity(QueryActivity.class).setup().get();
    }

    /** Opens the hub, taps the row of that title and starts the screen it opens. */
    private static <T extends Activity> T open(String title, Class<T> screen) throws Exception {
        // The hub's tap only records an intent, and the screen is built from that intent here.
        row(hub(), title).performClick();
        T activity = Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
        // Setup may show a loading dialog or none at all, and either way the wait ends once no
        // dialog is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Drains every intent started so far, so the next nextStarted() returns only what the test
        // itself starts.
        while (nextStarted() != null) {
            // the gesture lock, which the screen's start asks for
        }
        return activity;
    }

    private static View row(QueryActivity hub, String title) {
        // Hub rows are TextViews themselves, and since only attached children are searched, a row
        // that is not laid out ends in the AssertionError.
        RecyclerView rows = (RecyclerView) hub.findViewById(R.id.rv_search);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i)).getText().toString())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** The calendar cell of that day of the month. */
    private static View cell(RecyclerView calendar, String day) {
        // Returns the first attached cell whose date text equals the day, and blank cells, which
        // hold an empty text, never match.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            if (day.equals(((TextView) cell.findViewById(R.id.tv_date)).getText().toString())) return cell;
        }
        throw new AssertionError("no day " + day);
    }

    /** Sets a date (month 1-12) in the date dialog that the view of that id opens. */
    private static void pickDate(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, hence month - 1, so for month 11 this passes
        // 10.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's handlers before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a month in a calendar screen's year-month dialog and waits for its load. */
    private static void pickMonth(Activity screen, int year, int month) throws Exception {
        pickDate(screen, R.id.tv_start_date, year, month, 1);
        // The pick starts the month's load, and the wait ends once the latest dialog is no longer
        // shown.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void selectYear(Activity screen, String year) {
        Spinner spinner = screen.findViewById(R.id.spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every matching entry is selected, so a year that is not listed leaves the selection
            // unchanged.
            if (year.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Idling lets the selection listener start the year's load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views of that id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, not its parents', and a matching view must be
        // a TextView or the cast fails.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            // Children are visited in index order, depth first, which yields the layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }
}
