/*
 * Shows a three-level suggestion type picker in a plain dialog placed at the bottom of the screen
 * with a slide animation, and reports the leaf chosen. The tree is read from a preference cache;
 * when the cache is empty it is fetched over the network and cached on success. A click in one
 * list refills the lists to its right through their adapters and resets their selection to item 0.
 * A click in the third list closes the dialog and hands that entry to the registered listener.
 */
package com.rendatix.oa.work.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdviceTypeDialogFragment extends DialogFragment {
    Dialog dialog;
    @Bind(R.id.listViewFirst)
    public ListView listViewFirst;
    @Bind(R.id.listViewSecond)
    public ListView listViewSecond;
    @Bind(R.id.listViewThird)
    public ListView listViewThird;
    View inflate;
    /**
     * This is the top-level tree; secondList and thirdList keep only the lists first shown,
     * because later refills go through the adapters.
     */
    private List<AreaTypeEntity> firstList;
    private SearchAreaFirstAdapter firstAdapter;
    private List<AreaTypeEntity.SuggestSuperTypesBean> secondList;
    private SearchAreaSecondAdapter secondAdapter;
    private List<AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean> thirdList;
    private SearchAreaThirdAdapter thirdAdapter;
    private ChoosedTypeListener mListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog; when there is a dialog,
        // touches outside it cancel it.
        if (getDialog() != null) {
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built directly with a custom style rather than taken from the base class.
        dialog = new Dialog(getActivity(),R.style.CustomDialog);
        inflate = View.inflate(getContext(), R.layout.fragment_advice_type_bottom_sheet, null);
        ButterKnife.bind(this, inflate);
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();
        String entityJson = SpUtil.find("sp_advice_type");
        // With no cached text, the request runs on an IO thread and is handled on the main thread;
        // the token needs a logged-in user.
        if (TextUtils.isEmpty(entityJson)) {
            App.getCilentApi().getAreaTypeTreeData(App.currentUser.getToken()).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<AreaTypeEntity, Object>>() {
                        @Override
                        public void call(ResponseEntity<AreaTypeEntity, Object> responseEntity) {
                            // A non-success status leaves the lists empty and caches nothing.
                            if (responseEntity.isStatusSuccess()) {
                                firstList = responseEntity.getDataInfo().getListData();
                                // The cache branch parses this text as JSON with Gson, relying on
                                // toString giving that form.
                                SpUtil.saveOrUpdate("sp_advice_type", responseEntity.toString());
                                initFirstListView();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure only a toast appears, and the lists get no adapters.
                            ToastUtils.showShort(getContext(), R.string.network_anomalies);
                        }
                    });
        } else {
            //读取缓存数据
            Gson gson = new Gson();
            // The cached data is parsed synchronously, so the lists are filled before the content
            // view is attached.
            ResponseEntity<AreaTypeEntity, Object> datas = gson.fromJson(entityJson, new TypeToken<ResponseEntity<AreaTypeEntity, Object>>() {
            }.getType());
            firstList = datas.getDataInfo().getListData();
            initFirstListView();
        }

        //设置View
        dialog.setContentView(inflate);
        // This returns true for every key, so the dialog consumes all key events; only back has an
        // effect, and it closes the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    dismiss();
                }
                return true;
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_anim);
        // These are the window's own attributes: full width, content height, and a vertical offset
        // of the whole display height that pushes the window toward the bottom.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Passes the edited attributes back to the dialog's window.
        dialog.onWindowAttributesChanged(wl);

        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }

    /**
     * Item 0 is selected at every level, so the first list and its first item's children must be
     * non-empty, or get(0) throws.
     */
    private void initFirstListView() {
        firstAdapter = new SearchAreaFirstAdapter(getContext(), firstList);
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
        // This is only called with 0, and that same position also indexes the second list in
        // initThirdListView.
        secondList = firstList.get(position).getSuggestSuperTypes();
        secondAdapter = new SearchAreaSecondAdapter(getContext(), secondList);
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

    public void setChoosedTypeListener(ChoosedTypeListener listener) {
        this.mListener = listener;
    }

    private void initThirdListView(int position) {
        // The listener is set once, and clicks stay correct after refills because they read the
        // adapter rather than thirdList.
        thirdList = secondList.get(position).getSuggestType2s();
        thirdAdapter = new SearchAreaThirdAdapter(getContext(), thirdList);
        listViewThird.setAdapter(thirdAdapter);
        thirdAdapter.setSelectPosition(position);
        listViewThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updataListView3(position);
                // The dialog is closed before the listener is notified.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.choosed(thirdAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Example: tapping first item 3 selects it, shows its children with child 0 selected, and
     * shows child 0's children with item 0 selected. That child list must be non-empty.
     */
    private void updataListView(int position) {
        firstAdapter.setSelectPosition(position);
        firstAdapter.notifyDataSetChanged();
        secondAdapter.setDatas(firstAdapter.getItem(position).getSuggestSuperTypes());
        updataListView2(0);
    }

    /**
     * One level down: the third list is refilled from the chosen entry's children, with item 0
     * selected.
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
    public interface ChoosedTypeListener {
        void choosed(AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean bean);
    }
}
