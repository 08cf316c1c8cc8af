package com.rendatix.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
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

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Skips the started activities up to the next one of that class, which it returns. */
    protected static Intent nextStarted(Class<? extends Activity> cls) {
        Intent intent;
        do {
            intent = nextStarted();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does. */
    protected static void login(String tel, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, tel);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        idleUntil(() -> App.currentUser != null);
    }
}
