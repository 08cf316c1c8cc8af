/*
 * Pages through several images with a position counter. show stores the URLs and a title in the
 * Intent. afterCreate gives the URLs to ScreenSlidePagerAdapter and moves to the start page.
 * onPageSelected rewrites the counter on every page change.
 */
package com.rendatix.oa.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

/**
 * 描述：图片查看
 */
public class CommonViewPagerImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String IMAGE_URLS = "IMAGE_URLS";

    private static final String IMAGE_TITLE = "IMAGE_TITLE";

    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    @Bind(R.id.pager)
    protected ViewPager page;

    @Bind(R.id.tv_page)
    protected TextView mTv;

    private PagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_viewpager_scale_image;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        final String[] urls = getIntent().getStringArrayExtra(IMAGE_URLS);
        // show puts no img_id extra, so a launch through show always starts at page 0.
        int position = getIntent().getIntExtra("img_id", 0);
        setToolbar();
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), urls);
        page.setAdapter(pagerAdapter);
        // The counter starts at page one. The listener is registered before setCurrentItem, so a
        // different start page updates it: e.g. img_id 2 with five URLs shows 3/5.
        mTv.setText("1/" + pagerAdapter.getCount());
        page.addOnPageChangeListener(this);
        page.setCurrentItem(position);
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(IMAGE_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    public static void show(Context context, String title, String... img_urls) {
        Intent intent = new Intent(context, CommonViewPagerImageActivity.class);
        intent.putExtra(IMAGE_URLS, img_urls);
        intent.putExtra(IMAGE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the second page of four reads 2/4.
        mTv.setText((position + 1) + "/" + pagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
