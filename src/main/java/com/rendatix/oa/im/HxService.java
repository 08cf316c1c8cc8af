/*
 * Background service that polls a server for the logged-in user's IM number. Each start cancels
 * any existing Timer and creates a new one, which first fires after 3 seconds and then every 5
 * minutes. Each tick calls reLink. When no user is logged in, reLink stops the timer and the
 * service. Otherwise it requests the data on an IO thread and handles the reply on the main
 * thread. A non-empty number is saved on App.currentUser and ends polling. onDestroy cancels any
 * timer still running.
 */
package com.rendatix.oa.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rendatix.oa.App;
import com.rendatix.oa.bean.HxDataEntity;
import com.rendatix.oa.bean.ResponseEntity;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HxService extends Service {
    Timer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Every start request replaces the current Timer, so only one polling loop runs at a
        // time.
        mTimer();

    }

    /**
     * The delay is 1000 * 3 = 3000 ms before the first run, and the period is 1000 * 60 * 5 =
     * 300000 ms. Fixed-rate scheduling measures each run from the planned start time, not from the
     * end of the previous run.
     */
    private void mTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Exceptions are caught here because an uncaught exception in a TimerTask ends the
                // Timer's thread, and that would stop every later poll.
                try {
                    reLink();

                } catch (Exception e) {
                }
            }
        }, 1000 * 3, 1000 * 60 * 5);
    }

    private void reLink() {
        // 已退出登录：不再取
        if (App.currentUser == null) {
            // This runs on the Timer thread. Cancelling from inside the task prevents further
            // runs, and stopSelf ends the service.
            timer.cancel();
            stopSelf();
            return;
        }
        // The request runs on an IO thread, and the result callbacks run on the main thread.
        App.getCilentApi().getHxData(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<HxDataEntity, Object>>() {
                               @Override
                               public void call(ResponseEntity<HxDataEntity, Object> responseEntity) {
                                   if (responseEntity.isStatusSuccess()) {
                                       HxDataEntity hxDataEntity = responseEntity.getDataInfo().getSingleData();
                                       String message = hxDataEntity.getImNo();
                                       // Only a non-empty IM number is stored on the user and
                                       // stops polling. A failed status, an empty number or a
                                       // network error leaves the timer running for the next
                                       // attempt.
                                       if (!TextUtils.isEmpty(message)) {
                                           // The updated user is passed back to
                                           // App.getInstance().setCurrentUser so the app's stored
                                           // current user includes the new number.
                                           App.currentUser.setImNo(message);
                                           App.getInstance().setCurrentUser(App.currentUser);
                                           // Both the timer cancel and the service stop happen on
                                           // the main thread in this callback, not on the Timer
                                           // thread.
                                           timer.cancel();
                                           HxService.this.stopSelf();
                                       }
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Errors are only printed, so the next scheduled tick retries.
                                   throwable.printStackTrace();
                               }
                           }
                );
    }

    @Override
    public void onDestroy() {
        // The timer is null if onStart never ran, so the null check is needed before cancelling
        // it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
