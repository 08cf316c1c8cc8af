/*
 * Shows a swipeable, full-screen pager of photos whose relative paths come from the shared
 * Constants.drr list. The intent's "img_id" extra chooses the page shown first. Each page is a new
 * ImageView that Picasso fills from Constants.BASE_URL plus the path with every "thumbnail"
 * substring removed, so a list of thumbnail paths loads the full-size images.
 */
package com.rendatix.oa.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CoomonPhotoActivity extends BaseActivity {

    @Bind(R.id.vp_photo)
    ViewPager mVp;

    private String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo1;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //点击了第几个
        int click_picture = getIntent().getIntExtra("img_id", 0);
        // Has to run before setAdapter, because the adapter reads drr for its page count.
        drr = Constants.drr;
        // Keeps up to three pages on each side of the current one attached, so nearby photos are
        // not rebuilt and reloaded when swiping back.
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(new MyPageAdapter());
        // ViewPager clamps an index outside the list, and the default of 0 opens the first photo.
        mVp.setCurrentItem(click_picture);
    }

    public List<String> drr = new ArrayList<>();

    class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return drr.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(CoomonPhotoActivity.this);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // For example, "img/a_thumbnail.jpg" is loaded from BASE_URL + "img/a_.jpg".
            Picasso.with(CoomonPhotoActivity.this).load(Constants.BASE_URL + drr.get(position).replace("thumbnail", "")).into(img);
            container.addView(img);
            return img;
        }
    }

}
