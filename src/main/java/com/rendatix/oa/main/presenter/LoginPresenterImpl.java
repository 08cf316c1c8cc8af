/*
 * Runs login in two stages. First an HTTP login through the model; on success it stores the
 * returned user, saves the account, starts background services and then logs into the Hyphenate IM
 * client. After the IM login, groups and conversations are loaded off the main thread before the
 * view moves to the main and gesture-verify screens. The loading dialog stays open across both
 * stages and is closed on whichever path ends the flow.
 */
package com.rendatix.oa.main.presenter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.GestureVerifyActivity;
import com.rendatix.oa.database.User;
import com.rendatix.oa.im.HxService;
import com.rendatix.oa.im.ServiceManager;
import com.rendatix.oa.main.model.LoginModel;
import com.rendatix.oa.main.model.LoginModelImpl;
import com.rendatix.oa.main.view.LoginView;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView loginView;
    private LoginModel loginModel;
    /**
     * Holds only the HTTP login request. The later IM login and its loading observable are not
     * tracked, so onCancel cannot stop them.
     */
    Subscription loginSub;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModelImpl();
    }

    @Override
    public void login(final String user, String psd) {
        // An empty user or password stops the flow here, and the view shows the field error.
        if (checkInputValidate(user, psd)) {
            loginView.showLoadingDialog("正在登录...");
            // Device UUID, app type and app version are sent with the credentials. The
            // subscription is kept so onCancel can drop the callbacks.
            loginSub = loginModel.login(user, psd, SystemUtils.getDeviceUUId(App.applicationContext), Constants.APP_TYPE, SystemUtils.getAppVersion(App.applicationContext),
                    new Action1<ResponseEntity<User, Object>>() {
                        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
                        @Override
                        public void call(ResponseEntity<User, Object> response) {
                            // On success the dialog is left open on purpose; it is closed later,
                            // after the IM login succeeds or fails.
                            if (response.isStatusSuccess()) {
                                // getSingleData is expected to give the logged-in User; the fields
                                // below are changed before the user is stored app-wide.
                                User curUser = response.getDataInfo().getSingleData();
                                // The phone number from the server becomes the account value.
                                curUser.setAccount(curUser.getTel());
                                // The server's picture path is relative, so BASE_URL is put in
                                // front. For example, the path "img/a.png" becomes BASE_URL
                                // followed by "img/a.png".
                                curUser.setPicUrl(Constants.BASE_URL + curUser.getPicUrl());
                                App.getInstance().setCurrentUser(curUser);
                                // Saves the account typed by the user, not the server's tel, so
                                // the login form can be filled in next time.
                                SpUtil.saveOrUpdate("last_account", user);
                                // HxService is started only when the user has no IM number yet.
                                if(TextUtils.isEmpty(curUser.getImNo())){
                                    Intent intent = new Intent(App.applicationContext, HxService.class);
                                    intent.setAction("com.xwoda.HxService");
                                    App.applicationContext.startService(intent);
                                }
                                new ServiceManager(App.applicationContext).startService();
                                // The IM account name is the user's phone number; the password is
                                // the shared constant DEFAULT_HX_PASSWORD, not the login password.
                                loginHX(curUser.getTel());
                            } else {
                                ToastUtils.showShort(App.applicationContext, response.getMessage());
                                // On a failed status the dialog closes here and the user stays on
                                // the login screen.
                                loginView.cancelLoadingDialog();
                            }
                        }
                    }
                    , new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                            throwable.printStackTrace();
                            loginView.cancelLoadingDialog();
                        }
                    }
            );


        }
    }

    /**
     * Logs into the IM client. On success it loads the IM data and then navigates. On IM error it
     * still opens the main screen, so a failed IM login does not block entry to the app.
     */
    private void loginHX(String user) {
        EMClient.getInstance().login(user, Constants.DEFAULT_HX_PASSWORD, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Loading groups and conversations blocks, so it is wrapped in an Observable and
                // subscribed on the io scheduler to keep it off the main thread.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // The empty string is only a signal that loading finished; onCompleted is
                        // never called, and the subscriber needs only this single onNext.
                        subscriber.onNext("");
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // Runs on the io thread, because doOnNext comes before observeOn.
                                // The nickname is set from App.currentUser.
                                EMClient.getInstance().updateCurrentUserNick(App.currentUser.getUserName());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // The main screen is opened and the login screen closed first; the
                                // gesture-verify screen is then opened on top without closing
                                // anything more.
                                loginView.cancelLoadingDialog();
                                loginView.startActivityAndCancel(MainActivity.class);
                                loginView.startActivityNoCancel(GestureVerifyActivity.class);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                loginView.cancelLoadingDialog();
                                // If loading IM data fails, the stored user is cleared, so the app
                                // does not keep a half-finished login.
                                App.getInstance().setCurrentUser(null);
                                ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                            }
                        });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Even on IM login failure the dialog is closed and the main screen opened; the
                // error code and message are only logged.
                loginView.cancelLoadingDialog();
                loginView.startActivityAndCancel(MainActivity.class);
                LogUtils.e("errorcode:" + code + ",message" + message);
            }
        });

    }

    /**
     * Checks username, then password, and reports only the first empty field.
     */
    private boolean checkInputValidate(String user, String psd) {
        boolean valid = false;
        if (TextUtils.isEmpty(user)) {
            loginView.setUsernameError(App.applicationContext.getString(R.string.can_not_be_empty));
        } else if (TextUtils.isEmpty(psd)) {
            loginView.setPasswodrError(App.applicationContext.getString(R.string.can_not_be_empty));
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onCancel() {
        // no subscription exists until login() has run
        if (loginSub != null) {
            // Stops the HTTP login callbacks only; an IM login already started keeps running.
            loginSub.unsubscribe();
        }
    }
}
