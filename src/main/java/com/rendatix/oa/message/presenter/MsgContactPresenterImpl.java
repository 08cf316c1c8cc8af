/*
 * Loads the user's IM contacts off the main thread and hands them to a MsgContactView. The server
 * friend list and each user lookup run on the io scheduler. The finished list is posted to the
 * main thread, where the view first gets the data and then leaves its loading state.
 */
package com.rendatix.oa.message.presenter;

import com.hyphenate.chat.EMClient;
import com.rendatix.oa.App;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.message.view.MsgContactView;
import com.rendatix.oa.util.ApkUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 联系人：取IM好友（账号即手机号），在后台逐个取用户信息，再交给界面
 */
public class MsgContactPresenterImpl implements MsgContactPresenter {
    private MsgContactView view;

    public MsgContactPresenterImpl(MsgContactView view) {
        this.view = view;
    }

    @Override
    public void loadContactFromServer() {
        // With no logged-in user, nothing is loaded and the view is left as it is.
        if (App.currentUser == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<UserInfo>>() {
            @Override
            public void call(Subscriber<? super List<UserInfo>> subscriber) {
                List<UserInfo> list = new ArrayList<>();
                for (String account : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                    UserInfo info = ApkUtil.getInstance().getUserInfoByAccountCurrentThread(account);
                    // Accounts whose user info can't be found are dropped, so the result can be
                    // shorter than the friend list.
                    if (info != null) {
                        list.add(info);
                    }
                }
                subscriber.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserInfo>>() {
                    @Override
                    public void call(List<UserInfo> list) {
                        view.setAdapterData(list);
                        view.showSuccessView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On any error, the view still gets an empty list and the success view, so
                        // it does not stay in the loading state.
                        view.setAdapterData(new ArrayList<UserInfo>());
                        view.showSuccessView();
                    }
                });
    }
}
