/*
 * Shows the current user's repair records as a pull-to-refresh list and lets the user act on each
 * record. onLoadData fetches the list through the client API and hands it to RepairListAdapter,
 * which fills each row, offers actions by status and shows a grid of photos. Clicks on row
 * children reach this activity, and clicks on photos reach the row adapter, which opens the image
 * viewer. Screens started for a result report back through onActivityResult, where agreed result
 * codes trigger a reload.
 */
package com.rendatix.oa.life.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.RepairEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonViewPagerImageActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RepairDetailActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener, Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.rv_repair_detail)
    RecyclerView mRv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * convert rewrites statusDescript and mRvImg for every row it binds, so they only hold values
     * from the most recently bound row.
     */
    private String statusDescript;
    private RecyclerView mRvImg;
    private int status;
    private RepairEntity data;
    private RepairListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolBar();
        initDate();
        initRecyvleView();
        onLoadData();
    }

    private void initDate() {

    }


    private void onLoadData() {
        // Both the success callback and the error callback dismiss the loading dialog and stop the
        // refresh spinner, so neither stays on screen after a reload.
        showLoading("玩命加载中");
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the adapter and views can be changed.
        App.getCilentApi().getrepairStaustData(App.currentUser.getToken(), 0, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RepairEntity, Object>>() {
                               @Override
                               public void call(ResponseEntity<RepairEntity, Object> entity) {
                                   cancelLoading();
                                   if (entity.isStatusSuccess()) {
                                       // setNewData replaces the whole list, so each reload shows
                                       // the server's current state instead of appending rows.
                                       mAdapter.setNewData(entity.getDataInfo().getListData());
                                       // When there are no records, a pager_empty view that fills
                                       // its parent and is centred becomes the adapter's empty
                                       // view.
                                       if (entity.getDataInfo().getListData().size() == 0) {
                                           View mLoadingView = View.inflate(RepairDetailActivity.this, R.layout.pager_empty, null);
                                           RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                           params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                           mLoadingView.setLayoutParams(params);
                                           mAdapter.setEmptyView(mLoadingView);
                                       }
                                   } else {
                                       // If the server reports a failed status, its message is
                                       // shown and the current list stays unchanged.
                                       ToastUtils.showShort(App.applicationContext, entity.getMessage());
                                   }
                                   mSrl.setRefreshing(false);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   ToastUtils.showShort(App.applicationContext, throwable.getMessage());
                                   cancelLoading();
                                   mSrl.setRefreshing(false);
                               }
                           }
                );

    }


    private void initRecyvleView() {

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, and rows appear only after onLoadData delivers a
        // list.
        mAdapter = new RepairListAdapter(R.layout.item_bus_list, null);
        mAdapter.openLoadAnimation(1);
        // Registering the activity here sends the bt_repair_lookAll and tv_repair_status clicks
        // set up in convert to onItemChildClick.
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRv.setAdapter(mAdapter);


    }


    private void setToolBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("报修记录");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
        // The refresh spinner takes its colour from the skin manager's colorAccent, so it follows
        // the current skin.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        mSrl.setOnRefreshListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_repari, menu);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // i is the adapter position of the tapped row, and it selects that row's RepairEntity.
        List<RepairEntity> lists = baseQuickAdapter.getData();
        final RepairEntity repairEntity = lists.get(i);
        switch (view.getId()) {
            case R.id.bt_repair_lookAll:
                // Coming back from an evaluation opened there (result 0x13) reloads the list.
                Intent intent = new Intent(this, RepairStatusActivity.class);
                intent.putExtra("fix_id", repairEntity.getFixId());

                startActivityForResult(intent, 0x10);
                break;

            case R.id.tv_repair_status:
                final RepairEntity repairEntity1 = (RepairEntity) baseQuickAdapter.getItem(i);
                // The status cell shows the short status text set in convert, and tapping it opens
                // a bubble popup with the row's full status description.
                BubbleLayout bl1 = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.item_pop, null);
                int arrowWidth = 30;
                bl1.setRight(arrowWidth);
                PopupWindow p = BubblePopupHelper.create(this, bl1);
                int[] loc_int = new int[2];
                view.getLocationInWindow(loc_int);
                // The popup is placed from the cell's position in the window. x is the cell's left
                // edge plus its height, and y is its top edge. For example, a cell at (100, 400)
                // that is 48 px tall puts the popup at (148, 400).
                p.showAtLocation(view, Gravity.NO_GRAVITY, view.getHeight() + loc_int[0], loc_int[1]);
                TextView tv = (TextView) bl1.getChildAt(0);
                tv.setText(repairEntity.getStatusDescript());
                break;
        }


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every toolbar menu item opens RepairActivity, and the list reloads only when that screen
        // returns result 0x0E for request 0x0F.
        Intent intent = new Intent(this, RepairActivity.class);
        startActivityForResult(intent, 0x0F);
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same load that runs on creation.
        onLoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes cause no reload, for example 0x11 from the image viewer.
        if (requestCode == 0x0F && resultCode == 0x0E) {
            onLoadData();
        }
        // 0x10: the status screen hands on the result of the evaluation it opened
        if ((requestCode == 0x14 || requestCode == 0x10) && resultCode == 0x13) {
            onLoadData();
        }
    }


    /**
     * Binds one repair record per row and also acts as the click listener for each row's photo
     * grid.
     */
    class RepairListAdapter extends BaseQuickAdapter<RepairEntity> implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

        public RepairListAdapter(int layoutResId, List<RepairEntity> data) {
            super(R.layout.item_repair_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final RepairEntity repairEntity) {

            statusDescript = repairEntity.getStatusDescript();
            holder.setText(R.id.tv_repair_roomNum, repairEntity.getRoomNum())
                    .setText(R.id.tv_repair_date, repairEntity.getAddTimeString())
                    .setText(R.id.tv_repair_status, repairEntity.getStatusSimDescript())
                    .setText(R.id.tv_repair_areaId, repairEntity.getAreaName())
                    .setText(R.id.tv_repair_location, repairEntity.getLocation())
                    .setText(R.id.tv_repair_phone_contant, repairEntity.getContant() + "  " + repairEntity.getPhone())
                    .setText(R.id.tv_repair_description, repairEntity.getDescription())
                    .setText(R.id.tv_repair_roomNum_one, repairEntity.getRoomNum());
            String PicUrl = repairEntity.getPicUrl();
            mRvImg = (RecyclerView) holder.itemView.findViewById(R.id.rv_repair_img);
            final Button mBt = (Button) holder.itemView.findViewById(R.id.bt_repair_end);
            // The status decides the row's action area. Status 2 or 3 shows the confirm button, 4
            // shows the evaluate button, and 5 shows the evaluated label. Every branch also sets
            // the hidden state, because recycled rows would otherwise keep the buttons of an
            // earlier record.
            if (repairEntity.getStatus() == 2 || repairEntity.getStatus() == 3) {
                mBt.setVisibility(View.VISIBLE);
                mBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm call sends the token and this row's fixId. On success the
                        // whole list reloads so the row shows its new status; otherwise the server
                        // message or a generic failure text is shown.
                        App.getCilentApi().getCONFIR(App.currentUser.getToken(), repairEntity.getFixId()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity<ResponseEntity, Object>>() {
                                    @Override
                                    public void call(ResponseEntity<ResponseEntity, Object> responseEntityObjectResponseEntity) {
                                        if (responseEntityObjectResponseEntity.isStatusSuccess()) {
                                            onLoadData();
                                        } else {
                                            ToastUtils.show(RepairDetailActivity.this, responseEntityObjectResponseEntity.getMessage());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.show(RepairDetailActivity.this, "操作失败");
                                    }
                                });
                    }
                });
            } else {
                mBt.setVisibility(View.GONE);
            }

            final Button mEvaluate = (Button) holder.itemView.findViewById(R.id.bt_goevaluate);
            if (repairEntity.getStatus() == 4) {
                mEvaluate.setVisibility(View.VISIBLE);
                mEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The evaluation screen receives the fixer's name and phone and the fixId.
                        // Request 0x14 lets onActivityResult reload the list when the screen
                        // returns 0x13.
                        Intent intent = new Intent(RepairDetailActivity.this, EvaluateActivity.class);
                        intent.putExtra("fixer_name", repairEntity.getFixerName());
                        intent.putExtra("fixer_phone", repairEntity.getFixerTel());
                        intent.putExtra("fix_id", repairEntity.getFixId());
                        startActivityForResult(intent, 0x14);
                    }
                });
            } else {
                mEvaluate.setVisibility(View.GONE);
            }
            TextView mStatus1 = (TextView) holder.itemView.findViewById(R.id.tv_repair_status1);
            if (repairEntity.getStatus() == 5) {
                mStatus1.setVisibility(View.VISIBLE);
                mStatus1.setText("已评价");
            } else {
                mStatus1.setVisibility(View.GONE);
            }


            // These library click handlers forward clicks on the two views to the listener
            // registered on this adapter, which is the activity.
            holder.setOnClickListener(R.id.bt_repair_lookAll, new OnItemChildClickListener());
            holder.setOnClickListener(R.id.tv_repair_status, new OnItemChildClickListener());

            // PicUrl holds paths separated by semicolons. For example, "a.jpg;b.jpg" gives two
            // cells in a three-column grid. A null or empty value hides the grid.
            if (PicUrl != null && !PicUrl.equals("")) {
                mRvImg.setVisibility(View.VISIBLE);
                String[] strs = PicUrl.split(";");
                List<String> listImgUrl = Arrays.asList(strs);

                // Each bind builds a new image adapter from this row's paths and registers this
                // row adapter, so a tap on a photo reaches onItemChildClick below.
                RepairImgAdapter mImgAdapter = new RepairImgAdapter(R.layout.activity_bus_map, listImgUrl);
                mImgAdapter.setOnRecyclerViewItemChildClickListener(this);

                mRvImg.setLayoutManager(new GridLayoutManager(RepairDetailActivity.this, 3));

                mRvImg.setAdapter(mImgAdapter);

            } else {
                mRvImg.setVisibility(View.GONE);
            }


        }


        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            List<String> mImgList = (List<String>) baseQuickAdapter.getData();

            String[] stringArray = mImgList.toArray(new String[mImgList.size()]);

            String[] str = new String[stringArray.length];

            for (int z = 0; z < str.length; z++) {
                str[z] = Constants.BASE_URL + stringArray[z].replace("thumbnail", "");
            }
            switch (view.getId()) {
                case R.id.im_repair_img:
                    Intent intent = new Intent(RepairDetailActivity.this, CommonViewPagerImageActivity.class);
                    // img_id is the tapped position, so the viewer opens on that photo within the
                    // row's full list of URLs.
                    intent.putExtra("img_id", i);
                    intent.putExtra("IMAGE_URLS", str);
                    startActivityForResult(intent, 0x11);
                    break;
            }
        }

        class RepairImgAdapter extends BaseQuickAdapter<String> {
            public RepairImgAdapter(int layoutResId, List<String> data) {
                super(R.layout.item_repair_img, data);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.im_repair_img);
                // Thumbnails load from BASE_URL plus the raw path, with a loading placeholder and
                // an image shown on failure.
                Picasso.with(getApplicationContext()).load(Constants.BASE_URL + s).placeholder(R.mipmap.loading).error(R.mipmap.loading_fail).into(imageView);
                imageView.setOnClickListener(new OnItemChildClickListener());
                // The photo's own listener and the holder registration both pass the tap to the
                // listener set through setOnRecyclerViewItemChildClickListener.
                baseViewHolder.setOnClickListener(R.id.im_repair_img, new OnItemChildClickListener());
            }
        }
    }
}
