/*
 * Hosts three message pages under a tab bar. Each page is kept as a child fragment tagged with its
 * class name so it can be found again. Tab selection and onLoadData both route to showPage, and
 * refresh looks up the conversation page by that same tag.
 */
package com.rendatix.oa.message.widget;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;

/**
 * 消息标签：登录后上方的标签切换会话、联系人、通知三页，页面只添加一次，之后显示或隐藏；未登录时显示登录页
 */
public class MsgFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    /**
     * PAGES and PAGE_TITLES are matched by index: tab j shows PAGES[j], so both arrays must keep
     * the same order and length.
     */
    private static final Class[] PAGES = {MsgMsgFragment.class, MsgContactFragment.class, SystemNoticeFragment.class};
    private static final int[] PAGE_TITLES = {R.string.msg_page_conversation, R.string.msg_page_contact, R.string.msg_page_notice};

    private TabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTabLayout = (TabLayout) mRootView.findViewById(R.id.tab_msg);
        for (int title : PAGE_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // Registered after the tabs are added, so the first tab's automatic selection does not
        // reach onTabSelected; onLoadData shows that page instead.
        mTabLayout.addOnTabSelectedListener(this);
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        if (App.currentUser == null) {
            showNoLogin();
            return;
        }
        showSuccess();
        showPage(mTabLayout.getSelectedTabPosition());
    }

    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    protected void hasLogin() {
        onLoadData();
    }

    /**
     * 显示第i页，第一次显示时才添加
     */
    private void showPage(int i) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Example: with page 0 already added and i = 1, page 0 is hidden, page 1 is created and
        // added, and page 2, never added, is skipped.
        for (int j = 0; j < PAGES.length; j++) {
            String tag = PAGES[j].getName();
            Fragment page = manager.findFragmentByTag(tag);
            if (j != i) {
                if (page != null) transaction.hide(page);
            } else if (page == null) {
                transaction.add(R.id.msg_container, Fragment.instantiate(getContext(), tag), tag);
            } else {
                transaction.show(page);
            }
        }
        // commitNow applies the change at once, so a following refresh call can already find a
        // newly added page by its tag.
        transaction.commitNow();
    }

    /**
     * 新消息到达时刷新会话页
     */
    public void refresh() {
        MsgMsgFragment page = (MsgMsgFragment) getChildFragmentManager().findFragmentByTag(MsgMsgFragment.class.getName());
        if (page != null) {
            page.refresh();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showPage(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
