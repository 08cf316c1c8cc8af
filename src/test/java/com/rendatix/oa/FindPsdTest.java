/*
 * Drives the password-recovery screen against the test server for a seeded phone. It requests a
 * code, reads the code the server issued, and checks that an empty code is refused. It then
 * submits a code that differs from the issued one and checks the stored password is unchanged.
 * Finally it goes back, enters the issued code, and checks the server holds the new password.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.rendatix.oa.main.widget.FindPsdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A new password with the code sent to the phone; a wrong code is refused. */
public class FindPsdTest extends AppTest {
    private static final String PHONE = "13800000002";

    @Test
    public void wrongCodeRefusedRightCodeSetsPassword() throws Exception {
        Activity find = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        type(find, R.id.et_phonenum, PHONE);
        click(find, R.id.btn_verification_code);
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode(PHONE, 3);
        click(find, R.id.btn_find_password);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that cannot match the issued one: if the server sent 000000 the
        // test types 111111, otherwise 000000.
        type(find, R.id.et_checknum, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.btn_find_password);
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_findpwd_pagetwo).getVisibility());
        type(find, R.id.et_password, "newpass");
        type(find, R.id.et_password_again, "newpass");
        click(find, R.id.btn_find_psd_last);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code must leave the server's password at its seeded value.
        assertEquals("abc123", server.user(PHONE).password);

        find.onBackPressed();
        type(find, R.id.et_checknum, code);
        click(find, R.id.btn_find_password);
        click(find, R.id.btn_find_psd_last);
        idleUntil(find::isFinishing);
        assertEquals("newpass", server.user(PHONE).password);
        // Restores the seeded password, because other tests log in as this phone with abc123.
        server.user(PHONE).password = "abc123";
    }
}
