/*
 * Shows the current user's real-name verification state and opens the verification flow. initState
 * maps App.currentUser's register status to a text and an ok or error icon on the employee and
 * other labels. It runs after creation and again on every resume, so the labels reflect a
 * verification that has just finished. The row click handlers choose the next screen from the same
 * status and ask for confirmation before repeating a completed verification. Leaving while
 * unverified clears the user and goes to login.
 */
package com.rendatix.oa.info.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.util.LogUtils;

public class AuthActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Bind(R.id.tv_employee_auth)
    TextView mEmployeeTv;
    @Bind(R.id.tv_other_auth)
    TextView mOtherTv;
    @Bind(R.id.tv_supplier_auth)
    TextView mSupplierTv;
    @Bind(R.id.tv_customer_auth)
    TextView mCustomerTv;

    @OnClick(R.id.rl_other_auth)
    public void clickOther(View v) {
        // Status 99 means the other verification is already done, so the user confirms first. Any
        // other status goes straight to PostAuthActivity with auth_other.
        if (App.currentUser.getRegisterStatus() == 99){
            new AlertDialog.Builder(this)
                    .setMessage("你已经认证过了,确定要重新认证吗？")
                    .setPositiveButton("重新认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AuthActivity.this, PostAuthActivity.class);
                            intent.putExtra("auth_type", "auth_other");
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }else {
            Intent intent = new Intent(AuthActivity.this, PostAuthActivity.class);
            intent.putExtra("auth_type", "auth_other");
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_employee_auth)
    public void clickEmployee(View v) {
        // There are three cases. Status 1 asks to confirm a repeat, and 98 opens
        // AfreshAuthActivity with no extra. Anything else, including 99, starts PostAuthActivity
        // with auth_employee.
        if (App.currentUser.getRegisterStatus() == 1){
            new AlertDialog.Builder(this)
                    .setMessage("你已经认证过了,确定要重新认证吗？")
                    .setPositiveButton("重新认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AuthActivity.this, PostAuthActivity.class);
                            intent.putExtra("auth_type", "auth_employee");
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }else if (App.currentUser.getRegisterStatus() == 98){
            Intent afreshIntent = new Intent(this,AfreshAuthActivity.class);
            startActivity(afreshIntent);
        } else {
            Intent intent = new Intent(this, PostAuthActivity.class);
            intent.putExtra("auth_type","auth_employee");
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_supplier_auth)
    public void clickSupplier(View v) {

    }

    @OnClick(R.id.rl_customer_auth)
    public void clickCustomer(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("实名认证");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // With no user or status 0, the stored user is cleared and the login screen is started
        // before this screen finishes. Backing out of an unverified account therefore lands on
        // login with no current user.
        if (App.currentUser == null || App.currentUser.getRegisterStatus() == 0) {//没有认证过
            App.getInstance().setCurrentUser(null);
            startActivity(LoginActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so the same logout rule applies to it.
                this.onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initState();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Re-reads the status on each resume, so returning from a verification screen shows the
        // new state.
        initState();
    }

    private void initState() {
        Drawable drawableOk = ContextCompat.getDrawable(this,R.mipmap.ic_authorized);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is given its
        // minimum size here; with empty bounds it would not appear.
        drawableOk.setBounds(0,0,drawableOk.getMinimumWidth(),drawableOk.getMinimumHeight());
        Drawable drawableError = ContextCompat.getDrawable(this,R.mipmap.ic_unauthorized);
        drawableError.setBounds(0,0,drawableError.getMinimumWidth(),drawableError.getMinimumHeight());
        LogUtils.d("ttttttttttttttt",App.currentUser.getRegisterStatus() + "");
        // A status outside these four cases leaves both labels as they were.
        switch (App.currentUser.getRegisterStatus()) {//0：未认证，1：已认证员工，98：需重新认证员工，99：已认证其他
            case 0:
                mEmployeeTv.setText("未认证");
                mEmployeeTv.setCompoundDrawables(drawableError,null,null,null);
                mOtherTv.setText("未认证");
                mOtherTv.setCompoundDrawables(drawableError,null,null,null);
                break;
            case 1:
                mEmployeeTv.setText("已认证");
                mEmployeeTv.setCompoundDrawables(drawableOk,null,null,null);
                mOtherTv.setText("未认证");
                mOtherTv.setCompoundDrawables(drawableError,null,null,null);
                break;
            case 98:
                mOtherTv.setText("未认证");
                mOtherTv.setCompoundDrawables(drawableError,null,null,null);
                mEmployeeTv.setText("重新认证");
                mEmployeeTv.setCompoundDrawables(drawableError,null,null,null);
                break;
            case 99:
                mOtherTv.setText("已认证");
                mOtherTv.setCompoundDrawables(drawableOk,null,null,null);
                mEmployeeTv.setText("未认证");
                mEmployeeTv.setCompoundDrawables(drawableError,null,null,null);
                break;
        }
    }
}
