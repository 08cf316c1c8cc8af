/*
 * Exercises the message area under Robolectric. It covers incoming chat messages and the unread
 * counts on the tab and rows, invitations and the indexed contact list, the company directory and
 * contact details, paged notices, and vibration and the connectivity receiver. Two tests drive the
 * adapter and the presenters directly, with no screen. EMClient's deliver and invite calls put a
 * message or invitation into the client as if it had arrived. Most tests start through mainScreen
 * and wait with idleUntil for asynchronous loading before reading rows by adapter position.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.NewFriendsMsgActivity;
import com.hyphenate.chat.EMConversation;
import com.rendatix.oa.main.widget.MainActivity;
import com.hyphenate.chat.EMMessage;
import com.rendatix.oa.database.InviteMsg;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.main.presenter.MainPresenterImpl;
import com.rendatix.oa.main.view.MainView;
import com.rendatix.oa.message.MsgContactIndexableAdapter;
import com.rendatix.oa.message.presenter.MsgMsgPresenterImpl;
import com.rendatix.oa.message.view.MsgMsgView;
import com.rendatix.oa.widget.SectionedRecyclerAdapter;
import com.rendatix.oa.database.InviteMsgDao;
import com.rendatix.oa.im.PushService;
import com.rendatix.oa.message.widget.ChatActivity;
import com.rendatix.oa.message.widget.CompanyContactListActivity;
import com.rendatix.oa.message.widget.ContactDetailActivity;
import com.rendatix.oa.message.widget.DepartmentContactsActivity;
import com.rendatix.oa.server.MessageHandlers;
import com.rendatix.oa.widget.IndexableRecycleView;
import com.rendatix.oa.widget.BadgeView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message tab's pages, the chat, the directory and the background parts. */
public class MessageTest extends AppTest {

    /**
     * Logs in, drops the conversations earlier tests left (a row still asking the server for an
     * earlier name would race the test's own), and opens the main screen.
     */
    private static ActivityController<MainActivity> mainScreen(String tel, String password) throws Exception {
        login(tel, password);
        // Each conversation is deleted with its messages (second argument true), so row 0 and
        // every unread count start from this test's messages alone.
        for (String user : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(user, true);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Shows the message tab's page of that index. */
    private static void page(Activity main, int index) {
        ((TabLayout) main.findViewById(R.id.tab_msg)).getTabAt(index).select();
        // Idling the main looper lets the selected page build before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Lays the list out first; a position that is not laid out has no holder and this call
        // throws.
        return ((TextView) layout(rv).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void incomingMessageShowsAndChatReadsItAndSends() throws Exception {
        ActivityController<MainActivity> controller = mainScreen("13800000001", "123456");
        Activity main = controller.get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        assertEquals("消息", tabs.getTabAt(0).getText());

        // One message from another user makes the main tab's label show the count in parentheses.
        EMClient.getInstance().deliver("13900000005", "13800000001", "今天开会吗");
        assertEquals("消息(1)", tabs.getTabAt(0).getText());
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.recycler_msgmsg);
        // The sender's display name arrives asynchronously, so the test waits until row 0 exists
        // and shows the name rather than the raw id.
        idleUntil(() -> layout(rv).findViewHolderForAdapterPosition(0) != null && "陈静".equals(text(rv, 0, R.id.tv_name)));
        assertEquals("今天开会吗", text(rv, 0, R.id.tv_msg));
        assertEquals("1", badge(rv, 0).getText().toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted(ChatActivity.class);
        assertEquals("13900000005", intent.getStringExtra("userId"));
        // The chat screen is built from the row's intent, which names the sender as userId.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv);
        assertEquals(1, messages.getAdapter().getItemCount());
        // Opening the chat shows the single message and marks it read, so the client's total
        // unread count drops to zero.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());

        // Sending with an empty field adds no message.
        click(chat, R.id.btn_send);
        assertEquals(1, messages.getAdapter().getItemCount());
        type(chat, R.id.et_msg, "开，三点");
        click(chat, R.id.btn_send);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("开，三点", EMClient.getInstance().chatManager().getConversation("13900000005")
                .getLastMessage().getBody().getMessage());

        // Pause and resume reload the list. Row 0 then shows the sent text, the label loses its
        // count and the badge hides.
        controller.pause().resume();
        idleUntil(() -> "开，三点".equals(text(rv, 0, R.id.tv_msg)));
        assertEquals("消息", tabs.getTabAt(0).getText());
        assertEquals(View.GONE, badge(rv, 0).getVisibility());
    }

    /** The unread badge BadgeView puts beside the row's avatar. */
    private static BadgeView badge(RecyclerView rv, int position) {
        View avatar = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_avatar);
        // The badge is taken as child index 1 of the avatar's parent, so this depends on the row
        // layout.
        return (BadgeView) ((ViewGroup) avatar.getParent()).getChildAt(1);
    }

    @Test
    public void acceptedInvitationJoinsTheIndexedContactsWhoseRowOpensTheChat() throws Exception {
        ActivityController<MainActivity> controller = mainScreen("13800000001", "123456");
        Activity main = controller.get();
        // An invitation arrives with its reason text; page 1 of the message tabs holds the entry
        // that lists invitations.
        EMClient.getInstance().invite("13900000003", "13800000001", "我是王芳");
        page(main, 1);
        click(main, R.id.invite_msg);
        Activity invitations = Robolectric.buildActivity(NewFriendsMsgActivity.class, nextStarted(NewFriendsMsgActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) invitations.findViewById(R.id.rv);
        assertEquals("13900000003", text(rows, 0, R.id.tv_name));
        assertEquals("我是王芳", text(rows, 0, R.id.tv_reason));
        // Before agreeing, the inviter is not yet a contact on the server.
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("13900000003"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_agree).performClick();
        // Agreeing is asynchronous; the state text becomes visible once it is done.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("13900000003"));

        // Resume reloads the contact list so the new contact appears in it.
        controller.pause().resume();
        RecyclerView contacts = ((IndexableRecycleView) main.findViewById(R.id.recycler_msgcontact)).getmRecyclerView();
        // Position 0 holds the list's header, so a found row is above 0, and the row just before
        // it is its letter section, checked next.
        idleUntil(() -> position(contacts, "王芳") > 0);
        int row = position(contacts, "王芳");
        assertEquals("W", ((TextView) contacts.findViewHolderForAdapterPosition(row - 1).itemView).getText().toString());
        contacts.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals("13900000003", nextStarted(ChatActivity.class).getStringExtra("userId"));
    }

    /** The position of the contact row showing that name, or -1. */
    private static int position(RecyclerView contacts, String name) {
        // Only laid-out rows have holders, so rows off screen are skipped and a name outside the
        // view gives -1.
        for (int i = 0; i < contacts.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = contacts.findViewHolderForAdapterPosition(i);
            TextView nickname = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.tv_nickname);
            if (nickname != null && name.contentEquals(nickname.getText())) return i;
        }
        return -1;
    }

    @Test
    public void directoryDepartmentPeopleAndTheirDetailSendMessageOrAddFriend() throws Exception {
        Activity main = mainScreen("13800000001", "123456").get();
        // This user is made a friend first, so their detail screen shows the send-message button,
        // while the other colleague's shows the add button.
        EMClient.getInstance().invite("13900000005", "13800000001", "");
        EMClient.getInstance().contactManager().acceptInvitation("13900000005");
        page(main, 1);
        click(main, R.id.company_contact);
        Activity directory = Robolectric.buildActivity(CompanyContactListActivity.class, nextStarted(CompanyContactListActivity.class)).setup().get();
        // The directory loads asynchronously; the hidden progress bar marks it as loaded.
        idleUntil(() -> directory.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        tap(directory, "行政中心");
        // The first tap opens the centre's branch so its department row exists; tapping that row
        // starts the department screen.
        tap(directory, "人力资源部");
        Intent intent = nextStarted(DepartmentContactsActivity.class);
        Activity department = Robolectric.buildActivity(DepartmentContactsActivity.class, intent).setup().get();
        RecyclerView people = (RecyclerView) department.findViewById(R.id.rv);
        // The department has two people, and they are read in the order they are listed.
        idleUntil(() -> people.getAdapter().getItemCount() == 2);
        assertEquals("李娜", text(people, 0, R.id.tv_name));
        assertEquals("陈静", text(people, 1, R.id.tv_name));

        people.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity friend = Robolectric.buildActivity(ContactDetailActivity.class, nextStarted(ContactDetailActivity.class)).setup().get();
        idleUntil(() -> friend.findViewById(R.id.btn_send_msg).getVisibility() == View.VISIBLE);
        assertEquals("人力资源部", ((TextView) friend.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("13900000005", ((TextView) friend.findViewById(R.id.tv_contact_type)).getText().toString());
        click(friend, R.id.btn_send_msg);
        assertEquals("13900000005", nextStarted(ChatActivity.class).getStringExtra("userId"));

        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent other = nextStarted(ContactDetailActivity.class);
        // An empty reason reaches the other user as a default text, with status value 1.
        InviteMsg invitation = addFriend(other, "");
        assertEquals("加个好友吧", invitation.getReason());
        assertEquals(1, invitation.getInviteMsgStatus());
        // addFriend leaves the other user logged in, so the first user logs in again before the
        // second request.
        login("13800000001", "123456");
        assertEquals("李娜你好，我是新来的同事", addFriend(other, "李娜你好，我是新来的同事").getReason());
    }

    /** Adds the contact of that detail screen with the reason typed, then logs in as them: the invitation that reached them. */
    private static InviteMsg addFriend(Intent detail, String reason) throws Exception {
        Activity other = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        idleUntil(() -> other.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        click(other, R.id.btn_add);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(reason);
        // Clears earlier toasts so the wait only matches the toast from this send.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logs in as the second seeded user and reads from that user's local invitation table the
        // row sent by the first user. greenDAO's unique() gives null if there is no such row and
        // fails if there is more than one.
        login("13800000002", "abc123");
        return App.getDaoSession(App.applicationContext).getInviteMsgDao().queryBuilder()
                .where(InviteMsgDao.Properties.From.eq("13800000001")).unique();
    }

    /** Clicks the tree row showing that text. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitively by containment, and the first match is
        // used.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticesPageThroughTheUsersNoticesNewestFirst() throws Exception {
        List<MessageHandlers.Notice> added = new ArrayList<>();
        // Fifteen notices one millisecond apart, so newest-first order among them is fixed and
        // number 1 is the oldest.
        for (int i = 1; i <= 15; i++) {
            MessageHandlers.Notice notice = new MessageHandlers.Notice();
            notice.to = "13800000001";
            notice.sendUser = "行政中心";
            notice.sendTime = 1600000000000L + i;
            notice.notice = new HashMap<>();
            notice.notice.put("smsTitle", "旧通知" + i);
            added.add(notice);
        }
        // The shared notice list is changed only under the server's lock, which other edits of the
        // server's data also take.
        synchronized (server) {
            server.messages.data.notices.addAll(added);
        }
        try {
            Activity main = mainScreen("13800000001", "123456").get();
            page(main, 2);
            RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv);
            // The first page holds 16 rows; row 0 is a notice newer than every added one.
            idleUntil(() -> rv.getAdapter().getItemCount() == 16);
            assertEquals("系统升级", text(rv, 0, R.id.tv_theme));
            assertEquals("行政中心", text(rv, 1, R.id.sender));
            rv.smoothScrollToPosition(15);
            idleUntil(() -> {
                // Advancing the looper clock in 100 ms steps lets the smooth scroll run and the
                // next-page request finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Reaching the end of the first page loads the next one, for 18 rows in all.
                return rv.getAdapter().getItemCount() == 18;
            });
            rv.scrollToPosition(16);
            shadowOf(Looper.getMainLooper()).idle();
            // In newest-first order the oldest added notice lands at position 16.
            assertEquals("旧通知1", text(rv, 16, R.id.tv_theme));
        } finally {
            synchronized (server) {
                // Removes exactly the added objects so later tests see the server's own notices.
                server.messages.data.notices.removeAll(added);
            }
        }
    }

    @Test
    public void newMessageVibratesBySettingsAndReceiverAndPushServiceRun() throws Exception {
        mainScreen("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Login starts the push service, whose start command asks to be restarted by returning
        // START_STICKY.
        idleUntil(() -> PushService.class.getName().equals(shadowOf(app).peekNextStartedService().getComponent().getClassName()));
        assertEquals(Service.START_STICKY, Robolectric.buildService(PushService.class).create().get().onStartCommand(null, 0, 1));

        // Vibration follows the pref_vibrate flag in the mysetting preferences; with it off, a new
        // message leaves the vibrator idle.
        app.getSharedPreferences("mysetting", Context.MODE_PRIVATE).edit().putBoolean("pref_vibrate", false).commit();
        EMClient.getInstance().deliver("13900000007", "13800000001", "一");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
        app.getSharedPreferences("mysetting", Context.MODE_PRIVATE).edit().putBoolean("pref_vibrate", true).commit();
        EMClient.getInstance().deliver("13900000007", "13800000001", "二");
        // With the flag on, the message vibrates with this pattern: no delay, then 180 ms on, 80
        // ms off and 120 ms on.
        assertArrayEquals(new long[]{0, 180, 80, 120}, shadowOf(vibrator).getPattern());

        // A connectivity broadcast reaches the app's receiver, which reports the network type in a
        // toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("mobile:"));
    }

    @Test
    public void contactSectionsFollowTheHeaderAndRowsMapBackToTheirContact() {
        MsgContactIndexableAdapter adapter = new MsgContactIndexableAdapter(RuntimeEnvironment.getApplication(), null);
        // No screen is built: the sectioned adapter wraps the contact adapter, with a plain view
        // as its header.
        SectionedRecyclerAdapter list = new SectionedRecyclerAdapter(adapter, new View(RuntimeEnvironment.getApplication()), adapter);
        List<UserInfo> users = new ArrayList<>();
        for (String name : new String[]{"王芳", "李娜", "123", "林峰"}) {
            UserInfo user = new UserInfo(name);
            user.setUserName(name);
            users.add(user);
        }
        adapter.setDatas(users);
        // header, L, 李娜, 林峰, W, 王芳, _, 123
        assertEquals(8, list.getItemCount());
        int[] sectioned = new int[3];
        for (int i = 0; i < 3; i++) {
            sectioned[i] = adapter.getSections().get(i).sectionedPosition;
        }
        // The section markers count positions without the header row: L at 0, W at 3 and the extra
        // section at 5.
        assertArrayEquals(new int[]{0, 3, 5}, sectioned);
        // sectionedPositionToPosition takes a place in the full list, header included, and gives
        // that contact's index in users: 3, 5 and 7 are the three contacts checked.
        assertEquals("林峰", users.get(adapter.sectionedPositionToPosition(3)).getUserName());
        assertEquals("王芳", users.get(adapter.sectionedPositionToPosition(5)).getUserName());
        assertEquals("123", users.get(adapter.sectionedPositionToPosition(7)).getUserName());
    }

    @Test
    public void conversationsNewestFirstAndTheLabelCountsAllUnread() throws Exception {
        login("13800000002", "abc123");
        EMClient im = EMClient.getInstance();
        im.deliver("13900000008", "13800000002", "a1");
        im.deliver("13900000009", "13800000002", "b1");
        im.deliver("13900000008", "13800000002", "a2");
        // Each loadConversation call appends the list it shows, so shown.get(1) is the second
        // load.
        final List<List<EMConversation>> shown = new ArrayList<>();
        MsgMsgPresenterImpl presenter = new MsgMsgPresenterImpl(new MsgMsgView() {
            @Override
            public void setAdapterData(List<EMConversation> data) {
                shown.add(data);
            }

            @Override
            public void refresh() {
            }
        });
        presenter.loadConversation();
        // Conversations are ordered newest first by their latest message: a2 arrived last, so its
        // sender comes first.
        assertEquals("13900000008", shown.get(0).get(0).getUserName());
        assertEquals("13900000009", shown.get(0).get(1).getUserName());
        final int[] label = new int[1];
        new MainPresenterImpl(new MainView() {
            @Override
            public void updateUnreadLable(int num) {
                label[0] = num;
            }

            @Override
            public void setChecked(int i) {
            }
        }).onMessageReceived(new ArrayList<EMMessage>());
        // The label counts unread messages across all conversations: two from one sender plus one
        // from the other gives 3.
        assertEquals(3, label[0]);

        // Sending b2 makes the other conversation the newest, so the next load puts it at the top.
        im.chatManager().sendMessage(EMMessage.createTxtSendMessage("b2", "13900000009"));
        presenter.loadConversation();
        assertEquals("13900000009", shown.get(1).get(0).getUserName());
    }
}
