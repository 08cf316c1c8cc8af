/*
 * Logs in, expires the user's sessions on the server, and opens the main screen so its first
 * request is rejected. The app must then clear both the in-memory user and the stored one, show
 * the expiry toast, and start login followed by a task-clearing main screen.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An answer with the server's 40010 logs the user out to the login screen. */
public class TokenTest extends AppTest {

    @Test
    public void expiredTokenLogsOut() throws Exception {
        login("13800000001", "123456");
        // Consumes the main-screen start made by login, so that `nextStarted` below sees only the
        // starts caused by the expiry.
        nextStarted(MainActivity.class);
        server.expireSessions("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.currentUser);
        // The stored user row is deleted too, not only `App.currentUser`.
        assertEquals(0, App.getDaoSession(App.applicationContext).getUserDao().count());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with `FLAG_ACTIVITY_CLEAR_TASK`, dropping the screens below
        // it; the mask is non-zero only if the flag is set.
        assertNotEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
