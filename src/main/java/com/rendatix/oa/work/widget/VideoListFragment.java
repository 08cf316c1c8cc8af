/*
 * Lists videos grouped into expandable sections and plays the one the user taps. afterCreate
 * creates the sectioned helper on the recycler and loads the list once. Each top-level entry of
 * the response becomes a section title, and its children become items that keep their VideoEntity
 * as value. Tapping an item opens a full-screen player with that video's URL and name, and the
 * request subscription is kept so it can be cancelled with the view.
 */
package com.rendatix.oa.work.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.VideoEntity;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters.ItemClickListener;
import com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters.Section;
import com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters.SectionedExpandableLayoutHelper;
import com.rendatix.oa.widget.sectionedexpandablegridlayout.models.Item;
import com.zhy.changeskin.SkinManager;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoListFragment extends BaseFragment implements ItemClickListener {


    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;

    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The refresh colour follows the current skin's colorAccent, but swiping is disabled, so
        // the list loads only through the onLoadData call below.
        mSrl.setColorSchemeColors(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));

        mSrl.setEnabled(false);
        // initRecyclerView must come first because the success callback adds sections to the
        // helper it creates.
        initRecyclerView();

        onLoadData();
    }

    @Override
    protected void onLoadData() {

        // Concatenating with "" sends a null token as the text "null".
        mSubscription = App.getCilentApi().getVideoList(
                "" + App.currentUser.getToken()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<VideoEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<VideoEntity, Object> responseEntity) {

                        if (responseEntity.isStatusSuccess()) {
                            List<VideoEntity> sectionList = responseEntity.getDataInfo().getListData();
                            //数据结构重置成一级标题，一二级标题
                            for (VideoEntity sectionEntity : sectionList) {
                                ArrayList<Item> itemList = new ArrayList<Item>();
                                for (VideoEntity videoEntity : sectionEntity.getChildren()) {
                                    itemList.add(new Item(videoEntity.getName(), videoEntity.getId(), videoEntity));
                                }
                                sectionedExpandableLayoutHelper.addSection(sectionEntity.getName(), itemList);
                            }
                            // The helper is refreshed once, after every section is added.
                            sectionedExpandableLayoutHelper.notifyDataSetChanged();
                            showSuccess();
                        } else {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure of the request shows a generic network message instead of
                        // the exception text.
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                        showError();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing drops a pending response so the callbacks do not run after the view is
        // gone; the field is null if onLoadData never ran.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected void notLogin() {

    }

    @Override
    protected void hasLogin() {

    }


    private void initRecyclerView() {
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(getContext(), mRv, this, 1);
    }

    @Override
    public void itemClicked(Item item) {
        playVideo(item);
    }

    private void playVideo(Item item) {
        // getValue returns the VideoEntity stored when the sections were built, which is what
        // makes this cast hold.
        JCFullScreenActivity.startActivity(getContext(), ((VideoEntity) item.getValue()).getUrl(), JCVideoPlayerStandard.class, item.getName());
    }

    @Override
    public void itemClicked(Section section) {

    }
}
