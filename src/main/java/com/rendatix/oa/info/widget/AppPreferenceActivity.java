/*
 * Settings screen whose toolbar title and preference layout both come from intent extras; it hosts
 * a SettingFragment built with that layout inside the container view.
 */
package com.rendatix.oa.info.widget;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

public class AppPreferenceActivity extends BaseActivity {
	private String title;
	private int resource;
	@Bind(R.id.toolbar)
	public Toolbar mToolbar;
	@Bind(R.id.container)
	public FrameLayout mContainer;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_preference;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		title=getIntent().getStringExtra("setting_intent_title");
		// If the layout extra is missing, this gives 0, which is passed on to the fragment
		// unchanged.
		resource=getIntent().getIntExtra("setting_intent_layout", 0);
		setToolbar();
		// After a recreation the fragment manager restores the earlier fragment, so adding only on
		// first creation keeps a single copy.
		if (savedInstanceState == null) {
			Fragment mSettingFragment =new SettingFragment(resource);
			getFragmentManager().beginTransaction().add(R.id.container,mSettingFragment).commit();
		}
	}
	private void setToolbar() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}
}
