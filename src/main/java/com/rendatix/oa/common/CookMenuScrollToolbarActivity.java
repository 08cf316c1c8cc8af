/*
 * Hosts a BaseFragment, named by class in the launch intent, under a toolbar whose title also
 * comes from the intent. The static load methods pack the title, the class name and an optional
 * arguments bundle into that intent. afterCreate sets up the toolbar, builds the fragment by
 * reflection and adds it to R.id.container. onBackPressed lets a CookMenuFragment close its popup
 * before the normal back handling.
 */
package com.rendatix.oa.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.life.widget.CookMenuFragment;

public class CookMenuScrollToolbarActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * 加载fragment，
     * @param context
     * @param fragmentTitle fragment 标题
     * @param fragmentName Fragment 类路径名 eg mContext.getClass().getName()
     */
    public static void load(Context context, String fragmentTitle, String fragmentName) {

        Intent intent = new Intent(context, CookMenuScrollToolbarActivity.class);
        intent.putExtra(Constants.EXTRA_COMMON_FRAGMENT_TITLE, fragmentTitle);
        intent.putExtra(Constants.EXTRA_COMMON_FRAGMENT_NAME, fragmentName);
        context.startActivity(intent);
    }

    public static void load(Context context, String fragmentTitle, String fragmentName, Bundle bundle) {

        Intent intent = new Intent(context, CookMenuScrollToolbarActivity.class);
        intent.putExtra(Constants.EXTRA_COMMON_FRAGMENT_TITLE, fragmentTitle);
        intent.putExtra(Constants.EXTRA_COMMON_FRAGMENT_NAME, fragmentName);
        intent.putExtra(Constants.EXTRA_COMMON_FRAGMENT_BUNDLE, bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_scroll_toolbar_fragment;
    }

    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();

        Class aClass = null;
        BaseFragment baseFragment = null;
        try {
            // If the name extra is missing, Class.forName receives null and throws. A class that
            // is not a BaseFragment, or that has no public no-argument constructor, also lands in
            // the catch, which closes the activity.
            aClass = Class.forName(getIntent().getStringExtra(Constants.EXTRA_COMMON_FRAGMENT_NAME));
            baseFragment = (BaseFragment) aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        if (baseFragment == null) {
            finish();
            return;
        }

        // On recreation the fragment manager restores the earlier fragment itself, so adding only
        // when savedInstanceState is null avoids a second copy in the container. In that case the
        // instance built above goes unused.
        if (savedInstanceState == null) {
            baseFragment.setArguments(getIntent().getBundleExtra(Constants.EXTRA_COMMON_FRAGMENT_BUNDLE));
            getSupportFragmentManager().beginTransaction().add(R.id.container, baseFragment).commit();
        }
    }

    private void setToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(Constants.EXTRA_COMMON_FRAGMENT_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cook, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {

        // 菜谱页面有弹窗时先关闭弹窗
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);

        if (baseFragment instanceof CookMenuFragment && ((CookMenuFragment) baseFragment).closePopip()) {

        } else {
            super.onBackPressed();
        }
    }
}
