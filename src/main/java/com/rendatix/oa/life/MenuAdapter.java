/*
 * Shows the category list beside the dish menu, with one row drawn as selected. The selected index
 * is kept in selectPosition. setSelectPosition redraws all rows, and convert compares each row's
 * adapter position with that index. The match picks the highlighted style and a separate icon URL;
 * every other row gets the plain style.
 */
package com.rendatix.oa.life;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.MenuItem;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.util.ActivityUtils;
import com.rendatix.oa.util.LogUtils;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuItem> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectPosition = 0;

    public MenuAdapter(List<MenuItem> data) {
        super(R.layout.item_menu_item, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        LogUtils.e("select" + selectPosition);
        notifyDataSetChanged();
    }

    /**
     * 获取选中的item
     */
    public MenuItem getSelectItem() {
        // Returns null for an empty or null list; selectPosition itself is not checked against the
        // list size.
        if (mData != null && mData.size() > 0) {
            return getItem(selectPosition);
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {

        helper.setText(R.id.menu_title,item.getTitle());
        helper.setBackgroundColor(R.id.left_bar, ActivityUtils.getSkinColor());
        helper.setVisible(R.id.iv_order, item.isSales());
        // Both branches set the background, text colour, both bars and the icon, because a
        // recycled holder keeps whatever the previous row left.
        if (selectPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.item_root, R.color.white);
            helper.setTextColor(R.id.menu_title, ActivityUtils.getSkinColor());
            helper.setVisible(R.id.left_bar, true);
            helper.setVisible(R.id.right_bar, false);
            AppCompatImageView imageView = helper.getView(R.id.menu_img);
            // The selected icon path replaces every "nor" with "sel", so "menu_nor.png" becomes
            // "menu_sel.png". Picasso shows the light fallback icon if the load fails.
            Picasso.with(mContext).load(Constants.BASE_URL + item.getImgRes().replace("nor","sel")).error(R.mipmap.ic_other_light).into(imageView);
        }else {
            helper.setBackgroundRes(R.id.item_root, R.color.windowBackground);
            helper.setTextColor(R.id.menu_title, mContext.getResources().getColor(R.color.text_grey));
            helper.setVisible(R.id.left_bar, false);
            helper.setVisible(R.id.right_bar, true);
            AppCompatImageView imageView = helper.getView(R.id.menu_img);
            // The plain state loads the path unchanged and falls back to the normal icon.
            Picasso.with(mContext).load(Constants.BASE_URL + item.getImgRes()).error(R.mipmap.ic_other).into(imageView);
        }
    }
}
