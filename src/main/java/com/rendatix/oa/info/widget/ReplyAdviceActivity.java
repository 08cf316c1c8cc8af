/*
 * Lets the user write or edit the reply to one suggestion and submit it to the server. afterCreate
 * reads the suggestion from the starting intent, shows its text and pre-fills any existing reply;
 * clickSubmit then picks between creating a reply and updating one from the stored reply id. Both
 * requests run on the io scheduler and report on the main thread with a toast; on success the
 * activity returns result code 12 and closes, otherwise it stays open for another try.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReplyAdviceActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tv_content)
    public EditText mContent;
    @Bind(R.id.tv_advice)
    public TextView mAdvice;
    /**
     * Set once in afterCreate from the intent and read by initAdvice and clickSubmit without a
     * null check, so the intent must carry it.
     */
    private AdviceEntity2 adviceEntity;

    @OnClick(R.id.btn_submit)
    public void clickSubmit(View view) {
        // The editor text is sent as it stands, so an empty reply is submitted too.
        String content = mContent.getText().toString();
        showLoading("正在提交");
        // An empty reply id or "0" means no reply exists yet and a new one is created; any other
        // id, such as "15", updates the existing reply for the same suggestion id.
        if (TextUtils.isEmpty(adviceEntity.getReplyId()) || "0".equals(adviceEntity.getReplyId())) {
            App.getCilentApi().replyAdvice(App.currentUser.getToken(), adviceEntity.getSuggestId(), content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity responseEntity) {
                            ToastUtils.showShort(ReplyAdviceActivity.this, responseEntity.getMessage());
                            cancelLoading();
                            // Only a successful status ends the screen with result 12; on a failed
                            // status the loading dialog is closed and the text stays for a retry.
                            if (responseEntity.isStatusSuccess()) {
                                setResult(12);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network or parsing errors show the throwable's message and close the
                            // loading dialog without finishing.
                            ToastUtils.showShort(ReplyAdviceActivity.this, throwable.getMessage());
                            cancelLoading();
                        }
                    });
        } else {
            App.getCilentApi().updateSuggestReply(App.currentUser.getToken(), adviceEntity.getSuggestId(), content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity responseEntity) {
                            ToastUtils.showShort(ReplyAdviceActivity.this, responseEntity.getMessage());
                            cancelLoading();
                            if (responseEntity.isStatusSuccess()) {
                                setResult(12);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort(ReplyAdviceActivity.this, throwable.getMessage());
                            cancelLoading();
                        }
                    });
        }



    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // The starting intent must hold an AdviceEntity2 under the "advice_bundle" key.
        adviceEntity = (AdviceEntity2) getIntent().getSerializableExtra("advice_bundle");
        initAdvice();
    }

    private void initAdvice() {
        mAdvice.setText(adviceEntity.getSuggestContent());
        // Any non-empty reply id pre-fills the editor with the stored reply, so an edit starts
        // from the old text.
        if (!TextUtils.isEmpty(adviceEntity.getReplyId())) {
            mContent.setText(adviceEntity.getReplyContent());
        }
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("答复意见");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_advice;
    }
}
