/*
 * Starts the app's launcher screen under Robolectric and prints an outline of what it shows. If
 * that screen holds the guide pager, it jumps to the last page, presses the final button, starts
 * the screen that press requested and prints that too. The launcher class is found through the
 * package manager from the manifest rather than named in code. Printing walks the view tree
 * depth-first and skips hidden views. It writes one line per toolbar, tab, pager or non-empty
 * text.
 */
package com.rendatix.oa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: `mvn -q test -Dtest=LaunchApp` starts the stand-in server, then the launcher under
 * Robolectric with the real manifest and App, and prints its screen; then it takes the guide's
 * last button and prints the screen that opens.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only launcher entries of the app's own package are returned; the first one's class is
        // loaded and cast, so it must be on the test classpath.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
        System.out.println("== stand-in server at " + server.url());
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        print(activity);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
        // Only a screen with the guide pager takes the second step; any other launcher screen is
        // just printed.
        if (pager != null) {
            // The last button sits on the final page, so the pager is moved there first; with 4
            // pages this selects item 3.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            click(activity, R.id.iv_last_guide_pager_btn);
            Intent next = nextStarted();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The opened screen is built from the same intent, so it receives any extras the guide
            // passed.
            Activity opened = Robolectric.buildActivity(nextClass, next).setup().get();
            idleUntil(() -> true);
            print(opened);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== app " + RuntimeEnvironment.getApplication().getClass().getName()
                + " shows " + activity.getClass().getName() + " (title: " + activity.getTitle() + ")");
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private static void dump(View v, String indent) {
        // A hidden view and everything under it are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof Toolbar) {
            Toolbar t = (Toolbar) v;
            Menu m = t.getMenu();
            StringBuilder items = new StringBuilder();
            // Menu titles are joined with commas, no separator before the first.
            for (int i = 0; i < m.size(); i++) items.append(i == 0 ? "" : ", ").append(m.getItem(i).getTitle());
            System.out.println(indent + "[Toolbar] title=\"" + t.getTitle() + "\" menu=[" + items + "]");
        } else if (v instanceof TabLayout) {
            TabLayout tl = (TabLayout) v;
            for (int i = 0; i < tl.getTabCount(); i++) {
                System.out.println(indent + "[Tab] \"" + tl.getTabAt(i).getText() + "\"" + (tl.getTabAt(i).isSelected() ? " (selected)" : ""));
            }
            // Tabs print from the TabLayout itself; returning here keeps its child views from
            // printing the same titles a second time.
            return;
        } else if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            // Pages print one-based: item 0 of 3 shows as page 1 of 3.
            System.out.println(indent + "[ViewPager] page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());
        } else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Buttons and edit fields print here too, since they are TextViews, labelled by their
            // simple class name; empty texts are skipped.
            if (text.length() > 0) System.out.println(indent + "[" + v.getClass().getSimpleName() + "] \"" + text + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children get the same indent as their parent, so the output stays flat.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
