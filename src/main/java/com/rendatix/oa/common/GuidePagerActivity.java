/*
 * Shows a three-page first-run guide in a ViewPager: two full-screen images, then an inflated last
 * page with a third image and a button that opens MainActivity. All three page views are built
 * once and kept in a list. The adapter adds and removes those same view objects as the pager
 * creates and drops pages.
 */
package com.rendatix.oa.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.main.widget.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerActivity extends BaseActivity {

    private ViewPager vp_guide;



    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // These flags are added before super.onCreate so the content can lay out under the status
        // bar and beyond the screen edges.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_pager;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // setUpView must come first, because initViewPaer inflates into vp_guide and sets its
        // adapter.
        setUpView();
        initViewPaer();

    }

    private void setUpView() {
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
    }

    private void initViewPaer() {

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView1 = new ImageView(this);
        imageView1.setLayoutParams(lp);
        ImageView imageView2 = new ImageView(this);
        imageView1.setLayoutParams(lp);


        imageView1.setImageResource(R.drawable.guide1);
        imageView2.setImageResource(R.drawable.guide2);

        // Inflating with vp_guide as the parent but without attaching gives the root layout params
        // suited to the pager, and leaves adding the view to the adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.guide_pager_last_pager_layout, vp_guide, false);
        ImageView lastImageView = (ImageView) view.findViewById(R.id.iv_last_guide_pager);
        lastImageView.setImageResource(R.drawable.guide3);
        ImageView iv_last_guide_pager_btn = (ImageView) view.findViewById(R.id.iv_last_guide_pager_btn);
        iv_last_guide_pager_btn.setImageResource(R.drawable.btn_experience);
        iv_last_guide_pager_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing finishes this activity here, so the guide stays on the back stack
                // beneath MainActivity.
                startActivity(new Intent(GuidePagerActivity.this, MainActivity.class));

            }
        });


        List<View> views = new ArrayList<>();
        views.add(imageView1);
        views.add(imageView2);
        views.add(view);
        vp_guide.setAdapter(new GuideAdpter(views));
    }


    class GuideAdpter extends PagerAdapter {

        private List<View> views;

        public GuideAdpter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Reuses the prebuilt view for this position instead of creating a new one. The view
            // must have no parent at this point, which holds because destroyItem removes it before
            // the pager asks for the same page again.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes by position rather than the passed object. Both are the same view, since
            // instantiateItem returned views.get(position).
            container.removeView(views.get(position));

        }
    }


}
