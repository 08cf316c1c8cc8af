package com.rendatix.oa.life;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

/**
 * 查看报修时选的一张照片（下标为extra "ID"），可以删除
 */
public class PhotoActivity extends BaseActivity {
    private int mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mIndex = getIntent().getIntExtra("ID", 0);
        getSupportActionBar().setTitle((mIndex + 1) + "/" + Bimp.bmp.size());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(Bimp.bmp.get(mIndex));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // 三个列表下标一致，一起删掉这一张
            Bimp.bmp.remove(mIndex);
            Bimp.drr.remove(mIndex);
            Bimp.sDrr.remove(mIndex);
            Bimp.max--;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
