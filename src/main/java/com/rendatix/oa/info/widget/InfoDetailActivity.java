/*
 * Shows the signed-in user's profile held in App.currentUser and lets the user change avatar, sex,
 * name, signature and address. Text fields are edited in SetTextInfoActivity started for result,
 * and the screen redraws from App.currentUser in every onResume rather than from those results.
 * Sex changes go straight to the client API from a single-choice dialog. The avatar flow chains
 * activities through onActivityResult: camera (code 2) or gallery (code 1) yields a file path,
 * goCropImage sends it to CropImageActivity (CROP_HEAD), and the cropped file is uploaded.
 * Successful server calls update App.currentUser, store it through
 * App.getInstance().setCurrentUser and redraw the views.
 */
package com.rendatix.oa.info.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.CircleImageView;
import com.rendatix.oa.widget.LoadingDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InfoDetailActivity extends BaseActivity {

    private final int REQUEST_NAME = 11;
    private final int REQUEST_SEX = 12;
    private final int REQUEST_SIGN = 13;
    private Bitmap bmp;
    /**
     * Created lazily and shared by the sex update and the avatar upload, so its text is set only
     * once.
     */
    private LoadingDialog mLoadingDialog;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.iv_avatar)
    public CircleImageView mAvatar;
    @Bind(R.id.tv_name)
    public TextView mName;
    @Bind(R.id.tv_sex)
    public TextView mSex;
    @Bind(R.id.tv_sign)
    public TextView mSign;
    @Bind(R.id.tv_company)
    public TextView mCompany;
    @Bind(R.id.tv_department)
    public TextView mDepartment;
    @Bind(R.id.tv_job)
    public TextView mJob;
    @Bind(R.id.tv_phone)
    public TextView mPhone;
    @Bind(R.id.tv_address)
    public TextView mAddress;

    @OnClick(R.id.rl_qr_code)
    public void clickQrCode(View v) {
        startActivity(QRPicActivity.class);
    }

    @OnClick(R.id.rl_avatar)
    public void clickAvatar(View v) {
        showChoosePhotoDialog();
    }

    @OnClick(R.id.country_code)
    public void clickName(View v) {
        // Name editing opens only when there is no current user or its register status is 0.
        // Otherwise the click does nothing.
        if (App.currentUser == null || App.currentUser.getRegisterStatus() == 0) {
            Intent intent = new Intent(this, SetTextInfoActivity.class);
            intent.putExtra("info_type", "名字");
            startActivityForResult(intent, REQUEST_NAME);
        }
    }

    @OnClick(R.id.rl_sex)
    public void clickSex(View v) {
        if (App.currentUser == null || App.currentUser.getRegisterStatus() == 0) {
            // Maps the stored sex string to a list index. A value equal to the first literal gives
            // 0, and any other value, including null, gives 1. The same index preselects the
            // dialog item.
            final int sex = "女".equals(App.currentUser.getSex()) ? 0 : 1;
            final int defSex = sex;
            new AlertDialog.Builder(this).setTitle("设置性别").setSingleChoiceItems(R.array.sex_choice, sex, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    // Picking the item that is already selected just closes the dialog without
                    // sending a request.
                    if (defSex == which) {
                        dialog.dismiss();
                    } else {
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new LoadingDialog(InfoDetailActivity.this);
                            mLoadingDialog.setContent("正在上传");
                        }
                        mLoadingDialog.show();
                        dialog.dismiss();
                        // which (0 or 1) is sent as a string in the second parameter, with the
                        // token last and every other parameter null. Work runs on the io scheduler
                        // and both callbacks run on the main thread, so they may touch views.
                        App.getCilentApi().setPersonalInfo(null, "" + which, null, null, null, null, null, null, App.currentUser.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity>() {
                            public void call(ResponseEntity responseEntity) {
                                if (responseEntity.isStatusSuccess()) {
                                    // The local user changes only after server success, using the
                                    // reverse of the index mapping above, and is then stored and
                                    // redrawn. On failure the views keep the old value.
                                    App.currentUser.setSex(which == 0 ? "女" : "男");
                                    App.getInstance().setCurrentUser(App.currentUser);
                                    updateUserInfo();
                                }
                                // The server message is shown whether or not the update succeeded,
                                // and the loading dialog closes in either case.
                                ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                                mLoadingDialog.dismiss();
                            }
                        }, new Action1<Throwable>() {
                            public void call(Throwable throwable) {
                                ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                }
            }).show();
        }
    }

    @OnClick(R.id.rl_sign)
    public void clickSign(View v) {
        // The edited value is not read from the activity result. Any change reaches the screen
        // through onResume, which runs after onActivityResult.
        Intent intent = new Intent(this, SetTextInfoActivity.class);
        intent.putExtra("info_type", "签名");
        startActivityForResult(intent, REQUEST_SIGN);
    }

    @OnClick(R.id.rl_address)
    public void clickAddress(View v) {
        Intent intent = new Intent(this, SetTextInfoActivity.class);
        intent.putExtra("info_type", "地址");
        // Uses the REQUEST_SIGN code as well, told apart only by its info_type extra.
        startActivityForResult(intent, REQUEST_SIGN);
    }

    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    /**
     * Only the toolbar is set up here. Field contents are filled in onResume.
     */
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.info_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads every displayed value from App.currentUser, so that user must be non-null whenever
     * this runs. Picasso shows the placeholder avatar until the image loads.
     */
    public void updateUserInfo() {
        Picasso.with(this).load(App.currentUser.getPicUrl()).placeholder(R.mipmap.em_default_avatar).into(mAvatar);
        mName.setText(App.currentUser.getUserName());
        mSex.setText(App.currentUser.getSex());
        mSign.setText(App.currentUser.getSignature());
        mCompany.setText(App.currentUser.getCompName());
        mDepartment.setText(App.currentUser.getDeptName());
        mJob.setText(App.currentUser.getJobName());
        mPhone.setText(App.currentUser.getTel());
        mAddress.setText(App.currentUser.getAddress());
    }

    protected void onResume() {
        super.onResume();
        // Redrawing here covers both the first display and every return from an editor, camera or
        // crop activity.
        updateUserInfo();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the one matched id finishes the activity. Every item, matched or not, is reported
        // as handled by returning true.
        switch (item.getItemId()) {
            case 16908332:
                finish();
                break;
        }
        return true;
    }

    /**
     * takePic and case 2 of onActivityResult both build this same path, which is how the captured
     * image is found again.
     */
    final String PIC_SAVE_PATH = Constants.DIR_PICTURE_PATH + "/before_crop_image.jpg";
    private static final int SELECT_PICTURE = 1;
    private static final int SELECT_CAMER = 2;
    private static final int CROP_HEAD = 3;

    public void takePic() {
        File file = new File(PIC_SAVE_PATH);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The "output" extra is MediaStore's EXTRA_OUTPUT key, so the camera writes the full image
        // to this file instead of returning a thumbnail. Request code 2 equals SELECT_CAMER.
        intent.putExtra("output", uri);
        startActivityForResult(intent, 2);
    }

    public void pickPhoto() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setType("image/*");
        // Request code 1 equals SELECT_PICTURE. The chosen image comes back as a URI in the result
        // data.
        startActivityForResult(intent, 1);
    }


    /**
     * Builds a bottom dialog from dialog_choose_photo. One listener serves all three buttons by
     * switching on the clicked view's id.
     */
    private void showChoosePhotoDialog() {
        Button choosePicBtn;
        Button cancelDialogBtn;
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_choose_photo, null);
        Button takePicBtn = (Button) v.findViewById(R.id.take_pic_btn);
        choosePicBtn = (Button) v.findViewById(R.id.choose_pic_btn);
        cancelDialogBtn = (Button) v.findViewById(R.id.cancel_dialog_btn);
        /* 监听 */
        View.OnClickListener listener = new View.OnClickListener () {
            public void onClick(View v)	{
                switch (v.getId()){
                    case R.id.take_pic_btn: {
                        dialog.dismiss();
                        takePic();
                        break;
                    }
                    case R.id.choose_pic_btn: {
                        dialog.dismiss();
                        pickPhoto();
                        break;
                    }
                    case R.id.cancel_dialog_btn: {
                        dialog.cancel();
                        break;
                    }
                }
            }
        };
        takePicBtn.setOnClickListener(listener);
        choosePicBtn.setOnClickListener(listener);
        cancelDialogBtn.setOnClickListener(listener);

        /* 将布局设置给Dialog */
        dialog.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
                ));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the full display height places the window at the bottom of the screen,
        // matching the bottom_anim entry animation.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        /* 设置宽高 */
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the changed position and size to the dialog's window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Holds the gallery path resolved in case 1 and is only read within that case.
     */
    private String path;
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only request codes 1, 2 and CROP_HEAD are
        // handled, so results for the text editor codes 11 and 13 pass through with only the super
        // call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    if (data != null) {
                        Uri uri = data.getData();
                        LogUtils.e(data.getData().getPath());
                        if (!TextUtils.isEmpty(uri.getAuthority())) {
                            Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                            if (null == cursor) {
                                Toast.makeText(this, "图片没找到", 0).show();
                                return;
                            }
                            int dataIndex = cursor.getColumnIndex("_data");
                            // path becomes null when the cursor has no rows or lacks the column.
                            // goCropImage then does nothing for that empty path.
                            path = (cursor.moveToFirst() && dataIndex >= 0) ? cursor.getString(dataIndex) : null;
                            cursor.close();
                        } else {
                            path = uri.getPath();
                        }
                        goCropImage(path);
                    } else {
                        Toast.makeText(this, "图片没找到", 0).show();
                    }
                    break;
                }
                case 2: {
                    // The camera returns no path here, so success is judged by the file at
                    // PIC_SAVE_PATH existing.
                    File file = new File(PIC_SAVE_PATH);
                    if (file != null && file.exists()) {
                        goCropImage(file.getAbsolutePath());
                    }
                    break;
                }
                case CROP_HEAD: {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // CropImageActivity is expected to answer under the same key_pic_path
                            // key that goCropImage sends. The upload starts only if that cropped
                            // file exists.
                            String cropImagePath = extras.getString("key_pic_path");
                            if (!TextUtils.isEmpty(cropImagePath)) {
                                File cropImage = new File(cropImagePath);
                                if (cropImage.exists()) {
                                    /* 开始上传图片 */
                                    uploadHeadImage(cropImage);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sends the file and the user's token as two multipart request bodies, with the same io and
     * main-thread scheduling as the sex update.
     */
    private void uploadHeadImage(File cropImage) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setContent("正在上传");
        }
        mLoadingDialog.show();
        App.getCilentApi().setPersonalInfoAvatar(RequestBody.create(MediaType.parse("multipart/form-data"), cropImage), RequestBody.create(MediaType.parse("multipart/form-data"), App.currentUser.getToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity>() {
            public void call(ResponseEntity responseEntity) {
                if (responseEntity.isStatusSuccess()) {
                    LogUtils.e(responseEntity.getExtData());
                    // The ext data is appended to Constants.BASE_URL to form the stored avatar
                    // URL. For example, a base B and ext data img/a.jpg give B followed by
                    // img/a.jpg, which updateUserInfo then loads.
                    App.currentUser.setPicUrl(Constants.BASE_URL + responseEntity.getExtData());
                    App.getInstance().setCurrentUser(App.currentUser);
                    updateUserInfo();
                }
                ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                // The dialog closes on both success and failure, so it never stays on screen after
                // the call ends.
                mLoadingDialog.cancel();
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
                ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                throwable.printStackTrace();
                mLoadingDialog.cancel();
            }
        });
    }


    /**
     * Null or empty paths are dropped silently. Otherwise the crop result returns under CROP_HEAD.
     */
    private void goCropImage(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("key_pic_path", picPath);
            startActivityForResult(intent, CROP_HEAD);
        }
    }

}
