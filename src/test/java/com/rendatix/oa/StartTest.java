/*
 * Starts the app as a launcher would, swiping through the guide to the main screen, and checks
 * every tab's logged-out state. Each tab's visible fragment must offer a login entry that starts
 * `LoginActivity`. On the me tab, a row that needs a user must close its screen with a toast. A
 * second test reads manifest values: the main screen's launch mode and the target SDK.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;

import com.rendatix.oa.common.GuidePagerActivity;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.message.widget.AppointmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher's guide opens the main screen, whose tabs show the logged-out state. */
public class StartTest extends AppTest {

    @Test
    public void guideOpensMainScreenWhoseTabsOfferLogin() throws Exception {
        // The package manager's launch intent reflects the manifest's launcher activity, which
        // must be the guide.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GuidePagerActivity.class.getName(), launcher.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuidePagerActivity.class, launcher).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        click(guide, R.id.iv_last_guide_pager_btn);

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idleUntil(() -> true);
            // `page` stays null if no fragment is visible, in which case the lookup below throws.
            View page = null;
            for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) page = fragment.getView();
            }
            // the me tab shows 未登录 in its own header, which opens login; the others their login page
            boolean me = "我的".equals(tabs.getTabAt(i).getText());
            // On the me tab, the header row is the login entry; on the other tabs, a login button
            // is.
            View login = page.findViewById(me ? R.id.rl_personal : R.id.btn_login);
            assertTrue(login.isShown());
            login.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            if (me) {
                // a row that needs a user says so instead of opening a screen that would crash
                page.findViewById(R.id.tv_appointment).performClick();
                Activity bookings = Robolectric.buildActivity(AppointmentActivity.class, nextStarted()).setup().get();
                // `AppointmentActivity` finishes itself during setup when there is no user, rather
                // than showing its content.
                assertTrue(bookings.isFinishing());
                assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            }
        }
        // Tab 0 is the messages tab.
        assertEquals("消息", tabs.getTabAt(0).getText());
    }

    /** Login starts the main screen again over the one below it: one main screen stays in the task. */
    @Test
    public void oneMainScreenPerTaskAndFileUrisAllowedToOtherApps() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0).launchMode);
        assertEquals(22, RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion);
    }
}
