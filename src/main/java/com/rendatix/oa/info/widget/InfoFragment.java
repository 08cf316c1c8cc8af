/*
 * Shows the signed-in user's profile header and a menu of entries, each opening a screen, a dialog
 * or a system-config page. afterCreate creates an InfoPresenterImpl, which fills the header
 * through the InfoView callbacks setAvatar, setName, setSign and showNoLogin. loadInfo runs on
 * creation, and updateInfo runs on each resume and on hasLogin. Several menu handlers read the
 * shared static App.currentUser and show a toast instead of navigating when it is null. The
 * change-password and query entries also require a register status of 1.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.presenter.InfoPresenter;
import com.rendatix.oa.info.presenter.InfoPresenterImpl;
import com.rendatix.oa.info.view.InfoView;
import com.rendatix.oa.main.widget.LoginActivity;
import com.rendatix.oa.message.widget.AppointmentActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.CircleImageView;

import java.io.File;

/**
 * @Desc 个人信息
 */
public class InfoFragment extends BaseFragment implements InfoView {

    /**
     * These four fields are assigned by InfoFragment$$ViewBinder and set back to null on unbind,
     * so they must not be used after that.
     */
    @Bind(R.id.iv_avatar)
    ImageView avatorIv; //头像
    @Bind(R.id.tv_name)
    TextView nameTv;    //姓名
    @Bind(R.id.tv_sign)
    TextView signTv;    //个性签名
    @Bind(R.id.iv_erweima)
    ImageView mQrCode;

    InfoPresenter presenter;
    /**
     * Holds the cached QR dialog and the account it was built for; clickQrCodePic compares the two
     * to decide whether to reuse it.
     */
    private AlertDialog mQrDialog;
    private String mQrAccount;

    @OnClick(R.id.rl_change_wage_psd)
    public void clickChangePsd(View view) {
        // The checks run in order. No user gives a login prompt, and a register status other than
        // 1 gives an authentication prompt. Only then does the password screen open.
        if (App.currentUser == null) {
            ToastUtils.showShort(getContext(), "请先登录");
        } else if (App.currentUser.getRegisterStatus() != 1) {
            ToastUtils.showShort(getActivity(), "请先通过员工认证");
        } else {
            startActivity(new Intent(getContext(), ChangePsdActivity.class));
        }
    }

    @OnClick(R.id.iv_erweima)
    public void clickQrCodePic(View view) {
        // The dialog is built on the first tap and then reused while the same account is logged in,
        // so its QR, avatar, name and department reflect the user at that time.
        if (mQrDialog != null && TextUtils.equals(mQrAccount, App.currentUser.getAccount())) {
            // Reuse shows the existing dialog without rebuilding its views or regenerating the QR
            // image.
            mQrDialog.show();
        } else {
            // Builds a fresh card from include_qr holding the QR for the current account, the
            // avatar, the name and the department.
            View qrView = View.inflate(getContext(), R.layout.include_qr, null);
            ImageView mIv = (ImageView) qrView.findViewById(R.id.iv);
            CircleImageView mAvatar = (CircleImageView) qrView.findViewById(R.id.avatar);
            TextView mName = (TextView) qrView.findViewById(R.id.name);
            TextView mDeptName = (TextView) qrView.findViewById(R.id.department);
            ApkUtil.getInstance().initQR(App.currentUser.getAccount(), Constants.DIR_PICTURE_PATH + "/qr_me.jpg",
                    getContext(), mIv);
            // The default avatar shows while the user's picture loads.
            Picasso.with(getContext())
                    .load(App.currentUser.getPicUrl())
                    .placeholder(R.mipmap.em_default_avatar )
                    .into(mAvatar);
            mName.setText(App.currentUser.getUserName());
            mDeptName.setText(App.currentUser.getDeptName());
            Drawable drawable;
            // Only the exact value "男" picks the male icon; any other value, including null, gets
            // the female icon.
            if ("男".equals(App.currentUser.getSex())){
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_man);
            }else{
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_women);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mName.setCompoundDrawables(null, null, drawable, null);
            // show() both displays the dialog and returns it, so it is cached here for later taps.
            mQrDialog = new AlertDialog.Builder(getContext()).setView(qrView).show();
            // The account is recorded after the dialog is built, so if a different account logs in
            // later, the next tap rebuilds the card.
            mQrAccount = App.currentUser.getAccount();
        }

    }

    @OnClick(R.id.rl_personal)
    public void clickPersonal(View view) {
        if (App.currentUser == null){
            startActivity(new Intent(getContext(),LoginActivity.class));
        }else{
            startActivity(new Intent(getContext(), InfoDetailActivity.class));
        }
    }

    @OnClick(R.id.tv_appointment)
    public void clickAppointment(View view) {
        startActivity(new Intent(getContext(), AppointmentActivity.class));
    }

    @OnClick(R.id.tv_app_download)
    public void clickAppDownload(View view) {
        String appPath = Constants.DIR_PICTURE_PATH + "/appdownload.jpg";
        File saveFile = new File(appPath);
        // Unlike the QR card, this dialog is built anew on every tap.
        View qrView = View.inflate(getContext(), R.layout.app_qr, null);
        ImageView mIv = (ImageView) qrView.findViewById(R.id.iv);
        TextView mOpen = (TextView) qrView.findViewById(R.id.open);
        Picasso.with(getContext()).load(R.mipmap.download).into(mIv);

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(qrView).show();
        // The open link goes to the page keyed APP_DOWNLOAD and closes the dialog. dialog is final
        // so the listener can capture it.
        mOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApkUtil.getInstance().goToSysConfig("APP_DOWNLOAD", getContext());
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_feedback)
    public void clickFeedBack(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            startActivity(new Intent(getContext(), CompanyAdviceActivity.class));
        }

    }

    @OnClick(R.id.tv_about_swd)
    public void clickAboutSwd(View view) {
        ApkUtil.getInstance().goToSysConfig("ABOUT_RENDATIX", getContext());
    }

    @OnClick(R.id.use_guide)
    public void clickUseGuide(View view) {
        ApkUtil.getInstance().goToSysConfig("APP_USER_GUIDE", getContext());
    }

    @OnClick(R.id.tv_setting)
    public void clickSetting(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }

    }

    /**
     * 查询
     */
    @OnClick(R.id.tv_query)
    public void clickSearch(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else if (App.currentUser.getRegisterStatus() != 1) {
            ToastUtils.showShort(getActivity(), "请先通过员工认证");
        } else {
            Intent intent = new Intent(getActivity(), QueryActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 授权
     */
    @OnClick(R.id.rl_auth)
    public void clickAuth(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            Intent intent = new Intent(getActivity(), AuthActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        presenter = new InfoPresenterImpl(this);
        // The first load runs here, after presenter exists, because onLoadData dereferences it.
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        presenter.loadInfo();
        // showSuccess is called as soon as loadInfo returns, not on any result reported by the
        // presenter.
        showSuccess();
    }

    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    public void onResume() {
        // Each return to the fragment asks the presenter to refresh, then runs
        // onHiddenChanged(false) as if the fragment had just been shown.
        super.onResume();
        presenter.updateInfo();
        this.onHiddenChanged(false);
    }

    @Override
    protected void hasLogin() {
        presenter.updateInfo();
        // Makes the QR button visible again after showNoLogin hid it.
        mQrCode.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未登录状态
     */
    @Override
    public void showNoLogin() {
        // Resets the header to the signed-out look and hides the QR button.
        Picasso.with(getActivity()).load(R.mipmap.em_default_avatar).into(avatorIv);
        nameTv.setText("未登录");
        signTv.setText("点击登录/注册");
        mQrCode.setVisibility(View.GONE);
    }

    /**
     * 弹框
     */
    @Override
    public void showToast(String s) {
        // An empty or missing message shows no toast.
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.show(getContext(), s);
        }
    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * 加载头像
     */
    @Override
    public void setAvatar(String url) {
        // The default avatar shows while the URL loads.
        Picasso.with(getContext()).load(url).placeholder(R.mipmap.em_default_avatar).into(avatorIv);
    }

    /**
     * 设置昵称
     */
    @Override
    public void setName(String name) {
        nameTv.setText(name);
    }

    /**
     * 设置签名
     */
    @Override
    public void setSign(String sign) {
        signTv.setText(sign);
    }
}
