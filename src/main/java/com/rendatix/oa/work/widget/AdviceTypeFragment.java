/*
 * Shows the advice type tree as three linked lists: picking an entry in one list refills the lists
 * to its right, and picking a third-level entry opens the advice form with that type. afterCreate
 * creates empty lists, then onLoadData fetches the whole tree on an IO thread. On the main thread
 * it builds the first list, which in turn builds the second and third lists for index 0. The
 * adapters are shared state that the update methods refill through setDatas instead of replacing,
 * so initFirstListView must have run before any click handler.
 */
package com.rendatix.oa.work.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.AreaTypeEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.info.widget.SendAdviceActivity;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.SearchAreaFirstAdapter;
import com.rendatix.oa.work.SearchAreaSecondAdapter;
import com.rendatix.oa.work.SearchAreaThirdAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdviceTypeFragment extends BaseFragment {

    @Bind(R.id.listViewFirst)
    public ListView listViewFirst;
    @Bind(R.id.listViewSecond)
    public ListView listViewSecond;
    @Bind(R.id.listViewThird)
    public ListView listViewThird;

    /**
     * Top level of the tree; the server's list replaces it on success, so the empty list from
     * initData only stands until the load completes.
     */
    private List<AreaTypeEntity> firstList; // 一级数据
    private List<AreaTypeEntity.SuggestSuperTypesBean> secondList; // 二级数据
    private List<AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean> thirdList; // 三级数据
    private SearchAreaFirstAdapter firstAdapter;
    private SearchAreaSecondAdapter secondAdapter;
    private SearchAreaThirdAdapter thirdAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_listviews;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        onLoadData();
    }

    private void initData() {
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();
    }

    @Override
    protected void onLoadData() {
        // 获取所有建议类型树
        App.getCilentApi().getAreaTypeTreeData(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AreaTypeEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<AreaTypeEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            // The response list must replace firstList before initFirstListView
                            // reads it; the whole response's string form is also saved under
                            // "sp_advice_type".
                            firstList = responseEntity.getDataInfo().getListData();
                            SpUtil.saveOrUpdate("sp_advice_type", responseEntity.toString());
                            initFirstListView(); // 建议类别第一个listview初始化
                            showSuccess();
                        }else {
                            showError();
                        }

                    }
                }, new Action1<Throwable>() {
                    // A failed request, such as one with no network, shows a short toast and the
                    // error state; a response with a failure status shows only the error state.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(getContext(), R.string.network_anomalies);
                        showError();
                    }
                });
    }

    @Override
    protected void notLogin() {

    }

    @Override
    protected void hasLogin() {

    }

    private void initFirstListView(){
        firstAdapter = new SearchAreaFirstAdapter(getContext(), firstList);
        firstAdapter.setSelectPosition(0);
        listViewFirst.setAdapter(firstAdapter);
        // Shows the children of top-level row 0, matching the selection set above;
        // firstList.get(0) needs at least one top-level entry.
        initSecondListView(0); // 加载二级数据
        listViewFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updataListView(position);
            }
        });
    }

    private void initSecondListView(int position) {
        // The second adapter is created only here and later refilled by updataListView; it
        // receives position, which is 0 from initFirstListView, as its selected row.
        secondAdapter = new SearchAreaSecondAdapter(getContext(), firstList.get(position).getSuggestSuperTypes());
        secondAdapter.setSelectPosition(position);
        listViewSecond.setAdapter(secondAdapter);
        listViewSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updataListView2(position);
            }
        });
        initThirdListView(position);
    }

    private void initThirdListView(int position){
        // Reads the children from secondAdapter rather than firstList, so it must run after
        // initSecondListView has set that adapter up.
        thirdAdapter = new SearchAreaThirdAdapter(getContext(),
                secondAdapter.getItem(position).getSuggestType2s());
        listViewThird.setAdapter(thirdAdapter);
        listViewThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updataListView3(position);

                // The chosen third-level item travels as an extra. Finishing the host activity
                // keeps Back from returning to this picker; the sent advice's result goes on to
                // the advice screen that opened the picker.
                Intent intent = new Intent(getContext(), SendAdviceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                // updataListView3 has already marked the clicked row; the extra carries
                // thirdAdapter's item at that same position.
                intent.putExtra("extra_advicetype_suggesttype", thirdAdapter.getItem(position));
                intent.putExtra("extra_common_fragment_title", "提出意见");
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * 点击listView第一项，更新其他两个listView
     * @param position
     */
    private void updataListView(int position){
        // Marks the new top-level row, swaps its children into the existing second adapter, then
        // resets the second level to row 0, which cascades into the third level; clicking top row
        // 2, say, leaves both the second and third lists on their row 0.
        firstAdapter.setSelectPosition(position);
        firstAdapter.notifyDataSetChanged();
        secondAdapter.setDatas(firstAdapter.getItem(position).getSuggestSuperTypes());
        updataListView2(0);
    }

    /**
     * 点击listView第二项，更新小分类那个listView
     * @param position
     */
    private void updataListView2(int position){
        secondAdapter.setSelectPosition(position);
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.setDatas(secondAdapter.getItem(position).getSuggestType2s());
        // Each second-level change resets the third-level selection to row 0, because the old
        // index refers to the previous list.
        updataListView3(0);
    }

    /**
     * 点击listView第三项，刷新选中状态的是哪一项
     * @param position
     */
    private void updataListView3(int position){
        // Only moves the highlight; the list contents stay as they are.
        thirdAdapter.setSelectPosition(position);
        thirdAdapter.notifyDataSetChanged();
    }

}
