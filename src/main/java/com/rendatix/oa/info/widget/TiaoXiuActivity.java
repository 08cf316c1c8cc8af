/*
 * Lists the user's TiaoXiu records in a pull-to-refresh list and opens a detail screen when a row
 * is tapped. afterCreate configures the refresh layout, toolbar and RecyclerView, then posts a
 * first onRefresh. onRefresh fetches on an io thread and delivers on the main thread. It then
 * either replaces the adapter's list or shows the server message, and both the success and error
 * paths stop the spinner. The inner adapter appends one footer row after the data, and the footer
 * shows a no-data message only when the list is empty.
 */
package com.rendatix.oa.info.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.TiaoXiuEntity;
import com.rendatix.oa.common.CommonInterface;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.ToastUtils;
import com.zhy.changeskin.SkinManager;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TiaoXiuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommonInterface.OnItemClickLitener {


    @Bind(R.id.rv)
    public RecyclerView mRv;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in initRecyclerView. onRefresh and onItemClick both use it, so they depend on
     * initRecyclerView having run first.
     */
    private TiaoXiuAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiaoxiu;
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("可调休假期");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The accent color is read by name from SkinManager's resource manager, so the spinner
        // takes the active skin's color.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
        setToolbar();
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        // Runs the first load from the view's message queue instead of directly inside
        // afterCreate.
        mSrl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
        // The activity serves as both the inflation context and the row click listener.
        mAdapter = new TiaoXiuAdapter(this);
        mAdapter.setOnItemClickLitener(this);
        // The RecyclerView gets the AlphaAnimatorAdapter wrapper, while data updates and click
        // lookups go through mAdapter directly.
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        mRv.setAdapter(animatorAdapter);
        mRv.setHasFixedSize(true);
    }

    @Override
    public void onRefresh() {
        // Reached both from the swipe gesture, through the listener set in afterCreate, and from
        // the posted first load.
        mSrl.setRefreshing(true);
        // Reads the current user's token, so App.currentUser must be set before this screen loads.
        App.getCilentApi().getTiaoxiu(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<TiaoXiuEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<TiaoXiuEntity, Object> responseEntity) {
                        // On success the new list replaces the old one as a whole, with no merging
                        // or paging.
                        if (responseEntity.isStatusSuccess()) {
                            mAdapter.setDatas(responseEntity.getDataInfo().getListData());
                        } else {
                            // A failed status leaves the previous rows on screen and shows the
                            // server's message.
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                        mSrl.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors also keep the old data; the spinner is stopped here too,
                        // so it ends on either outcome.
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                        mSrl.setRefreshing(false);

                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(TiaoXiuActivity.this, CommonTwoTextActivity.class);
        // The row is cast to Serializable for the extra, so TiaoXiuEntity has to be serializable
        // or this cast throws.
        intent.putExtra("extra_common_detail", (Serializable) mAdapter.getDatas().get(position));
        // The detail screen's title is the tapped row's result date.
        intent.putExtra("extra_common_detail_title", mAdapter.getDatas().get(position).getResultDate());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {


    }

    /**
     * 可调休假期Adapter
     */
    class TiaoXiuAdapter extends RecyclerView.Adapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        /**
         * Starts empty, so before the first load only the footer is shown.
         */
        public List<TiaoXiuEntity> mDatas = new ArrayList<>();
        public Context mContext;

        public TiaoXiuAdapter(Context context) {
            mContext = context;
        }

        public List<TiaoXiuEntity> getDatas() {
            return mDatas;
        }

        public void setDatas(List<TiaoXiuEntity> mDatas) {
            // Keeps the caller's list reference without copying it, then redraws every row.
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any other view type would leave this null, but getItemViewType yields only TYPE_ITEM
            // or TYPE_FOOTER.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == TYPE_ITEM) {
                viewHolder = new TiaoXiuAdapter.TiaoXiuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tiaoxiu, parent, false));
            } else if (viewType == TYPE_FOOTER) {
                viewHolder = new TiaoXiuAdapter.FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TiaoXiuAdapter.TiaoXiuViewHolder) {
                ((TiaoXiuAdapter.TiaoXiuViewHolder) holder).tv_tiaoqiu_date.setText(mDatas.get(position).getResultDate());
                ((TiaoXiuAdapter.TiaoXiuViewHolder) holder).tv_tiaoqiu_dayofweek.setText(mDatas.get(position).getResultCEvent());
                ((TiaoXiuAdapter.TiaoXiuViewHolder) holder).tv_tiaoqiu_day.setText(mDatas.get(position).getTotal_tiaoxiu());
                ((TiaoXiuAdapter.TiaoXiuViewHolder) holder).bac.setBackgroundColor(ContextCompat.getColor(TiaoXiuActivity.this,(mDatas.get(position).getOver3month()==1)?R.color.windowBackground:R.color.white));
            } else if (holder instanceof TiaoXiuAdapter.FooterViewHolder) {
                // The footer is visible only for a null or empty list, where it shows the no-data
                // text with the progress bar hidden; otherwise it is GONE.
                if (mDatas == null || mDatas.size() == 0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    ((TiaoXiuAdapter.FooterViewHolder) holder).foottext.setText(R.string.no_data);
                    ((TiaoXiuAdapter.FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // One extra slot is added for the footer. For example, 3 rows give a count of 4, and a
            // null or empty list gives 1.
            return mDatas == null ? 1 : mDatas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer. With a count of 4, position 3 gives 3+1 == 4
            // and so TYPE_FOOTER, while positions 0 to 2 give TYPE_ITEM.
            return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
        }

        CommonInterface.OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(CommonInterface.OnItemClickLitener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
        }

        class TiaoXiuViewHolder extends RecyclerView.ViewHolder implements View
                .OnClickListener, View.OnLongClickListener {


            public TiaoXiuViewHolder(View itemView) {
                super(itemView);
                // The holder itself receives row clicks and long presses and forwards them to the
                // adapter's listener.
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
                tv_tiaoqiu_date = (TextView) itemView.findViewById(R.id.tv_tiaoqiu_date);
                tv_tiaoqiu_dayofweek = (TextView) itemView.findViewById(R.id.tv_tiaoqiu_dayofweek);
                tv_tiaoqiu_day = (TextView) itemView.findViewById(R.id.tv_tiaoqiu_day);
                bac= (LinearLayout) itemView.findViewById(R.id.bac);
            }

            TextView tv_tiaoqiu_date;
            TextView tv_tiaoqiu_dayofweek;
            TextView tv_tiaoqiu_day;
            LinearLayout bac;

            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Passes the adapter position, which the activity uses to index mDatas for the
                    // detail extras.
                    mOnItemClickLitener.onItemClick(v, getAdapterPosition());
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                    // Returning true consumes the long press only when a listener exists;
                    // otherwise the default handling continues.
                    return true;
                }
                return false;
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            TextView foottext;
            ContentLoadingProgressBar progressBar;

            public FooterViewHolder(View view) {
                super(view);
                // Both views are only touched when the list is empty, to show the no-data text and
                // hide the progress bar.
                foottext = (TextView) itemView.findViewById(R.id.foot_text);
                progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);
            }
        }
    }
}
