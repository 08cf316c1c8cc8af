/*
 * Shows a pull-to-refresh list of repair requests for one status filter and lets staff act on
 * single requests. afterCreate sets up the list, spinner colour and pull listener; onLoadData,
 * pull-down and scrolling to the end all go through onRefresh(boolean). That method sends the
 * token and Status_TYPE to the server, then puts the returned list in the adapter and picks the
 * empty, success or error view. The isRefreshing flag stops these paths from overlapping. Each row
 * shows buttons or a label by its own status, the buttons call the server and then reload the
 * list, and tapping a thumbnail opens a full-size image pager.
 */
package com.rendatix.oa.work.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.RepairEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonViewPagerImageActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设备报修的一个模块
 */

public class RepairFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener {

    /**
     * Page counter: a full refresh leaves it at 1, and a scroll-to-end load adds one to it.
     */
    private int currentPageIndex = 0;
    /**
     * Filter values for Status_TYPE, which goes to the server as the status argument of the list
     * request.
     */
    public static final int ALL_DATA = 6;
    public static final int NOT_DEAL = 1;
    public static final int DEAL_ING = 2;
    public static final int IS_DEAL = 4;


    private int totalPage = 1;
    /**
     * Updated from the layout manager on every scroll step and read when scrolling stops, to
     * decide whether the last row is on screen.
     */
    private int lastVisibleItem = 0;

    /**
     * Both views are set by the generated ViewBinder and set to null by its unbind, so they are
     * only usable while the views are bound.
     */
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Kept in a field so the scroll listener can ask it for the last visible position.
     */
    private LinearLayoutManager mLayoutManager;
    private RepairListAdapter repairListAdapter;
    private List<RepairEntity> mDatas = new ArrayList<>();

    /**
     * Shared guard for pull-down, scroll-to-end and button reloads. It is set before a request and
     * cleared in both the success and the error callback, so a failed request does not block later
     * loads.
     */
    private boolean isRefreshing = false;

    /**
     * Only the one-argument constructor sets this. It is kept in the saved state, so a fragment
     * that the system recreates through the empty constructor requests with the same filter.
     */
    private int Status_TYPE;
    /**
     * Reassigned by every convert call, so this field and mBuyIng point to the views of the row
     * that was bound most recently.
     */
    private RecyclerView mRvImg;

    private TextView mBuyIng;

    /**
     * Lets the framework re-create the fragment. Status_TYPE then stays 0 until onCreate reads it
     * back from the saved state.
     */
    public RepairFragment() {}

    /**
     * The lint check for fragments with non-default constructors is silenced. The argument
     * survives re-creation only through onSaveInstanceState.
     */
    @SuppressLint("ValidFragment")
    public RepairFragment(int STATUS_TYPE) {
        this();
        this.Status_TYPE = STATUS_TYPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the value from the constructor is kept.
        if (savedInstanceState != null) {
            Status_TYPE = savedInstanceState.getInt("Status_TYPE");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("Status_TYPE", Status_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The spinner takes its colour from the current skin's colorAccent, not from a fixed
        // resource.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor
                ("colorAccent"));
        initRecyclerView();
        // A pull-down calls onRefresh(), which always does a full refresh.
        mSrl.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; each response fills it through setNewData.
        repairListAdapter = new RepairListAdapter(R.layout.activity_bus_map, null);
        mRv.setAdapter(repairListAdapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //RecyclerView的滑动状态,最后一个可见的item的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 ==
                        repairListAdapter.getItemCount()) {
                    // Reached when scrolling stops with the final row on screen: with 10 rows, a
                    // last visible index of 9 gives 9 + 1 == 10. Passing false reloads without the
                    // spinner and without resetting the page counter, and isRefreshing drops
                    // repeat calls while a load runs.
                    onRefresh(false);
                }
            }

            // Runs on each scroll step, so lastVisibleItem is current by the time the state turns
            // idle.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //最后一个可见的item的位置
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    @Override
    protected void onLoadData() {
        // The first load counts as a full refresh: counters reset and the spinner shows.
        onRefresh(true);
    }

    private void onNotDealfresh(Boolean is) {
        if (is) {
            mSrl.setRefreshing(true);
        }

        App.getCilentApi().getNotDeal(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RepairEntity, Object>>() {
                               @Override
                               public void call(ResponseEntity<RepairEntity, Object>
                                                        responseEntity) {
                                   if (responseEntity.isStatusSuccess()) {

                                       if (responseEntity.getDataInfo() != null) {
                                           repairListAdapter.setNewData
                                                   (responseEntity.getDataInfo().getListData());
                                       }
                                       if (responseEntity.getDataInfo().getListData().size() ==
                                               0) {
                                           showEmpty();
                                       } else {
                                           showSuccess();
                                       }
                                   } else {
                                       showError();
                                   }
                                   mSrl.setRefreshing(false);

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
                );
    }

    @Override
    protected void notLogin() {

    }

    @Override
    protected void hasLogin() {

    }

    /**
     * Does nothing while a load is running. Otherwise it marks a load as running and sends the
     * list request. A full refresh (true) also resets the page counters and shows the spinner. The
     * response replaces the whole list, and a failed status toasts the server message before
     * showing the error view.
     */
    public void onRefresh(boolean isRefresh) {
        if (!isRefreshing) {
            // The increment comes before the reset, so a full refresh always ends at 1: an index
            // of 3 becomes 4, then 1.
            currentPageIndex++;
            // Set before subscribing, so a second trigger that arrives while this request is in
            // flight is ignored.
            isRefreshing = true;
            if (isRefresh) {
                currentPageIndex = 1;
                totalPage = 1;
                mSrl.setRefreshing(true);
            }

            // The request runs on the io scheduler, and the callbacks are moved to the main thread
            // because they touch views.
            App.getCilentApi().getrepairStaustData(App.currentUser.getToken(), 1,
                    this.Status_TYPE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<RepairEntity,
                                    Object>>() {
                                   @Override
                                   public void call(ResponseEntity<RepairEntity, Object>
                                                            responseEntity) {
                                       if (responseEntity.isStatusSuccess()) {
                                           if (responseEntity.getDataInfo() != null) {
                                               // setNewData replaces the list, so even a
                                               // scroll-to-end load shows only the latest response.
                                               repairListAdapter.setNewData
                                                       (responseEntity.getDataInfo().getListData());
                                           }
                                           if (responseEntity.getDataInfo().getListData().size() ==
                                                   0) {
                                               showEmpty();
                                           } else {
                                               showSuccess();
                                           }
                                       } else {
                                           ToastUtils.showShort(getContext(),responseEntity.getMessage());
                                           showError();
                                       }
                                       isRefreshing = false;
                                       mSrl.setRefreshing(false);

                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       // The error path also clears the flag and the spinner, so
                                       // the next pull or scroll can start a new request.
                                       isRefreshing = false;
                                       mSrl.setRefreshing(false);
                                   }
                               }
                    );
        }

    }

    @Override
    public void onRefresh() {
        onRefresh(true);
    }


    /**
     * Binds one repair request per row and shows action controls by the row's status. It also
     * receives taps on thumbnails, because it is registered as the child click listener of each
     * row's image adapter.
     */
    class RepairListAdapter extends BaseQuickAdapter<RepairEntity> implements BaseQuickAdapter
            .OnRecyclerViewItemChildClickListener {
        private Button mDeal;
        private Button mBuy;

        public RepairListAdapter(int layoutResId, List<RepairEntity> data) {
            super(R.layout.item_repairfixer_detail, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, RepairEntity repairEntity) {

//            IF STATUS IS NOT DEAL
            mDeal = (Button) baseViewHolder.itemView.findViewById(R.id.bt_deal);
            mBuy = (Button) baseViewHolder.itemView.findViewById(R.id.bt_buy);
            mBuyIng = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_buypart_ing);

            mRvImg = (RecyclerView) baseViewHolder.itemView.findViewById(R.id.rv_repairfixer_img);

            // Status 1 shows the Deal button. fixId is copied to a final local so the listener
            // sends this row's id. On success the button is hidden and the list is fully reloaded
            // through onLoadData.
            if (repairEntity.getStatus() == 1) {
                final int fixId = repairEntity.getFixId();
                mDeal.setVisibility(View.VISIBLE);
                mDeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getCilentApi().getFixReply(App.currentUser.getToken(), fixId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity<ResponseEntity, Object>>() {
                                    @Override
                                    public void call(ResponseEntity<ResponseEntity, Object>
                                                             responseEntity) {
                                        if (responseEntity.isStatusSuccess()) {
                                            mDeal.setVisibility(View.GONE);
                                            onLoadData();
                                        } else {
                                            // A failed server status and a thrown error both show
                                            // the same failure toast.
                                            ToastUtils.show(getActivity(), "操作失败");
                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.show(getActivity(), "操作失败");
                                    }
                                });
                    }
                });
            } else {
                // Hidden explicitly because row views are recycled; a row bound earlier with
                // status 1 would otherwise keep its visible button and listener.
                mDeal.setVisibility(View.GONE);
            }


//            IF STATUS IS NEED BUYPART
            if (repairEntity.getStatus() == 2) {
                // Status 2 shows the Buy button, which sends the part request for this row's
                // fixId. The server message is toasted in every case, and the list refreshes only
                // on success.
                final int fixId = repairEntity.getFixId();
                mBuy.setVisibility(View.VISIBLE);
                mBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getCilentApi().getNEEDBUYPART(App.currentUser.getToken(), fixId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity>() {
                                    @Override
                                    public void call(ResponseEntity responseEntity) {
                                        ToastUtils.show(getActivity(), responseEntity
                                                .getMessage());
                                        if (responseEntity.isStatusSuccess()) {
                                            onRefresh();
                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.show(getActivity(), throwable.toString());
                                    }
                                });
                    }
                });
            } else {
                // Hidden for any other status for the same recycling reason as the Deal button.
                mBuy.setVisibility(View.GONE);
            }

//            IF STATUS IS BUYING
            if (repairEntity.getStatus() == 3) {

                // Statuses 3, 4 and 5 each put a fixed label in the same TextView. Any other
                // status hides it, so a recycled row does not keep an old label.
                mBuyIng.setVisibility(View.VISIBLE);
                mBuyIng.setText("配件采购中");

            } else if (repairEntity.getStatus() == 4) {
                mBuyIng.setVisibility(View.VISIBLE);
                mBuyIng.setText("维修完成");
            } else if (repairEntity.getStatus() == 5) {
                mBuyIng.setVisibility(View.VISIBLE);
                mBuyIng.setText("用户已评价");
            } else {
                mBuyIng.setVisibility(View.GONE);
            }

            // The room number fills two views, and contact and phone are joined by three spaces
            // into one line.
            baseViewHolder
                    .setText(R.id.tv_repair_roomNum, repairEntity.getRoomNum())
                    .setText(R.id.tv_repair_date, repairEntity.getAddTimeString())
                    .setText(R.id.tv_repair_areaId, repairEntity.getAreaName())
                    .setText(R.id.tv_repair_location, repairEntity.getLocation())
                    .setText(R.id.tv_repair_phone_contant, repairEntity.getContant() +
                            "   " + repairEntity.getPhone())
                    .setText(R.id.tv_repair_description, repairEntity.getDescription())
                    .setText(R.id.tv_repair_roomNum_one, repairEntity.getRoomNum());
            String mImageUrls = repairEntity.getPicUrl();
            // A null or empty picture string hides the image grid for this row.
            if (mImageUrls != null && !mImageUrls.equals("")) {
                mRvImg.setVisibility(View.VISIBLE);
                // Paths are separated by ";": "a.jpg;b.jpg" gives two cells. split drops trailing
                // empty strings, so "a.jpg;" gives one cell.
                String[] listEntities = mImageUrls.split(";");
                List<String> strings = Arrays.asList(listEntities);
                // Every bind creates a new image adapter, connects its thumbnail taps to this
                // outer adapter, and lays the cells out in a three-column grid.
                RepairImgAdapter repairImgAdapter = new RepairImgAdapter(R.layout
                        .activity_bus_map, strings);
                repairImgAdapter.setOnRecyclerViewItemChildClickListener(this);
                mRvImg.setLayoutManager(new GridLayoutManager
                        (RepairFragment.this.getActivity(), 3));
                mRvImg.setAdapter(repairImgAdapter);
            } else {
                mRvImg.setVisibility(View.GONE);
            }

        }

        /**
         * Builds full-size URLs from every path in the tapped grid's adapter and opens the pager
         * at the tapped position i.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            Log.d("test", "position：" + i);
            // The image adapter holds String paths, so its data converts to a String array.
            String[] url = (String[]) baseQuickAdapter.getData().toArray(new String[0]);
            String[] urls = new String[url.length];
            for (int j = 0; j < url.length; j++) {
                // replace removes every occurrence of "thumbnail": "p/thumbnail_1.jpg" becomes
                // BASE_URL + "p/_1.jpg".
                urls[j] = Constants.BASE_URL + url[j].replace("thumbnail", "");
            }
            switch (view.getId()) {
                case R.id.im_repair_img:
                    Intent intent = new Intent(RepairFragment.this.getActivity(),
                            CommonViewPagerImageActivity.class);
                    intent.putExtra("img_id", i);
                    intent.putExtra("IMAGE_URLS", urls);
                    // Started from the fragment, so any result comes back to this fragment with
                    // request code 17.
                    RepairFragment.this.startActivityForResult(intent, 17);
                    break;
            }
        }

        /**
         * Shows one thumbnail cell per path in a row's image grid.
         */
        class RepairImgAdapter extends BaseQuickAdapter<String> {

            public RepairImgAdapter(int layoutResId, List<String> data) {
                super(R.layout.item_repair_img, data);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {

                // Registers the library's child click listener on the image, which passes the tap
                // and cell position on to onItemChildClick.
                baseViewHolder.setOnClickListener(R.id.im_repair_img, new BaseQuickAdapter
                        .OnItemChildClickListener());
                ImageView img = (ImageView) baseViewHolder.itemView.findViewById(R.id
                        .im_repair_img);
                // Loads BASE_URL plus the stored path, showing a loading image until it arrives
                // and a failure image if the load fails.
                Picasso.with(RepairFragment.this.getActivity())
                        .load(Constants.BASE_URL + s)
                        .placeholder(R.mipmap.loading).error(R.mipmap.loading_fail)
                        .into(img);
            }
        }
    }
}
