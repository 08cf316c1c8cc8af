/*
 * Exercises the gesture lock screen and the screens that revise a gesture, logging users in
 * against the test server. Each test reads back both the server's user records and the local user
 * table. Gestures are passed to draw as digit strings. Asynchronous results are awaited with
 * idleUntil before anything is asserted. Tests that change a server record put it back, since
 * other tests log in as the same users.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendatix.oa.common.GestureEditActivity;
import com.rendatix.oa.common.GestureVerifyActivity;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.main.widget.ReviseGestureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The gesture lock, forgetting and revising the gesture, and logging out from the lock. */
public class GestureTest extends AppTest {
    private static final String TEL = "13800000001";

    @Test
    public void wrongGestureShakesRightOneUnlocksAndRefreshesRights() throws Exception {
        login(TEL, "123456");
        nextStarted(MainActivity.class);
        // Empties the local rights so the later check proves that unlocking fetched them again
        // from the server.
        App.currentUser.setRightButtonsAndroid("");
        Activity lock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        // Building the lock screen must not start another screen; a null here shows it did not
        // lock itself again.
        assertNull("the lock screen locks itself again", nextStarted());
        draw(lock, "123");
        TextView tip = (TextView) lock.findViewById(R.id.text_tip);
        idleUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", tip.getText().toString());
        assertFalse(lock.isFinishing());

        // This is the gesture the server holds for this user, so it unlocks and finishes the
        // screen.
        draw(lock, "14789");
        idleUntil(lock::isFinishing);
        assertTrue(App.currentUser.getRightButtonsAndroid().contains("book_meetingroom"));
        // The refreshed rights must also reach the stored row, matching the server's value
        // exactly.
        assertEquals(server.user(TEL).rights,
                App.getDaoSession(App.applicationContext).getUserDao().loadAll().get(0).getRightButtonsAndroid());
    }

    @Test
    public void forgottenGestureIsRevisedWithLoginPasswordAndDrawnTwice() throws Exception {
        login(TEL, "123456");
        Activity lock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        click(lock, R.id.text_forget_gesture);
        // The forget link starts the revise screen, which is built from the very intent it sent.
        Activity revise = Robolectric.buildActivity(ReviseGestureActivity.class, nextStarted(ReviseGestureActivity.class)).setup().get();
        click(revise, R.id.tv_gesture1);
        Intent editIntent = shadowOf(revise).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(GestureEditActivity.class, editIntent).setup().get();
        draw(edit, "123");
        // A second drawing that differs from the first is refused with a tip and the screen stays
        // open. Two equal drawings afterwards finish it.
        draw(edit, "456");
        assertEquals("与上次绘制不一致，请重新绘制", ((TextView) edit.findViewById(R.id.text_tip)).getText().toString());
        assertFalse(edit.isFinishing());
        draw(edit, "2589");
        draw(edit, "2589");
        assertTrue(edit.isFinishing());
        // Hands the edit screen's result back to the revise screen, as the platform would on
        // return.
        shadowOf(revise).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        type(revise, R.id.et_dogin_psw, "wrong");
        click(revise, R.id.btn_employee_finish);
        idleUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong login password must leave the server's gesture as it was.
        assertEquals("14789", server.user(TEL).gesture);
        type(revise, R.id.et_dogin_psw, "123456");
        click(revise, R.id.btn_employee_finish);
        idleUntil(revise::isFinishing);
        assertEquals("2589", server.user(TEL).gesture);
        // Restores the seeded gesture for later tests.
        server.user(TEL).gesture = "14789";
    }

    @Test
    public void firstGestureSetInReviseIsKnownToTheLockScreen() throws Exception {
        login("13800000002", "abc123");
        ActivityController<GestureVerifyActivity> lock = Robolectric.buildActivity(GestureVerifyActivity.class).setup();
        TextView hint = (TextView) lock.get().findViewById(R.id.text_other_account);
        // This user has no gesture yet, so the lock screen shows a nonempty hint.
        assertFalse(hint.getText().toString().isEmpty());
        Activity revise = Robolectric.buildActivity(ReviseGestureActivity.class).setup().get();
        click(revise, R.id.tv_gesture1);
        Intent editIntent = shadowOf(revise).getNextStartedActivityForResult().intent;
        // Supplies the edit screen's result directly under the psd extra, with no drawing.
        shadowOf(revise).receiveResult(editIntent, Activity.RESULT_OK, new Intent().putExtra("psd", "1235"));
        type(revise, R.id.et_dogin_psw, "abc123");
        click(revise, R.id.btn_employee_finish);
        idleUntil(revise::isFinishing);
        // Clearing the server's record after the revise means the next check can only pass from
        // the local table, which must now hold hasGesture 1.
        server.user("13800000002").hasGesture = 0;
        server.user("13800000002").gesture = null;
        assertEquals(1, (int) App.getDaoSession(App.applicationContext).getUserDao().loadAll().get(0).getHasGesture());
        // Pausing and resuming makes the lock screen read the stored user again; with a gesture
        // set, its hint becomes empty.
        lock.pause().resume();
        assertEquals("", hint.getText().toString());
    }

    @Test
    public void logoutFromLockScreen() throws Exception {
        login(TEL, "123456");
        Activity lock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        click(lock, R.id.tv_login_out);
        // Logging out clears the current user and every stored user row.
        assertNull(App.currentUser);
        assertEquals(0, App.getDaoSession(App.applicationContext).getUserDao().count());
        // The login screen is started first, then the main screen, in that order.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
