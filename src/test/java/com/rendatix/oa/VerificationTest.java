/*
 * Drives identity verification through `AuthActivity` and `PostAuthActivity` for new users created
 * on the stub server. Each test checks three things: the server-side `UserRecord`, the stored user
 * row read through the DAO, and `App.currentUser`. Gesture editors started for result are answered
 * by hand through `receiveResult`. The salary-password test restores the server's password in a
 * `finally` block, because other tests log in as the same employee.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.rendatix.oa.common.GestureEditActivity;
import com.rendatix.oa.database.User;
import com.rendatix.oa.info.widget.AfreshAuthActivity;
import com.rendatix.oa.info.widget.AuthActivity;
import com.rendatix.oa.info.widget.ChangePsdActivity;
import com.rendatix.oa.info.widget.PostAuthActivity;
import com.rendatix.oa.server.StubServer.UserRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Verification, as the me tab's 实名认证 row opens it, and the salary-query password. */
public class VerificationTest extends MeTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the first row of the user table. It expects the logged-in user to be stored and throws
     * when the table is empty.
     */
    private static User stored() {
        return App.getDaoSession(App.applicationContext).getUserDao().loadAll().get(0);
    }

    /**
     * Takes the next started `PostAuthActivity` intent and checks its `auth_type` extra before
     * building the screen.
     */
    private static Activity postAuth(Activity auth, String type) {
        Intent intent = nextStarted(PostAuthActivity.class);
        assertEquals(type, intent.getStringExtra("auth_type"));
        return Robolectric.buildActivity(PostAuthActivity.class, intent).setup().get();
    }

    /** Employee: a drawn gesture, the roster's data, then the OA password the server asks for. */
    @Test
    public void employeeVerificationWithDrawnGesture() throws Exception {
        // The returned `UserRecord` is the server's live record, so its fields are asserted
        // directly after the flow.
        UserRecord user = loginNewUser("13700000031");
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class).setup();
        assertEquals("未认证", text(auth.get(), R.id.tv_employee_auth));
        click(auth.get(), R.id.rl_employee_auth);
        Activity post = postAuth(auth.get(), "auth_employee");
        click(post, R.id.tv_gesture1);
        // The gesture editor is started for a result, which is why it is read from the results
        // queue.
        Intent editIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(GestureEditActivity.class, editIntent).setup().get();
        // The gesture is drawn twice, the second time as the confirmation; the result carries the
        // drawn sequence.
        draw(edit, "1235");
        draw(edit, "1235");
        shadowOf(post).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        type(post, R.id.tv_employee_no, "E003");
        type(post, R.id.tv_employee_name, "王芳");
        type(post, R.id.tv_employee_sfz, "204528");
        type(post, R.id.tv_wagePwd, "135790");
        type(post, R.id.tv_wagePwd2, "135790");
        click(post, R.id.btn_employee_finish);
        View oa = post.findViewById(R.id.oa_container);
        // The first finish makes the server ask for the OA password, which reveals `oa_container`.
        // The same button is pressed again after the password is typed.
        idleUntil(() -> oa.getVisibility() == View.VISIBLE);
        type(post, R.id.tv_oa_psd, "oa2019");
        click(post, R.id.btn_employee_finish);
        idleUntil(post::isFinishing);
        assertEquals(1, user.registerStatus);
        assertEquals("E003", user.userNo);
        assertEquals("1235", user.gesture);
        assertEquals("135790", server.queries.records("E003").wagePwd);
        assertEquals(1, (int) stored().getRegisterStatus());
        assertEquals("the drawn gesture is the account's", 1, (int) stored().getHasGesture());
        // Rights are refreshed asynchronously after verification, so the test waits until they
        // match the server's.
        idleUntil(() -> user.rights.equals(App.currentUser.getRightButtonsAndroid()));
        assertEquals("行政部", App.currentUser.getDeptName());
        // Pausing and resuming makes `AuthActivity` redraw its status label from the updated user.
        auth.pause().resume();
        assertEquals("已认证", text(auth.get(), R.id.tv_employee_auth));
    }

    @Test
    public void otherVerificationSetsNameSexAndGesture() throws Exception {
        UserRecord user = loginNewUser("13700000032");
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        click(auth, R.id.rl_other_auth);
        Activity post = postAuth(auth, "auth_other");
        type(post, R.id.tv_other_name, "访客甲");
        click(post, R.id.rl_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("女", text(post, R.id.tv_sex));
        click(post, R.id.btn_other_finish);
        // Finishing without a gesture is refused locally with a toast; nothing is sent.
        assertEquals("必须设置手势密码", ShadowToast.getTextOfLatestToast());
        click(post, R.id.tv_gesture2);
        Intent editIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        // The result is built by hand: the gesture arrives in the `psd` extra, which is enough
        // without running the editor.
        shadowOf(post).receiveResult(editIntent, Activity.RESULT_OK, new Intent().putExtra("psd", "2580"));
        click(post, R.id.btn_other_finish);
        idleUntil(post::isFinishing);
        // Other (non-employee) verification gives status 99, where employee verification gives 1.
        assertEquals(99, user.registerStatus);
        assertEquals("访客甲", user.userName);
        assertEquals("女", user.sex);
        assertEquals("2580", user.gesture);
        assertEquals(99, (int) stored().getRegisterStatus());
        assertEquals(1, (int) stored().getHasGesture());
        idleUntil(() -> "访客甲".equals(App.currentUser.getUserName()));
    }

    /**
     * Verification states: an employee the server has marked (98) is told so when verifying again
     * (-99999), the app keeps 98, and re-verification with the OA password makes it 1 again.
     */
    @Test
    public void markedEmployeeReverifiesWithOaPassword() throws Exception {
        UserRecord user = loginNewUser("13700000033");
        // The server marks the employee as 98 while the local user still believes it is certified
        // (1, with a gesture).
        user.registerStatus = 98;
        user.userNo = "E002";
        App.currentUser.setRegisterStatus(1);
        App.currentUser.setHasGesture(1);
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class).setup();
        click(auth.get(), R.id.rl_employee_auth);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        Activity post = postAuth(auth.get(), "auth_employee");
        type(post, R.id.tv_employee_no, "E002");
        type(post, R.id.tv_employee_name, "李娜");
        type(post, R.id.tv_employee_sfz, "154527");
        type(post, R.id.tv_wagePwd, "135790");
        type(post, R.id.tv_wagePwd2, "135790");
        click(post, R.id.btn_employee_finish);
        idleUntil(post::isFinishing);
        // The server's answer leaves the stored status at 98 rather than making it 1.
        assertEquals(98, (int) stored().getRegisterStatus());
        auth.pause().resume();
        // Status 98 shows as 重新认证, and tapping the row then opens `AfreshAuthActivity` instead of
        // the form.
        assertEquals("重新认证", text(auth.get(), R.id.tv_employee_auth));

        click(auth.get(), R.id.rl_employee_auth);
        Activity afresh = Robolectric.buildActivity(AfreshAuthActivity.class, nextStarted(AfreshAuthActivity.class)).setup().get();
        type(afresh, R.id.et_oa_pwd, "oa2019");
        click(afresh, R.id.btn_submit);
        // The first password is rejected by the server with a toast, and the screen stays open for
        // a second try.
        idleUntil(() -> "OA密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(afresh, R.id.et_oa_pwd, "oa2018");
        click(afresh, R.id.btn_submit);
        idleUntil(afresh::isFinishing);
        assertEquals(1, user.registerStatus);
        assertEquals(1, (int) stored().getRegisterStatus());
        // Re-verification also copies the server's rights onto the stored user.
        assertEquals(user.rights, stored().getRightButtonsAndroid());
    }

    /** The salary-query password, as the me tab's 修改薪资查询密码 row opens it for a certified employee. */
    @Test
    public void salaryPasswordChange() throws Exception {
        login("13800000001", "123456");
        Activity change = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        type(change, R.id.et_old_psd, "000000");
        type(change, R.id.et_new_password, "112233");
        // A mismatch between the two new passwords is caught locally; the toast is asserted
        // without waiting, so no request is made.
        type(change, R.id.et_new_password2, "112234");
        click(change, R.id.btn_submit);
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_password2, "112233");
        click(change, R.id.btn_submit);
        // The old password is checked by the server, so the test waits for its answer, and the
        // screen stays open.
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_psd, "654321");
        click(change, R.id.btn_submit);
        // The `finally` block restores the server's original wage password, so later tests for the
        // same employee are unaffected.
        try {
            idleUntil(change::isFinishing);
            assertEquals("112233", server.queries.records("E001").wagePwd);
        } finally {
            server.queries.records("E001").wagePwd = "654321";
        }
    }
}
