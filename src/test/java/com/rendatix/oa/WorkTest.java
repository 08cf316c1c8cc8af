/*
 * Drives the app's work screens under Robolectric against the in-process server held by AppTest,
 * then calls the same server's meeting-slot and visitor-booking rules directly through the client
 * API. Each test logs in first and builds its activities with Robolectric. Because nothing starts
 * an activity on its own, each started Intent is read back with nextStarted and used to build the
 * next screen by hand. Waits run the main looper through idleUntil until lists or toasts appear.
 * Screen content is compared as one string of visible TextView text from text(). forgetWork runs
 * after every test and resets the shared server data.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.common.CommonViewPagerImageActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.widget.AppointmentRegistActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.message.widget.AppointmentActivity;
import com.rendatix.oa.message.widget.OAContactListActivity;
import com.rendatix.oa.server.WorkHandlers;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.work.widget.BookMeetingRoomActivity;
import com.rendatix.oa.work.widget.MeetingroomDetailActivity;
import com.rendatix.oa.work.widget.MyAppointmentDetailActivity;
import com.rendatix.oa.work.widget.OAContactDetailActivity;
import com.rendatix.oa.work.widget.PostBookMeetingroomActivity;
import com.rendatix.oa.work.widget.VideoActivity;
import com.rendatix.oa.work.widget.VideoListFragment;
import com.rendatix.oa.work.widget.VoteListActivity;
import com.rendatix.oa.work.widget.WorkFragment2;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The work screens, opened as the work tab's tiles and the second work screen's buttons
 * open them, against the stand-in server; then the meeting-slot and booking-status rules.
 */
public class WorkTest extends AppTest {

    /** What a test booked, voted or filed goes again: the user's meetings, pending bookings, added votes. */
    @After
    public void forgetWork() {
        // Only schedules whose proposer id is E001 are dropped; schedules under any other proposer
        // stay in place for the next test.
        server.work.data.schedules.removeIf(s -> "E001".equals(s.mProposerId));
        // Every booking still in pending status is removed, which is the status newly filed
        // bookings take; bookings in other statuses are kept.
        server.work.data.bookings.removeIf(b -> b.status == WorkHandlers.STATUS_PENDING);
        // Keeps the first three votes and drops all later ones; subList(3, size) throws if fewer
        // than three votes are left.
        server.work.data.votes.subList(3, server.work.data.votes.size()).clear();
    }

    /** The work tab shows the tiles of the user's rights; they open their screens and pages. */
    @Test
    public void workTabTilesByRightsOpenScreensAndPages() throws Exception {
        // Saved so the finally block can put it back, since the server's user object outlives this
        // test.
        String rights = server.user("13800000001").rights;
        // With these two rights the tab must show exactly the three tiles whose titles the text
        // check below expects.
        server.user("13800000001").rights = "appointment,book_meetingroom";
        try {
            login("13800000001", "123456");
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
            // Idling lets the tab switch run and the work fragment attach before its list is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView tiles = (RecyclerView) main.findViewById(R.id.recycler_work);
            // The tile adapter fills asynchronously, so the count is polled rather than read once.
            idleUntil(() -> tiles.getAdapter().getItemCount() == 3);
            // Without a layout pass the RecyclerView has no child views, and getChildAt would
            // return null.
            layout(tiles);
            assertEquals("访客预约会议室预定发票抬头", text(tiles));
            tiles.getChildAt(0).performClick();
            assertEquals(AppointmentActivity.class.getName(), nextStarted().getComponent().getClassName());
            tiles.getChildAt(1).performClick();
            Intent page = nextStarted();
            assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
            // The meeting page is opened with the session token appended as a query parameter to
            // the server's page URL.
            assertTrue(page.getStringExtra("url").startsWith(server.url() + "meet/index.html?token="));
            click(main, R.id.tv_daily_work);
            Intent second = nextStarted();
            // The second work screen is not its own activity: it is WorkFragment2 hosted by
            // CommonFragmentActivity, named in this extra.
            assertEquals(WorkFragment2.class.getName(), second.getStringExtra("extra_common_fragment_name"));
            // Built from the captured intent so the host activity sees the same fragment-name
            // extra.
            Activity daily = Robolectric.buildActivity(CommonFragmentActivity.class, second).setup().get();
            click(daily, R.id.tv_vote);
            assertEquals(VoteListActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Restored even when an assertion fails, so later tests see the user's usual rights.
            server.user("13800000001").rights = rights;
        }
    }

    /** Bookings by status, a booking's detail, a new booking from a history suggestion with a follower. */
    @Test
    public void myBookingsByStatusAndNewBookingLandsUnderPending() throws Exception {
        login("13800000001", "123456");
        // Building MainActivity triggers the load of the system config that the later screens are
        // opened after.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the config has been stored in SpUtil under its key.
        idleUntil(() -> SpUtil.find(Constants.SP_SYSTEMN_CONFIG) != null);
        Activity bookings = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        ((ViewPager) bookings.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView approved = list(bookings, 1);
        idleUntil(() -> text(approved).contains("赵磊"));
        approved.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(MyAppointmentDetailActivity.class, nextStarted()).setup().get();
        assertEquals("商务洽谈", ((TextView) detail.findViewById(R.id.reason)).getText().toString());
        assertTrue(text(detail.findViewById(R.id.follow_container)).contains("孙悦，440106199105054422"));

        // The registration screen is opened from the booking screen's toolbar menu.
        clickMenu(bookings, R.id.regist);
        // Kept because receiveResult below must be given the same intent the result answers.
        Intent registIntent = nextStarted(AppointmentRegistActivity.class);
        Activity regist = Robolectric.buildActivity(AppointmentRegistActivity.class, registIntent).setup().get();
        Spinner reasons = (Spinner) regist.findViewById(R.id.spinner_reason);
        // The reason spinner is filled from the server; four entries mean the load has finished.
        idleUntil(() -> reasons.getCount() == 4);
        AutoCompleteTextView phone = (AutoCompleteTextView) regist.findViewById(R.id.come_phone);
        // Before any typing, the phone field's history adapter offers two past visitors.
        idleUntil(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 2);
        phone.setText("13700000022");
        // Typing a full number filters the suggestions down to the one matching entry.
        idleUntil(() -> phone.getAdapter().getCount() == 1);
        // The drop-down must be shown and the looper idled before a list selection exists for
        // performCompletion to use.
        phone.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        phone.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        phone.performCompletion();
        // Completing the suggestion fills the visitor's name and the reason spinner from that
        // history entry.
        assertEquals("周敏", ((TextView) regist.findViewById(R.id.come_name)).getText().toString());
        assertEquals("供应商", reasons.getSelectedItem());
        type(regist, R.id.remark, "样品复检");
        type(regist, R.id.meet_name, "王芳");
        type(regist, R.id.meet_phone, "13900000003");
        // Ticking the follower box makes the follower fields required, so the first submit is
        // refused with a toast.
        click(regist, R.id.cb_is_other);
        click(regist, R.id.btn_submit);
        assertEquals("随访人信息不能为空", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.other_name, "吴刚");
        type(regist, R.id.other_card_number, "440106199001011234");
        click(regist, R.id.btn_submit);
        // A valid submit ends in a confirmation AlertDialog, whose appearance is polled because
        // the server call runs first.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(regist.isFinishing());
        // After confirmation the registration screen finishes and opens the visitor guide page
        // served by the server.
        assertEquals(server.url() + "files/fky_guide.html", nextStarted(FinestWebViewActivity.class).getStringExtra("url"));

        // Hands the registration's result code back to the booking screen, which then reloads its
        // lists.
        shadowOf(bookings).receiveResult(registIntent, shadowOf(regist).getResultCode(), null);
        // Tab 0 is the pending list, where the new booking must appear.
        RecyclerView pending = list(bookings, 0);
        idleUntil(() -> text(pending).contains("周敏"));
        // The new booking is the last one in the server's list, after the seeded ones.
        WorkHandlers.Booking booking = server.work.data.bookings.get(server.work.data.bookings.size() - 1);
        assertEquals(WorkHandlers.STATUS_PENDING, booking.status);
        // The server stores follower name and ID number joined by a full-width comma, then "；#"
        // and the remark text.
        assertEquals("吴刚，440106199001011234；#样品复检", booking.remark);
        // Two people are booked: the visitor plus the one follower.
        assertEquals(2, booking.bookNum);
    }

    /** A day's rooms, a room's schedule, a free slot booked and shown, deleted again; the rules images. */
    @Test
    public void bookFreeSlotShowsInScheduleAndOwnBookingDeletes() throws Exception {
        login("13800000001", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> SpUtil.find(Constants.SP_SYSTEMN_CONFIG) != null);
        // Tomorrow is inside the three-day booking window that meetingSlotRules checks.
        Activity rooms = openRoomsOn(LocalDate.now().plusDays(1));
        RecyclerView rv = (RecyclerView) rooms.findViewById(R.id.rv);
        // The first room's row lists its seeded meeting as time range, theme and department in one
        // string.
        idleUntil(() -> text(rv).contains("09:00-10:30行政周例会行政部"));
        rv.getChildAt(0).performClick();
        // Kept so the room list can later receive the booking's result under this request.
        Intent detailIntent = nextStarted(MeetingroomDetailActivity.class);
        Activity detail = Robolectric.buildActivity(MeetingroomDetailActivity.class, detailIntent).setup().get();
        clickMenu(detail, R.id.book);
        // The booking screen opens with a dialog that must be confirmed before its fields can be
        // used.
        Activity post = Robolectric.buildActivity(PostBookMeetingroomActivity.class, nextStarted()).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start spinner begins at 10:30, the end of the room's 09:00-10:30 meeting, so it
        // opens on the first time after the existing meeting.
        assertEquals("10:30", ((Spinner) post.findViewById(R.id.spinner_meeting_start_time)).getSelectedItem());
        select(post, R.id.spinner_meeting_end_time, "11:30");
        type(post, R.id.et_meeting_theme, "需求评审");
        type(post, R.id.et_meeting_content, "第三季度需求");
        type(post, R.id.et_meeting_people, "8");
        click(post, R.id.btn_submit);
        idleUntil(post::isFinishing);
        assertEquals("预订成功", ShadowToast.getTextOfLatestToast());

        // The result code is passed up to the room list, which reloads and shows the new meeting.
        shadowOf(rooms).receiveResult(detailIntent, shadowOf(post).getResultCode(), null);
        idleUntil(() -> text(rv).contains("10:30-11:30需求评审信息部"));
        rv.getChildAt(0).performClick();
        Activity mine = Robolectric.buildActivity(MeetingroomDetailActivity.class, nextStarted()).setup().get();
        RecyclerView schedule = (RecyclerView) mine.findViewById(R.id.rv);
        // The delete icon is hidden on the seeded meeting and shown on the user's own, which is
        // the second row.
        assertEquals(View.GONE, schedule.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
        schedule.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The schedule list is polled until the adapter reports two items after the delete.
        idleUntil(() -> schedule.getAdapter().getItemCount() == 2);
        // A delete makes the detail screen set result code 12 for the screen that opened it.
        assertEquals(12, shadowOf(mine).getResultCode());
        // Room 1 is left with only its seeded meeting on the server.
        assertEquals(1, server.work.data.schedules.stream().filter(s -> s.meetingRoomId == 1).count());

        clickMenu(rooms, R.id.meeting_data);
        String[] images = nextStarted(CommonViewPagerImageActivity.class).getStringArrayExtra("IMAGE_URLS");
        // The rules images are passed as an array of URLs; the third is standard_3.
        assertEquals(server.url() + "files/meeting_room_standard_3.png", images[2]);
    }

    /** The meeting-room booking screen's rules: an end before the start and an empty theme stay there; a taken slot is refused. */
    @Test
    public void bookingScreenRefusesEndBeforeStartEmptyThemeAndTakenSlot() throws Exception {
        login("13800000001", "123456");
        // Two days ahead stays within the three-day window, so only the rules under test can
        // refuse the booking.
        LocalDate day = LocalDate.now().plusDays(2);
        Activity rooms = openRoomsOn(day);
        RecyclerView rv = (RecyclerView) rooms.findViewById(R.id.rv);
        idleUntil(() -> text(rv).contains("14:00-15:00供应商洽谈行政部"));
        // Scrolling first makes sure a view holder exists for position 2.
        rv.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's book button opens the booking screen directly, without going through the room
        // detail.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_book).performClick();
        Activity post = Robolectric.buildActivity(PostBookMeetingroomActivity.class, nextStarted()).setup().get();
        select(post, R.id.spinner_meeting_start_time, "14:00");
        // With 13:00 after a 14:00 start the submit is refused locally and the screen stays open.
        select(post, R.id.spinner_meeting_end_time, "13:00");
        type(post, R.id.et_meeting_theme, "周会");
        type(post, R.id.et_meeting_content, "进度");
        type(post, R.id.et_meeting_people, "5");
        click(post, R.id.btn_submit);
        assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        select(post, R.id.spinner_meeting_end_time, "15:00");
        // With the end fixed, clearing the theme gives the empty-field toast.
        type(post, R.id.et_meeting_theme, "");
        click(post, R.id.btn_submit);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        // Books room 3 from 14:30 to 16:00 straight through the API, overlapping the screen's
        // 14:00-15:00 request, so the next submit meets a taken slot.
        App.getCilentApi().meetingRoomBook(App.currentUser.getToken(), day.toString(), 3, "14:30", "16:00", "面试", "技术面试", "3")
                .toBlocking().first();
        type(post, R.id.et_meeting_theme, "周会");
        click(post, R.id.btn_submit);
        // The refusal comes from the server, so the toast is polled rather than read at once.
        idleUntil(() -> "该时段已被预订".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking leaves the screen open for the user to change the slot.
        assertFalse(post.isFinishing());
    }

    /** The votes list shows the first page and loads the next at its end. */
    @Test
    public void votesListPagesThroughTheServersVotes() throws Exception {
        login("13800000001", "123456");
        List<WorkHandlers.Vote> votes = server.work.data.votes;
        // Pads the server's votes up to 17. For example, from three seeded votes it adds 投票3 to
        // 投票16.
        for (int i = votes.size(); i < 17; i++) {
            WorkHandlers.Vote vote = new WorkHandlers.Vote();
            vote.voteName = "投票" + i;
            votes.add(vote);
        }
        Activity activity = Robolectric.buildActivity(VoteListActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // The list's first load stops short of all 17 votes, so the next page must come from
        // scrolling.
        idleUntil(() -> rv.getAdapter().getItemCount() == 16);
        assertTrue(text(rv).contains("年度优秀员工评选截止时间2025-12-2018:00"));
        // Scrolling to the end is what triggers the next page's load.
        rv.smoothScrollToPosition(15);
        // Advances the looper in 200 ms steps, at most 20 times, sleeping briefly between steps so
        // the network reply can arrive; the loop stops once the count reaches 18.
        for (int i = 0; i < 20 && rv.getAdapter().getItemCount() < 18; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(18, rv.getAdapter().getItemCount());
    }

    /** The video sections, a video played full screen from the file the server serves. */
    @Test
    public void videoOpensFullScreenPlayerOnItsUrl() throws Exception {
        login("13800000001", "123456");
        // The video list has no activity of its own; it is shown by the fragment host, given a
        // title and the fragment's class name.
        Intent intent = new Intent(App.applicationContext, CommonFragmentActivity.class)
                .putExtra(CommonFragmentActivity.EXTRA_COMMON_FRAGMENT_TITLE, "宣传视频")
                .putExtra(CommonFragmentActivity.EXTRA_COMMON_FRAGMENT_NAME, VideoListFragment.class.getName());
        Activity list = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        // Four rows are two section headers, each followed by one video, as the text check shows.
        idleUntil(() -> rv.getChildCount() == 4);
        assertEquals("企业宣传▼仁达科技宣传片安全培训▼消防安全须知", text(rv));
        // Row 3 is the video under the second section header.
        rv.getChildAt(3).performClick();
        Intent play = nextStarted(VideoActivity.class);
        String url = play.getParcelableExtra("extra_video_uri").toString();
        assertEquals(server.url() + "files/safety.mp4", url);
        Activity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The VideoView is given the same URI the intent carried.
        assertEquals(url, shadowOf((android.widget.VideoView) video.findViewById(R.id.video1)).getVideoURIString());
        // Opens the URL over real HTTP to check that the server actually serves a non-empty file
        // there.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** The OA address book searched by name and by employee number, then a contact's detail. */
    @Test
    public void addressBookSearchByNameAndNumberOpensDetail() throws Exception {
        login("13800000001", "123456");
        Activity contacts = Robolectric.buildActivity(OAContactListActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) contacts.findViewById(R.id.rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 16);
        // The search view's first child is its text field; setting its text starts the search.
        TextView search = (TextView) ((ViewGroup) contacts.findViewById(R.id.searchView)).getChildAt(0);
        search.setText("李娜");
        // Searching by name leaves two items, with the named person first.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2 && text(rv).startsWith("李娜"));
        // The same field also matches employee numbers.
        search.setText("E005");
        idleUntil(() -> rv.getAdapter().getItemCount() == 2 && text(rv).startsWith("陈静"));
        rv.getChildAt(0).performClick();
        Intent intent = nextStarted(CommonTwoTextActivity.class);
        Activity detail = Robolectric.buildActivity(CommonTwoTextActivity.class, intent).setup().get();
        assertEquals("陈静", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        // Detail rows read as label then value, concatenated by text().
        assertTrue(text(detail.findViewById(R.id.rv)).startsWith("姓名陈静短号6605"));
        // the twin detail screen shows every row's value, not only the phone numbers
        Intent twin = new Intent().putExtra("extra_oacontact_detail", intent.getSerializableExtra("extra_common_detail"));
        // Reuses the serialized contact under the key OAContactDetailActivity reads.
        Activity card = Robolectric.buildActivity(OAContactDetailActivity.class, twin).setup().get();
        assertTrue(text(card.findViewById(R.id.rv)).contains("邮箱chenjing@rendatix.example一级部门"));
    }

    /** Slot rules: overlaps refused, one meeting may start as another ends, only three days ahead, only the proposer deletes. */
    @Test
    public void meetingSlotRules() throws Exception {
        login("13800000001", "123456");
        String day = LocalDate.now().plusDays(3).toString();
        // All bookings here go to room 2 via book(); the first takes 09:00-10:00.
        assertEquals("预订成功", book(day, "09:00", "10:00"));
        // Overlapping the existing slot by half an hour is refused.
        assertEquals("该时段已被预订", book(day, "09:30", "10:30"));
        // A slot that encloses the existing one is refused as well.
        assertEquals("该时段已被预订", book(day, "08:00", "12:00"));
        // Starting exactly at 10:00, when the first meeting ends, is allowed, so touching slots do
        // not count as overlapping.
        assertEquals("预订成功", book(day, "10:00", "11:00"));
        // A zero-length slot gets the same refusal as an end before the start.
        assertEquals("开始时间必须小于结束时间", book(day, "11:00", "11:00"));
        // Four days ahead falls outside the window, and so does yesterday on the next line.
        assertEquals("只能预订今天起三天内的会议室", book(LocalDate.now().plusDays(4).toString(), "09:00", "10:00"));
        assertEquals("只能预订今天起三天内的会议室", book(LocalDate.now().minusDays(1).toString(), "09:00", "10:00"));
        // The first schedule in the server's list is one the user did not propose, as the delete
        // refusal confirms.
        int seeded = server.work.data.schedules.get(0).id;
        assertEquals("只能删除自己的预订",
                App.getCilentApi().meetingRoomDel(App.currentUser.getToken(), seeded).toBlocking().first().getMessage());
    }

    /** Booking status: a new booking waits under status 0 only; a booking for a past day is refused. */
    @Test
    public void newBookingIsPendingAndPastDayRefused() throws Exception {
        login("13800000001", "123456");
        String token = App.currentUser.getToken();
        LocalDate today = LocalDate.now();
        // Dates are sent as year-month-day without zero padding; for example, month 3 is sent as
        // "3", not "03".
        assertEquals("来访日期不能早于今天", App.getCilentApi().addBookingInfo(token, "孙丽", "女", "13700000033", "身份证", "1",
                today.minusDays(1).getYear() + "-" + today.minusDays(1).getMonthValue() + "-" + today.minusDays(1).getDayOfMonth(),
                "某公司", null, "面试", "false", 1, "", "张伟", "13800000001").toBlocking().first().getMessage());
        // Status code 0 means the server accepted the booking.
        assertEquals(0, App.getCilentApi().addBookingInfo(token, "孙丽", "女", "13700000033", "身份证", "1",
                today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(),
                "某公司", null, "面试", "false", 1, "", "张伟", "13800000001").toBlocking().first().getStatusCode());
        // Querying with status 0 shows the new booking first.
        assertEquals("孙丽", App.getCilentApi().getMybooking(token, 15, 1, 0).toBlocking().first().getDataInfo().getListData().get(0).getBookName());
        // The status 1 list still holds a single booking, so the new booking was not filed there.
        assertEquals(1, App.getCilentApi().getMybooking(token, 15, 1, 1).toBlocking().first().getDataInfo().getListData().size());
    }

    /**
     * Books room 2 with theme 例会, no content and four people, returning the server's message,
     * whether that is success or refusal.
     */
    private static String book(String day, String start, String end) {
        return App.getCilentApi().meetingRoomBook(App.currentUser.getToken(), day, 2, start, end, "例会", "", "4")
                .toBlocking().first().getMessage();
    }

    /** The meeting rooms screen, its date picked in the date dialog. */
    private static Activity openRoomsOn(LocalDate day) throws Exception {
        Activity rooms = Robolectric.buildActivity(BookMeetingRoomActivity.class).setup().get();
        // Waits for the three rooms of the first load before changing the date, so the first load
        // cannot overwrite the new date's list.
        idleUntil(() -> ((RecyclerView) rooms.findViewById(R.id.rv)).getAdapter().getItemCount() == 3);
        click(rooms, R.id.tv_start_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so one is subtracted; for example, a March date passes
        // 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Confirming the dialog reloads the room list for the picked day.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return rooms;
    }

    /** The list of the booking tab at that position. */
    private static RecyclerView list(Activity bookings, int tab) {
        // A FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; the
        // lookup only works once the pager has created that page.
        String tag = "android:switcher:" + R.id.vp + ":" + tab;
        return (RecyclerView) ((FragmentActivity) bookings).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv);
    }

    private static void clickMenu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        // Every position is checked, so the last matching item wins; with no match the selection
        // is left as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every visible TextView under the view, in order. */
    private static String text(View view) {
        if (view instanceof TextView) {
            // Hidden or gone TextViews add nothing, so text checks see only what is on screen;
            // EditTexts count as TextViews here.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        // A hidden group's whole subtree is skipped, and views that are neither TextViews nor
        // groups give an empty string.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
