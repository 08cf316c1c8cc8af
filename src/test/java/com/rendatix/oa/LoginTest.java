/*
 * Covers login against the test server. It tests field validation and a refused password. It
 * checks that a successful login persists the user and opens the lock and main screens. A
 * simulated restart rebuilds App's state from the kept database, and the background service gives
 * a user without one an IM number. The restart clears App's static fields by reflection and reruns
 * onCreate, so it depends on those field names.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rendatix.oa.common.GestureVerifyActivity;
import com.rendatix.oa.common.GuidePagerActivity;
import com.rendatix.oa.im.HxService;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.util.SpUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaPlugins;

/** Login checks its fields, shows the server's refusal and stores the user it lets in. */
public class LoginTest extends AppTest {

    @Test
    public void emptyFieldsAndWrongPasswordLetNobodyIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        // An empty username is flagged on its field; the password field is only checked once the
        // username is filled.
        assertEquals("不能为空", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        type(login, R.id.et_username, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("不能为空", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        // Validation failures show as field errors, never as a toast.
        assertNull(ShadowToast.getLatestToast());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(App.currentUser);
        // A refused login leaves no current user and an empty user table.
        assertEquals(0, App.getDaoSession(App.applicationContext).getUserDao().count());
    }

    @Test
    public void rightPasswordStoresUserOpensMainAndLockAndNextStartRestoresIt() throws Exception {
        login("13800000001", "123456");
        assertEquals("E001", App.currentUser.getUserNo());
        assertTrue(App.currentUser.getRightButtonsAndroid().contains("appointment"));
        assertEquals(1, App.getDaoSession(App.applicationContext).getUserDao().count());
        assertEquals("13800000001", SpUtil.find(com.rendatix.oa.common.Constants.LAST_ACCOUNT));
        // After login the lock screen is started before the main screen.
        assertEquals(GestureVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the next start: App's statics gone, the database file kept
        String token = App.currentUser.getToken();
        // The database is closed first so that rerunning onCreate opens the same file afresh.
        App.getDaoMaster(App.applicationContext).getDatabase().close();
        for (String name : new String[]{"daoMaster", "daoSession", "currentUser"}) {
            Field field = App.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Puts RxJava 1's global plugins back to their initial state before onCreate runs again;
        // that version lets each hook be registered only once.
        RxJavaPlugins.getInstance().reset();
        App.getInstance().onCreate();
        // currentUser was nulled above, so a matching token shows the user was reloaded from the
        // database.
        assertEquals(token, App.currentUser.getToken());
        Robolectric.buildActivity(GuidePagerActivity.class).setup();
        // With a stored user, the guide screen goes straight to the lock screen.
        assertEquals(GestureVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen pre-fills the account saved under LAST_ACCOUNT.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void userWithoutImNumberGetsOneFromTheService() throws Exception {
        login("13800000002", "abc123");
        // This user has no IM number, so login starts the service with this action.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.xwoda.HxService", service.getAction());
        // Robolectric only records started services, so the service is created and given its start
        // command by hand.
        Robolectric.buildService(HxService.class, service).create().startCommand(0, 1);
        // The phone number becomes the IM number, first in memory and then in the stored row.
        idleUntil(() -> "13800000002".equals(App.currentUser.getImNo()));
        assertEquals("13800000002", App.getDaoSession(App.applicationContext).getUserDao().loadAll().get(0).getImNo());
    }
}
