/*
 * Shows one contact's profile, chosen by the "userId" extra. afterCreate refreshes that account's
 * stored user info on an IO thread, reads it back, and passes it to updateInfo on the main thread;
 * any error shows a not-found toast and fills the screen from an empty UserInfo. updateInfo then
 * decides by relationship: the current user sees their own phone number, an existing contact gets
 * a send-message button and a dialable number, and anyone else gets an add button. clickAdd sends
 * a friend request with an optional reason on a background thread, and clickSendMsg opens the chat
 * and closes this screen.
 */
package com.rendatix.oa.message.widget;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.CircleImageView;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ContactDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Bind(R.id.iv_avatar)
    public CircleImageView mAvatar;

    @Bind(R.id.btn_send_msg)
    public Button mSendMsg;
    @Bind(R.id.btn_add)
    public Button mAdd;
    @Bind(R.id.tv_name)
    public TextView mName;
    @Bind(R.id.tv_sign)
    public TextView mSign;
    @Bind(R.id.tv_company)
    public TextView mCompany;
    @Bind(R.id.tv_department)
    public TextView mDepartment;
    @Bind(R.id.tv_job)
    public TextView mJob;
    @Bind(R.id.tv_contact_type)
    public TextView mContactType;

    /**
     * Created anew for each request in the dialog's positive button and dismissed from the worker
     * thread's UI callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on every clickAdd, so the positive button always reads the text field of its own
     * dialog.
     */
    private EditText mReasonEt;

    /**
     * Account from the "userId" extra; used for loading, the relationship checks, the chat intent
     * and the friend request.
     */
    private String account;

    /**
     * Kept so onDestroy can stop the load from reaching updateInfo after the activity is gone.
     */
    private Subscription mSubscription;

    @OnClick(R.id.btn_send_msg)
    public void clickSendMsg(View v) {
        // Passes the same account to ChatActivity under "userId"; finish() removes this screen, so
        // going back skips it.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", account);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_add)
    public void clickAdd(View v) {
        mReasonEt = new EditText(this);
        mReasonEt.setHint("加个好友吧~");
        mReasonEt.setPadding(16, 16, 16, 16);
        new AlertDialog.Builder(this)
                .setTitle("说点什么吧")
                .setView(mReasonEt)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 理由为对话框里输入的文字，没有输入时用默认的理由
                        final String reason = TextUtils.isEmpty(mReasonEt.getText()) ? getResources().getString(R.string.Add_a_friend) : mReasonEt.getText().toString();
                        // The progress dialog stays up until the worker posts its result;
                        // setCanceledOnTouchOutside(false) stops taps outside it from hiding it
                        // early.
                        progressDialog = new ProgressDialog(ContactDetailActivity.this);
                        String stri = getResources().getString(R.string.Is_sending_a_request);
                        progressDialog.setMessage(stri);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        // The request runs on its own thread and reports back only through
                        // runOnUiThread, because the dialog and toasts belong to the main thread.
                        // Returning from addContact counts as success; any exception shows the
                        // failure text followed by the exception's message.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    EMClient.getInstance().contactManager().addContact(account, reason);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            String s1 = getResources().getString(R.string.send_successful);
                                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (final Exception e) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                                            Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The handler is empty because AlertDialog closes itself on a button press, so
                    // cancel only dismisses.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("userId");
        setToolbar();
        // create runs updateByAccountCurrentThread on the IO thread because of subscribeOn, then
        // emits the account. map reads the UserInfo on that same thread, and observeOn moves
        // delivery to the main thread for updateInfo. The source emits once and never completes,
        // so the subscription ends only through an error or onDestroy.
        mSubscription = Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        ApkUtil.getInstance().updateByAccountCurrentThread(account);
                        subscriber.onNext(account);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, UserInfo>() {
                    @Override
                    public UserInfo call(String s) {
                        return ApkUtil.getInstance().getUserInfoByAccountCurrentThread(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        updateInfo(userInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the refresh, from the lookup, or thrown inside updateInfo
                        // all arrive here; an empty UserInfo still lets the layout render.
                        ToastUtils.showShort(ContactDetailActivity.this, "没有找到这个用户");
                        updateInfo(new UserInfo());
                    }
                });
    }

    /**
     * Fills every profile view, then decides what mContactType and the two buttons show.
     */
    private void updateInfo(UserInfo info){
        Picasso.with(this).load(info.getPicUrl()).placeholder(R.mipmap.em_default_avatar).into(mAvatar);
        mName.setText(info.getUserName());

        String sex = info.getSex();
        // Only the exact literal selects ic_man; null or any other value selects ic_women.
        // setBounds uses the drawable's minimum size because setCompoundDrawables draws nothing
        // without bounds.
        Drawable sexIcon = ContextCompat.getDrawable(this, "男".equals(sex) ? R.mipmap.ic_man : R.mipmap.ic_women);
        sexIcon.setBounds(0, 0, sexIcon.getMinimumWidth(), sexIcon.getMinimumHeight());
        mName.setCompoundDrawables(null, null, sexIcon, null);

        mSign.setText(info.getSignature());
        mCompany.setText(info.getCompName());
        mDepartment.setText(info.getDeptName());
        mJob.setText(info.getJobName());
        // Default text, which stays only for accounts that are neither the current user nor in the
        // contact list.
        mContactType.setText("好友可见");

        // Own profile: the phone number is shown, but neither button is made visible.
        if (account.equals(EMClient.getInstance().getCurrentUser())) {
            mContactType.setText(info.getTel());
        } else {
            if (DemoHelper.getInstance().getContactList().containsKey(account) ) {
                if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(account)) {
                } else {

                }
                // A known contact gets the chat button and the phone number. Linkify turns each
                // run of five or more digits into a tel: link; for example, in "010-12345678" only
                // "12345678" becomes "tel:12345678".
                mSendMsg.setVisibility(View.VISIBLE);
                mContactType.setText(info.getTel());
                Pattern pattern = Pattern.compile("\\d{5,}");
                Linkify.addLinks(mContactType, pattern, "tel:");
            } else {
                // Anyone else gets only the add button; the phone number stays replaced by the
                // default text.
                mAdd.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a pending lookup from calling updateInfo on views of a
        // destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Sets the toolbar as the action bar, with a fixed title and an up arrow.
     */
    private void setToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("用户详情");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
