/*
 * Lists the current user's monthly dormitory fee records for one year, which is chosen from a
 * spinner. Startup builds the toolbar, the year list and the RecyclerView. Each spinner selection
 * passes its year string to refresh, which fetches the records off the main thread with the user's
 * token and hands them to the inner adapter back on the main thread. The adapter always adds one
 * footer row after the records, and the footer shows a no-data message only when there are no
 * records. The toolbar menu opens an image pager with the system config value stored under
 * DORM_STANDARD.
 */
package com.rendatix.oa.info.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.RoomFeeEntity;
import com.rendatix.oa.common.CommonViewPagerImageActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as both the spinner's selection listener and the toolbar's menu listener, so selections
 * drive loading and menu clicks reach onMenuItemClick.
 */
public class RoomFeeQueryActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener {

    @Bind(R.id.spinner)
    Spinner mSpinner;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.recycler_performance)
    public RecyclerView mRv;

    /**
     * Latest list from the server; refresh replaces this reference with each response's list,
     * which may be null.
     */
    private List<RoomFeeEntity> mDatas;
    /**
     * Year strings shown in the spinner, newest first; a spinner position is an index into this
     * list.
     */
    private List<String> yearDatas;
    private LinearLayoutManager mLayoutManager;
    private RoomFeeAdapter mAdapter;

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("宿舍费用查询");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Routes toolbar menu clicks to onMenuItemClick.
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roomfee_query;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        setToolbar();
        initSpinner();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new RoomFeeAdapter(this);
        // The RecyclerView is given the animating wrapper, but data changes still go through
        // mAdapter, which the wrapper was built around.
        AlphaAnimatorAdapter animatorAdapter=new AlphaAnimatorAdapter<RoomFeeAdapter.PerformanceViewHolder>(mAdapter,mRv);
        mRv.setAdapter(animatorAdapter);
    }

    private void initSpinner() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearDatas = new ArrayList<>();
        // Years from the current one down to 2012
        for (int i = 2012; i <= year; year--) {
            // Counts year down while i stays at the lower bound; for example, when the current
            // year is three past that bound, the list gets four strings with the current year at
            // index 0.
            yearDatas.add("" + year);
        }

        // The closed spinner uses a platform layout, and each dropdown row uses the app's
        // item_spinner.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.browser_link_context_header, yearDatas);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 holds the newest year, so that selection loads the current year.
        refresh(yearDatas.get(position));
    }

    private void refresh(String year) {
        // The network call runs on an io thread and both callbacks run on the main thread, where
        // views may be touched; each callback ends by hiding this loading indicator.
        showLoading("正在加载");
        App
                .getCilentApi()
                .getRoomFee(App.currentUser.getToken(),year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ResponseEntity<RoomFeeEntity,Object>>() {
                    @Override
                    public void call(ResponseEntity<RoomFeeEntity, Object> friendResponseEntity) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RoomFeeEntity,Object>>() {
                    @Override
                    public void call(ResponseEntity<RoomFeeEntity,Object> responseEntity) {
                        // The activity's list is replaced even when the response list is null, but
                        // the adapter only receives non-null lists, so a null result leaves it
                        // showing the rows it already had.
                        mDatas = responseEntity.dataInfo.getListData();
                        if (mDatas!=null) {
                            mAdapter.setDatas(mDatas);
                        }
                        mAdapter.notifyDataSetChanged();
                        cancelLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows a network-error toast and logs the stack trace,
                        // and the list keeps its previous rows.
                        ToastUtils.showShort(RoomFeeQueryActivity.this, R.string.network_anomalies);
                        throwable.printStackTrace();
                        cancelLoading();
                    }
                });

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows one row per fee record plus a trailing footer. Its own mDatas shadows the activity's
     * field, and setDatas makes both point at the same list.
     */
    class RoomFeeAdapter extends RecyclerView.Adapter {
        public Context mContext;
        public List<RoomFeeEntity> mDatas;
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;

        public RoomFeeAdapter(Context context) {
            mDatas = new ArrayList<>();
            mContext = context;

        }

        public List<RoomFeeEntity> getDatas() {
            return mDatas;
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws every row.
         */
        public void setDatas(List<RoomFeeEntity> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                return new PerformanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_fee, parent, false));
            } else if (viewType == TYPE_FOOTER) {
                return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer: with three records getItemCount returns 4,
            // so positions 0 to 2 are fee rows and 3 is the footer; with no records, position 0 is
            // the footer.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Fee amounts become text by string concatenation, the room number joins the building
            // and dorm numbers with no separator, and the other-fee view is set to empty on every
            // bind.
            if (holder instanceof PerformanceViewHolder) {
                ((PerformanceViewHolder) holder).water.setText(mDatas.get(position).getTotalWaterFee() + "");
                ((PerformanceViewHolder) holder).electric.setText(mDatas.get(position).getTotalElecFee() + "");
                ((PerformanceViewHolder) holder).rest.setText(mDatas.get(position).getDormhire() + "");
                ((PerformanceViewHolder) holder).other.setText("");
                ((PerformanceViewHolder) holder).total.setText(mDatas.get(position).getTotalFee() + "");
                ((PerformanceViewHolder) holder).date.setText(mDatas.get(position).getFeeMonth());
                ((PerformanceViewHolder) holder).indate.setText(mDatas.get(position).getIn_date());
                ((PerformanceViewHolder) holder).outdate.setText(mDatas.get(position).getOut_date());
                ((PerformanceViewHolder) holder).roomnum.setText(mDatas.get(position).getBuildingNo() + mDatas.get(position).getDormno());
            } else if (holder instanceof FooterViewHolder) {
                // The footer doubles as the empty-state message: with no records it shows the
                // no-data text and hides its progress bar; otherwise GONE removes it from the
                // layout.
                if (mDatas.size() == 0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).foottext.setText(R.string.no_data);
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts one extra position for the footer, and still reports one when the list is
            // null.
            return mDatas == null ? 1 : mDatas.size() + 1;
        }

        class PerformanceViewHolder extends RecyclerView.ViewHolder {

            public PerformanceViewHolder(View itemView) {
                super(itemView);
                // Each new row goes to SkinManager before its nine text views are looked up;
                // onBindViewHolder fills all nine on every bind.
                SkinManager.getInstance().injectSkin(itemView);
                water = (TextView) itemView.findViewById(R.id.tv_water);
                electric = (TextView) itemView.findViewById(R.id.tv_electric);
                rest = (TextView) itemView.findViewById(R.id.tv_rest);
                other = (TextView) itemView.findViewById(R.id.tv_other);
                total = (TextView) itemView.findViewById(R.id.tv_total);
                date = (TextView) itemView.findViewById(R.id.tv_date);
                outdate = (TextView) itemView.findViewById(R.id.tv_outdate);
                indate = (TextView) itemView.findViewById(R.id.tv_indate);
                roomnum = (TextView) itemView.findViewById(R.id.tv_room_num);
            }

            TextView water, electric, rest, other, total, date, indate, outdate, roomnum;
        }
       /*底部布局 ViewHolder */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * These field initializers run after super(itemView) in the constructor, so itemView
             * is already set when findViewById runs.
             */
            TextView foottext = (TextView) itemView.findViewById(R.id.foot_text);
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_room_query, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the room_data item opens the image pager, passing the config value under
        // DORM_STANDARD; every item, handled or not, is reported as consumed.
        if (item.getItemId() == R.id.room_data) {
            CommonViewPagerImageActivity.show(this,"宿舍房租及入住标准",ApkUtil.getInstance().getSysConfig("DORM_STANDARD"));
        }
        return true;
    }
}
