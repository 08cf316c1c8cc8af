/*
 * Full-screen image viewer. show puts a single URL into the Intent, and afterCreate places a
 * CommonScaleImageFragment for that URL in the container.
 */
package com.rendatix.oa.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

/**
 * 描述：图片查看
 */
public class CommonScaleImageActivity extends BaseActivity {

    private static final String IMAGE_URL = "IMAGE_URL";

    public static void show(Context context,String url) {
        Intent intent = new Intent(context,CommonScaleImageActivity.class);
        intent.putExtra(IMAGE_URL,url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_scale_image;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String url=getIntent().getStringExtra(IMAGE_URL);
        // replace, not add, removes any fragment the container already holds, so recreation ends
        // with one viewer rather than two.
        getSupportFragmentManager().beginTransaction().replace(R.id.container ,
                        new CommonScaleImageFragment(url)).commit();
    }
}
