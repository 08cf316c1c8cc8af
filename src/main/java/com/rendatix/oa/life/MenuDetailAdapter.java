/*
 * Shows the dish menu grouped into sections, one header per variety, and tracks how many of each
 * dish are in the cart. setNewData rebuilds an index from header text to list position, which
 * findHeadPosition uses to locate a group. Quantities live in goodCountMap. The PlusView listeners
 * update it, and each change, as well as clearCart, is reported to the ShoppingCartChangedListener
 * with the live map. A dish gets a working counter only when it is on sale and has a positive
 * remainder; otherwise its counter is hidden or disabled.
 */
package com.rendatix.oa.life;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.CookSection;
import com.rendatix.oa.bean.RecipeEntity;
import com.rendatix.oa.widget.PlusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单详情适配器
 */
public class MenuDetailAdapter extends BaseSectionQuickAdapter<CookSection> {
    private ShoppingCartChangedListener mListener;
    /**
     * Maps header text to that header's index in the data list; it is refilled on each setNewData.
     */
    private Map<String, Integer> varietyIdHeadPositionMap = new HashMap<>();
    // 购物车商品数量
    private Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap = new HashMap<>();
    public MenuDetailAdapter(int layoutResId, int sectionHeadResId, List<CookSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    public void setNewData(List data) {
        super.setNewData(data);
        // Cleared first so that headers from the previous data do not remain.
        varietyIdHeadPositionMap.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CookSection item = (CookSection) data.get(i);
                if (item.isHeader) {
                    // If two headers share the same text, the later index overwrites the earlier
                    // one.
                    varietyIdHeadPositionMap.put(item.header, i);
                }
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CookSection item) {
        helper.setText(R.id.cook_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CookSection item) {
        final RecipeEntity.GoodMenusBean entity = item.t;
        helper.setText(R.id.cook_name, "" + entity.getDishName());
        // An empty price shows "暂无报价" instead of a price.
        helper.setText(R.id.cook_price, TextUtils.isEmpty(entity.getPrice()) ? "暂无报价" : "￥" + entity.getPrice());
        // Colours and the sold-out badge are reset on every bind, because a recycled row may have
        // been greyed out as sold out.
        helper.setTextColor(R.id.cook_price, App.applicationContext.getResources().getColor(R.color.colorPrimary));
        helper.setTextColor(R.id.cook_name, App.applicationContext.getResources().getColor(R.color.text_normal));
        helper.setVisible(R.id.iv_soldout, false);
        // The counter is shown only for dishes on sale.
        helper.setVisible(R.id.plus_view, item.t.isSales());
        ((PlusView) helper.getView(R.id.plus_view)).setMaxAmount(item.t.getRemainder());
        ((PlusView) helper.getView(R.id.plus_view)).setAmount(goodCountMap.get(item.t) == null ? 0 : goodCountMap.get(item.t));
        // A missing map entry shows as 0, which avoids unboxing null.
        helper.setText(R.id.etAmount, goodCountMap.get(item.t) == null ? "0" : "" + String.valueOf(goodCountMap.get(item.t)));
        if (item.t.isSales()) {
            // The change listener is attached only in this branch, so quantities change here only
            // for dishes that still have stock.
            if (item.t.getRemainder() > 0) {
                helper.setVisible(R.id.tv_remainder, true);
                // For example, a remainder of 3 shows "仅剩3份".
                helper.setText(R.id.tv_remainder, "仅剩" + item.t.getRemainder() + "份");
                helper.setVisible(R.id.iv_soldout, false);
                ((PlusView) helper.getView(R.id.plus_view)).setIsEnable(true);

                ((PlusView) helper.getView(R.id.plus_view)).setPlusViewListener(new PlusView.PlusViewListener() {

                    @Override
                    public void onIncrease(int cart_count) {
                        goodCountMap.put(item.t, cart_count);
                        if (mListener != null) {
                            mListener.cartChanged(goodCountMap);
                        }

                    }

                    @Override
                    public void onDecrease(int cart_count) {
                        // Decreasing to zero deletes the key, so the map holds only dishes
                        // actually in the cart.
                        if (cart_count == 0) {
                            goodCountMap.remove(item.t);
                        } else {
                            goodCountMap.put(item.t, cart_count);
                        }
                        if (mListener != null) {
                            mListener.cartChanged(goodCountMap);
                        }

                    }
                });
            } else {
                // A zero or negative remainder shows the sold-out badge, greys both texts and
                // disables the counter.
                helper.setVisible(R.id.iv_soldout, true);
                helper.setVisible(R.id.tv_remainder, false);
                helper.setTextColor(R.id.cook_price, App.applicationContext.getResources().getColor(R.color.text_grey));
                helper.setTextColor(R.id.cook_name, App.applicationContext.getResources().getColor(R.color.text_grey));
                ((PlusView) helper.getView(R.id.plus_view)).setIsEnable(false);
            }
        } else {
            helper.setVisible(R.id.tv_remainder, false);
        }


    }

    @Override
    public CookSection getItem(int position) {
        return super.getItem(position);
    }

    /**
     * 根据品种id查找当前品种分组在列表中的位置
     */
    public int findHeadPosition(String variety) {
        Integer position = varietyIdHeadPositionMap.get(variety);
        if (position == null) {
            // An unknown variety falls back to position 0, the top of the list.
            position = 0;
        }
        return position;
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        // The map is cleared in place, so a map obtained from getGoodCountMap is emptied too. The
        // redraw then sets every counter back to 0.
        goodCountMap.clear();
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.cartChanged(goodCountMap);
        }
    }

    public Map<RecipeEntity.GoodMenusBean, Integer> getGoodCountMap() {
        return goodCountMap;
    }
    public void setShoppingCartChangedListener(ShoppingCartChangedListener listener) {
        mListener = listener;
    }

    public void setGoodCountMap(Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap) {
        // Stores the reference without copying and does not call the listener.
        this.goodCountMap = goodCountMap;
        notifyDataSetChanged();
    }

    /**
     * Called after every quantity change with the whole map.
     */
    public interface ShoppingCartChangedListener {
        void cartChanged(Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap);
    }
}
