/*
 * Lists the skin colors from resources as selectable tiles and applies the chosen one through
 * SkinManager. Each row paints its tile from the colors array, labels it from the titles array at
 * the same index, and shows a check button on the skin matching the stored suffix. Tapping a tile
 * either clears the skin for the "colorPrimary" entry or switches to the skin named by its title,
 * recolors the status bar of every activity SkinManager tracks, rebinds all rows, then notifies
 * the optional click listener.
 */
package com.rendatix.oa.info;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.rendatix.oa.R;
import com.zhy.changeskin.SkinManager;
import com.zhy.changeskin.utils.PrefUtils;

import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter {
    private int[] colors;
    private String[] colorTitles;
    private Context mContext;
    private PrefUtils prefUtils;//配置设置工具
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public SkinAdapter(Context context) {
        this.mContext = context;
        prefUtils = new PrefUtils(mContext);
        // The two arrays are read by the same index and the row count comes from colors, so the
        // titles array must be at least as long as the colors array.
        colors = context.getResources().getIntArray(R.array.skin_colors);
        colorTitles = context.getResources().getStringArray(R.array.skin_color_titles);
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkinViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_color_theme, parent, false));
    }

    /**
     * When no suffix is stored, the first tile counts as current, so it is marked before any
     * choice has been made.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SkinViewHolder) holder).root.setBackgroundColor(colors[position]);
        ((SkinViewHolder) holder).tv.setText(colorTitles[position]);
        //根据后缀判断是否为当前页面皮肤
        if (colorTitles[position].equals(prefUtils.getSuffix()) || (TextUtils.isEmpty(prefUtils.getSuffix()) && (position == 0))) {
            ((SkinViewHolder) holder).fab.setVisibility(View.VISIBLE);
        } else {
            ((SkinViewHolder) holder).fab.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    class SkinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RelativeLayout root;
        RelativeLayout bottomRl;
        TextView tv;
        FloatingActionButton fab;

        public SkinViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            root = (RelativeLayout) itemView.findViewById(R.id.root);
            bottomRl = (RelativeLayout) itemView.findViewById(R.id.bottomRl);
            tv = (TextView) itemView.findViewById(R.id.tv);
            fab = (FloatingActionButton) itemView.findViewById(R.id.fab);
        }

        @Override
        public void onClick(View v) {
            // The title doubles as the skin suffix, except for "colorPrimary", which removes any
            // applied skin instead.
            if ("colorPrimary".equals(colorTitles[getAdapterPosition()])) {
                SkinManager.getInstance().removeAnySkin();
                List<Activity> activities = SkinManager.getInstance().getmActivities();
                for (Activity activity : activities) {
                    // With no skin applied, the status bar takes the colorPrimary value from the
                    // app's own resources.
                    StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.colorPrimary), 0);
                }
            } else {
                SkinManager.getInstance().changeSkin(colorTitles[getAdapterPosition()]);
                List<Activity> activities = SkinManager.getInstance().getmActivities();
                for (Activity activity : activities) {
                    // Here colorPrimary is looked up by name through the skin's resource manager,
                    // so the status bar matches the newly applied skin.
                    StatusBarUtil.setColor(activity, SkinManager.getInstance().getResourceManager().getColor("colorPrimary"), 0);
                }
            }

            // Read before notifyDataSetChanged, since after that call the adapter position reports
            // no position until the next layout pass.
            int position = getAdapterPosition();
            notifyDataSetChanged();
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, position);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            // The long press is consumed only when a listener is set; otherwise returning false
            // lets the view handle it normally.
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }
    interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
