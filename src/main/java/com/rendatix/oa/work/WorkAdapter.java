/*
 * Shows the work menu as a RecyclerView mixing title rows and icon rows, both built from a single
 * list of ExpenseEntity. Each entity's type field picks the row kind in getItemViewType,
 * onCreateViewHolder builds the matching holder, and each holder binds itself from the adapter's
 * list by position. The click listener is passed into every holder as it is created.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public List<ExpenseEntity> mDatas;
    public Context mContext;

    /**
     * Compared with each entity's type field; any value other than TYPE_ITEM is shown as a title
     * row.
     */
    public static int TYPE_TITLE = 1;
    public static int TYPE_ITEM = 0;

    private BaseViewHolder.MyItemClickListener myItemClickListener;


    public WorkAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Only swaps the reference without notifying, so the caller must call notifyDataSetChanged or
     * a related method for the screen to change.
     */
    public void setDatas(List<ExpenseEntity> datas) {
        this.mDatas = datas;
    }

    public List<ExpenseEntity> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // Requires a non-null list; getItemCount returns 0 for null, so this is not called before
        // data is set.
        return mDatas.get(position).type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_work, parent, false));
        } else {
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied and the layout manager supplies default layout params.
            return new TitleViewHolder(View.inflate(mContext, R.layout.item_title_work, null));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setDataOnView(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ItemViewHolder extends BaseViewHolder {

        public TextView tv;
        public ImageView iv;

        public ItemViewHolder(View itemView) {
            // The listener's current value is passed at construction, so setting a new one on the
            // adapter later does not change holders that already exist.
            super(itemView, myItemClickListener);
            tv = (TextView) itemView.findViewById(R.id.item_work_tv);
            iv = (ImageView) itemView.findViewById(R.id.item_work_iv);
        }

        @Override
        public void setDataOnView(int position) {
            tv.setText(mDatas.get(position).text);
            // Picasso loads the image off the main thread and, when this ImageView is reused for
            // another row, replaces its earlier pending request.
            Picasso.with(mContext).load(mDatas.get(position).itemImg).into(iv);
        }
    }

    class TitleViewHolder extends BaseViewHolder {

        public TextView tv;

        public TitleViewHolder(View itemView) {
            super(itemView, myItemClickListener);
            tv = (TextView) itemView.findViewById(R.id.item_work_tv);
        }

        @Override
        public void setDataOnView(int position) {
            tv.setText(mDatas.get(position).text);
        }
    }

    public void setOnItemClickListener(BaseViewHolder.MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
}
