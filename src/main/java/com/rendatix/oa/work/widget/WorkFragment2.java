/*
 * Presents a fixed set of work shortcuts whose click handlers are bound by view id. Most of them
 * check login and employee verification before opening an activity. Vote, OA contacts, meeting
 * room booking and feedback need both a non-null App.currentUser and getRegisterStatus() == 1, and
 * show a toast otherwise. Search needs only login, while appointment and video open without
 * checks. A presenter and list adapter are created on startup, and setWorkData refreshes that
 * adapter.
 */
package com.rendatix.oa.work.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.info.widget.CompanyAdviceActivity;
import com.rendatix.oa.info.widget.QueryActivity;
import com.rendatix.oa.message.widget.AppointmentActivity;
import com.rendatix.oa.message.widget.OAContactListActivity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.BaseViewHolder;
import com.rendatix.oa.work.ExpenseEntity;
import com.rendatix.oa.work.WorkAdapter;
import com.rendatix.oa.work.presenter.WorkPresenter;
import com.rendatix.oa.work.presenter.WorkPresenterImpl;
import com.rendatix.oa.work.view.WorkView;

import java.util.List;

public class WorkFragment2 extends BaseFragment implements WorkView, BaseViewHolder.MyItemClickListener {
    private WorkPresenter presenter;
    private WorkAdapter workAdapter;
    private int gridSpan = 4;

    @OnClick(R.id.tv_query)
    public void clickSearch(View view) {
        // The null check must come first, because reading the register status dereferences
        // currentUser.
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            startActivity(new Intent(getActivity(), QueryActivity.class));
        }
    }

    @OnClick(R.id.tv_vote)
    public void clickVote(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            //审核成功
            if (App.currentUser.getRegisterStatus() == 1) {
                startActivity(new Intent(getContext(), VoteListActivity.class));
            } else {
                ToastUtils.showShort(getActivity(), "请先通过员工认证");
            }
        }
    }

    @OnClick(R.id.tv_oa_contact)
    public void clickOAContact(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getContext(), "请先登录");
        } else {
            //审核成功
            if (App.currentUser.getRegisterStatus() == 1) {
                startActivity(new Intent(getActivity(), OAContactListActivity.class));
            } else {
                ToastUtils.showShort(getActivity(), "请先通过员工认证");
            }
        }
    }


    @OnClick(R.id.tv_appointment)
    public void clickAppointment(View view) {
        startActivity(new Intent(getContext(), AppointmentActivity.class));
    }

    @OnClick(R.id.tv_video)
    public void clickVideo(View view) {
        // Opens VideoListFragment inside the generic container, passing the title and the
        // fragment's class name.
        CommonFragmentActivity.load(getContext(), "宣传视频", VideoListFragment.class.getName());
    }



    @OnClick(R.id.tv_book_meetingroom)
    public void clickBookMeetingroom(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            //审核成功
            if (App.currentUser.getRegisterStatus() == 1) {
                startActivity(new Intent(getContext(), BookMeetingRoomActivity.class));
            } else {
                ToastUtils.showShort(getActivity(), "请先通过员工认证");
            }
        }
    }

    @OnClick(R.id.tv_feedback)
    public void clickFeedBack(View view) {
        if (App.currentUser == null) {
            ToastUtils.showShort(getActivity(), "请先登录");
        } else {
            //审核成功
            if (App.currentUser.getRegisterStatus() == 1) {
                startActivity(new Intent(getContext(), CompanyAdviceActivity.class));
            } else {
                ToastUtils.showShort(getActivity(), "请先通过员工认证");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        presenter = new WorkPresenterImpl(this);
        // setWorkData uses this adapter, so it must not be called before afterCreate has run.
        workAdapter = new WorkAdapter(getContext());
    }

    @Override
    public void setWorkData(List data) {
        workAdapter.setDatas(data);
        // The adapter is told to redraw after its list is replaced.
        workAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadData() {
        presenter.loadRvData();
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
    public void onItemClick(View view, int postion) {
        // A tap only shows the item's text in a toast; the cast requires the adapter's list to
        // hold ExpenseEntity objects.
        ToastUtils.showShort(getActivity(), ((ExpenseEntity) workAdapter.getDatas().get(postion)).text);
    }

}
