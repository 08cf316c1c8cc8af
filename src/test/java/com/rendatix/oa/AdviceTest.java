/*
 * Drives the company-advice screens through Robolectric as a logged-in user and checks both what
 * they show and what the shared server's advice data holds afterwards. Most tests call open(),
 * take a tab's RecyclerView with tab(), find rows by their content text with row() and click their
 * buttons. A child screen is played by taking the intent the click started from the shadow,
 * building that activity with the intent and handing its result back with receiveResult. Server
 * answers arrive on other threads, so every check of async state waits through idleUntil. The
 * static server data is read for expected values, and some tests also change it.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.imagebrower.view.ImageBrowseActivity;
import com.rendatix.oa.info.widget.CompanyAdviceActivity;
import com.rendatix.oa.info.widget.ReplyAdviceActivity;
import com.rendatix.oa.info.widget.SendAdviceActivity;
import com.rendatix.oa.info.widget.SortAdviceActivity;
import com.rendatix.oa.server.AdviceHandlers.Advice;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.work.widget.AdviceTypeDialogFragment;
import com.rendatix.oa.work.widget.ReviseAdviceActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Company advice as the certified 张伟 (E001, 信息部, a handler of 网络故障) uses it, opened as the
 * me tab's 意见反馈 row opens it, against the stand-in server's advice.
 */
public class AdviceTest extends AppTest {
    /**
     * Set by open(); revise() and submit() hand child results to this screen, so they only work
     * after open() has run.
     */
    private CompanyAdviceActivity screen;

    /**
     * Logs in through the login screen with a fixed phone and password first, because the advice
     * screen needs a current user before it loads.
     */
    private CompanyAdviceActivity open() throws Exception {
        login("13800000001", "123456");
        return screen = Robolectric.buildActivity(CompanyAdviceActivity.class).setup().get();
    }

    @Test
    public void tabsLikeDeleteReplyAndEditReply() throws Exception {
        // Tab 0 lists the user's own advice, tab 1 the department's and tab 2 the newest.
        open();
        RecyclerView mine = tab(screen.mVp, 0);
        // The own-advice tab must show exactly the advice whose userNo is E001; rows() leaves out
        // the footer, so the two counts line up.
        assertEquals(server.advice.data.advice.stream().filter(a -> "E001".equals(a.userNo)).count(), rows(mine).size());
        View own = row(mine, server.advice.advice(3).content);
        own.findViewById(R.id.iv_delete_advice).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server drops advice 3 first and the toast follows, so each is waited for separately.
        idleUntil(() -> server.advice.advice(3) == null);
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Counted again after the delete, so the list must have reloaded and lost the deleted row.
        assertEquals(server.advice.data.advice.stream().filter(a -> "E001".equals(a.userNo)).count(), rows(mine).size());

        RecyclerView newest = tab(screen.mVp, 2);
        String wifi = server.advice.advice(4).content;
        // Taken before the first tap, so both toggles can be checked against one base count.
        int likes = server.advice.advice(4).likers.size();
        row(newest, wifi).findViewById(R.id.ll_up).performClick();
        // The row is looked up again on each poll so the check reads the view that shows this
        // content now; likes + 1 + "" adds before it joins, so 2 likes gives "3".
        idleUntil(() -> text(row(newest, wifi), R.id.tv_up_num).equals(likes + 1 + ""));
        // A like adds the user to the advice's likers on the server, and the second tap below
        // takes it out again.
        assertTrue(server.advice.advice(4).likers.contains("E001"));
        row(newest, wifi).findViewById(R.id.ll_up).performClick();
        idleUntil(() -> text(row(newest, wifi), R.id.tv_up_num).equals(likes + ""));
        assertEquals(likes, server.advice.advice(4).likers.size());

        RecyclerView department = tab(screen.mVp, 1);
        // Advice 4 has no reply yet, so its reply area starts hidden.
        assertEquals(View.GONE, row(department, wifi).findViewById(R.id.reply_container).getVisibility());
        reply(screen, department, wifi, R.id.tv_reply, "已安排加装无线路由器");
        assertEquals("E001", server.advice.advice(4).reply.userNo);
        // Once the advice has a reply, the reply button goes away and only the edit button can
        // change it.
        assertEquals(View.GONE, row(department, wifi).findViewById(R.id.tv_reply).getVisibility());
        reply(screen, department, wifi, R.id.iv_revise_resp, "无线路由器已装好");
        assertEquals("无线路由器已装好", server.advice.advice(4).reply.content);
    }

    /** Replies to (or edits the reply of) the row in the reply screen; the tab then shows it. */
    private static void reply(Activity tabs, RecyclerView list, String content, int button, String text) throws Exception {
        // The button starts ReplyAdviceActivity for a result; the shadow hands back the intent it
        // was started with.
        row(list, content).findViewById(button).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivityForResult().intent;
        ReplyAdviceActivity reply = Robolectric.buildActivity(ReplyAdviceActivity.class, intent).setup().get();
        type(reply, R.id.tv_content, text);
        click(reply, R.id.btn_submit);
        // Sending is async, and the reply screen finishes only after the server answers.
        idleUntil(reply::isFinishing);
        // The same intent and the reply screen's result code go back to the tab screen, whose
        // result handling reloads the list; no data intent is passed.
        shadowOf(tabs).receiveResult(intent, shadowOf(reply).getResultCode(), null);
        // Waits for the reload to end, or the row could still show the old text.
        waitLoaded(list);
        assertEquals(text, text(row(list, content), R.id.tv_content_reply));
    }

    @Test
    public void rankingTabsShowTheServersOrder() throws Exception {
        open();
        // The rank menu item starts SortAdviceActivity; nextStarted(Class) skips any activity
        // started after it.
        screen.mToolbar.getMenu().performIdentifierAction(R.id.menu_rank_advice, 0);
        Intent sortIntent = nextStarted(SortAdviceActivity.class);
        ActivityController<SortAdviceActivity> sortScreen = Robolectric.buildActivity(SortAdviceActivity.class, sortIntent).setup();
        SortAdviceActivity sort = sortScreen.get();
        // Only the week tab (0) and tab 3 are checked; tab 3 counts every advice.
        for (int tab : new int[]{0, 3}) {
            List<String> shown = contents(tab(sort.mVp, tab));
            // The week tab covers the last 7 × 24 × 3,600,000 = 604,800,000 ms; a since of 0 keeps
            // every advice for tab 3.
            long since = tab == 0 ? System.currentTimeMillis() - 7 * 24 * 3600_000L : 0;
            List<Advice> all = new ArrayList<>(server.advice.data.advice);
            all.removeIf(a -> a.time < since);
            // A ranking tab shows at most one page of 15, so the expected count is the matching
            // advice capped at 15.
            assertEquals(Math.min(all.size(), 15), shown.size());
            // Each row must have at least as many likes as the next one, so the order is
            // non-increasing.
            for (int i = 1; i < shown.size(); i++) {
                assertTrue(likes(shown.get(i - 1)) >= likes(shown.get(i)));
            }
        }
        // a reply edited from a ranking tab shows there
        reply(sort, tab(sort.mVp, 0), server.advice.advice(5).content, R.id.iv_revise_resp, "已排期到下季度");
        // rebuilt by the system, the week tab still ranks the week
        List<String> week = contents(tab(sort.mVp, 0));
        // recreate() tears the activity down and builds it again from saved state, as a
        // configuration change does.
        SortAdviceActivity rebuilt = sortScreen.recreate().get();
        // A restored pager reattaches its fragments under the tag FragmentPagerAdapter gives them,
        // "android:switcher:" plus the pager id and position, so the week tab's list is found by
        // that tag.
        RecyclerView restored = (RecyclerView) rebuilt.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView().findViewById(R.id.rv);
        waitLoaded(restored);
        assertEquals(week, contents(restored));
    }

    private static int likes(String content) {
        // Matches on content and takes the first match; get() throws if no advice has that
        // content.
        return server.advice.data.advice.stream().filter(a -> a.content.equals(content)).findFirst().get().likers.size();
    }

    @Test
    public void newAdviceWithTreeDepartmentHandlerPhotosAndAnonymity() throws Exception {
        open();
        // The add button first opens the type picker for a result, not the send screen.
        click(screen, R.id.fab);
        Intent pickerIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CommonFragmentActivity.class, pickerIntent).setup().get();
        // The picker fills its third list from the server, so it waits until that list has
        // entries.
        idleUntil(() -> ((ListView) picker.findViewById(R.id.listViewThird)).getCount() > 0);
        // Area 0, category 1, type 1 is the same choice made again later in the type dialog and in
        // the move test.
        pick(picker.findViewById(R.id.listViewFirst), 0, picker.findViewById(R.id.listViewSecond), 1,
                picker.findViewById(R.id.listViewThird), 1);
        Intent sendIntent = nextStarted(SendAdviceActivity.class);
        assertTrue(picker.isFinishing());
        // The picker passes the send screen FLAG_ACTIVITY_FORWARD_RESULT, so the send screen's
        // result goes to the advice screen under the picker's intent, which is why that intent is
        // used at the end.
        assertNotEquals(0, sendIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        SendAdviceActivity send = Robolectric.buildActivity(SendAdviceActivity.class, sendIntent).setup().get();
        // The send screen opens with a dialog that has to be dismissed before its fields can be
        // used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("办公区 > 信息化 > 系统建议", text(send.getWindow().getDecorView(), R.id.tv_suggest_type));
        click(send, R.id.tv_dept);
        // The department tree shows in a support AlertDialog once its data has loaded.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A parent node is opened before its child can be tapped.
        clickText(tree, "技术中心");
        clickText(tree, "研发部");
        assertEquals("研发部", text(send.getWindow().getDecorView(), R.id.tv_dept));
        click(send, R.id.btn_submit);
        // Content is checked before the request goes out, so an empty submit only shows a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Child 1 of the flow layout is a handler; tapping it disables it until the detail screen
        // has been started.
        send.mFlowLayout.getChildAt(1).performClick();
        idleUntil(() -> send.mFlowLayout.getChildAt(1).isEnabled());
        assertEquals("周杰", nextStarted(CommonTwoTextActivity.class).getStringExtra("extra_common_detail_title"));
        File first = addPhoto(send, send.mRvAdviceImages, "first");
        File second = addPhoto(send, send.mRvAdviceImages, "second");
        click(send, R.id.tv_suggest_type);
        AdviceTypeDialogFragment types = types(send);
        pick(types.listViewFirst, 0, types.listViewSecond, 1, types.listViewThird, 1);
        // Picking the type again keeps the photos: two photos plus the add cell make 3 items.
        assertEquals(2 + 1, laidOut(send.mRvAdviceImages).getAdapter().getItemCount());
        click(send, R.id.cb_isAnonym);
        type(send, R.id.tv_content, "希望报销系统能上传发票照片");
        click(send, R.id.btn_submit);
        idleUntil(send::isFinishing);

        Advice sent = server.advice.data.advice.get(server.advice.data.advice.size() - 1);
        assertEquals("希望报销系统能上传发票照片", sent.content);
        // The server stores the submitting user, the type id, the department id and the anonymous
        // flag as sent.
        assertEquals(Arrays.asList("E001", 122, 202, true), Arrays.asList(sent.userNo, sent.type, sent.deptId, sent.anonymous));
        assertEquals(2, sent.pictures.size());
        // The server keeps each uploaded file, so fetching it must give back the bytes addPhoto
        // wrote.
        assertEquals("first", fetch(sent.pictures.get(0)));
        assertEquals("second", fetch(sent.pictures.get(1)));
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(send).getResultCode(), null);
        RecyclerView mine = tab(screen.mVp, 0);
        // An anonymous advice shows 匿名 instead of the author's name in its own row.
        assertEquals("匿名", text(row(mine, sent.content), R.id.tv_name));
        // addPhoto's temp files are left to the caller to delete.
        first.delete();
        second.delete();
    }

    /** The type picker the new-advice screen shows. */
    private static AdviceTypeDialogFragment types(SendAdviceActivity send) {
        // The send screen adds its type dialog under a tag equal to the app's package name.
        return (AdviceTypeDialogFragment) send.getSupportFragmentManager().findFragmentByTag(send.getPackageName());
    }

    /** Picks area, category and type in the three lists of an advice-type picker. */
    private static void pick(View first, int area, View second, int category, View third, int type) {
        ((ListView) first).performItemClick(null, area, area);
        ((ListView) second).performItemClick(null, category, category);
        ((ListView) third).performItemClick(null, type, type);
        // Runs the work the three clicks posted before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviseViewsDeletesAndAddsPhotosThroughMultipartTwice() throws Exception {
        open();
        RecyclerView mine = tab(screen.mVp, 0);
        String content = server.advice.advice(1).content;
        ReviseAdviceActivity revise = revise(mine, content);
        RecyclerView images = (RecyclerView) revise.findViewById(R.id.rv_advice_images);
        // Position 0 is the advice's first photo; tapping it starts the image browser for a
        // result.
        laidOut(images).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent browseIntent = shadowOf(revise).getNextStartedActivityForResult().intent;
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, browseIntent).setup().get();
        shadowOf(browse).clickMenuItem(R.id.menu_delete_image);
        // One photo is left after the delete, so advice 1 started with two.
        assertEquals("1/1", ((TextView) browse.findViewById(R.id.tv_page)).getText().toString());
        browse.onBackPressed();
        // The browser's result intent carries the photos still kept back to the revise screen.
        shadowOf(revise).receiveResult(browseIntent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
        // The one kept photo plus the add cell.
        assertEquals(1 + 1, laidOut(images).getAdapter().getItemCount());
        File photo = addPhoto(revise, images, "added");
        type(revise, R.id.et_advice_content, content + "（已补充照片）");
        submit(revise);
        Advice revised = server.advice.advice(1);
        assertEquals(content + "（已补充照片）", revised.content);
        // The kept photo keeps its server path, and the new one comes after it.
        assertEquals("files/advice2.png", revised.pictures.get(0));
        assertEquals("added", fetch(revised.pictures.get(1)));

        // the row now holds the added photo as a file:// URI: a second revise uploads it again
        String uploaded = revised.pictures.get(1);
        submit(revise(mine, revised.content));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Revising again keeps two photos, but the second is sent once more under a new path with
        // the same bytes.
        assertEquals(2, revised.pictures.size());
        assertNotEquals(uploaded, revised.pictures.get(1));
        assertEquals("added", fetch(revised.pictures.get(1)));
        photo.delete();
    }

    private ReviseAdviceActivity revise(RecyclerView list, String content) {
        // The edit button starts ReviseAdviceActivity from the advice screen, so this only serves
        // rows of screen's tabs.
        row(list, content).findViewById(R.id.iv_revise_advice).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ReviseAdviceActivity.class, intent).setup().get();
    }

    /** Sends the revise screen and hands its result to the list that opened it. */
    private void submit(ReviseAdviceActivity revise) throws Exception {
        click(revise, R.id.btn_submit);
        idleUntil(revise::isFinishing);
        // revise.getIntent() is the intent the screen was started with, so the result reaches the
        // list under the request it was opened for.
        shadowOf(screen).receiveResult(revise.getIntent(), shadowOf(revise).getResultCode(), shadowOf(revise).getResultIntent());
    }

    @Test
    public void newestTabLoadsTheNextPageAtTheBottom() throws Exception {
        open();
        RecyclerView newest = tab(screen.mVp, 2);
        // Needs more than one page of data, or there would be no next page to load.
        assertTrue(server.advice.data.advice.size() > 15);
        // The first page has 15 rows plus the footer.
        assertEquals(15 + 1, newest.getAdapter().getItemCount());
        // Scrolling to position 15, the footer, is what asks for the next page.
        newest.smoothScrollToPosition(15);
        // Moves the main looper's clock ahead so the smooth scroll finishes and its scroll
        // callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> newest.getAdapter().getItemCount() > 16);
        // After the second page every advice is shown, so all the server's advice fits within two
        // pages.
        assertEquals(server.advice.data.advice.size(), rows(newest).size());
    }

    @Test
    public void moveNeedsATypeTakesTheTreeDepartmentAndLeavesTheTabOnce() throws Exception {
        open();
        RecyclerView department = tab(screen.mVp, 1);
        // Advice 15 sits in the department tab and is the one moved to another department.
        Advice moved = server.advice.advice(15);
        List<String> before = contents(department);
        row(department, moved.content).findViewById(R.id.iv_send_advice).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SendAdviceActivity send = Robolectric.buildActivity(SendAdviceActivity.class, intent).setup().get();
        // The send screen in move mode shows the type dialog on its own once started.
        shadowOf(Looper.getMainLooper()).idle();
        AdviceTypeDialogFragment types = types(send);
        idleUntil(() -> types.listViewThird.getCount() > 0);
        // Closed without a choice, so the first submit has neither a type nor a department.
        types.dismiss();
        click(send, R.id.btn_submit);
        // The submit is refused with the department prompt before any request is made.
        assertEquals("请选择转单部门", ShadowToast.getTextOfLatestToast());

        click(send, R.id.tv_suggest_type);
        pick(types.listViewFirst, 0, types.listViewSecond, 1, types.listViewThird, 1);
        click(send, R.id.tv_dept);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(tree, "行政中心");
        clickText(tree, "行政部");
        type(send, R.id.tv_move_reason, "属于行政部的设备");
        click(send, R.id.btn_submit);
        idleUntil(send::isFinishing);
        // Moving changes the advice's type and department on the server and stores the reason as
        // its first remark.
        assertEquals(Arrays.asList(122, 101, "属于行政部的设备"), Arrays.asList(moved.type, moved.deptId, moved.remarks.get(0)));

        shadowOf(screen).receiveResult(intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // Gives the list time to reload after the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // remove drops only the first match, so the tab must have lost exactly that one row, with
        // the others in the same order.
        before.remove(moved.content);
        assertEquals(before, contents(department));
        // the type tree the pickers keep goes with the user
        App.getInstance().setCurrentUser(null);
        // Clearing the current user also clears the stored type tree.
        assertNull(SpUtil.find(Constants.SP_ADVICE_TYPE));
    }

    @Test
    public void replyStateRules() throws Exception {
        // Calls the API directly without the advice screen; logging in is only needed for the
        // token.
        login("13800000001", "123456");
        String token = App.currentUser.getToken();
        Advice own = server.advice.advice(1);
        Advice other = server.advice.advice(6);
        // The own advice on tab 5 can be changed (isSetSug 1), has no reply (isSetResp 0) and has
        // reply user "0".
        assertEquals(Arrays.asList(1, 0, "0"), flags(token, 5, own));
        assertEquals(Arrays.asList(0, 0, "0"), flags(token, 6, other));
        // Advice 17 may not be answered by this user, and advice 2's reply belongs to someone
        // else.
        assertEquals("您无权答复该意见", App.getCilentApi().replyAdvice(token, 17, "好").toBlocking().first().getMessage());
        assertEquals("只能修改自己的答复", App.getCilentApi().updateSuggestReply(token, 2, "好").toBlocking().first().getMessage());

        // Status code 0 is a reply the server accepted.
        assertEquals(0, App.getCilentApi().replyAdvice(token, 6, "已扩容").toBlocking().first().getStatusCode());
        assertEquals(Arrays.asList(0, 1, "E001"), flags(token, 6, other));
        // A second reply to the same advice is refused.
        assertEquals("该意见已答复", App.getCilentApi().replyAdvice(token, 6, "再答").toBlocking().first().getMessage());
        // the author's own advice, once answered, can no longer be deleted
        own.reply = other.reply;
        assertEquals(Arrays.asList(0, 1, "E001"), flags(token, 5, own));
        assertEquals("意见已答复，不能删除", App.getCilentApi().deleteAdvice(token, 1).toBlocking().first().getMessage());
        own.reply = null;
    }

    /** isSetSug, isSetResp and replyUserid of the advice as the tab's answer gives them. */
    private static List<Object> flags(String token, int tab, Advice advice) {
        // Reads page 1 of the tab only; an advice on a later page gives null.
        for (AdviceEntity2 entry : App.getCilentApi().getAdvice(token, tab, 1).toBlocking().first().getDataInfo().getListData()) {
            if (entry.getSuggestId() == advice.suggestId) {
                return Arrays.asList(entry.getIsSetSug(), entry.getIsSetResp(), entry.getReplyUserid());
            }
        }
        return null;
    }

    /** The tab's list once its page is shown. */
    private static RecyclerView tab(ViewPager pager, int tab) throws Exception {
        pager.setCurrentItem(tab);
        // Running the looper lets the pager create the page's fragment view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv);
        // Returns only after the first load, so callers read loaded rows.
        waitLoaded(list);
        return list;
    }

    private static void waitLoaded(RecyclerView list) throws Exception {
        // Assumes the list sits directly inside a SwipeRefreshLayout whose refreshing flag ends
        // with the load.
        idleUntil(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** The list laid out tall enough for all its rows, once its pending changes have run. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Lets pending adapter changes run before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Laid out 20000 px tall so every row gets a view holder; findViewHolderForAdapterPosition
        // gives null for rows that are not laid out.
        list.measure(exactly(1080), exactly(20000));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The advice rows, the footer left out. */
    private static List<View> rows(RecyclerView list) {
        laidOut(list);
        List<View> rows = new ArrayList<>();
        // i + 1 < count skips the last item, the footer: 16 items give rows 0 to 14.
        for (int i = 0; i + 1 < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static List<String> contents(RecyclerView list) {
        List<String> contents = new ArrayList<>();
        for (View row : rows(list)) contents.add(text(row, R.id.tv_content));
        return contents;
    }

    private static View row(RecyclerView list, String content) {
        for (View row : rows(list)) {
            // Text must match exactly; the first such row wins.
            if (content.equals(text(row, R.id.tv_content))) return row;
        }
        // Throws instead of returning null, so a missing row fails at once.
        throw new AssertionError("no row " + content);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the clickable view around the text, as a tap on it does. */
    private static void clickText(View root, String text) {
        // A missing text makes find return null, and the walk up then fails.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Climbs to the nearest ancestor with a click listener, since the text itself often has
        // none.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, returning the first TextView with that exact text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Adds a photo through the add cell, PhotoDialog's gallery button and the gallery's answer. */
    private static File addPhoto(Activity activity, RecyclerView images, String bytes) throws Exception {
        // The last adapter item is the add cell.
        laidOut(images).findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The gallery button starts the picker for a result, which is answered below.
        dialog.findViewById(R.id.choose_pic_btn).performClick();
        File file = File.createTempFile("photo", ".png");
        // Holds the given text so fetch can compare what the server stored.
        Files.write(file.toPath(), bytes.getBytes());
        // Answers the picker with RESULT_OK and the file's Uri, as a gallery would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** The stand-in server's file at that relative path, as text. */
    private static String fetch(String path) throws Exception {
        // The path is appended to the server's base URL; the stream is closed by the try block.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes());
        }
    }
}
