/*
 * Shows the user's contacts in an indexable list headed by two shortcuts, one to friend-request
 * messages and one to the company directory. Loading goes through MsgContactPresenter, which hands
 * the list back through setAdapterData. That method keeps the list for click handling and passes
 * it to the adapter. A pull on the refresh layout and the refresh callback both ask the presenter
 * to load from the server again. Tapping a contact opens ChatActivity for that contact with a
 * scene transition.
 */
package com.rendatix.oa.message.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;

import com.hyphenate.chatuidemo.ui.NewFriendsMsgActivity;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.message.MsgContactIndexableAdapter;
import com.rendatix.oa.message.presenter.MsgContactPresenter;
import com.rendatix.oa.message.presenter.MsgContactPresenterImpl;
import com.rendatix.oa.message.view.MsgContactView;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.IndexableRecycleView;

import java.util.List;

public class MsgContactFragment extends BaseFragment implements MsgContactView, MsgContactIndexableAdapter.OnItemClickLitener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycler_msgcontact)
    public IndexableRecycleView mIndexableRv;
    private MsgContactIndexableAdapter mAdapter;

    @Bind(R.id.refreshLayout)
    public SwipeRefreshLayout mRefresh;
    private MsgContactPresenter presenter;
    private List<UserInfo> mDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msgcontact;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The presenter is created first because onLoadData, called below, reaches it through
        // onRefresh.
        presenter = new MsgContactPresenterImpl(this);
        initRecyclerView();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        onLoadData();
        // Checked after onLoadData so that, with no user, the no-login view replaces the success
        // view onLoadData just showed.
        if(App.currentUser == null) {
            showNoLogin();
        }
    }

    @Override
    protected void onLoadData() {
        onRefresh();
        showSuccessView();
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive later through setAdapterData.
        mAdapter = new MsgContactIndexableAdapter(getActivity(), null);
        //列表头部，点击进入好友申请消息
        View header = View.inflate(getActivity(), R.layout.msg_contact_header, null);
        header.findViewById(R.id.invite_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class));
            }
        });
        //公司通讯录
        header.findViewById(R.id.company_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CompanyContactListActivity.class));
            }
        });
        mIndexableRv.setAdapter(mAdapter, header);
        mAdapter.setOnItemClickLitener(this);
        mIndexableRv.getmRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    protected void hasLogin() {
        onLoadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // mDatas is the list last passed to setAdapterData, so a tap relies on the presenter
        // having delivered it first. The phone number is passed as userId.
        intent.putExtra("userId", mDatas.get(position).getTel());
        ActivityCompat.startActivity(getActivity(), intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    @Override
    public void onItemLongClick(View view, int position) {
        ToastUtils.showShort(getActivity(), "longclick" + position);
    }

    @Override
    public void setAdapterData(List<UserInfo> data) {
        this.mDatas = data;
        mAdapter.setDatas(data);
    }

    @Override
    public void showSuccessView() {
        showSuccess();
    }

    @Override
    public void refresh() {
        // Unlike onRefresh, this reloads without touching the refresh indicator.
        presenter.loadContactFromServer();
    }

    @Override
    public void onRefresh() {
        // The indicator is set and cleared around loadContactFromServer, so it is cleared as soon
        // as that call returns.
        mRefresh.setRefreshing(true);
        presenter.loadContactFromServer();
        mRefresh.setRefreshing(false);
    }
}
