package com.rendatix.oa.main.widget;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.SysConfig;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.widget.InfoFragment;
import com.rendatix.oa.life.widget.LifeFragment;
import com.rendatix.oa.main.presenter.MainPresenter;
import com.rendatix.oa.main.presenter.MainPresenterImpl;
import com.rendatix.oa.main.view.MainView;
import com.rendatix.oa.message.widget.MsgFragment;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.work.widget.WorkFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主界面：底部的标签切换各个页面，页面只添加一次，之后显示或隐藏。
 * 打开时取系统配置存到sp_systemn_config，并刷新当前用户的信息。
 */
public class MainActivity extends BaseActivity implements MainView, TabLayout.OnTabSelectedListener {
    /**
     * 各标签的页面与标题，顺序一致
     */
    private static final Class[] TAB_FRAGMENTS = {MsgFragment.class, WorkFragment.class, LifeFragment.class, InfoFragment.class};
    private static final int[] TAB_TITLES = {R.string.tab_message, R.string.tab_work, R.string.tab_life, R.string.tab_me};

    private TabLayout mTabLayout;
    private MainPresenter presenter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.onMessageReceived(messages);
                    MsgFragment msgFragment = (MsgFragment) getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getName());
                    if (msgFragment != null) {
                        msgFragment.refresh();
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        presenter = new MainPresenterImpl(this);
        mTabLayout = (TabLayout) findViewById(R.id.tab_main);
        for (int title : TAB_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(this);
        setChecked(0);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        loadSysConfig();
        ApkUtil.getInstance().updatePersonalInfo();
    }

    private void loadSysConfig() {
        App.getCilentApi().getSysConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SysConfig, Object>>() {
                    @Override
                    public void call(ResponseEntity<SysConfig, Object> response) {
                        if (response.isStatusSuccess()) {
                            SpUtil.saveOrUpdate(Constants.SP_SYSTEMN_CONFIG, response.toString());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLable(EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Override
    public void updateUnreadLable(int num) {
        String title = getString(TAB_TITLES[0]);
        mTabLayout.getTabAt(0).setText(num > 0 ? title + "(" + num + ")" : title);
    }

    /**
     * 显示第i个标签的页面，第一次显示时才添加
     */
    @Override
    public void setChecked(int i) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int j = 0; j < TAB_FRAGMENTS.length; j++) {
            String tag = TAB_FRAGMENTS[j].getName();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (j != i) {
                if (fragment != null) transaction.hide(fragment);
            } else if (fragment == null) {
                transaction.add(R.id.container, Fragment.instantiate(this, tag), tag);
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commit();
        if (mTabLayout.getSelectedTabPosition() != i) {
            mTabLayout.getTabAt(i).select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setChecked(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
