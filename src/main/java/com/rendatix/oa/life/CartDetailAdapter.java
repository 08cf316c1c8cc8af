/*
 * Lists the dishes currently in the cart, one row per key of a dish-to-quantity map, and lets the
 * user change each quantity with a PlusView. The constructor and setGoodCountMap keep the given
 * map by reference and build the row list from its keys. Quantity edits in the row listeners
 * therefore write straight into that same map. After each change the whole map is passed to a
 * ShoppingCartChangedListener, whose type comes from MenuDetailAdapter.
 */
package com.rendatix.oa.life;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.RecipeEntity;
import com.rendatix.oa.widget.PlusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 购物车详情适配器
 */
public class CartDetailAdapter extends BaseQuickAdapter<RecipeEntity.GoodMenusBean> {
    private MenuDetailAdapter.ShoppingCartChangedListener mListener;
    // 购物车商品数量
    private Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap = new HashMap<>();

    public Map<RecipeEntity.GoodMenusBean, Integer> getGoodCountMap() {
        return goodCountMap;
    }

    public void setGoodCountMap(Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap) {
        this.goodCountMap = goodCountMap;
        // Rows come only from the map's keys, so a dish with no entry gets no row.
        setNewData(mapToList(goodCountMap));
        notifyDataSetChanged();
    }

    public CartDetailAdapter(Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap) {
        super(R.layout.item_cart_detail, null);
        this.goodCountMap = goodCountMap;
        setNewData(mapToList(goodCountMap));
    }

    public List<RecipeEntity.GoodMenusBean> mapToList(Map<RecipeEntity.GoodMenusBean, Integer> map){
        List<RecipeEntity.GoodMenusBean> list = new ArrayList<>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            // Row order follows the map's key iteration order, which for a HashMap is not the
            // order in which dishes were added.
            list.add((RecipeEntity.GoodMenusBean) iterator.next());
        }
        return list;
    }
    @Override
    public void setNewData(List data) {
        super.setNewData(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final RecipeEntity.GoodMenusBean item) {
        // Each bind redraws the name and price, then resets the counter from the map, because a
        // recycled holder still shows the previous dish.
        helper.setText(R.id.cook_name, "" + item.getDishName());
        helper.setText(R.id.cook_price, "￥" + item.getPrice());
        ((PlusView) helper.getView(R.id.plus_view)).setMaxAmount(item.getRemainder());
        ((PlusView) helper.getView(R.id.plus_view)).setAmount(goodCountMap.get(item) == null ? 0 : goodCountMap.get(item));
        helper.setText(R.id.etAmount, goodCountMap.get(item) == null ? "0" : "" + String.valueOf(goodCountMap.get(item)));
        ((PlusView) helper.getView(R.id.plus_view)).setPlusViewListener(new PlusView.PlusViewListener() {
            @Override
            public void onIncrease(int cart_count) {

                    // The new count is stored under this row's dish, so the map always holds what
                    // the counter last reported.
                    goodCountMap.put(item, cart_count);
                    if (mListener != null) {
                        // The listener receives the live map, not a copy.
                        mListener.cartChanged(goodCountMap);
                    }

            }

            @Override
            public void onDecrease(int cart_count) {

                    // Reaching zero removes the key instead of storing 0, but the row stays in the
                    // list until the rows are rebuilt from the map.
                    if (cart_count == 0) {
                        goodCountMap.remove(item);
                    } else {
                        goodCountMap.put(item, cart_count);
                    }
                    if (mListener != null) {
                        mListener.cartChanged(goodCountMap);
                    }

            }
        });
    }


    public void setShoppingCartChangedListener(MenuDetailAdapter.ShoppingCartChangedListener listener) {
        mListener = listener;
    }
}
