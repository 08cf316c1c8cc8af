/*
 * Application subclass that prepares the process at start and holds static state other classes
 * read: the logged-in user, the database session, the REST client and the foreground flags used by
 * BaseActivity's lock check. init restores the newest stored user and hands it to setCurrentUser.
 * setCurrentUser keeps the user table, push alias, analytics key and background service in step
 * with the login. Database and API objects are built on first request and cached.
 */
package com.rendatix.oa;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.github.johnkil.print.PrintConfig;
import com.hyphenate.chatuidemo.DemoHelper;
import com.rendatix.oa.common.ClientApi;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.TokenInterceptor;
import com.rendatix.oa.database.DaoMaster;
import com.rendatix.oa.database.DaoSession;
import com.rendatix.oa.database.UpgradeHelper;
import com.rendatix.oa.database.User;
import com.rendatix.oa.database.UserDao;
import com.rendatix.oa.im.Notice;
import com.rendatix.oa.im.ServiceManager;
import com.rendatix.oa.util.AppContextUtil;
import com.rendatix.oa.util.SpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.changeskin.SkinManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class App extends Application {

    public final String PREF_USERNAME = "username";
    public static final String TAG = "com.rendatix.push";
    public static Context applicationContext;
    private static App instance;
    /**
     * null means nobody is logged in, and BaseActivity and BaseFragment branch on it. Change it
     * through setCurrentUser so the stored row and the push alias follow.
     */
    public static User currentUser;
    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    private static ClientApi mClientApi;
    /**
     * BaseActivity sets isActive after its lock check or when an activity result arrives; it is
     * cleared when the app leaves the foreground or logs out. lastActive holds the time the app
     * left the foreground, and stays 0 until that first happens.
     */
    public static boolean isActive = false;
    public static boolean isDowningApk = false;
    public static long lastActive = 0;

    public static boolean isActive() {
        return isActive;
    }

    public static void setIsActive(boolean isActive) {
        App.isActive = isActive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMiPush();
        init();
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        // Errors RxJava reports to this hook are only printed; registering a second handler in the
        // same process would throw IllegalStateException.
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        PrintConfig.initDefault(getAssets(), "fonts/material-icon-font.ttf");
    }

    private void initMiPush() {
        // Push registration happens only in the main process (see shouldInit), while the logger
        // below is installed in every process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // Sends push SDK log lines to Logcat at debug level under App.TAG; setTag ignores the
        // SDK's tags, so every line shares that one.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(App.TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(App.TAG, content);
            }
        };
        Logger.setLogger(this, newLogger);
    }

    private void init() {
        // SpUtil comes first because setCurrentUser, called at the end of init, writes through it
        // when no user is stored.
        SpUtil.init(PreferenceManager.getDefaultSharedPreferences(this));
        SkinManager.getInstance().init(this);
        instance = this;
        applicationContext = this;
        DemoHelper.getInstance().init(applicationContext);
        Notice.getInstace().init(applicationContext);
        AppContextUtil.init(applicationContext);
        // Reads the newest row by descending Id, at most one; unique() gives null on an empty
        // table, which leaves currentUser null. currentUser is still null at this point, so
        // getDaoMaster opens the database named just Constants.DB_NAME.
        App.currentUser = getDaoSession(applicationContext).getUserDao().queryBuilder()
                .orderDesc(UserDao.Properties.Id)
                .limit(1)
                .unique();
        setCurrentUser(currentUser);
        if (currentUser != null) {
            new ServiceManager(applicationContext).startService();
        }
    }

    /**
     * Synchronized on the App instance. A non-null user becomes the only stored row and is
     * registered by getTel as the analytics key and the push alias. null drops the cached database
     * objects, clears the stored advice types, logs out of chat, stops the service and removes the
     * alias.
     */
    public synchronized void setCurrentUser(User user) {
        // only one user row is kept: clear the table before storing the new one
        getDaoSession(applicationContext).getUserDao().deleteAll();
        if (user != null) {
            getDaoSession(applicationContext).getUserDao().insertOrReplace(user);
            TCAgent.setGlobalKV("用户名", user.getTel());
            MiPushClient.setAlias(applicationContext, user.getTel(), null);
        } else {
            // The deleteAll above ran on the old session before it is dropped; the next
            // getDaoSession rebuilds both and takes the file name from currentUser at that time.
            daoSession = null;
            daoMaster = null;
            isActive = false;
            // the advice type tree cached by the pickers is the server's answer to this user
            SpUtil.saveOrUpdate(Constants.SP_ADVICE_TYPE, null);
            // The try block keeps a failing chat logout from skipping the teardown steps after it.
            try {
                if (DemoHelper.getInstance().isLoggedIn()) {
                    DemoHelper.getInstance().logout(false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TCAgent.removeGlobalKV("用户名");
            new ServiceManager(applicationContext).stopService();
            // currentUser still holds the previous user here because the assignment below comes
            // last; if nobody was logged in before, no alias is removed.
            if (App.currentUser != null)
                MiPushClient.unsetAlias(applicationContext, App.currentUser.getTel(), null);
        }
        currentUser = user;
    }

    /**
     * Builds the master once and caches it until setCurrentUser(null) clears it. The file name is
     * read from currentUser only at build time: for an account "a01" it is "a01" followed by
     * Constants.DB_NAME, and with no user it is just Constants.DB_NAME.
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            UpgradeHelper helper;
            if (App.currentUser == null) {
                helper = new UpgradeHelper(context, Constants.DB_NAME, null);
            } else {
                helper = new UpgradeHelper(context, App.currentUser.getAccount() + Constants.DB_NAME, null);
            }
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Builds the ClientApi once, and every request passes through TokenInterceptor. A failed
     * connection is not retried, so an unreachable server fails after the 5-second connect
     * timeout, and reads give up after 10 seconds. Gson converts bodies, and the RxJava adapter
     * lets ClientApi methods return observables.
     */
    public static ClientApi getCilentApi() {
        if (mClientApi == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .retryOnConnectionFailure(false)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();
            mClientApi = retrofit.create(ClientApi.class);
        }
        return mClientApi;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate loads classes that may sit in secondary
        // dex files.
        MultiDex.install(this);
    }

    /**
     * Returns true only when the current pid is listed under a name equal to the package name,
     * which is the main process. Any other process of the app, or one missing from the list, gets
     * false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
