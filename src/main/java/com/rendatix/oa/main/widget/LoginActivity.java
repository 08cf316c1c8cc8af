/*
 * Login screen that passes the typed credentials to a presenter and carries out the navigation and
 * feedback the presenter asks for through LoginView. On creation it either logs in straight away
 * with credentials handed over in the launching intent, or it pre-fills the last stored account.
 * The toolbar offers up navigation, which finishes the screen, and a registration entry. The
 * find-password link replaces this screen.
 */
package com.rendatix.oa.main.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.main.presenter.LoginPresenter;
import com.rendatix.oa.main.presenter.LoginPresenterImpl;
import com.rendatix.oa.main.view.LoginView;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.util.SpUtil;

public class LoginActivity extends BaseActivity implements LoginView {


    @Bind(R.id.et_username)
    protected EditText mUsername;
    @Bind(R.id.et_password)
    protected EditText mPassword;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tv_findpwd)
    public TextView mFindpwd;
    private LoginPresenter presenter;

    @OnClick(R.id.btn_login)
    public void clickLogin(View view){
        //开始登录
        presenter.login(mUsername.getText().toString(),mPassword.getText().toString());
    }

    /**
     * Uses startActivityAndCancel, so the login screen is finished and is not on the stack when
     * FindPsdActivity closes.
     */
    @OnClick(R.id.tv_findpwd)
    public void findPwd(View view){
        //跳转找回密码界面
        startActivityAndCancel(FindPsdActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        LogUtils.e(getTaskId()+"");

        presenter = new LoginPresenterImpl(this);

        setToolbar();
        // Making the loading dialog cancelable lets the user dismiss it with back while a login is
        // running.
        mLoadingDialog.setCancelable(true);
        String username=getIntent().getStringExtra("regist_username");
        String password=getIntent().getStringExtra("regist_password");
        // Both extras must be non-empty to log in automatically; if either is missing, the stored
        // last account is used instead and any passed password is ignored.
        if(!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)){
            mUsername.setText(username);
            mPassword.setText(password);
            presenter.login(username,password);
        }else {
            mUsername.setText(SpUtil.find("last_account"));
            // When a remembered account is already filled in, focus moves to the password field so
            // the user types only that.
            if(mUsername.getText().length()>0) mPassword.requestFocus();
        }

    }


    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.login));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setUsernameError(String msg) {
        mUsername.setError(msg);
    }

    @Override
    public void setPasswodrError(String msg) {
        mPassword.setError(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void cancelLoadingDialog() {
        cancelLoading();
    }

    @Override
    public void startActivityAndCancel(Class cls) {
        // finish follows the start, so the new screen replaces this one.
        startActivity(cls);
        finish();
    }

    @Override
    public void startActivityNoCancel(Class cls) {
        startActivityExplode(cls);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login,menu);
        return true;
    }
    /**
     * Toorbar菜单监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            // Registration opens on top of this screen without finishing it.
            case R.id.regist_user:
                //跳到注册界面
                startActivity(RegistActivity.class);
                break;
            default:break;
        }
        return true;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.onCancel();
    }
}
