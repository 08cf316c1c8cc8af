/*
 * Hosts any BaseFragment chosen at launch time. The static load and loadForResult helpers put a
 * title, a fully qualified fragment class name and an optional Bundle into the Intent, and
 * afterCreate reads them back. It sets the toolbar title first, then builds the fragment by
 * reflection, passes it the Bundle as arguments and adds it to the container. If the fragment
 * cannot be created, the activity finishes instead of showing an empty screen.
 */
package com.rendatix.oa.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;

public class CommonFragmentActivity extends BaseActivity {

    public static final String EXTRA_COMMON_FRAGMENT_TITLE = "extra_common_fragment_title";
    public static final String EXTRA_COMMON_FRAGMENT_NAME = "extra_common_fragment_name";
    public static final String EXTRA_COMMON_FRAGMENT_DATA = "extra_common_fragment_data";

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * 加载Fragment
     *
     * @param title     标题
     * @param names     类的全类名
     */
    public static void load(Context context, String title, String names) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_TITLE, title);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_NAME, names);
        context.startActivity(intent);
    }

    public static void load(Context context, String title, String names, Bundle data) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_TITLE, title);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_NAME, names);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_DATA, data);
        context.startActivity(intent);
    }

    /**
     * The result goes back to the given fragment's onActivityResult with requestCode, not to its
     * host activity.
     */
    public static void loadForResult(Fragment fragment, String title, String names,Bundle data, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CommonFragmentActivity.class);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_TITLE, title);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_NAME, names);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_DATA, data);
        fragment.startActivityForResult(intent,requestCode);
    }

    public static void loadForResult(AppCompatActivity activity, String title, String names,Bundle data, int requestCode) {
        Intent intent = new Intent(activity, CommonFragmentActivity.class);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_TITLE, title);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_NAME, names);
        intent.putExtra(EXTRA_COMMON_FRAGMENT_DATA, data);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        BaseFragment fragment;
        try {
            // Class.forName(...).newInstance() needs a public no-argument constructor. Each of
            // these lands in the catch and finishes the activity: a missing or null class name, a
            // class that is not a BaseFragment, or a constructor that throws.
            fragment= (BaseFragment) Class.forName(getIntent().getStringExtra(EXTRA_COMMON_FRAGMENT_NAME)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        if(fragment==null){
            finish();
            return;
        }
        // A launch through the load overload without a Bundle stores no data extra, so
        // getBundleExtra returns null and the fragment gets null arguments.
        fragment.setArguments(getIntent().getBundleExtra(EXTRA_COMMON_FRAGMENT_DATA));
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // here would stack a second copy. The instance built above is then dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }


    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_COMMON_FRAGMENT_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
