/*
 * Walks one registration from the country picker through the phone check, the code request and the
 * code and password steps, ending in the automatic login, and asserts each refusal on the way. The
 * picker and login screens are built from the intents that registration started, and the picker's
 * result is handed back by hand.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rendatix.oa.bean.CountryCodeEntity;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.RegistActivity;
import com.rendatix.oa.main.widget.SelectCountryActivity;
import com.rendatix.oa.util.HanziToPinyin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Registration with the country picker, the code countdown and the password check. */
public class RegistTest extends AppTest {
    private static final String PHONE = "13900000009";

    @Test
    public void registerThenLogInAutomatically() throws Exception {
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.country_code);
        // The picker is started for a result, so its intent is taken from the for-result queue.
        Intent pick = shadowOf(regist).getNextStartedActivityForResult().intent;
        Activity select = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        StickyListHeadersListView list = (StickyListHeadersListView) select.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        int japan = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = ((CountryCodeEntity) adapter.getItem(i)).getCountry_name_cn();
            if (i > 0) {
                String before = ((CountryCodeEntity) adapter.getItem(i - 1)).getCountry_name_cn();
                // Each pair of neighbouring countries must be in non-decreasing order of the first
                // pinyin letter of their names.
                assertEquals(true, HanziToPinyin.getFirstPinYinChar(before).compareTo(HanziToPinyin.getFirstPinYinChar(name)) <= 0);
            }
            if (name.equals("日本")) japan = i;
        }
        // Clicking the wrapped list's row picks the entry, and receiveResult then carries the
        // picker's result intent back to registration.
        list.getWrappedList().performItemClick(null, japan, japan);
        shadowOf(regist).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("日本", text(regist, R.id.tv_regist_country));
        assertEquals("+81", text(regist, R.id.tv_regist_code));

        type(regist, R.id.et_regist_phonenum, "1390000000");
        click(regist, R.id.btn_regist);
        assertEquals("请输入11位手机号码", ((EditText) regist.findViewById(R.id.et_regist_phonenum)).getError().toString());
        // A ten-digit number is refused before any request is made, so the server holds no code
        // for it.
        assertNull(server.lastCode("1390000000", 1));

        type(regist, R.id.et_regist_phonenum, "13800000001");
        click(regist, R.id.btn_regist);
        // The server refuses an already registered number, and the button keeps its label and
        // stays enabled.
        idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        Button sendCode = (Button) regist.findViewById(R.id.btn_regist);
        assertEquals("a refused request leaves the button as it was", "获取验证码", sendCode.getText().toString());
        assertEquals(true, sendCode.isEnabled());

        type(regist, R.id.et_regist_phonenum, PHONE);
        click(regist, R.id.btn_regist);
        idleUntil(() -> regist.findViewById(R.id.ll_pagetwo).getVisibility() == View.VISIBLE);
        // An accepted request starts the countdown shown on the button.
        assertEquals("重新发送(119s)", ((Button) regist.findViewById(R.id.btn_regist)).getText().toString());
        String code = server.lastCode(PHONE, 1);
        assertNotNull(code);

        // Types a code certain to differ from the one sent: 111111 when the real code is 000000,
        // and 000000 otherwise.
        type(regist, R.id.et_regist_checknum, code.equals("000000") ? "111111" : "000000");
        click(regist, R.id.btn_regist_next);
        type(regist, R.id.et_password, "pass01");
        type(regist, R.id.et_password_again, "pass02");
        click(regist, R.id.btn_regist_last);
        // The password mismatch is caught on the screen itself, so its toast is present without
        // waiting.
        assertEquals("两次密码输入不相同", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_password_again, "pass01");
        click(regist, R.id.btn_regist_last);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the wrong code and creates no user.
        assertNull(server.user(PHONE));

        // Two Up presses step back to the code entry, and the passwords typed before are kept, so
        // the last step needs no retyping.
        shadowOf(regist).clickMenuItem(android.R.id.home);
        shadowOf(regist).clickMenuItem(android.R.id.home);
        type(regist, R.id.et_regist_checknum, code);
        click(regist, R.id.btn_regist_next);
        click(regist, R.id.btn_regist_last);
        idleUntil(regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // On success, registration starts the login screen, which signs the new number in and
        // closes.
        Intent login = nextStarted(LoginActivity.class);
        Activity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        idleUntil(loginActivity::isFinishing);
        assertEquals(PHONE, App.currentUser.getTel());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
