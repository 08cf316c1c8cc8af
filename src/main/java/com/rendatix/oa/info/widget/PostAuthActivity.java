/*
 * Collects identity details for the authentication kind named by the "auth_type" intent extra and
 * submits them to the client API. afterCreate shows the employee or the other form, and the
 * supplier and customer kinds only set a title. The gesture labels open a gesture editor, and its
 * result, kept in mGestureStr, is needed before submitting, except when an employee account
 * already has a gesture. Both finish handlers validate input, show one shared loading dialog and
 * call the API on an io thread. They refresh personal info on success, then on the main thread
 * update App.currentUser, hand it to App and finish. A -2 reply on the employee path locks the
 * entered fields and reveals an OA password field for resubmission.
 */
package com.rendatix.oa.info.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.GestureEditActivity;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PostAuthActivity extends BaseActivity {
  /**
   * Request code that links onActivityResult to the gesture editor, whichever gesture label
   * launched it.
   */
  private static final int GESTURE_REQUEST_CODE = 10;
  /**
   * Sent as the type argument of certification by the employee form.
   */
  private final int EMPLOYEE_AUTH_TYPE = 0;
  /**
   * Sent as the type argument of authenticate by the other form.
   */
  private final int OTHER_AUTH_TYPE = 99;
  @Bind(R.id.toolbar) public Toolbar mToolbar;
  /**
   * 员工认证
   */
  @Bind(R.id.employee_container) public
  LinearLayout mEmployeeContainer;
  @Bind(R.id.other_container)
  public LinearLayout mOtherContainer;
  @Bind(R.id.tv_employee_no)
  public TextView mEmployeeNoTv;
  @Bind(R.id.tv_employee_sfz)
  public TextView mEmployeeSfzTv;
  @Bind(R.id.tv_employee_name)
  public TextView mEmployeeNameTv;
  @Bind(R.id.tv_wagePwd)
  public TextView mWagePwd;
  @Bind(R.id.tv_wagePwd2)
  public TextView mWagePwd2;
  /**
   * The container is made visible only after a -2 reply, but this text is sent with every employee
   * submission, empty until then.
   */
  @Bind(R.id.tv_oa_psd)
  public EditText mOaPsd;
  @Bind(R.id.oa_container)
  public LinearLayout mOaPsdContainer;
  @Bind(R.id.tv_sex)
  TextView mOtherSex;
  @Bind(R.id.tv_other_name)
  TextView mOtherName;
  @Bind(R.id.tv_gesture1) TextView mGestureTv1;
  @Bind(R.id.tv_gesture2) TextView mGestureTv2;
  /**
   * Gesture returned by the editor under the "psd" extra; null until a result arrives, and both
   * finish handlers check it.
   */
  private String mGestureStr;
  /**
   * Created by whichever finish handler runs first, then reused and shown again for later
   * submissions.
   */
  private LoadingDialog mLoadingDialog;

  /**
   * Both labels start the same editor with the same request code, so handling the result does not
   * depend on which label was tapped.
   */
  @OnClick(R.id.tv_gesture1) public void clickGestureTv1(View v) {
    Intent intent = new Intent(this, GestureEditActivity.class);
    startActivityForResult(intent, GESTURE_REQUEST_CODE);
  }

  @OnClick(R.id.tv_gesture2) public void clickGestureTv2(View v) {
    Intent intent = new Intent(this, GestureEditActivity.class);
    startActivityForResult(intent, GESTURE_REQUEST_CODE);
  }

  @OnClick(R.id.btn_other_finish) public void clickOtherFinish(View v) {
    // The other form always needs a newly drawn gesture, even when the account already has one.
    if (TextUtils.isEmpty(mGestureStr)) {
      ToastUtils.showShort(App.applicationContext, "必须设置手势密码");
      return;
    }
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(this);
      mLoadingDialog.setContent("正在上传");
    }
    mLoadingDialog.show();
    // The last argument comes from the sex label: the female label "女" gives 0, and any other
    // text, including an empty label, gives 1.
    App.getCilentApi()
        .authenticate(OTHER_AUTH_TYPE, null, null, App.currentUser.getToken(), null,
            mOtherName.getText().toString(), null, mGestureStr,
            mOtherSex.getText().toString().equals("女") ? 0 : 1)
        .subscribeOn(Schedulers.io())
        .map(new Func1<ResponseEntity, ResponseEntity>() {
          // Runs on the io thread, so the personal-info refresh happens off the main thread and
          // before the subscriber sees the response.
          @Override public ResponseEntity call(ResponseEntity responseEntity) {
            if (responseEntity.isStatusSuccess()) {
              updateInfo();
            }
            return responseEntity;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseEntity>() {
          @Override public void call(ResponseEntity responseEntity) {
            ToastUtils.showShort(PostAuthActivity.this, responseEntity.getMessage());
            if (responseEntity.isStatusSuccess()) {
              // Here the register status is read from ExtData as a Double, and intValue drops any
              // fraction, so 3.0 becomes 3.
              App.currentUser.setRegisterStatus(new Double((Double) responseEntity.getExtData()).intValue());
              // The gesture drawn here is now the account's.
              App.currentUser.setHasGesture(1);
              App.getInstance().setCurrentUser(App.currentUser);
              PostAuthActivity.this.finish();
            }
            // Runs on every response, success or failure; on success the activity is already
            // finishing.
            mLoadingDialog.dismiss();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            ToastUtils.showShort(PostAuthActivity.this, throwable.getMessage());
            throwable.printStackTrace();
            mLoadingDialog.dismiss();
          }
        });
  }

  private void updateInfo() {
    ApkUtil.getInstance().updatePersonalInfo();
  }

  /**
   * Checks run in order and stop at the first failure: the two passwords match, the password is
   * not empty, it is exactly six characters, the ID field is six characters, then a gesture
   * exists. For example, "12345" typed twice passes the match and empty checks but fails the
   * length check.
   */
  @OnClick(R.id.btn_employee_finish) public void clickEmployeeFinish(View v) {
    if (!mWagePwd.getText().toString().equals(mWagePwd2.getText().toString())) {
      ToastUtils.showShort(this, "两次密码不一致");
      return;
    }
    if (TextUtils.isEmpty(mWagePwd.getText().toString())){
      ToastUtils.showShort(this, "请设置薪资查询密码");
      return;
    }
    if (mWagePwd.getText().toString().length() != 6) {
      ToastUtils.showShort(this, "薪资查询密码必须是六位");
      return;
    }
    // Only the length is tested, not the characters, so any six characters pass.
    if(TextUtils.isEmpty(mEmployeeSfzTv.getText().toString()) || mEmployeeSfzTv.getText().toString().length() != 6){
      ToastUtils.showShort(getApplicationContext(),"必须身份证后6位");
      return;
    }
    // A gesture is optional only when the account already has one, and mGestureStr is then sent as
    // null.
    if (App.currentUser.getHasGesture() == 0 && TextUtils.isEmpty(mGestureStr)) {
      ToastUtils.showShort(App.applicationContext, "必须设置手势密码");
      return;
    }
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(this);
      mLoadingDialog.setContent("正在上传");
    }
    mLoadingDialog.show();
    App.getCilentApi()
        .certification(EMPLOYEE_AUTH_TYPE, mEmployeeSfzTv.getText().toString(),
            mEmployeeNameTv.getText().toString(), mEmployeeNoTv.getText().toString(),
            mWagePwd.getText().toString(), mGestureStr, App.currentUser.getToken(),
            mOaPsd.getText().toString())
        .subscribeOn(Schedulers.io())
        .map(new Func1<ResponseEntity, ResponseEntity>() {
          @Override public ResponseEntity call(ResponseEntity responseEntity) {
            if (responseEntity.isStatusSuccess()) {
              updateInfo();
            }
            return responseEntity;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseEntity>() {
          @Override public void call(ResponseEntity responseEntity) {
            ToastUtils.showShort(PostAuthActivity.this, responseEntity.getMessage());
            if (responseEntity.isStatusSuccess()) {
              // On this path ExtData is cast to Integer rather than Double.
              App.currentUser.setRegisterStatus(new Integer((Integer) responseEntity.getExtData()));
              // hasGesture is set only when a new gesture was drawn, so an account that skipped
              // the editor keeps its current flag.
              if (!TextUtils.isEmpty(mGestureStr)) App.currentUser.setHasGesture(1);
              App.getInstance().setCurrentUser(App.currentUser);
              PostAuthActivity.this.finish();
            } else if (responseEntity.getStatusCode() == -2) {
              showOaPsd();
            } else if (responseEntity.getStatusCode() == -99999) {
              if (new Integer((Integer) responseEntity.getExtData()) == 98) {
                App.currentUser.setRegisterStatus(
                    new Integer((Integer) responseEntity.getExtData()));
                App.getInstance().setCurrentUser(App.currentUser);
                PostAuthActivity.this.finish();
              }
            }
            // Runs after whichever branch above was taken, for every response.
            ToastUtils.showShort(getApplicationContext(), responseEntity.getMessage());
            mLoadingDialog.dismiss();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            ToastUtils.showShort(PostAuthActivity.this, throwable.getMessage());
            mLoadingDialog.dismiss();
          }
        });
  }

  /**
   * Disables the five fields already filled so a resubmission carries the same values, then
   * reveals the OA password row, adds the show/hide toggle and focuses the field.
   */
  private void showOaPsd() {
    mEmployeeNameTv.setEnabled(false);
    mEmployeeSfzTv.setEnabled(false);
    mEmployeeNoTv.setEnabled(false);
    mWagePwd.setEnabled(false);
    mWagePwd2.setEnabled(false);
    mOaPsdContainer.setVisibility(View.VISIBLE);
    mOaPsd.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // icon.
        final int DRAWABLE_RIGHT = 2; //右侧图标
        Drawable drawable = mOaPsd.getCompoundDrawables()[DRAWABLE_RIGHT];
        // A touch is on the icon when its x lies inside the icon-wide band just left of the right
        // padding. With width 600, padding 20 and icon 48 the threshold is 532.
        if (null != drawable && event.getX() > (mOaPsd.getWidth() - mOaPsd.getPaddingRight() - drawable.getIntrinsicWidth())) {
          switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
              // Compares with the shared singleton, so this is true only while the text is masked.
              // The tap then unmasks it and shows ic_eye; otherwise it masks the text again and
              // shows ic_eye_grey.
              if (mOaPsd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                mOaPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Drawable pwd = ContextCompat.getDrawable(PostAuthActivity.this, R.mipmap.ic_eye);
                // setCompoundDrawables uses the drawable's own bounds, so they are set here or the
                // icon would draw with empty bounds.
                pwd.setBounds(0, 0, pwd.getMinimumWidth(), pwd.getMinimumHeight());
                mOaPsd.setCompoundDrawables(null, null, pwd, null);
              } else {
                mOaPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Drawable pwd = ContextCompat.getDrawable(PostAuthActivity.this, R.mipmap.ic_eye_grey);
                pwd.setBounds(0, 0, pwd.getMinimumWidth(), pwd.getMinimumHeight());
                mOaPsd.setCompoundDrawables(null, null, pwd, null);
              }
              break;
          }
        }
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // work as usual.
        return false;
      }
    });
    mOaPsd.requestFocus();
  }

  @OnClick(R.id.rl_sex) public void clickSex(View view) {
    // The preselected item comes from the account's stored sex, not from the label, so a choice
    // made earlier in this screen is not preselected when the dialog reopens.
    final int currentSex = "女".equals(App.currentUser.getSex()) ? 0 : 1;
    new AlertDialog.Builder(this).setTitle("设置性别")
        .setSingleChoiceItems(R.array.sex_choice, currentSex,
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // Index 0 writes the female label and any other index writes "男"; clickOtherFinish
                // later turns the label back into 0 or 1.
                mOtherSex.setText(which == 0 ? "女" : "男");
                dialog.dismiss();
              }
            })
        .show();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_post_auth;
  }

  /**
   * updateGestureTv runs first so the gesture labels have text before a form is shown. An
   * auth_type matching none of the four values closes the screen.
   */
  @Override protected void afterCreate(Bundle savedInstanceState) {
    final String authType = getIntent().getStringExtra("auth_type");
    updateGestureTv();
    if (authType.equals("auth_employee")) {
      setToolbar("员工认证");
      mEmployeeContainer.setVisibility(View.VISIBLE);
    } else if (authType.equals("auth_supplier")) {
      setToolbar("供应商认证");
    } else if (authType.equals("auth_customer")) {
      setToolbar("客户认证");
    } else if (authType.equals("auth_other")) {
      setToolbar("其他认证");
      mOtherContainer.setVisibility(View.VISIBLE);
      mOtherSex.setText(App.currentUser.getSex());
    } else {
      finish();
    }
  }

  /**
   * Refreshes the gesture labels on each return to this screen, for example after the gesture
   * editor closes.
   */
  @Override protected void onResume() {
    super.onResume();
    updateGestureTv();
  }

  /**
   * mGestureTv1 is visible only while the account has no gesture. The text of both labels depends
   * only on mGestureStr, not on the account flag.
   */
  private void updateGestureTv() {
    if (App.currentUser.getHasGesture() == 0) mGestureTv1.setVisibility(View.VISIBLE);
    else mGestureTv1.setVisibility(View.GONE);
    if (TextUtils.isEmpty(mGestureStr)) {
      mGestureTv1.setText("点击设置手势密码");
      mGestureTv2.setText("点击设置手势密码");
    } else {
      mGestureTv1.setText("已设置手势密码");
      mGestureTv2.setText("已设置手势密码");
    }
  }

  private void setToolbar(String toolbarTitle) {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(toolbarTitle);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Returns true for every item, so each menu event counts as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return true;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled editor leaves mGestureStr unchanged, so a gesture drawn earlier is kept.
    if (requestCode == GESTURE_REQUEST_CODE && resultCode == RESULT_OK) {
      mGestureStr = data.getStringExtra("psd");
      updateGestureTv();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Copies profile fields from a UserInfo into App.currentUser and puts Constants.BASE_URL in
   * front of the picture path, so "a.png" becomes BASE_URL + "a.png". It then hands the user to
   * App and refreshes personal info.
   */
  private void saveUserInfo(UserInfo userInfo) {
    App.currentUser.setDeptName(userInfo.getDeptName());
    App.currentUser.setSex(userInfo.getSex());
    App.currentUser.setPicUrl(Constants.BASE_URL + userInfo.getPicUrl());
    App.currentUser.setCompName(userInfo.getCompName());
    App.currentUser.setTel(userInfo.getTel());
    App.currentUser.setJobName(userInfo.getJobName());
    App.currentUser.setAddress(userInfo.getAddress());
    App.currentUser.setNickName(userInfo.getNickName());
    App.currentUser.setUserNo(userInfo.getUserNo());
    App.currentUser.setUserName(userInfo.getUserName());
    App.currentUser.setSmallTel(userInfo.getSmallTel());
    App.currentUser.setSmallTelOpen(userInfo.getSmallTelOpen());
    App.currentUser.setSignature(userInfo.getSignature());
    App.currentUser.setRightButtonsAndroid(userInfo.getRightButtonsAndroid());
    App.getInstance().setCurrentUser(App.currentUser);
    updateInfo();
  }
}
