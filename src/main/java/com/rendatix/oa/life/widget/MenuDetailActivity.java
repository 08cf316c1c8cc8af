/*
 * Shows the weekly cook menu as a swipeable pager of images, with a side drawer listing the days.
 * afterCreate fetches the menu on an IO thread and, back on the main thread, fills the day list,
 * builds the pager from each entry's image URL, selects today's entry and opens the drawer. The
 * drawer list and the pager are kept in step: tapping a day moves the pager, and paging updates
 * the highlighted day and the n/total counter. The floating button saves the image of the selected
 * day to the picture directory.
 */
package com.rendatix.oa.life.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.CookMenuEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.ScreenSlidePagerAdapter;
import com.rendatix.oa.util.FileUtils;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MenuDetailActivity extends BaseActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.lv_menu)
    ListView mLvMenu;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.pager)
    protected ViewPager page;
    @Bind(R.id.tv_page)
    protected TextView mTv;
    /**
     * Whether the toolbar, button and drawer are currently shown; toggleMenu flips it, and it
     * starts true to match the drawer that is opened after loading.
     */
    private boolean isOpen = true;
    /**
     * Holds the day list and the selected position that downloadPic saves from.
     */
    MenuAdapter mAdapter;
    /**
     * Set only once a successful menu response arrives.
     */
    private PagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cook_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        page.addOnPageChangeListener(this);
        page.setCurrentItem(0);
        mFab.setOnClickListener(this);
        mAdapter = new MenuAdapter(this);
        mLvMenu.setAdapter(mAdapter);
        mLvMenu.setOnItemClickListener(this);
        // The request runs on an IO thread and its result is handled on the main thread, where
        // views can be touched. A failed status shows the server's message, and a thrown error
        // shows a network toast.
        App.getCilentApi().getCookBook(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CookMenuEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<CookMenuEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            // The adapter takes this list itself, and the pager gets one page per
                            // entry in the same order, so a list position and a page index refer
                            // to the same day.
                            List<CookMenuEntity> datas = responseEntity.getDataInfo().getListData();
                            mAdapter.setData(datas);
                            //设置Viewpager
                            ArrayList<String> urls = new ArrayList<String>();
                            for(CookMenuEntity bean:datas){
                                urls.add(bean.getUrl());
                            }
                            pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), urls.toArray(new String[urls.size()]));
                            // The counter starts at the first page, e.g. 1/7 for seven entries.
                            mTv.setText("1/"+pagerAdapter.getCount());
                            page.setAdapter(pagerAdapter);

                            //跳转到当前日历
                            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                            today = today - 2;
                            if (today < 0)
                                today = 6;
                            // Goes through onItemClick to select the day and move the pager; that
                            // closes the drawer, which is why it is reopened on the next line.
                            mLvMenu.performItemClick(null, today, 0);

                            mDrawerLayout.openDrawer(GravityCompat.END);
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                });
    }

    /**
     * 设置Toolbar
     */
    private void setToolbar() {
        // setSupportActionBar must run before getSupportActionBar is used; the up arrow is
        // enabled, and toolbar menu taps go to onMenuItemClick.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("菜谱");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                downloadPic();
                break;
            case R.id.pager:
                toggleMenu();
                break;
        }
    }

    /**
     * When the controls are shown, it closes the drawer and hides the toolbar and button;
     * otherwise it shows both and opens the drawer. isOpen then records the new state.
     */
    private void toggleMenu() {
        if (isOpen) {
            mDrawerLayout.closeDrawers();
            mToolbar.setVisibility(View.GONE);
            mFab.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mFab.setVisibility(View.VISIBLE);
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
        isOpen = !isOpen;
    }

    private void downloadPic() {
        // Nothing is saved when the selected position has no entry, which covers an empty list,
        // where position 0 equals count 0.
        if (mAdapter.getmPosition() >= mAdapter.getCount()) {
            return;
        }
        // The file is named after the selected entry's day, e.g. DIR_PICTURE_PATH, then a slash,
        // then the day, then .png.
        final String path = Constants.DIR_PICTURE_PATH + "/" + mAdapter.getItem(mAdapter.getmPosition()).getDay() + ".png";
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Runs on an IO thread because Picasso's get() downloads synchronously; the image
                // is written at quality 100, and an IOException reports false instead of an error.
                CookMenuEntity item = mAdapter.getItem(mAdapter.getmPosition());
                Boolean isSuccess = false;
                try {
                    isSuccess = FileUtils.bitmapToFile(Picasso.with(MenuDetailActivity.this).load(item.getUrl()).get(), path, 100);
                    subscriber.onNext(isSuccess);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onNext(isSuccess);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccess) {
                        // A successful save triggers a media scan of the file so that gallery apps
                        // can list it.
                        if (isSuccess){
                            Snackbar.make(mCoordinatorLayout,"图片成功下载至"+ Constants.DIR_PICTURE_PATH,Snackbar.LENGTH_SHORT).show();
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path)));
                        }else{
                            Snackbar.make(mCoordinatorLayout,"图片下载失败",Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Snackbar.make(mCoordinatorLayout,"图片下载失败",Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The menu item toggles the right-hand drawer; returning true marks every menu click as
        // handled.
        switch (item.getItemId()) {
            case R.id.menu:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.END);
                }
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped day, closes the drawer and moves the pager; if the page changes,
        // onPageSelected then sets the same position again.
        mAdapter.setSelectPosition(position);
        mDrawerLayout.closeDrawers();
        page.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the drawer highlight on the visible page and updates the counter, e.g. position 2
        // of 7 shows 3/7.
        mAdapter.setSelectPosition(position);
        mTv.setText((position+1)+"/"+pagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Backs the drawer's day list; mPosition is the selected day, starting at 0, and it both
     * highlights a row and chooses the image to save.
     */
    static class MenuAdapter extends BaseAdapter {
        private List<CookMenuEntity> mDatas = new ArrayList<>();
        private int mPosition;
        private Context mContext;

        public MenuAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public CookMenuEntity getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectPosition(int position) {
            mPosition = position;
            notifyDataSetChanged();
        }

        public int getmPosition() {
            return mPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses recycled rows through the ViewHolder stored as the view's tag, inflating only
            // when there is no row to reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_cook_menu, parent, false);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The selected row takes the skin's colorAccent, looked up by name through SkinManager
            // so it follows the active skin; other rows are white.
            if (mPosition == position) {
                viewHolder.textView.setTextColor(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
            } else {
                viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            viewHolder.textView.setText(mDatas.get(position).getDay());
            return convertView;
        }

        /**
         * A null list is ignored and keeps the current data; otherwise the old list is emptied and
         * the given list is kept by reference, not copied.
         */
        public void setData(List<CookMenuEntity> data) {
            if (data != null) {
                mDatas.clear();
                mDatas = data;

                notifyDataSetChanged();
            }
        }

        private static class ViewHolder {
            TextView textView;
        }
    }
}
