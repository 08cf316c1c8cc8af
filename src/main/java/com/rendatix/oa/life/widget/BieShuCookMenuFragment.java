/*
 * Shows the dishes for one meal type as two linked lists: varieties on the left, and a sectioned
 * list of headers and dishes on the right. Scrolling the right list updates the sticky header and,
 * after enough movement, the left selection, while tapping a variety scrolls the right list to its
 * header. The cart lives in menuDetailAdapter's count map. Both adapters report changes through
 * cartChanged, which refreshes the badge, total and bottom bar and pushes the map back to both
 * lists. Submitting reads the opening form's arguments and posts an application with the chosen
 * dishes, and all network work is held in mSubscriptions until onDestroy.
 */
package com.rendatix.oa.life.widget;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.CartListEntity;
import com.rendatix.oa.bean.CookSection;
import com.rendatix.oa.bean.MenuItem;
import com.rendatix.oa.bean.RecipeBaseDataEntity;
import com.rendatix.oa.bean.RecipeEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.life.CartDetailAdapter;
import com.rendatix.oa.life.MenuAdapter;
import com.rendatix.oa.life.MenuDetailAdapter;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.util.ToolsUtil;
import com.rendatix.oa.widget.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BieShuCookMenuFragment extends BaseFragment implements MenuDetailAdapter.ShoppingCartChangedListener {
    @Bind(R.id.tv_changqu)
    public TextView mChangquTv;
    @Bind(R.id.tv_week)
    public TextView mWeekTv;
    @Bind(R.id.tv_canbie)
    public TextView mCanbieTv;
    @Bind(R.id.tv_shitang)
    public TextView mShiTangTv;
    @Bind(R.id.shade)
    public View mShade;
    @Bind(R.id.tv_sticky_head)
    public TextView mStickyHeadTv;
    @Bind(R.id.rl_bottom)
    public RelativeLayout mRlBottom;
    @Bind(R.id.rv_menu)
    protected RecyclerView mMenuRv;
    @Bind(R.id.rv_detail)
    protected RecyclerView mDetailRv;
    @Bind(R.id.tv_order)
    protected TextView mOrderTv;
    @Bind(R.id.btn_order)
    protected Button mOrderBtn;
    @Bind(R.id.iv_order)
    protected ImageView mOrderIv;
    /**
     * The badge sits on the order icon and is created in afterCreate, after the lists are set up.
     */
    BadgeView mCartCount;

    private MenuAdapter menuAdapter;
    private MenuDetailAdapter menuDetailAdapter;
    private CartDetailAdapter cartAdapter;
    private List<RecipeBaseDataEntity> listData;
    /**
     * Both animations move the shade between alpha 0 and 0.5, to dim the content while the cart
     * popup is open.
     */
    private AlphaAnimation mDarkAnim, mLightAnim;
    /**
     * These keys carry the two built lists through one Map from the background thread to the main
     * thread.
     */
    private final String menusStr = "menus";
    private final String cookieSectionsStr = "cookieSections";
    /**
     * Collects every request and background job so that onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cook_menu;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The adapters must exist before loading starts, because the load callbacks write into
        // them.
        initAnimation();
        initMenuRv();
        initMenuDetailRv();
        initToolbarMenu();
        mChangquTv.setVisibility(View.GONE);
        mWeekTv.setVisibility(View.GONE);
        mCanbieTv.setVisibility(View.GONE);
        mShiTangTv.setVisibility(View.GONE);
        // The request runs asynchronously and its results are delivered later on the main thread,
        // so the badge below is in place before any data arrives.
        loadMenuDetailData();
        mCartCount = new BadgeView(getContext());
        mCartCount.setBackground(12, Color.RED);
        mCartCount.setTargetView(mOrderIv);
        mCartCount.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        // The bottom bar stays disabled until cartChanged sees at least one item.
        mRlBottom.setEnabled(false);
    }

    private void initToolbarMenu() {
        // The cast assumes the host is a CookMenuScrollToolbarActivity. Clearing its toolbar menu
        // leaves no action items on this screen.
        CookMenuScrollToolbarActivity activity = (CookMenuScrollToolbarActivity) getActivity();
        Menu menu = activity.mToolbar.getMenu();
        menu.clear();
    }

    /**
     * Loading is started from afterCreate instead, so this hook does nothing.
     */
    @Override
    protected void onLoadData() {

    }

    private void initAnimation() {
        mDarkAnim = new AlphaAnimation(0, 0.5f);
        // fillAfter keeps the final alpha, so the shade stays dimmed until the reverse animation
        // runs.
        mDarkAnim.setDuration(300);
        mDarkAnim.setFillAfter(true);
        mLightAnim = new AlphaAnimation(0.5f, 0);
        mLightAnim.setDuration(300);
        mLightAnim.setFillAfter(true);
    }

    /**
     * Kept so that updateMenu and the left-list click can query and set the right list's scroll
     * position.
     */
    private LinearLayoutManager mDetailRvLayoutManager;

    private void initMenuDetailRv() {
        mDetailRvLayoutManager = new LinearLayoutManager(getContext());
        mDetailRv.setLayoutManager(mDetailRvLayoutManager);
        mDetailRv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter starts with no data and is filled by setAdaptData. Dish rows and header rows
        // use separate layouts.
        menuDetailAdapter = new MenuDetailAdapter(R.layout.item_menu_detail, R.layout.item_menu_head, null);
        menuDetailAdapter.setShoppingCartChangedListener(this);
        // Shown while the right list has no rows, including before the first load completes.
        menuDetailAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.pager_empty, mDetailRv, false));
        mDetailRv.setAdapter(menuDetailAdapter);
        menuDetailAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }
        });
        mDetailRv.addOnScrollListener(onScrollListener);
    }

    /**
     * Scroll distance builds up in total_dy. Once it exceeds 24 dp (converted by
     * ToolsUtil.dip2px), it is reset and the left selection is moved as well. Otherwise only the
     * sticky header text is refreshed. For example, with a 48 px threshold, scrolls of 20, 20 and
     * 20 give totals of 20, 40 and 60, so only the third updates the left list. A call with dy 0
     * never moves the left selection.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            total_dy += dy;
            if (dy != 0 && Math.abs(total_dy) > ToolsUtil.dip2px(getContext(), 24)) {
                total_dy = 0;
                updateMenu(true);
            } else {
                updateMenu(false);
            }
        }
    };
    /**
     * Signed, so scrolling back and forth cancels out instead of adding up toward the threshold.
     */
    private int total_dy = 0;

    private void updateMenu(boolean isUpdateLeft) {
        // Returns when there is no visible item (a negative position) or when the first visible
        // row is the last one. This guard keeps the header case below from reading one row past
        // the end. For example, with 5 rows and first visible position 4, nothing changes.
        if (mDetailRvLayoutManager.findFirstVisibleItemPosition() < 0 || mDetailRvLayoutManager.findFirstVisibleItemPosition() >= (menuDetailAdapter.getData().size() - 1)) {
            return;
        }
        CookSection cookSection = menuDetailAdapter.getItem(mDetailRvLayoutManager.findFirstVisibleItemPosition());
        // Header rows carry no dish, so the row after the header supplies the variety id.
        if (cookSection.isHeader) {
            cookSection = menuDetailAdapter.getItem(mDetailRvLayoutManager.findFirstVisibleItemPosition() + 1);
        }
        int curVarietyid = cookSection.t.getVarietyId();
        String topRightVariety = "";
        // Linear search for the left item with the same variety id. If none matches, the sticky
        // header is set to an empty string.
        for (int i = 0; i < menuAdapter.getData().size(); i++) {
            if (menuAdapter.getData().get(i).getVarietyId() == curVarietyid) {
                topRightVariety = menuAdapter.getItem(i).getTitle();
                if (isUpdateLeft) {
                    menuAdapter.setSelectPosition(i);
                }
                break;
            }
        }
        mStickyHeadTv.setText(topRightVariety);
    }

    private void initMenuRv() {
        mMenuRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMenuRv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // Starts empty and receives the variety list in setAdaptData.
        menuAdapter = new MenuAdapter(null);
        menuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String variety = menuAdapter.getItem(position).getTitle();
                // The header is found by its title text, not by variety id. Offset 0 puts it at
                // the top of the right list.
                mDetailRvLayoutManager.scrollToPositionWithOffset(menuDetailAdapter.findHeadPosition(variety), 0);
                menuAdapter.setSelectPosition(position);
            }
        });
        mMenuRv.setAdapter(menuAdapter);
    }

    /**
     * Called with true when the cart popup opens and with false from its dismiss listener.
     */
    public void setDataViewAlpha(boolean isDark) {
        if (isDark) {
            mShade.startAnimation(mDarkAnim);
        } else {
            mShade.startAnimation(mLightAnim);
        }
    }

    private void loadMenuDetailData() {
        if (getCurrentState() == 4) {
            ((BaseActivity) getActivity()).showLoading("正在加载...");
        }
        // Needs a logged-in user and a mealType argument, and Bundle.getInt gives 0 when the key
        // is absent. The request runs on the io scheduler, and its result comes back on the main
        // thread.
        mSubscriptions.add(App.getCilentApi().getVipMenuByType(App.currentUser.getToken(), getArguments().getInt("mealType"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RecipeEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<RecipeEntity, Object> responseEntity) {
                        // On success the loader stays up until setAdaptData has filled both lists.
                        // Both failure paths hide it at once.
                        if (responseEntity.isStatusSuccess()) {
                            setAdaptData(responseEntity);
                        } else {
                            showError();
                            cancelLoading();
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                        cancelLoading();
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                }));
    }

    private void setAdaptData(ResponseEntity<RecipeEntity, Object> responseEntity) {
        // Builds both lists off the main thread. A variety with at least one dish adds one left
        // item, plus one header row followed by its dish rows, and varieties with no dishes are
        // dropped from both lists. For example, variety A with 2 dishes, B with none and C with 1
        // gives menus [A, C] and rows [A header, a1, a2, C header, c1].
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<Map<String, List>>() {
            @Override
            public void call(Subscriber<? super Map<String, List>> subscriber) {
                List<MenuItem> menus = new ArrayList<>();
                List<CookSection> cookSections = new ArrayList<>();
                Map<String, List> maps = new HashMap<>();
                for (RecipeEntity entity : responseEntity.getDataInfo().getListData()) {
                    if (entity.getGoodMenus() != null && entity.getGoodMenus().size() > 0) {
                        menus.add(new MenuItem(entity.getPicUrl(), entity.getVarietyName(), entity.getVarietyId(), entity.isSales()));
                        cookSections.add(new CookSection(true, entity.getVarietyName()));
                        for (RecipeEntity.GoodMenusBean bean : entity.getGoodMenus()) {
                            cookSections.add(new CookSection(bean));
                        }
                    }
                }
                maps.put(menusStr, menus);
                maps.put(cookieSectionsStr, cookSections);
                subscriber.onNext(maps);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<String, List>>() {
            @Override
            public void call(Map<String, List> o) {
                // The first variety is selected on every reload. getSelectItem is null when the
                // menu list is empty, which clears the sticky header.
                menuAdapter.setNewData(o.get(menusStr));
                menuAdapter.setSelectPosition(0);
                menuDetailAdapter.setNewData(o.get(cookieSectionsStr));
                if (menuAdapter.getSelectItem() != null) {
                    mStickyHeadTv.setText(menuAdapter.getSelectItem().getTitle());
                } else {
                    mStickyHeadTv.setText("");
                }
                cancelLoading();
                showSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showError();
                cancelLoading();
                ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
            }
        }));
    }

    public void cancelLoading() {
        ((BaseActivity) getActivity()).cancelLoading();
    }

    @Override
    public void cartChanged(Map<RecipeEntity.GoodMenusBean, Integer> goodCountMap) {
        // Sums quantities and price times quantity over the map. Each price is a string parsed by
        // Float.valueOf, so a non-numeric price throws here. For example, two of 12.5 and one of 3
        // give a count of 3 and text "￥28.0".
        int count = 0;
        float money = 0.0f;
        for (RecipeEntity.GoodMenusBean bean : goodCountMap.keySet()) {
            int amount = goodCountMap.get(bean);
            money += Float.valueOf(bean.getPrice()) * amount;
            count += amount;
        }
        mCartCount.setBadgeCount(count);
        // Any item in the cart enables both the bottom bar and the order button. An empty cart
        // disables both and shows the empty-cart message.
        if (count > 0) {
            mOrderIv.setImageResource(R.mipmap.ic_shoppingcar_highlight);
            mRlBottom.setEnabled(true);
            mOrderBtn.setEnabled(true);
            mOrderTv.setText("￥" + money);
            mOrderTv.setTextColor(App.applicationContext.getResources().getColor(R.color.colorPrimary));
        } else {
            mOrderIv.setImageResource(R.mipmap.ic_shoppingcar);
            mRlBottom.setEnabled(false);
            mOrderBtn.setEnabled(false);
            mOrderTv.setText("购物车是空的喔");
            mOrderTv.setTextColor(App.applicationContext.getResources().getColor(R.color.text_grey));
        }

        // Pushes the map back to the detail list, and to the popup list once it has been created,
        // so both views show the same counts.
        menuDetailAdapter.setGoodCountMap(goodCountMap);
        if (cartAdapter != null) {
            cartAdapter.setGoodCountMap(goodCountMap);
        }
    }

    /**
     * Submits the villa dinner application of the form that opened this menu, with the chosen room
     * and dishes as its comments and their sum as its total.
     */
    @OnClick(R.id.btn_order)
    public void clickFinishOrder(View view) {
        // The arguments must hold comeNum and withNum as numeric strings, because Integer.valueOf
        // throws otherwise. They must also hold company, date, meal, level, approver and room.
        Bundle form = getArguments();
        StringBuilder dishes = new StringBuilder();
        float total = 0;
        for (CartListEntity cart : getCartList()) {
            // Dishes are joined with a full-width comma as name×count, for example "A×2，B×1". The
            // total is worked out here in the same way as in cartChanged.
            dishes.append(dishes.length() == 0 ? "" : "，").append(cart.getGoodMenusBean().getDishName()).append("×").append(cart.getAmount());
            total += Float.valueOf(cart.getGoodMenusBean().getPrice()) * cart.getAmount();
        }
        ((BaseActivity) getActivity()).showLoading("正在提交...");
        mSubscriptions.add(App.getCilentApi().insertApplyForm(App.currentUser.getToken(),
                Integer.valueOf(form.getString("comeNum")),
                Integer.valueOf(form.getString("withNum")),
                form.getString("company"),
                form.getString("date"),
                form.getInt("meal"),
                (double) total,
                form.getInt("level"),
                form.getString("approver"),
                "包间：" + form.getString("room") + "；菜品：" + dishes,
                0,
                null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        cancelLoading();
                        if (responseEntity.isStatusSuccess()) {
                            // On success it opens the success screen and finishes the host
                            // activity. On failure it stays on this screen and shows the server
                            // message, so the order can be sent again.
                            CommonFragmentActivity.load(getContext(), "提交成功", BieShuSuccessFragment.class.getName());
                            getActivity().finish();
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels outstanding requests, so their callbacks do not
        // touch views after the fragment is destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @OnTouch(R.id.rl_bottom)
    public boolean clickShoppingCart(View view, MotionEvent event) {
        // ACTION_DOWN is claimed only when the popup is not showing, so the matching ACTION_UP
        // arrives and opens it. While the popup is showing, the gesture is left unclaimed. Any
        // other action returns false.
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (popupWindow != null && popupWindow.isShowing()) {
                    result = false;
                } else {
                    result = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                showCartDialog();
                result = true;
                break;
        }
        return result;
    }

    /**
     * Builds a fresh list from the detail adapter's count map, in the map's key iteration order.
     */
    public ArrayList<CartListEntity> getCartList() {
        ArrayList<CartListEntity> cartList = new ArrayList<>();
        for (RecipeEntity.GoodMenusBean bean : menuDetailAdapter.getGoodCountMap().keySet()) {
            cartList.add(new CartListEntity(bean, menuDetailAdapter.getGoodCountMap().get(bean)));
        }
        return cartList;
    }

    /**
     * The popup is created once on first use and reused after that.
     */
    private PopupWindow popupWindow;
    private View view;

    private int popupHeight = 0;
    private int popupWidth = 0;

    private void showCartDialog() {
        // The first call builds the popup: a half-screen-high cart list bound to the same count
        // map, which reports through cartChanged, and a clear button that empties the cart and
        // closes the popup.
        if (popupWindow == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cart, null);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            cartAdapter = new CartDetailAdapter(menuDetailAdapter.getGoodCountMap());
            cartAdapter.setShoppingCartChangedListener(this);
            rv.setAdapter(cartAdapter);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SystemUtils.getScreenHeight(getContext()) / 2, true);
            view.findViewById(R.id.tv_clear_cart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDetailAdapter.clearCart();
                    popupWindow.dismiss();
                }
            });
            // The constructor's focusable flag is turned off here. With outside touch enabled and
            // a background drawable set, a tap outside the popup dismisses it.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The shade is restored however the popup closes: a toggle, an outside tap, the clear
            // button or closePopip.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setDataViewAlpha(false);
                }
            });
        }
        // Each call toggles the popup, closing it if it is showing and opening it otherwise.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.update();
            view.measure(0, 0);
            popupHeight = view.getMeasuredHeight();
            popupWidth = view.getMeasuredWidth();

            int[] location = new int[2];
            mRlBottom.getLocationOnScreen(location);
            setDataViewAlpha(true);
            // The bottom offset is the navigation bar height plus the bottom bar's height, so the
            // popup sits just above the bar.
            popupWindow.showAtLocation(mRlBottom, Gravity.BOTTOM, 0, SystemUtils.getNavigationBarHeight() + mRlBottom.getHeight());
        }
    }

    /**
     * Returns true only if a showing popup was closed, so a caller can tell whether this call
     * handled anything.
     */
    public boolean closePopip() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
