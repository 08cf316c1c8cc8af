/*
 * Shows a canteen menu as two linked lists, with categories on the left and section headers plus
 * dishes on the right, and a cart bar at the bottom. onLoadData fetches the base data into
 * listData. The chain initChangquLv, initWeekLv, initShitangLv, initCanbieLv then builds four
 * dropdown lists, and the last one calls loadMenuDetailData, whose result setAdaptData flattens
 * into both adapters. The positions held by the four selection adapters are shared state read by
 * every menu request and by the order bundle. Once the changqu list exists, a single location fix
 * may offer to switch entries, and cart changes from either adapter come back through cartChanged
 * to refresh the bar.
 */
package com.rendatix.oa.life.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.johnkil.print.PrintDrawable;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.CartListEntity;
import com.rendatix.oa.bean.CookSection;
import com.rendatix.oa.bean.RecipeBaseDataEntity;
import com.rendatix.oa.bean.RecipeEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.life.CartDetailAdapter;
import com.rendatix.oa.life.CookMenuChoiceAdapter;
import com.rendatix.oa.life.MenuAdapter;
import com.rendatix.oa.life.MenuDetailAdapter;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.SystemUtils;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.util.ToolsUtil;
import com.rendatix.oa.widget.BadgeView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the click listener of the four selector texts and the location listener. It is also
 * the cart-change listener of both the detail adapter and the cart popup's adapter.
 */
public class CookMenuFragment extends BaseFragment implements
        View.OnClickListener, BDLocationListener,
        MenuDetailAdapter.ShoppingCartChangedListener {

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

    @Bind(R.id.iv_order)
    protected ImageView mOrderIv;

    @Bind(R.id.btn_order)
    protected Button mOrderBtn;

    /**
     * Count badge drawn on the cart icon; afterCreate creates it after the views are bound, and
     * only cartChanged updates it.
     */
    BadgeView mCartCount;

    private MenuAdapter menuAdapter;
    private MenuDetailAdapter menuDetailAdapter;

    /**
     * These are the keys of the map that setAdaptData passes from its background step to its
     * main-thread step: one entry holds the left-menu list and the other the section list.
     */
    private final String menusStr = "menus";
    private final String cookieSectionsStr = "cookieSections";
    /**
     * Collects every network and flattening subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Scroll distance accumulated since the left menu was last synced; onScrollListener resets it.
     */
    private int total_dy = 0;

    private LinearLayoutManager mDetailRvLayoutManager;
    private ListView mChangquLv;

    private ListView mWeekLv;

    private ListView mCanbieLv;

    private ListView mShitangLv;

    /**
     * One dropdown shared by the four selector lists; showPop swaps its content view before each
     * show.
     */
    private PopupWindow popup;

    private CookMenuChoiceAdapter mChangquAdapter;

    private CookMenuChoiceAdapter mWeekAdapter;

    private CookMenuChoiceAdapter mShitangAdapter;

    private CookMenuChoiceAdapter mCanbieAdapter;

    private AlphaAnimation mLightAnim;

    private AlphaAnimation mDarkAnim;

    /**
     * Base data from onLoadData; it is null until the first successful response, and every
     * selection adapter indexes into it.
     */
    private List<RecipeBaseDataEntity> listData;

    /**
     * Arrow icons for the selector texts; the up arrow marks the text whose dropdown is open.
     */
    PrintDrawable mUpLightIcon;
    PrintDrawable mDownGreyIcon;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            total_dy += dy;
            // The sticky header is refreshed on every scroll event, but the left selection is
            // synced only after more than 24 dp has built up. For example, at density 2 the limit
            // is 48 px: scrolls of 20, 20 and 20 px give totals of 20, 40 and 60, so only the
            // third syncs the left list and resets the total to 0.
            if (dy != 0
                    && Math.abs(total_dy) > ToolsUtil.dip2px(getContext(), 24)) {
                total_dy = 0;
                updateMenu(true);
            } else {
                updateMenu(false);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        // The map SDK is initialised here with the application context; its DistanceUtil is needed
        // later by onReceiveLocation.
        SDKInitializer.initialize(App.applicationContext);
        return R.layout.fragment_cook_menu;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order of these calls matters. The icons must exist before any arrow is reset, the
        // popup before a list click can dismiss it, both RecyclerViews before setAdaptData fills
        // them, and the location client before onLoadData's success path starts it.
        initIcon();
        initPopup();
        initAnimation();
        initMenuRv();
        initMenuDetailRv();
        initToolbarMenu();
        initLocation();
        mChangquTv.setOnClickListener(this);
        mWeekTv.setOnClickListener(this);
        mCanbieTv.setOnClickListener(this);
        mShiTangTv.setOnClickListener(this);
        onLoadData();
        // The badge is attached to the cart icon and shows nothing until the first cartChanged
        // call.
        mCartCount = new BadgeView(getContext());
        mCartCount.setBackground(12, Color.RED);
        mCartCount.setTargetView(mOrderIv);
        mCartCount.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        // A disabled view does not pass touches to its OnTouchListener, so clickShoppingCart
        // cannot open the cart until cartChanged sees a positive count.
        mRlBottom.setEnabled(false);
    }

    private void initToolbarMenu() {
        // The host activity must be a CookMenuScrollToolbarActivity, or this cast throws.
        final CookMenuScrollToolbarActivity activity = (CookMenuScrollToolbarActivity) getActivity();
        activity.mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The order and book items work before data arrives. Any other item returns false
                // while listData is still null, so the selection adapters are never read before
                // they exist.
                if (item.getItemId() == R.id.cook_order) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                } else if (item.getItemId() == R.id.cook_book) {
                    startActivity(new Intent(getContext(), MenuDetailActivity.class));
                } else if (listData == null) {
                    return false;
                } else if (item.getItemId() == R.id.cook_advice) {
                    View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_cook_advice, null);
                    // The contact details come from the canteen chosen in the changqu and shitang
                    // dropdowns; appending an empty string turns each value into text whatever its
                    // type.
                    RecipeBaseDataEntity.CanteensBean canteensBean = listData.get(mChangquAdapter.getSelectPosition()).getCanteens().get(mShitangAdapter.getSelectPosition());
                    ((TextView) inflate.findViewById(R.id.tv_contact)).setText(canteensBean.getConcatUser() + "");
                    ((TextView) inflate.findViewById(R.id.tv_tel)).setText(canteensBean.getTel() + "");
                    ((TextView) inflate.findViewById(R.id.tv_short_tel)).setText(canteensBean.getSmallTel() + "");
                    new AlertDialog.Builder(getContext())
                            .setTitle("投诉")
                            .setView(inflate)
                            .setNegativeButton("关闭", null)
                            .show();
                }
                return true;
            }
        });
    }

    private void initLocation() {
        // The client is configured here but not started; onLoadData starts it once the changqu
        // list exists, and onReceiveLocation stops it after the first result.
        mLocationClient = new LocationClient(App.applicationContext);//声明LocationClient类
        mLocationClient.registerLocationListener(this);//注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);//stop时不杀死定位服务进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);

    }

    @Override
    protected void onLoadData() {
        mSubscriptions.add(App.getCilentApi().getRecipeBaseData(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RecipeBaseDataEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<RecipeBaseDataEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            listData = responseEntity.getDataInfo().getListData();
                            // The saved changqu index survives restarts and defaults to 0 when
                            // nothing is stored. If the stored index is past the end of the new
                            // list, initChangquLv builds nothing, so on a first load
                            // mChangquAdapter stays null and location is skipped.
                            String s = SpUtil.find("sp_area_position");
                            if (TextUtils.isEmpty(s)) {
                                s = "0";
                            }
                            initChangquLv(Integer.parseInt(s));
                            // Location starts only after listData is set and the changqu list is
                            // built, because onReceiveLocation iterates it and reads the selection.
                            if (mChangquAdapter != null) {
                                mLocationClient.start();
                            }
                        } else {
                            // A non-success status shows the error state with the server's own
                            // message; the throwable branch below shows a generic network string
                            // instead.
                            showError();
                            ToastUtils.show(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                        ToastUtils.show(App.applicationContext, R.string.network_anomalies);
                    }
                }));
    }

    private void initAnimation() {
        // Both animations drive the same shade view: dark goes from alpha 0 to 0.5 and light from
        // 0.5 back to 0, each over 300 ms. fillAfter keeps the shade at the end value between
        // runs.
        mDarkAnim = new AlphaAnimation(0, 0.5f);
        mDarkAnim.setDuration(300);
        mDarkAnim.setFillAfter(true);
        mLightAnim = new AlphaAnimation(0.5f, 0f);
        mLightAnim.setDuration(300);
        mLightAnim.setFillAfter(true);
    }

    private void initMenuDetailRv() {
        mDetailRvLayoutManager = new LinearLayoutManager(getContext());
        mDetailRv.setLayoutManager(mDetailRvLayoutManager);
        mDetailRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The adapter starts with no data and is filled by setAdaptData; through the listener set
        // next, it reports every cart change to cartChanged.
        menuDetailAdapter = new MenuDetailAdapter(R.layout.item_menu_detail, R.layout.item_menu_head, null);
        menuDetailAdapter.setShoppingCartChangedListener(this);
        menuDetailAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.pager_empty, mDetailRv, false));
        mDetailRv.setAdapter(menuDetailAdapter);
        // The click listener is empty, so tapping a dish row does nothing here.
        menuDetailAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mDetailRv.addOnScrollListener(onScrollListener);
    }

    /**
     * 更新悬浮头部和左视图的更新
     *
     * @param isUpdateLeft 是否同步左侧菜单的选中项
     */
    private void updateMenu(boolean isUpdateLeft) {
        // Returns when nothing is laid out (position below 0) or when the first visible row is the
        // last one, because the header branch reads the row after it. Example: with 5 rows, first
        // visible 4 returns early, while a header at 3 reads row 4.
        if (mDetailRvLayoutManager.findFirstVisibleItemPosition() < 0
                || mDetailRvLayoutManager.findFirstVisibleItemPosition() >= menuDetailAdapter
                .getData().size() - 1) {
            return;
        }
        CookSection header = null;
        // setAdaptData builds header rows from the variety name alone, so when a header is on top,
        // the following dish row supplies the variety id.
        if (menuDetailAdapter.getItem(mDetailRvLayoutManager
                .findFirstVisibleItemPosition()).isHeader) {
            header = menuDetailAdapter.getItem(mDetailRvLayoutManager
                    .findFirstVisibleItemPosition() + 1);
        } else {
            header = menuDetailAdapter.getItem(mDetailRvLayoutManager
                    .findFirstVisibleItemPosition());
        }
        int curVarietyid = header.t.getVarietyId();
        String topRightVariety = "";//顶部悬浮的类型
        // The first left item with the same varietyId supplies the title. If none matches, the
        // sticky header is set to an empty string and the left selection stays as it was.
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
        mMenuRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        menuAdapter = new MenuAdapter(null);
        menuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Jumps the right list so that the header findHeadPosition returns for this title
                // sits at the top with no offset.
                String variety = menuAdapter.getItem(position).getTitle();
                mDetailRvLayoutManager.scrollToPositionWithOffset(
                        menuDetailAdapter.findHeadPosition(variety), 0);
                menuAdapter.setSelectPosition(position);
            }
        });
        mMenuRv.setAdapter(menuAdapter);
    }

    private void initIcon() {
        mUpLightIcon = new PrintDrawable.Builder(getContext())
                .iconTextRes(R.string.ic_material_arrow_drop_up)
                .iconColor(SkinManager.getInstance().getResourceManager().getColor("colorAccent"))
                .iconSizeDp(24)
                .build();
        mDownGreyIcon = new PrintDrawable.Builder(getContext())
                .iconTextRes(R.string.ic_material_arrow_drop_down)
                .iconColorRes(R.color.gray_normal)
                .iconSizeDp(24)
                .build();
        // Bounds must be set because setCompoundDrawables draws each drawable at its own bounds
        // rather than its intrinsic size. The up arrow takes the skin's accent colour and the down
        // arrow a fixed grey.
        mUpLightIcon.setBounds(0, 0, mUpLightIcon.getMinimumWidth(),
                mUpLightIcon.getMinimumHeight());
        mDownGreyIcon.setBounds(0, 0, mDownGreyIcon.getMinimumWidth(),
                mDownGreyIcon.getMinimumHeight());
        resetTextIcon();
    }

    @Override
    public void onClick(View v) {
        // Only the four selector texts register this listener. Every arrow goes back to grey-down
        // before the clicked one points up, so at most one arrow is raised.
        if (v instanceof TextView) {
            resetTextIcon();
            ((TextView) v).setCompoundDrawables(null, null, mUpLightIcon, null);
            showPop(v);
        }
    }

    private void initChangquLv(int position) {
        // Returns without saving or building anything when listData is missing, empty or too short
        // for position. For example, a saved 3 with only 2 entries leaves the existing lists as
        // they were.
        if (listData == null || listData.size() == 0
                || position > listData.size() - 1) {
            return;
        }
        // The index is saved here, which covers the first load and the location dialog; a click in
        // the dropdown below does not pass through this method.
        SpUtil.saveOrUpdate("sp_area_position", position + "");
        mChangquLv = new ListView(getContext());
        mChangquLv.setBackgroundResource(R.color.white);
        List<String> datas = new ArrayList<String>();
        for (RecipeBaseDataEntity listDatum : listData) {
            datas.add(listDatum.getAreaName());
        }
        mChangquAdapter = new CookMenuChoiceAdapter(getContext(), datas);
        mChangquAdapter.setSelectPosition(position);
        mChangquTv.setText(mChangquAdapter.getItem(position));
        mChangquLv.setAdapter(mChangquAdapter);
        mChangquLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking the current entry again just closes the dropdown. A new entry rebuilds
                // the shitang and canbie lists from index 0, which ends in a new menu request.
                if (mChangquAdapter.getSelectPosition() != position) {
                    mChangquAdapter.setSelectPosition(position);
                    mChangquAdapter.notifyDataSetChanged();
                    mChangquTv.setText((CharSequence) parent
                            .getItemAtPosition(position));
                    initShitangLv(0);
                }
                popup.dismiss();
            }
        });
        // Building the changqu list also rebuilds the week list. That resets the week choice to
        // today and continues the chain into the shitang and canbie lists.
        initWeekLv();
    }


    private void initWeekLv() {
        mWeekLv = new ListView(getContext());
        mWeekLv.setBackgroundResource(R.color.white);
        // Calendar numbers Sunday as 1 through Saturday as 7, while the week list starts on
        // Monday. Subtracting 2 maps Monday (2) to 0 and Saturday (7) to 5, and Sunday's -1 is
        // moved to 6, the last entry.
        int position = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        position = position - 2;
        if (position < 0) {
            position = 6;
        }
        mWeekAdapter = new CookMenuChoiceAdapter(getContext(),
                new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"});
        mWeekAdapter.setSelectPosition(position);
        mWeekTv.setText(mWeekAdapter.getItem(position));
        mWeekLv.setAdapter(mWeekAdapter);
        mWeekLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Unlike the changqu and shitang lists, picking any day reloads the menu, even the
                // day already selected.
                mWeekAdapter.setSelectPosition(position);
                mWeekAdapter.notifyDataSetChanged();
                mWeekTv.setText((CharSequence) parent
                        .getItemAtPosition(position));
                popup.dismiss();
                loadMenuDetailData();
            }
        });
        initShitangLv(0);
    }

    private void initShitangLv(int position) {
        mShitangLv = new ListView(getContext());
        mShitangLv.setBackgroundResource(R.color.white);
        List<String> datas = new ArrayList<String>();
        // Reads the canteens of the selected changqu, so mChangquAdapter must already hold the new
        // selection when this runs.
        List<RecipeBaseDataEntity.CanteensBean> canteens = listData.get(mChangquAdapter.getSelectPosition())
                .getCanteens();
        for (RecipeBaseDataEntity.CanteensBean canteen : canteens) {
            datas.add(canteen.getCanteenName());
        }
        mShitangAdapter = new CookMenuChoiceAdapter(getContext(), datas);
        mShitangAdapter.setSelectPosition(position);
        mShiTangTv.setText(mShitangAdapter.getItem(position));
        mShitangLv.setAdapter(mShitangAdapter);
        mShitangLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mShitangAdapter.getSelectPosition() != position) {
                    mShitangAdapter.setSelectPosition(position);
                    mShitangAdapter.notifyDataSetChanged();
                    mShiTangTv.setText((CharSequence) parent
                            .getItemAtPosition(position));
                    initCanbieLv(0);
                }
                popup.dismiss();
            }
        });
        // Ends by building the canbie list, which in turn requests the menu.
        initCanbieLv(0);
    }

    private void initCanbieLv(int position) {
        mCanbieLv = new ListView(getContext());
        mCanbieLv.setBackgroundResource(R.color.white);
        List<String> datas = new ArrayList<String>();
        // Depends on both the changqu and the shitang selections, so it must run after each has
        // been set.
        List<RecipeBaseDataEntity.CanteensBean.MealTypesBean> mealTypes = listData.get
                (mChangquAdapter.getSelectPosition()).getCanteens().get(mShitangAdapter.getSelectPosition())
                .getMealTypes();
        for (RecipeBaseDataEntity.CanteensBean.MealTypesBean mealType : mealTypes) {
            datas.add(mealType.getMealName());
        }
        mCanbieAdapter = new CookMenuChoiceAdapter(getContext(), datas);
        mCanbieAdapter.setSelectPosition(position);
        mCanbieTv.setText(mCanbieAdapter.getItem(position));
        mCanbieLv.setAdapter(mCanbieAdapter);
        mCanbieLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mCanbieAdapter.setSelectPosition(position);
                mCanbieAdapter.notifyDataSetChanged();
                mCanbieTv.setText((CharSequence) parent
                        .getItemAtPosition(position));
                popup.dismiss();
                loadMenuDetailData();
            }
        });
        // Each rebuild of the chain ends here with exactly one menu request for the four current
        // selections.
        loadMenuDetailData();
    }

    private void initPopup() {
        Point point = SystemUtils.getSysPoint(getActivity());
        // The dropdown is a quarter of the screen width. The background drawable together with
        // outside-touchable lets a touch outside close it, which runs the dismiss listener.
        popup = new PopupWindow(point.x / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every close, whether by a choice or by an outside touch, lowers the arrows and
                // fades the shade out.
                resetTextIcon();
                setDataViewAlpha(false);
            }
        });
    }

    private void showPop(View v) {
        switch (v.getId()) {
            case R.id.tv_changqu:
                popup.setContentView(mChangquLv);
                break;
            case R.id.tv_shitang:
                popup.setContentView(mShitangLv);
                break;
            case R.id.tv_canbie:
                popup.setContentView(mCanbieLv);
                break;
            case R.id.tv_week:
                popup.setContentView(mWeekLv);
                break;
        }
        // Before the first successful load the chosen list is still null, so the popup has no
        // content. The raised arrow is lowered instead of showing an empty dropdown.
        if (popup.getContentView() == null) {
            resetTextIcon();
            return;
        }
        setDataViewAlpha(true);
        // The shade darkens first, then the list drops below the clicked text.
        popup.showAsDropDown(v);
    }

    private void resetTextIcon() {
        mChangquTv.setCompoundDrawables(null, null, mDownGreyIcon, null);
        mWeekTv.setCompoundDrawables(null, null, mDownGreyIcon, null);
        mCanbieTv.setCompoundDrawables(null, null, mDownGreyIcon, null);
        mShiTangTv.setCompoundDrawables(null, null, mDownGreyIcon, null);
    }

    /**
     * Shared by the selector dropdown and the cart popup; each darkens the shade when shown and
     * lightens it in its dismiss listener.
     */
    public void setDataViewAlpha(boolean isDark) {
        if (isDark) {
            mShade.startAnimation(mDarkAnim);
        } else {
            mShade.startAnimation(mLightAnim);
        }
    }

    /**
     * Created in initLocation, started in onLoadData, and released in onDestroyView.
     */
    public LocationClient mLocationClient = null;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int locType = bdLocation.getLocType();
        // Only GPS, network and offline fixes carry a usable position; any other type stops the
        // client without a prompt.
        if (locType != BDLocation.TypeGpsLocation
                && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation) {
            mLocationClient.stop();
            return;
        }
        double latitude = bdLocation.getLatitude();//获取纬度信息
        double longitude = bdLocation.getLongitude();

        LatLng latLng1 = new LatLng(latitude, longitude);
        // A minDistance of -1 means there is no candidate yet, so the first entry is always taken.
        // After that only a strictly smaller distance wins, so ties keep the earlier index.
        // Example: distances of 500, 120 and 300 m give index 1 with minDistance 120.
        double minDistance = -1;
        int index = 0;
        for (int i = 0; i < listData.size(); i++) {

            RecipeBaseDataEntity recipeBaseDataEntity = listData.get(i);
            double latitude2 = recipeBaseDataEntity.getLatitude();
            double longitude2 = recipeBaseDataEntity.getLongitude();
            LatLng latLng = new LatLng(latitude2, longitude2);
            double distance = DistanceUtil.getDistance(latLng1, latLng);
            if (distance < minDistance || minDistance < 0) {
                minDistance = distance;
                index = i;
            }
        }
        // Stopping after the first fix limits the prompt to once per start, even though the scan
        // span asks for a fix every second.
        mLocationClient.stop();
        if (index != mChangquAdapter.getSelectPosition()) {
            showChangeChangQuDialog(index);
        }
        LogUtils.e("较近的厂区：" + index + "距离" + minDistance);
    }

    public void showChangeChangQuDialog(final int index) {
        // Entries that share an areaId count as the same place, so no prompt appears even when the
        // nearest index differs from the selected one.
        if (listData.get(mChangquAdapter.getSelectPosition()).getAreaId() == listData.get(index).getAreaId()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("定位")
                .setMessage(Html.fromHtml("当前离您最近的厂区是<font color='#009688'>" + listData.get(index)
                        .getAreaName() + "</font>，是否切换？"))
                .setNegativeButton("取消", null)
                .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Switching runs the full chain from initChangquLv, which saves the index,
                        // rebuilds all four lists and reloads the menu.
                        initChangquLv(index);
                    }
                }).show();
    }


    private void loadMenuDetailData() {
        // The loading dialog is shown only when getCurrentState() returns 4; the success and error
        // paths both cancel it.
        if (getCurrentState() == 4) {
            ((BaseActivity) getActivity()).showLoading("正在加载...");
        }
        // The request sends the selected changqu's areaId, the selected canteen's id, a date that
        // TimeUtil derives from the week position, and the selected meal type's id. All four
        // selection adapters must therefore be built before this runs.
        mSubscriptions.add(App.getCilentApi().getRecipe(App.currentUser.getToken(), listData.get(mChangquAdapter.getSelectPosition()).getAreaId()
                , listData.get(mChangquAdapter.getSelectPosition()).getCanteens().get(mShitangAdapter.getSelectPosition()).getCanteenId()
                , TimeUtil.dayOfWeekToYYMMDD(mWeekAdapter.getSelectPosition())
                , listData.get(mChangquAdapter.getSelectPosition()).getCanteens().get(mShitangAdapter.getSelectPosition()).getMealTypes().get(mCanbieAdapter.getSelectPosition()).getMealTypeId()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RecipeEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<RecipeEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            // The loading dialog stays up until setAdaptData finishes flattening
                            // the response.
                            setAdaptData(responseEntity);
                        } else {
                            showError();
                            ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                            cancelLoading();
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

    private void setAdaptData(final ResponseEntity<RecipeEntity, Object> responseEntity) {
        // The flattening runs on an io thread and the adapters are updated on the main thread; the
        // two lists travel together in one map.
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<Map<String, List>>() {
            @Override
            public void call(Subscriber<? super Map<String, List>> subscriber) {
                List<com.rendatix.oa.bean.MenuItem> menus = new ArrayList<com.rendatix.oa.bean.MenuItem>();
                List<CookSection> cookieSections = new ArrayList<CookSection>();
                Map<String, List> maps = new HashMap<String, List>();
                for (RecipeEntity entity : responseEntity.getDataInfo().getListData()) {
                    // A variety with null or empty goodMenus adds nothing to either list, which
                    // keeps the left items and the right headers in the same order. Example: A
                    // with 2 dishes, B with none and C with 1 gives menus [A, C] and sections [A
                    // header, a1, a2, C header, c1].
                    if (entity.getGoodMenus() != null && entity.getGoodMenus().size() > 0) {
                        menus.add(new com.rendatix.oa.bean.MenuItem(entity.getPicUrl(), entity.getVarietyName(), entity.getVarietyId(), entity.isSales()));
                        cookieSections.add(new CookSection(true, entity.getVarietyName()));
                        for (RecipeEntity.GoodMenusBean bean : entity.getGoodMenus()) {
                            cookieSections.add(new CookSection(bean));
                        }
                    }
                }
                maps.put(CookMenuFragment.this.menusStr, menus);
                maps.put(CookMenuFragment.this.cookieSectionsStr, cookieSections);
                subscriber.onNext(maps);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, List>>() {
                    @Override
                    public void call(Map<String, List> o) {
                        menuAdapter.setNewData(o.get(CookMenuFragment.this.menusStr));
                        // The first category is selected to match the top of the new section list;
                        // when there are no categories, the sticky header is cleared.
                        menuAdapter.setSelectPosition(0);
                        menuDetailAdapter.setNewData(o.get(CookMenuFragment.this.cookieSectionsStr));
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
        // Totals are recomputed from the whole map on each change. Example: 2 of a 12.5 dish and 1
        // of a 3 dish give a count of 3 and money of 28.0, shown as ￥28.0.
        float money = 0f;
        int count = 0;
        Set<
                RecipeEntity.GoodMenusBean
                > goodMenusBeen = goodCountMap.keySet();
        for (RecipeEntity.GoodMenusBean bean : goodMenusBeen) {
            int amount = goodCountMap.get(bean);
            money += Float.valueOf(bean.getPrice()) * amount;
            count += amount;
        }
        mCartCount.setBadgeCount(count);
        // A positive count enables both the bottom bar, so the cart popup can open, and the order
        // button; a count of zero disables both.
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
        // The same map goes back to the detail adapter and, once the cart popup exists, to its
        // adapter, so a change made in either list shows in both.
        menuDetailAdapter.setGoodCountMap(goodCountMap);
        if (cartAdapter != null) {
            cartAdapter.setGoodCountMap(goodCountMap);
        }
    }

    @OnClick(R.id.btn_order)
    public void clickFinishOrder(View view) {
        // The order screen gets the cart lines, the date for the chosen week position and the
        // chosen meal name; request code 11 routes the result back to onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_common_fragment_data", getCartList());
        bundle.putString("date", TimeUtil.dayOfWeekToYYMMDD(mWeekAdapter.getSelectPosition()));
        bundle.putString("meal", listData.get
                (mChangquAdapter.getSelectPosition())
                .getCanteens().get(mShitangAdapter.getSelectPosition())
                .getMealTypes().get(mCanbieAdapter.getSelectPosition()).getMealName());
        CommonFragmentActivity.loadForResult(this, "提交订单", PostOrderFragment.class.getName(), bundle, 11);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; on 10 the cart is emptied and the menu reloaded for the
        // same selections.
        if (resultCode == 10) {
            menuDetailAdapter.clearCart();
            loadMenuDetailData();
        }
    }

    private CartDetailAdapter cartAdapter;
    private View view;
    private PopupWindow popupWindow;
    private int popupHeight = 0;
    private int popupWidth = 0;

    @OnTouch(R.id.rl_bottom)
    public boolean clickShoppingCart(View view, MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture so that ACTION_UP reaches this
        // listener, and the cart popup toggles on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While the cart popup is open, let the touch fall through so it can be dismissed
                if (popupWindow != null && popupWindow.isShowing()) {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                showCartDialog();
                return true;
            default:
                return false;
        }
    }

    public ArrayList<CartListEntity> getCartList() {
        // Builds one line per dish in the detail adapter's count map, in the map's key order.
        ArrayList<CartListEntity> list = new ArrayList<>();
        Set<RecipeEntity.GoodMenusBean> goodMenusBeen = menuDetailAdapter.getGoodCountMap().keySet();
        for (RecipeEntity.GoodMenusBean bean : goodMenusBeen) {
            list.add(new CartListEntity(bean, menuDetailAdapter.getGoodCountMap().get(bean)));
        }
        return list;
    }

    private void showCartDialog() {
        // The cart popup is built once and reused. Its adapter shares the detail adapter's count
        // map and reports changes back to cartChanged.
        if (popupWindow == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cart, null);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            cartAdapter = new CartDetailAdapter(menuDetailAdapter.getGoodCountMap());
            cartAdapter.setShoppingCartChangedListener(this);
            rv.setAdapter(cartAdapter);

            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SystemUtils.getScreenHeight(getContext()) / 2, true);
            view.findViewById(R.id.tv_clear_cart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart is cleared through the detail adapter, then the popup closes and
                    // its dismiss listener fades the shade.
                    menuDetailAdapter.clearCart();
                    popupWindow.dismiss();
                }
            });
            // The popup is not focusable but is outside-touchable with a background, so a touch
            // outside closes it without the popup taking focus.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setDataViewAlpha(false);
                }
            });
        }
        // The popup toggles, so a second release on the bar while it is open closes it.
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
            // Anchored to the bottom of the window and raised by the navigation bar height plus
            // the bar's own height, so the half-screen-high popup sits just above the bottom bar.
            popupWindow.showAtLocation(mRlBottom, Gravity.BOTTOM, 0, SystemUtils.getNavigationBarHeight() + mRlBottom.getHeight());
        }
    }

    /**
     * Returns true only when it closed an open cart popup, so a caller can tell whether anything
     * was closed.
     */
    public boolean closePopip() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering and stopping here keeps location callbacks from reaching views that are
        // being torn down.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels every outstanding request and flattening step, so none of their callbacks touch
        // the fragment after it is destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

}
