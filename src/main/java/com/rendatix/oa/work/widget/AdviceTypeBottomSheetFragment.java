/*
 * Shows a bottom sheet with three linked lists for picking a suggestion type from a three-level
 * tree, and reports the leaf picked. The tree comes from a preference cache when one is present;
 * otherwise it comes from a network call, and a successful response is cached. Selecting in one
 * list refills the lists to its right and resets their selection to the first entry. After the
 * first fill, the level-two and level-three data live only inside the adapters. Picking in the
 * third list dismisses the sheet and passes that entry to the registered listener.
 */
package com.rendatix.oa.work.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.AreaTypeEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.SearchAreaFirstAdapter;
import com.rendatix.oa.work.SearchAreaSecondAdapter;
import com.rendatix.oa.work.SearchAreaThirdAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdviceTypeBottomSheetFragment extends BottomSheetDialogFragment {
    BottomSheetDialog dialog;

    @Bind(R.id.listViewFirst)
    public ListView listViewFirst;
    @Bind(R.id.listViewSecond)
    public ListView listViewSecond;
    @Bind(R.id.listViewThird)
    public ListView listViewThird;
    View inflate;
    /**
     * This holds the top-level tree; secondList and thirdList keep only the lists first shown,
     * since later refills go to the adapters.
     */
    private List<AreaTypeEntity> firstList;
    private SearchAreaFirstAdapter firstAdapter;
    private List<AreaTypeEntity.SuggestSuperTypesBean> secondList;
    private SearchAreaSecondAdapter secondAdapter;
    private List<AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean> thirdList;
    private SearchAreaThirdAdapter thirdAdapter;
    private ChoosedTypeListener mListener;
    /**
     * The pending network request is kept so it can be cancelled when the view goes.
     */
    private Subscription subscription;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // This is registered before inflate is assigned, but the callback only runs at show time,
        // by which point inflate is set.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                inflate.invalidate();
                inflate.measure(0,0);
                // The peek height follows the content view's height, so the collapsed sheet is
                // sized to the lists.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(inflate.getHeight());
            }
        });

        inflate = View.inflate(getContext(), R.layout.fragment_advice_type_bottom_sheet, null);
        ButterKnife.bind(this, inflate);
        firstList = new ArrayList<>();
        secondList=new ArrayList<>();
        thirdList=new ArrayList<>();
        String entityJson = SpUtil.find("sp_advice_type");
        // On an empty cache, the request runs on an IO thread and its answer is handled on the
        // main thread; the token needs a logged-in user.
        if(TextUtils.isEmpty(entityJson)){
            subscription = App.getCilentApi().getAreaTypeTreeData(App.currentUser.getToken()).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<AreaTypeEntity, Object>>() {
                        @Override
                        public void call(ResponseEntity<AreaTypeEntity, Object> responseEntity) {
                            // A non-success status leaves the lists empty and caches nothing.
                            if(responseEntity.isStatusSuccess()){
                                firstList = responseEntity.getDataInfo().getListData();
                                // The cached branch parses this text with Gson, so it relies on
                                // toString producing the response as JSON.
                                SpUtil.saveOrUpdate("sp_advice_type",responseEntity.toString());
                                initFirstListView();
                            }
                        }}, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure only a toast appears, and the lists get no adapters.
                            ToastUtils.showShort(getContext(),R.string.network_anomalies);
                        }
                    });
        }else{
            //读取缓存数据
            Gson gson=new Gson();
            // On a cache hit the data is parsed synchronously, so the lists are filled before the
            // content view is set.
            ResponseEntity<AreaTypeEntity, Object> datas = gson.fromJson(entityJson, new TypeToken<ResponseEntity<AreaTypeEntity, Object>>() {}.getType());
            firstList = datas.getDataInfo().getListData();
            initFirstListView();
        }

        //设置View
        dialog.setContentView(inflate);
        return dialog;
    }

    /**
     * This is left empty, so the base class's per-style setup of the dialog is skipped.
     */
    @Override public void setupDialog(Dialog dialog, int style) {
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late response from filling lists whose views are gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Item 0 is selected at each level, so the first list and its first item's children must be
     * non-empty, or get(0) throws.
     */
    private void initFirstListView() {
        firstAdapter = new SearchAreaFirstAdapter(getContext(),firstList);
        firstAdapter.setSelectPosition(0);
        listViewFirst.setAdapter(firstAdapter);
        initSecondListView(0);
        listViewFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updataListView(position);
            }
        });
    }

    private void initSecondListView(int position) {
        // This is only ever called with 0, and the same position also indexes the second list in
        // initThirdListView.
        secondList = firstList.get(position).getSuggestSuperTypes();
        secondAdapter = new SearchAreaSecondAdapter(getContext(),secondList);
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

    public void setChoosedTypeListener(ChoosedTypeListener listener){
        this.mListener=listener;
    }
    private void initThirdListView(int position) {
        // The listener is set once; clicks keep working after refills because they read the
        // adapter, not thirdList.
        thirdList = secondList.get(position).getSuggestType2s();
        thirdAdapter = new SearchAreaThirdAdapter(getContext(),thirdList);
        listViewThird.setAdapter(thirdAdapter);
        thirdAdapter.setSelectPosition(position);
        listViewThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updataListView3(position);
                // The sheet is dismissed before the listener is notified, so the listener runs
                // with the sheet already closing.
                dialog.dismiss();
                if(mListener!=null){
                    mListener.choosed(thirdAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Example: tapping first item 2 selects it, shows its children with child 0 selected, and then
     * shows child 0's children with item 0 selected. The new child list must be non-empty.
     */
    private void updataListView(int position) {
        firstAdapter.setSelectPosition(position);
        firstAdapter.notifyDataSetChanged();
        secondAdapter.setDatas(firstAdapter.getItem(position).getSuggestSuperTypes());
        updataListView2(0);
    }

    /**
     * Same cascade one level down: the third list is refilled from the chosen entry's children,
     * with item 0 selected.
     */
    private void updataListView2(int position) {
        secondAdapter.setSelectPosition(position);
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.setDatas(secondAdapter.getItem(position).getSuggestType2s());
        updataListView3(0);
    }

    private void updataListView3(int position) {
        thirdAdapter.setSelectPosition(position);
        thirdAdapter.notifyDataSetChanged();
    }


    /**
     * Receives the leaf entry picked in the third list.
     */
    public interface ChoosedTypeListener{
        void choosed(AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean bean);
    }
}
