/*
 * Opening the main screen makes the app fetch the system configuration and store it through
 * `SpUtil`. `ApkUtil` then reads individual entries from it, and the registration screen's
 * user-agreement link uses a stored URL to open a web page titled from the configuration.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.rendatix.oa.common.Constants;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.main.widget.RegistActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.SpUtil;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen stores the system configuration, so its links open their pages. */
public class SysConfigTest extends AppTest {

    @Test
    public void storedConfigOpensUserAgreement() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The fetch is asynchronous, so the test waits until the configuration key holds a value.
        idleUntil(() -> SpUtil.find(Constants.SP_SYSTEMN_CONFIG) != null);
        // `APP_DOWNLOAD` is looked up in the stored configuration and points at the stub server's
        // APK file.
        assertEquals(server.url() + "files/oa-2.0.apk", ApkUtil.getInstance().getSysConfig("APP_DOWNLOAD"));

        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.tv_user_agreement);
        Intent page = nextStarted();
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL travels as the `url` extra of the web view activity's intent.
        assertEquals(server.url() + "files/user_agreement.html", page.getStringExtra("url"));
        FinestWebViewActivity web = Robolectric.buildActivity(FinestWebViewActivity.class, page).setup().get();
        assertEquals("用户协议", web.getSupportActionBar().getTitle());
    }
}
