/*
 * Hosts a DepartmentContactsFragment for the department entity passed under "department_id" and
 * titles the toolbar with that department's name.
 */
package com.rendatix.oa.message.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.DepartmentEntity;

public class DepartmentContactsActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.container)
    FrameLayout mContainer;
    private DepartmentEntity departmentEntity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_contact;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The extra carries a whole serialized DepartmentEntity, not a bare id; it must be read
        // before setToolbar uses its name.
        departmentEntity = (DepartmentEntity) getIntent().getSerializableExtra("department_id");
        setToolbar();
        // On recreation the fragment manager restores the fragment already added, so adding
        // another here would put two in the container.
        if (savedInstanceState != null) {
            return;
        }
        DepartmentContactsFragment fragment = new DepartmentContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("department_id", departmentEntity);
        fragment.setArguments(bundle);
        // The entity goes into the fragment's arguments Bundle, which is kept across fragment
        // recreation; the fade animations apply to this add.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.container, fragment)
                .commit();
    }

    private void setToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(departmentEntity.getDeptName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
