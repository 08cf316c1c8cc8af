package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.message.widget.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** G1-G5: the message tab's pages, the chat, the directory and the background parts. */
public class MessageTest extends AppTest {

    /** Logs in, reads what earlier tests left unread, and opens the main screen. */
    private static ActivityController<MainActivity> mainScreen(String tel, String password) throws Exception {
        login(tel, password);
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void g1IncomingMessageShowsAndChatReadsItAndSends() throws Exception {
        ActivityController<MainActivity> controller = mainScreen("13800000001", "123456");
        Activity main = controller.get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        assertEquals("消息", tabs.getTabAt(0).getText());

        EMClient.getInstance().deliver("13900000005", "13800000001", "今天开会吗");
        assertEquals("消息(1)", tabs.getTabAt(0).getText());
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.recycler_msgmsg);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null && "陈静".equals(text(rv, 0, R.id.tv_name)));
        assertEquals("今天开会吗", text(rv, 0, R.id.tv_msg));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted(ChatActivity.class);
        assertEquals("13900000005", intent.getStringExtra("userId"));
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());

        click(chat, R.id.btn_send);
        assertEquals(1, messages.getAdapter().getItemCount());
        type(chat, R.id.et_msg, "开，三点");
        click(chat, R.id.btn_send);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("开，三点", EMClient.getInstance().chatManager().getConversation("13900000005")
                .getLastMessage().getBody().getMessage());

        controller.pause().resume();
        idleUntil(() -> "开，三点".equals(text(rv, 0, R.id.tv_msg)));
        assertEquals("消息", tabs.getTabAt(0).getText());
    }
}
