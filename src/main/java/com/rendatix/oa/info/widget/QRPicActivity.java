/*
 * Shows the signed-in user's QR business card: a QR image built for the account, the avatar, the
 * name with a gender icon beside it, and the department. afterCreate fills every view from
 * App.currentUser, so the fields bound through the matching ViewBinder and a non-null current user
 * must exist before it runs. The layout comes from getLayoutId and the toolbar gets a title and an
 * up arrow.
 */
package com.rendatix.oa.info.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.widget.CircleImageView;

public class QRPicActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.iv)
    public ImageView mIv;
    @Bind(R.id.avatar)
    public CircleImageView mAvatar;
    @Bind(R.id.name)
    public TextView mName;
    @Bind(R.id.department)
    public TextView mDeptName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_pic;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // Passes the account, a fixed qr_me.jpg path under Constants.DIR_PICTURE_PATH and mIv as
        // the target view to ApkUtil.initQR.
        ApkUtil.getInstance().initQR(App.currentUser.getAccount(), Constants.DIR_PICTURE_PATH + "/qr_me.jpg", this, mIv);
        // Picasso shows the default avatar mipmap while the picture URL loads into the circular
        // view.
        Picasso.with(this).load(App.currentUser.getPicUrl()).placeholder(R.mipmap.em_default_avatar).into(mAvatar);
        mName.setText(App.currentUser.getUserName());
        mDeptName.setText(App.currentUser.getDeptName());
        Drawable drawable;
        // Any value other than "男", including an empty string or none, shows the women icon.
        if ("男".equals(App.currentUser.getSex())) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_man);
        } else {
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_women);
        }
        // setCompoundDrawables draws a drawable only inside its own bounds, so without setBounds
        // at its minimum size the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mName.setCompoundDrawables(null, null, drawable, null);
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("二维码名片");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
