package com.hyphenate.chatuidemo;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.rendatix.oa.App;
import com.rendatix.oa.database.InviteMsg;
import com.rendatix.oa.database.InviteMsgDao;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the IM demo module's helper (not served): it hands on to the stand-in EMClient, and
 * keeps each invitation to the logged-in user as an InviteMsg (status 1, pending) in the app's
 * database, in place of the one before from the same user, for the new-friends screen.
 */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                InviteMsgDao dao = App.getDaoSession(App.applicationContext).getInviteMsgDao();
                dao.queryBuilder().where(InviteMsgDao.Properties.From.eq(username)).buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                dao.insert(new InviteMsg(null, username, reason, 1));
            }
        });
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** The logged-in user's contacts by IM id. */
    public Map<String, String> getContactList() {
        Map<String, String> contacts = new LinkedHashMap<>();
        for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contacts.put(username, username);
        }
        return contacts;
    }
}
