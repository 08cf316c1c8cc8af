/*
 * Shows one appointment's details. The activity reads a serialized MyAppointmentEntity from the
 * launching intent, sets up the toolbar, and copies the entity's values into the bound text views.
 * The remark is split into follow-up entries, and each entry is inflated as its own text view
 * inside the flow container. For the supplier reason, a note after '#' is added as a final entry.
 * The binder in the same package assigns the @Bind fields directly, so their names and types must
 * match it.
 */
package com.rendatix.oa.work.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.MyAppointmentEntity;

import org.apmem.tools.layouts.FlowLayout;

public class MyAppointmentDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Bind(R.id.name)
    public TextView name;

    @Bind(R.id.phone)
    public TextView phone;

    @Bind(R.id.card_type)
    public TextView cardType;

    @Bind(R.id.card_number)
    public TextView cardNumber;

    @Bind(R.id.email)
    public TextView email;

    @Bind(R.id.reason)
    public TextView reason;

    @Bind(R.id.meet_name)
    public TextView meetName;

    @Bind(R.id.meet_phone)
    public TextView meetPhone;

    @Bind(R.id.chushen_time)
    public TextView chushenTime;

    @Bind(R.id.zhongshen_time)
    public TextView zhongshenTime;

    @Bind(R.id.follow_container)
    public FlowLayout container;

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("我的预约详情");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        // The extra key "entity" must match the key used by whoever starts this activity.
        MyAppointmentEntity entity = (MyAppointmentEntity) getIntent().getSerializableExtra("entity");
        update(entity);
    }

    private void update(MyAppointmentEntity entity) {
        name.setText(entity.getBookName());
        phone.setText(entity.getBookTel());
        cardType.setText(entity.getCertKindName());
        cardNumber.setText(entity.getCertNumber());
        email.setText(entity.getMailBox());
        reason.setText(entity.getBookReason());
        meetName.setText(entity.getEmpName());
        meetPhone.setText(entity.getEmpTel());
        // A null or empty remark leaves the container with no entries at all.
        if (!TextUtils.isEmpty(entity.getRemark())) {
            String[] follows;
            String[] beizhu = new String[1];
            // Supplier remarks have the form "<follow-ups>#<note>"
            if ("供应商".equals(entity.getBookReason())) {
                String[] temp = entity.getRemark().split("#");
                if (temp.length > 1) {
                    follows = temp;
                    beizhu[0] = temp[1];
                } else {
                    follows = temp;
                }
            } else {
                follows = new String[]{entity.getRemark()};
            }

            // Only the text before any '#' is split on the full-width semicolon. For example, the
            // remark "a；b#note" with the supplier reason gives the entries "a" and "b", then the
            // note entry.
            for (String follow : follows[0].split("；")) {
                // Inflating with the container as parent but attachToRoot set to false gives the
                // item its layout params without adding it, so the addView below adds it exactly
                // once.
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_text_view, container, false);
                tv.setText(follow);
                container.addView(tv);
            }
            if ("供应商".equals(entity.getBookReason()) && !TextUtils.isEmpty(beizhu[0])) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_text_view, container, false);
                // The note is added last so that it follows all follow-up entries.
                tv.setText("备注:" + beizhu[0]);
                container.addView(tv);
            }
        }
    }
}
