/*
 * Shows the staff of one department as a list. The department arrives as a fragment argument, and
 * its id and the current user's token go into the contacts request. The reply fills the adapter or
 * switches the page to its empty or error state. The request runs on an IO thread and reports back
 * on the main thread, and its subscription is kept so onDestroyView can cancel it. Tapping a row
 * opens ContactDetailActivity for that contact.
 */
package com.rendatix.oa.message.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.ContactEntity;
import com.rendatix.oa.bean.DepartmentEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.message.DepartmentContactsAdapter;
import com.rendatix.oa.util.ToastUtils;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DepartmentContactsFragment extends BaseFragment implements DepartmentContactsAdapter.OnItemClickLitener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    //佈局管理器
    private LinearLayoutManager mLayoutManager;
    private DepartmentContactsAdapter mAdapter;
    private DepartmentEntity departmentEntity;
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Pull-to-refresh is switched off, so the list is loaded once per view creation.
        mSrl.setEnabled(false);
        //接收传递过来的DepartmentEntity
        departmentEntity = (DepartmentEntity) getArguments().getSerializable("department_id");

        // The adapter has to exist before onLoadData, because the response callback writes into
        // mAdapter.
        initRecyclerView();
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        // Needs App.currentUser to be non-null. A failed status and a thrown error both end in a
        // toast and showError, and only a success with at least one contact reaches setData.
        mSubscription = App.getCilentApi().contactsPersonnel(App.currentUser.getToken(), departmentEntity.getDeptId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ContactEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<ContactEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            if (responseEntity.getDataInfo().getListData() == null || responseEntity.getDataInfo().getListData().size() == 0) {
                                showEmpty();
                            } else {
                                mAdapter.setData(responseEntity.getDataInfo().getListData());
                                showSuccess();
                            }
                        } else {
                            ToastUtils.showShort(getContext(), responseEntity.getMessage());
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showShort(getContext(), throwable.getMessage());
                        showError();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a late reply from calling setData or the show methods after the
        // view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected void notLogin() {
        showNoLogin();
    }

    @Override
    protected void hasLogin() {
        showSuccess();
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        mLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        mRv.setHasFixedSize(true);

        mAdapter = new DepartmentContactsAdapter(getContext());
        // The RecyclerView sees the alpha wrapper, while mAdapter keeps the data and the click
        // listener.
        AlphaAnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);

        mRv.setAdapter(animatorAdapter);
        mAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), ContactDetailActivity.class);
        // ContactDetailActivity receives the contact's phone number under the userId key.
        intent.putExtra("userId", ((ContactEntity) mAdapter.getDatas().get(position)).getTel());
        getContext().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
