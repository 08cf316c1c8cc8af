package com.rendatix.oa.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rendatix.oa.App;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.util.ToastUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reads the status of every answer. When the server no longer knows a logged-in user's token
 * (40010) the user is logged out on the main thread, as the lock screen's logout does: the user
 * is cleared and the main screen opens in a new task with the login screen on top. The answer
 * itself still reaches its caller, which may have cleared the user already.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        final ResponseEntity entity;
        try {
            entity = new Gson().fromJson(response.peekBody(Long.MAX_VALUE).charStream(), ResponseEntity.class);
        } catch (JsonParseException e) {
            return response;
        }
        if (entity != null && entity.getStatusCode() == Constants.STATUS_TOKEN_ERROR && App.currentUser != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context context = App.applicationContext;
                    App.getInstance().setCurrentUser(null);
                    ToastUtils.showShort(context, entity.getMessage());
                    Intent main = new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivities(new Intent[]{main, new Intent(context, LoginActivity.class)});
                }
            });
        }
        return response;
    }
}
