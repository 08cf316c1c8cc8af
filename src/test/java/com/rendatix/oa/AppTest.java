package com.rendatix.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.common.Constants;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.server.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaPlugins;

/**
 * The app under Robolectric against the stand-in server, started once per sandbox. Each test
 * starts logged out; App's statics and RxJava's error handler outlive a test, so they are reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0);
        }
        Constants.BASE_URL = server.url();
        Constants.APPWEB_URL = server.url();
    }

    @After
    public void resetApp() {
        SQLiteDatabase db = App.getDaoMaster(App.applicationContext).getDatabase();
        App.getInstance().setCurrentUser(null);
        db.close();
        App.lastActive = 0;
        RxJavaPlugins.getInstance().reset();
    }

    /** Runs the main looper until the condition holds; answers arrive from the server's threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The most recent started activity, which it drops from the list. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The most recent started activity of that class, dropping those started after it. */
    protected static Intent nextStarted(Class<? extends Activity> cls) {
        Intent intent;
        do {
            intent = nextStarted();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Lays the list out now, as the next frame would, tall enough for its rows to be there. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the gesture (points 1 to 9, row by row) on the gesture pad in the activity. */
    protected static void draw(Activity activity, String code) {
        ViewGroup pad = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
        View line = pad.getChildAt(0);
        float cell = Math.min(line.getWidth(), line.getHeight()) / 3f;
        float left = (line.getWidth() - cell * 3) / 2, top = (line.getHeight() - cell * 3) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= code.length(); i++) {
            int point = code.charAt(Math.min(i, code.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == code.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    left + cell * (point % 3) + cell / 2, top + cell * (point / 3) + cell / 2, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does, until it hands over to the main screen. */
    protected static void login(String tel, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, tel);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        idleUntil(login::isFinishing);
    }
}
