/*
 * Shows the menu screen, whose bound toolbar becomes the support action bar titled 菜谱 with an up
 * arrow, and whose options menu is filled from the menu_meeting_room resource. setToolbar needs
 * mToolbar bound before it runs.
 */
package com.rendatix.oa.life.widget;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

public class CookMenuActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_menu;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
    }
    private void setToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("菜谱");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_meeting_room,menu);
        return super.onCreateOptionsMenu(menu);
    }

}
