/*
 * Shows the work menu as a three-column grid of icon-and-label items and opens a screen or web
 * page for the tapped item. The fragment creates the presenter with itself as the WorkView. It
 * asks the presenter to load data on creation and each time it is shown again. setWorkData, the
 * WorkView callback, replaces the adapter's list. Taps are dispatched on the item's icon resource
 * id, not its position, and each web page gets the current user's token appended as a query
 * parameter.
 */
package com.rendatix.oa.work.widget;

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
import com.rendatix.oa.message.widget.AppointmentActivity;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.work.BaseViewHolder;
import com.rendatix.oa.work.ExpenseEntity;
import com.rendatix.oa.work.GridDividerItemDecoration;
import com.rendatix.oa.work.presenter.WorkPresenter;
import com.rendatix.oa.work.presenter.WorkPresenterImpl;
import com.rendatix.oa.work.view.WorkView;

import java.util.List;

public class WorkFragment extends BaseFragment implements WorkView, BaseViewHolder.MyItemClickListener,BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.recycler_work)
    public RecyclerView mRv;
    private WorkPresenter presenter;
    private WorkAdapter1 workAdapter1;
    /**
     * Number of grid columns passed to the GridLayoutManager.
     */
    private int gridSpan = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        presenter = new WorkPresenterImpl(this);
        // 日常办公 opens the second work screen
        mRootView.findViewById(R.id.tv_daily_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFragmentActivity.load(getContext(), Constants.workCategorys[0][0], WorkFragment2.class.getName());
            }
        });
        initRecyclerView();
        onLoadData();

    }

    private void initRecyclerView() {
        // The adapter starts with null data until setWorkData supplies items. Until then, the
        // empty view set below shows the no_authority layout.
        workAdapter1 = new WorkAdapter1(null);
        workAdapter1.setOnRecyclerViewItemClickListener(this);
        workAdapter1.openLoadAnimation(1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), gridSpan);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(gridLayoutManager);
        mRv.addItemDecoration(new GridDividerItemDecoration(getActivity()));
        // Inflated with mRv as parent only for layout params; false keeps it detached so the
        // adapter can place it itself.
        workAdapter1.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.no_authority,mRv,false));
        mRv.setAdapter(workAdapter1);


    }

    @Override
    public void setWorkData(List data) {
        workAdapter1.setNewData(data);

    }

    @Override
    protected void onLoadData() {
        presenter.loadRvData();
        // Marks the page loaded right after starting the request, without waiting for data to
        // arrive.
        showSuccess();
    }

    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    protected void hasLogin() {
        showSuccess();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transactions, so the grid is reloaded each time this
        // fragment becomes visible again.
        if (!hidden)
            presenter.loadRvData();
    }


    @Override
    public void onItemClick(View view, int postion) {
        String url;
        // Chooses the action by the tapped item's icon resource; an icon matching no case does
        // nothing. Every web-page case reads App.currentUser's token, so those cases need a
        // logged-in user.
        switch (workAdapter1.getItem(postion).itemImg) {
            case R.mipmap.ic_video_color:
                // CommonFragmentActivity reads the title and fragment class name from these two
                // extras.
                Intent intent = new Intent(getContext(), CommonFragmentActivity.class);
                intent.putExtra("extra_common_fragment_title","视频列表");
                intent.putExtra("extra_common_fragment_name",VideoListFragment.class.getName());
                startActivity(intent);
                break;
            case R.mipmap.ic_vote_color:
                startActivity(new Intent(getActivity(), VoteListActivity.class));
                break;
            case R.mipmap.ic_feedback_color:
                url = Constants.APPWEB_URL + "advice/replyadvice.html?token=" + App.currentUser.getToken();
                ApkUtil.showUrl(getContext(), "意见反馈", url);
                break;
            case R.mipmap.ic_the_meeting_room_color:
                url = Constants.APPWEB_URL+"meet/index.html?token=" + App.currentUser.getToken();
                ApkUtil.showUrl(getContext(), "会议室预定", url);
                break;
            case R.mipmap.ic_visitors_to_make_an_appointment_color:
                startActivity(new Intent(getContext(), AppointmentActivity.class));
                break;
            case R.mipmap.ic_receipt:
                String urlre = Constants.APPWEB_URL + "invoice/invoice.html?token=" + App.currentUser.getToken();
                ApkUtil.showUrl(getContext(), "发票抬头", urlre);
                break;
            case R.mipmap.ic_oa_contact_color:
                url = Constants.APPWEB_URL + "contact/index.html?token=" + App.currentUser.getToken();
                ApkUtil.showUrl(getContext(), "OA通讯录", url);
                break;
            case R.mipmap.ic_appointmentsearch:
                String urlap = Constants.APPWEB_URL + "fky/fky_list.html?token=" + App.currentUser.getToken();
                ApkUtil.showUrl(getContext(), "访客预约查询", urlap);
                break;
            case R.mipmap.ic_activityroom_manage:
                String urlac = Constants.APPWEB_URL + "activity/bespeak/activity_manage.html?token=" + App.currentUser.getToken();
                ApkUtil.showUrl(getContext(), "活动室管理", urlac);
                break;

        }
    }


    class WorkAdapter1 extends BaseMultiItemQuickAdapter<ExpenseEntity> {

        public WorkAdapter1(List<ExpenseEntity> data) {
            super(data);
            // Registers item_work as the layout for view type 1, the only type that convert fills
            // with text and icon.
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
            // Reads the backing list directly, so onItemClick gets the tapped entity. A position
            // outside the list throws IndexOutOfBoundsException.
            return mData.get(position);
        }
    }

}
