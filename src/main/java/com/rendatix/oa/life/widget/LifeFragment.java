/*
 * Shows a three-column grid of service tiles and opens the matching screen or web page when one is
 * tapped. afterCreate builds the presenter first, then the grid and its adapter, and then asks the
 * presenter to load. The presenter hands the tile list back through setLifeDate, which replaces
 * the adapter's data. Each tile is identified by its image resource id, and onItemClick switches
 * on that id to pick a destination, so a tile's icon and its action are tied together. The list is
 * reloaded each time the fragment becomes visible again.
 */
package com.rendatix.oa.life.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.common.WebViewActivity;
import com.rendatix.oa.info.widget.QueryActivity;
import com.rendatix.oa.life.presenter.LifePresenterImpl;
import com.rendatix.oa.life.view.LifeView;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.work.BaseViewHolder;
import com.rendatix.oa.work.ExpenseEntity;
import com.rendatix.oa.work.GridDividerItemDecoration;
import com.rendatix.oa.work.widget.VideoListFragment;

import java.util.List;

public class LifeFragment extends BaseFragment implements LifeView, BaseViewHolder.MyItemClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    public LifeFragment() {
    }

    /**
     * Assigned by the view binder from recycler_life and reset to null on unbind.
     */
    @Bind(R.id.recycler_life)
    RecyclerView mRecyclerView;
    private LifePresenterImpl lifePresenter;
    private LifeAdapter lifeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The presenter must exist before onLoadData runs below, since loading goes through it; it
        // receives this fragment as the view it reports back to.
        lifePresenter = new LifePresenterImpl(this);
        initRecycleView();
        onLoadData();
    }

    private void initRecycleView() {
        // Starts with no data, and setLifeDate supplies the tiles later; registering this fragment
        // as listener routes taps to onItemClick.
        lifeAdapter = new LifeAdapter(null);
        lifeAdapter.setOnRecyclerViewItemClickListener(this);
        lifeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Three tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity()));
        // The no_authority layout stands in for the grid while the adapter holds no items; it is
        // inflated against the recycler view for its layout params but not attached.
        lifeAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.no_authority, mRecyclerView, false));
        mRecyclerView.setAdapter(lifeAdapter);
    }

    @Override
    protected void onLoadData() {
        // Shows the content state right after requesting data; the grid itself fills when the
        // presenter calls setLifeDate.
        lifePresenter.loadDate();
        showSuccess();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again, not when it is hidden, so the
        // tiles refresh each time it is shown.
        if (!hidden) lifePresenter.loadDate();
    }

    /**
     * Login-state hooks from the base fragment: without a login the no-login state is shown, and
     * with one the content state.
     */
    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    protected void hasLogin() {
        showSuccess();
    }

    @Override
    public void setLifeDate(List data) {
        // Replaces the whole tile list; a list with no items brings up the empty view set in
        // initRecycleView.
        lifeAdapter.setNewData(data);
    }


    @Override
    public void onItemClick(View view, int postion) {
        // Dispatches on the tapped tile's image resource rather than its position, so moving a
        // tile does not change its action, and an image with no case here does nothing. Web
        // destinations append the current user's token as a query parameter, e.g. the base URL
        // plus activity/predetermine.html?token= and the token.
        switch (lifeAdapter.getItem(postion).itemImg) {
            case R.mipmap.ic_activityroom_manage://活动室预约
                ApkUtil.showUrl(getContext(), "活动室预约", Constants.APPWEB_URL + "activity/predetermine.html?token=" + App.currentUser.getToken());
                break;
            case R.drawable.ic_questionnaire://问卷调查
                ApkUtil.showUrl(getContext(), "问卷调查", Constants.APPWEB_URL + Constants.QUESTIONNAIRE_INVESTIGATION_URL + "?token=" + App.currentUser.getToken());
                break;
            case R.mipmap.ic_repair://故障报修
                startActivity(new Intent(getContext(), RepairDetailActivity.class));
                break;
            case R.mipmap.ic_maintenance_worker://报修维修工
                startActivity(new Intent(getContext(), RepairFixerActivity.class));
                break;
            case R.mipmap.ic_socialsecurity://五险一金信息推送
                startActivity(new Intent(getContext(), SocialsecurityActivity.class));
                break;
            case R.mipmap.ic_life_bus://通勤班车
                startActivity(new Intent(getContext(), BusListActivity.class));
                break;
            case R.mipmap.ic_life_search://查询
                startActivity(new Intent(getContext(), QueryActivity.class));
                break;
            case R.mipmap.ic_about:
                String urlwt = Constants.APPWEB_URL + "carmessage?token=" + App.currentUser.getToken();
                WebViewActivity.startWebViewActivity(getContext(), "园区车辆管理", urlwt);

                break;
            case R.mipmap.ic_diningserve://伙食服务
                startActivity(new Intent(getContext(), BieShuOrderActivity.class));
                break;
            // Both icons open the same approval screen.
            case R.mipmap.ic_diningcheck://别墅用餐审批
            case R.mipmap.ic_diningapplication:
                startActivity(new Intent(getContext(), BieShuApprovalActivity.class));
                break;

            case R.mipmap.ic_executive://行政服务
                ApkUtil.getInstance().goToSysConfig("ADMINISTRATION_SERVICE", getContext());
                break;
            case R.mipmap.ic_life_menu: {
                //菜谱
                CookMenuScrollToolbarActivity.load(getContext(), "菜谱", CookMenuFragment.class.getName());
                break;
            }
            case R.mipmap.ic_life_play: {
                // Hands CommonFragmentActivity a title and the VideoListFragment class name as
                // extras, rather than starting a dedicated activity.
                Intent intent = new Intent(getContext(), CommonFragmentActivity.class);
                intent.putExtra("extra_common_fragment_title", "视频列表");
                intent.putExtra("extra_common_fragment_name", VideoListFragment.class.getName());
                startActivity(intent);
                break;
            }
            case R.mipmap.ic_order:
                //订单管理
                startActivity(new Intent(getContext(), OrderManagerActivity.class));
                break;
        }
    }


    /**
     * Adapter with a single view type, 1, whose rows use the item_work layout; convert binds the
     * label and icon for that type.
     */
    class LifeAdapter extends BaseMultiItemQuickAdapter<ExpenseEntity> {

        public LifeAdapter(List<ExpenseEntity> data) {
            super(data);
            addItemType(1, R.layout.item_work);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ExpenseEntity expenseEntity) {
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.item_work_tv, expenseEntity.text);
                    helper.setImageResource(R.id.item_work_iv, expenseEntity.itemImg);
                    break;
            }
        }

        @Override
        public ExpenseEntity getItem(int position) {
            // Reads the backing list directly, so an out-of-range position throws from List.get;
            // onItemClick relies on this to map a tap to its entity.
            return mData.get(position);
        }

    }


}
