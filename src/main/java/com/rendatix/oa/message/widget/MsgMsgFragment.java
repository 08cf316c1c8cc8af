/*
 * Lists the user's chat conversations and lets the user open or delete one. MsgMsgPresenter loads
 * conversations and returns them through setAdapterData, which keeps the list for click handling
 * and gives it to the adapter. An adapter data observer then shows either the no-message view or
 * the list. The fragment is registered as a connection listener on the chat client from
 * afterCreate until onDestroy. The list reloads when the fragment is shown again after being
 * hidden, after a deletion, and on login.
 */
package com.rendatix.oa.message.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.message.MsgMsgAdapter;
import com.rendatix.oa.message.presenter.MsgMsgPresenter;
import com.rendatix.oa.message.presenter.MsgMsgPresenterImpl;
import com.rendatix.oa.message.view.MsgMsgView;

import java.util.ArrayList;
import java.util.List;

public class MsgMsgFragment extends BaseFragment implements MsgMsgView, MsgMsgAdapter.OnItemClickLitener, EMConnectionListener {

    private List<EMConversation> mDatas = new ArrayList<>();
    @Bind(R.id.recycler_msgmsg)
    public RecyclerView mRv;
    private MsgMsgAdapter mAdapter;
    private MsgMsgPresenter presenter;
    private View noMsgView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msgmsg;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        presenter = new MsgMsgPresenterImpl(this);
        // The empty-state view is added to mLoadingPager once here; afterwards only its visibility
        // changes.
        noMsgView = View.inflate(getActivity(), R.layout.pager_no_msg, null);
        mLoadingPager.addView(noMsgView);
        initRecyclerView();
        //注册连接监听
        EMClient.getInstance().addConnectionListener(this);

        onLoadData();
    }

    private void initRecyclerView() {
        mAdapter = new MsgMsgAdapter(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);

        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
      //监听数据刷新，无会话时显示空视图
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if(mAdapter.mDatas.size() == 0 || mAdapter.mDatas == null) {
                    noMsgView.setVisibility(View.VISIBLE);
                } else {
                    noMsgView.setVisibility(View.GONE);
                    showSuccess();
                }
            }
        });
    }

    @Override
    protected void onLoadData() {
        presenter.loadConversation();
        showSuccess();
    }

    @Override
    protected void notLogin() {
    }

    @Override
    protected void hasLogin() {
        refresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list last given to setAdapterData.
        EMConversation conversation = mDatas.get(position);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // Group conversations get a chatType extra, 3 for chat rooms and 2 for other groups;
        // one-to-one chats send none.
        if (conversation.isGroup()) {
            if (((EMConversation) conversation).getType() == EMConversation.EMConversationType.ChatRoom) {// 聊天室
                intent.putExtra("chatType", 3);
            } else {
                intent.putExtra("chatType", 2);
            }
        }
        intent.putExtra("userId", conversation.getUserName());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        final EMConversation conversation = mDatas.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] selects = new String[]{"删除该聊天", "删除该聊天和聊天记录"};
        builder.setItems(selects, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // which is 0 for the first option and 1 for the second, so only the second also
                // deletes the stored messages. refresh then reloads the list without the
                // conversation.
                EMClient.getInstance().chatManager().deleteConversation(conversation.getUserName(), which == 1);
                refresh();
            }
        });
        builder.show();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {
        if (error == 207 || error == 206 || !NetUtils.hasNetwork(getActivity())) {
        }
    }

    @Override
    public void setAdapterData(List<EMConversation> data) {
        mDatas = data;
        mAdapter.setDatas(mDatas);
    }

    @Override
    public void refresh() {
        presenter.loadConversation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MsgFragment switches pages by hiding and showing them, so coming back to this tab lands
        // here and reloads the conversations.
        if(!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the addConnectionListener call in afterCreate, so the client holds no
        // reference to this fragment after it is destroyed.
        EMClient.getInstance().removeConnectionListener(this);
        super.onDestroy();
    }
}
