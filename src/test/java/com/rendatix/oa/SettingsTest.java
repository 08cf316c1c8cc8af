/*
 * Robolectric tests for the settings screen and the pages it opens, run against the stub server
 * held in the inherited `server` field. The notice tests write per-user switches into
 * `server.me.noticeClosed` and remove the entry afterwards, so later tests for the same number
 * start with every notice open. The about-us and feedback tests read team data that the server
 * renders. The skin test checks that a chosen skin recolours screens that are already open, and
 * that the choice survives a fresh `SkinManager.init`.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatix.oa.info.widget.AboutUsActivity;
import com.rendatix.oa.info.widget.AppPreferenceActivity;
import com.rendatix.oa.info.widget.ChangePsdActivity;
import com.rendatix.oa.info.widget.FeedbackActivity;
import com.rendatix.oa.info.widget.SettingActivity;
import com.rendatix.oa.info.widget.SkinActivity;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.message.widget.ContactDetailActivity;
import com.zhy.changeskin.SkinManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen and the pages its rows open, the skin, about us. */
public class SettingsTest extends MeTest {

    /** The notice page's switches turn the server's over, each tap once. */
    @Test
    public void noticeSwitchTogglesOnServer() throws Exception {
        login("13800000001", "123456");
        // The two extras pick the title and the preference XML that the generic preference
        // activity inflates, here the notice switches.
        Intent intent = new Intent(App.applicationContext, AppPreferenceActivity.class)
                .putExtra("setting_intent_title", "通知").putExtra("setting_intent_layout", R.xml.notice);
        ActivityController<AppPreferenceActivity> controller = Robolectric.buildActivity(AppPreferenceActivity.class, intent).setup();
        Activity page = controller.get();
        // Idling the main looper lets the fragment transaction commit; without it
        // `findFragmentById` can return null.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) page.getFragmentManager().findFragmentById(R.id.container);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // Clicking row 0 with a null view toggles the first switch. Going by the assertions, row 0
        // maps to server notice type 1 and row 1 to type 2.
        list.performItemClick(null, 0, 0);
        // The toggle reaches the server asynchronously, so the test waits until type 1 reads as
        // closed instead of asserting at once.
        idleUntil(() -> closed(1) == 1);
        // The local `mysetting` value defaults to true when absent, so false here means the tap
        // was also stored on the device.
        assertFalse(page.getSharedPreferences("mysetting", Context.MODE_PRIVATE).getBoolean("pref_system_notice", true));
        list.performItemClick(null, 1, 1);
        idleUntil(() -> closed(2) == 1);
        list.performItemClick(null, 0, 0);
        // Tapping row 0 again reopens type 1 while type 2 stays closed, showing that each tap
        // changes only its own notice type.
        idleUntil(() -> closed(1) == 0);
        assertEquals(1, closed(2));
        // Removing the entry puts the server back to all notices open for this number.
        server.me.noticeClosed.remove("13800000001");

        // turned: the restored page is the only one and still lists the switches
        page = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating must restore the fragment rather than add a second one to the container.
        assertEquals(1, page.getFragmentManager().getFragments().size());
        fragment = (PreferenceFragment) page.getFragmentManager().findFragmentById(R.id.container);
        // The old list's count is compared with the recreated list's count, so the same switches
        // must still be listed.
        assertEquals(list.getCount(), ((ListView) fragment.getView().findViewById(android.R.id.list)).getCount());
    }

    /**
     * Reads the server's per-user array while holding the server's monitor. Notice type n is
     * element n-1, so type 1 is element 0, and a missing entry counts as 0 (open).
     */
    private static int closed(int noticeType) {
        synchronized (server) {
            int[] closed = server.me.noticeClosed.get("13800000001");
            return closed == null ? 0 : closed[noticeType - 1];
        }
    }

    /** The settings screen takes the server's switches, opens feedback, and logs out. */
    @Test
    public void settingsFollowServerSwitchesOpenFeedbackAndLogOut() throws Exception {
        login("13800000001", "123456");
        // Six notice types with only type 1 closed. The screen should turn `pref_system_notice`
        // off to match.
        server.me.noticeClosed.put("13800000001", new int[]{1, 0, 0, 0, 0, 0});
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen fetches the switches asynchronously, so the test waits for the
        // stored preference to flip.
        idleUntil(() -> !settings.getSharedPreferences("mysetting", Context.MODE_PRIVATE).getBoolean("pref_system_notice", true));
        server.me.noticeClosed.remove("13800000001");
        click(settings, R.id.tv_feedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> App.currentUser == null);
        // After logout, the next started screen must be login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** About us lists the team from the server; a row opens the contact's detail. */
    @Test
    public void aboutUsListsTeamAndRowOpensContact() throws Exception {
        login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.tv_about_us);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted(AboutUsActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) about.findViewById(R.id.rv);
        // The team arrives from the server, so the test waits for four rows. It then lays out the
        // RecyclerView so that view holders exist for `findViewHolderForAdapterPosition`.
        idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        layout(rows);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张伟", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        Intent detail = nextStarted();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The contact detail is keyed by the phone number, passed as the `userId` extra.
        assertEquals("13800000001", detail.getStringExtra("userId"));
    }

    /**
     * The feedback page is a WebView URL carrying the user's token. Fetching that URL directly
     * shows that the server renders the page for the token's user, whose name appears in it.
     */
    @Test
    public void feedbackOpensTheAdvicePageOfTheUser() throws Exception {
        login("13800000001", "123456");
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String url = shadowOf((WebView) feedback.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals(server.url() + "advice/replyadvice.html?token=" + App.currentUser.getToken(), url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("张伟"));
        }
    }

    /**
     * Assumes the toolbar background is a `ColorDrawable`; any other drawable throws
     * `ClassCastException` here.
     */
    private static int toolbarColor(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    /**
     * A screen is opened before the skin is chosen, so the test proves that already-open screens
     * are recoloured, not just new ones. Row 2 is the red skin and row 0 the default.
     */
    @Test
    public void chosenSkinRecoloursOpenScreensAndStaysAtNextStart() throws Exception {
        Activity open = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        Activity skins = Robolectric.buildActivity(SkinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) skins.findViewById(R.id.rv);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int red = ContextCompat.getColor(open, R.color.colorPrimary_red);
        assertEquals(red, toolbarColor(open));
        assertEquals(red, toolbarColor(skins));
        assertEquals(red, open.getWindow().getStatusBarColor());
        // The floating button shown on row 2 marks it as the chosen skin.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fab).getVisibility());

        SkinManager.getInstance().init(App.applicationContext); // as the app's next start does
        // A screen built after re-initialising `SkinManager` is still red, so the choice was
        // persisted rather than held in memory.
        assertEquals(red, toolbarColor(Robolectric.buildActivity(ChangePsdActivity.class).setup().get()));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This is asserted without idling the looper, so switching back to the default colour
        // takes effect synchronously.
        assertEquals(ContextCompat.getColor(open, R.color.colorPrimary), toolbarColor(open));
    }
}
