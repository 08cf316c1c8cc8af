/*
 * Edits one text field of the signed-in user's profile, chosen by the INFO_TYPE intent extra,
 * which also becomes the toolbar title. The extra decides whether the field is filled from, and
 * saved to, the user's name, signature or address. Save sends the text in that field's argument
 * slot of setPersonalInfo along with the user's token. When the response status is a success, it
 * also updates App.currentUser and stores it through App.getInstance().setCurrentUser. A loading
 * dialog covers the upload; the screen closes once any response arrives, but it stays open after a
 * network error.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetTextInfoActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.et_info)
    public EditText mEt;
    /**
     * Intent extra key naming the field to edit; onResume and save call equals on its value, so
     * the launching intent must supply it.
     */
    public static final String INFO_TYPE = "info_type";
    /**
     * Created on the first save and reused for later ones.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * True once the field has been filled, or from the start when the activity is recreated from
     * saved state, so onResume leaves the text the framework restored in place.
     */
    private boolean mPrefilled;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_text_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolBar();
        mPrefilled = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the field from App.currentUser only on the first resume of a fresh screen, so
        // later resumes keep what the user typed.
        if (mPrefilled) {
            return;
        }
        mPrefilled = true;
        // Each INFO_TYPE value maps to one getter on App.currentUser; an unrecognized value leaves
        // the field empty.
        if (getIntent().getStringExtra(INFO_TYPE).equals("名字")) {
            mEt.setText(App.currentUser.getUserName());
        } else if (getIntent().getStringExtra(INFO_TYPE).equals("签名")) {
            mEt.setText(App.currentUser.getSignature());
        } else if (getIntent().getStringExtra(INFO_TYPE).equals("地址")) {
            mEt.setText(App.currentUser.getAddress());
        }
        // Puts the cursor after the last character so typing continues the prefilled text.
        mEt.setSelection(mEt.getText().length());
    }

    private void setToolBar() {
        setSupportActionBar(mToolbar);
        // The raw INFO_TYPE value is used as the title.
        getSupportActionBar().setTitle(getIntent().getStringExtra(INFO_TYPE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_set_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button closes the screen without saving.
            case android.R.id.home: {
                finish();
                break;
            }
            case R.id.save: {
                // The dialog is built lazily and keeps its content text across saves.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(this);
                    mLoadingDialog.setContent("正在上传");
                }
                mLoadingDialog.show();
                // Only the name branch rejects empty text; the signature and address branches send
                // whatever is in the field, including an empty string.
                if (getIntent().getStringExtra(INFO_TYPE).equals("名字") && mEt.getText().toString().length()>0 ) {
                    // The name goes in the first argument and the token in the last, with null in
                    // every other slot.
                    App.getCilentApi().setPersonalInfo(mEt.getText().toString(), null, null, null, null, null, null,null ,App.currentUser.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ResponseEntity>() {
                                @Override
                                public void call(ResponseEntity responseEntity) {
                                    // The local user is changed and persisted only on a success
                                    // status, but the server's message is shown and the screen
                                    // closes either way.
                                    if (responseEntity.isStatusSuccess()){
                                        App.currentUser.setUserName(mEt.getText().toString());
                                        App.getInstance().setCurrentUser(App.currentUser);
                                    }
                                    ToastUtils.showShort(App.applicationContext,responseEntity.getMessage());
                                    mLoadingDialog.dismiss();
                                    finish();

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A network error shows the exception message and only hides
                                    // the dialog, leaving the screen open with the typed text for
                                    // another try.
                                    ToastUtils.showShort(App.applicationContext,throwable.getMessage());
                                    mLoadingDialog.dismiss();
                                    //上传失败
                                }
                            });

                } else if (getIntent().getStringExtra(INFO_TYPE).equals("签名")) {
                    // The signature goes in the fifth argument slot; the success path updates the
                    // signature the same way the name branch updates the name.
                    App.getCilentApi().setPersonalInfo(null, null, null, null, mEt.getText().toString(), null, null,null ,App.currentUser.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ResponseEntity>() {
                                @Override
                                public void call(ResponseEntity responseEntity) {
                                    if (responseEntity.isStatusSuccess()){
                                        App.currentUser.setSignature(mEt.getText().toString());
                                        App.getInstance().setCurrentUser(App.currentUser);
                                    }
                                    ToastUtils.showShort(App.applicationContext,responseEntity.getMessage());
                                    mLoadingDialog.dismiss();
                                    finish();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showShort(App.applicationContext,throwable.getMessage());
                                    mLoadingDialog.dismiss();
                                    //上传失败
                                }
                            });

                } else if (getIntent().getStringExtra(INFO_TYPE).equals("地址")) {
                    // The address goes in the sixth argument slot, and success updates the user's
                    // address.
                    App.getCilentApi().setPersonalInfo(null, null, null, null, null, mEt.getText().toString(), null,null ,App.currentUser.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ResponseEntity>() {
                                @Override
                                public void call(ResponseEntity responseEntity) {
                                    if (responseEntity.isStatusSuccess()){
                                        App.currentUser.setAddress(mEt.getText().toString());
                                        App.getInstance().setCurrentUser(App.currentUser);
                                    }
                                    ToastUtils.showShort(App.applicationContext,responseEntity.getMessage());
                                    mLoadingDialog.dismiss();
                                    finish();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showShort(App.applicationContext,throwable.getMessage());
                                    mLoadingDialog.dismiss();
                                    //上传失败
                                }
                            });

                } else {
                    // Nothing to upload (e.g. empty name)
                    mLoadingDialog.dismiss();
                }


                break;
            }
        }
        // Reports every menu item as handled, including items that neither case matches.
        return true;
    }
}
