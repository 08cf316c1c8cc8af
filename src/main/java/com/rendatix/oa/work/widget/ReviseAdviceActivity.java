/*
 * Screen that edits an existing suggestion's text, anonymous flag and up to three pictures, sends
 * the change to the server and hands the edited entity back to the caller. A caller starts it
 * through a static starter that puts the entity, and for the for-result starters a list position,
 * into the intent. afterCreate reads these, fills the views and builds the picture grid.
 * imagesPaths is the shared picture list: the grid shows it, photo picking and the image browser
 * add to or replace it, and reviseAdvice splits it into server names and upload files.
 */
package com.rendatix.oa.work.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.dialog.PhotoDialog;
import com.rendatix.oa.imagebrower.view.ImageBrowseActivity;
import com.rendatix.oa.info.widget.AdviceImagesAdpter;
import com.rendatix.oa.util.PhotoUtils;
import com.rendatix.oa.util.RequestBodyUtils;
import com.rendatix.oa.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类说明: 修改意见Activity
 */

public class ReviseAdviceActivity extends BaseActivity implements AdviceImagesAdpter.OnItemCLickListener {


    @Bind(R.id.et_advice_content)
    EditText mAdviceContent;
    @Bind(R.id.cb_isAnonym)
    AppCompatCheckBox mIsAnonym;
    @Bind(R.id.tv_niming_note)
    TextView mNimingNote;
    @Bind(R.id.rv_advice_images)
    RecyclerView mRvAdviceImages;
    @Bind(R.id.btn_submit)
    Button mbtnSubmit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private AdviceImagesAdpter mAdpter;
    private List<String> imagesPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revise_advice;
    }

    /**
     * Order matters: getIntentData must run before initData and initRecyclerView, because both
     * read mEntity2 and imagesPaths, which it sets.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolBar();
        getIntentData();
        setUpView();
        initData();
        initRecyclerView();
    }


    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("修改意见");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void initData() {
        mAdviceContent.setText(mEntity2.getSuggestContent());
        // Any isAnony other than "0", null included, checks the box, and the note below it is
        // visible only while checked.
        mIsAnonym.setChecked("0".equals(mEntity2.getIsAnony()) ? false : true);
        if (mIsAnonym.isChecked()) {
            mNimingNote.setVisibility(View.VISIBLE);
        } else {
            mNimingNote.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // The adapter is given 3, the same number onAddImageClick uses as its limit; the grid puts
        // four cells in a row.
        mAdpter = new AdviceImagesAdpter(this, 3);
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        mRvAdviceImages.setLayoutManager(glm);
        mRvAdviceImages.setAdapter(mAdpter);
        // setDatas is called again after each change to imagesPaths in onActivityResult.
        mAdpter.setDatas(imagesPaths);
        mAdpter.setOnItemCLickListener(this);
    }


    private void setUpView() {



    }

    private AdviceEntity2 mEntity2;
    private static final String ADVICE_ENTITY_KEY = "adviceEntity";
    public static final String REVISE_ADVICE_POSITION_KEY = "reviseAdvicePosition";
    private int reviseAdvicePosition;

    private void getIntentData() {
        Intent intent = getIntent();

        // The entity extra is required because the next line dereferences it; the position
        // defaults to 0 when the extra is absent.
        mEntity2 = (AdviceEntity2) intent.getSerializableExtra(ADVICE_ENTITY_KEY);
        reviseAdvicePosition = intent.getIntExtra(REVISE_ADVICE_POSITION_KEY, 0);

        // A null picture list becomes an empty one, so the size check and the adapter always get a
        // list.
        imagesPaths = mEntity2.getAdvPicUrlsList();
        if (imagesPaths == null) {
            imagesPaths = new ArrayList<>();
        }
    }



    /**
     * Starts the screen without expecting a result; only the entity is put, so getIntentData reads
     * position 0.
     */
    public static void startReviseAdviceActivity(Context context, AdviceEntity2 entity2, int reviseAdvicePosition) {
        Intent intent = new Intent(context, ReviseAdviceActivity.class);
        intent.putExtra(ADVICE_ENTITY_KEY, entity2);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result under request code 101, carrying the position that comes back
     * in the result intent; context must be an Activity for the cast.
     */
    public static void startReviseAdviceActivityForResult(Context context, AdviceEntity2 entity2, int reviseAdvicePosition, int requestCode) {
        Intent intent = new Intent(context, ReviseAdviceActivity.class);
        intent.putExtra(ADVICE_ENTITY_KEY, entity2);
        intent.putExtra(REVISE_ADVICE_POSITION_KEY, reviseAdvicePosition);
        ((Activity) context).startActivityForResult(intent, 101);
    }

    /**
     * Same as the activity variant, but the fragment starts it, so the result is delivered to that
     * fragment's onActivityResult.
     */
    public static void startReviseAdviceActivityForResult(Context context, Fragment fragment, AdviceEntity2 entity2, int reviseAdvicePosition, int requestCode) {
        Intent intent = new Intent(context, ReviseAdviceActivity.class);
        intent.putExtra(ADVICE_ENTITY_KEY, entity2);
        intent.putExtra(REVISE_ADVICE_POSITION_KEY, reviseAdvicePosition);
        fragment.startActivityForResult(intent, 101);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onImageItemClick(int position) {
        // Opens the browser on all current paths at the tapped position under request code 31; its
        // returned list replaces imagesPaths in onActivityResult.
        ImageBrowseActivity.startActivityForResult(this, 2, (ArrayList<String>) imagesPaths, position, 31);
    }

    @Override
    public void onAddImageClick() {
        // Example: with three paths present the tap only shows a toast; with two, the photo dialog
        // opens, so a fourth picture cannot be added here.
        if (imagesPaths.size() >= 3) {
            ToastUtils.showShort(this, "只能上传3张");
            return;
        }
        PhotoDialog photoDialog = new PhotoDialog(this);
        photoDialog.showDialog();


    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {

        reviseAdvice(mEntity2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null path that PhotoUtils returns for this result is appended and the grid
        // refreshed.
        String path = PhotoUtils.getInstance().getPathFromOnActivityForResult(this, requestCode, resultCode, data);
        if (path != null) {
            imagesPaths.add(path);
            mAdpter.setDatas(imagesPaths);
        }
        // A successful return from the image browser replaces the whole list with its "images"
        // extra rather than merging it in.
        if (resultCode == RESULT_OK && requestCode == 31) {
            List<String> imagesReturnList = data.getStringArrayListExtra("images");
            imagesPaths = imagesReturnList;
            mAdpter.setDatas(imagesPaths);
        }

    }

    private void reviseAdvice(final AdviceEntity2 entity2) {
        // Text and anonymous flag are copied into mEntity2 first, so the request and the entity
        // returned on success carry the edited values.
        mEntity2.setSuggestContent(mAdviceContent.getText().toString());
        // A checked box maps to "1" and an unchecked one to "0", the reverse of how initData reads
        // it.
        String isAnony = mIsAnonym.isChecked() ? "1" : "0";
        mEntity2.setIsAnony(isAnony);

        StringBuffer setPicUrls = new StringBuffer();
        List<String> picUrls = new ArrayList<>();
        for (int i = 0; i < imagesPaths.size(); i++) {
            if (imagesPaths.get(i).contains(Constants.BASE_URL)) {
                String picUrlInServer = imagesPaths.get(i);
                picUrlInServer.replace(Constants.BASE_URL, "");
                picUrlInServer.replace(".", "thumbnail.");
                setPicUrls.append(picUrlInServer);
                setPicUrls.append(";");
                continue;
            }
            // a photo added by an earlier revise comes back as a file:// URI: upload its path
            picUrls.add(Uri.parse(imagesPaths.get(i)).getPath());
            String localUri = Uri.parse(imagesPaths.get(i)).getPath();
            localUri = Uri.fromFile(new File(localUri)).toString();
            imagesPaths.set(i, localUri);
        }

        mEntity2.setAdvPicUrlsList(imagesPaths);


        // With no local pictures the map stays empty and the request carries no upload parts.
        Map<String, RequestBody> imgMap = new HashMap<>();
        if (picUrls.size() > 0) {
            imgMap = RequestBodyUtils.createImgRequestBody("picUrls", picUrls);
        }

        // The call runs on the io scheduler while both callbacks run on the main thread, where
        // they dismiss the loading dialog and touch the screen.
        mLoadingDialog.show();
        App.getCilentApi().reviseAdvice(
                RequestBodyUtils.createRequestBody(App.currentUser.getToken()),
                RequestBodyUtils.createRequestBody("" + mEntity2.getSuggestId()),
                RequestBodyUtils.createRequestBody(mEntity2.getIsAnony()),
                RequestBodyUtils.createRequestBody(mEntity2.getSuggestContent()),
                RequestBodyUtils.createRequestBody(setPicUrls.toString()),
                imgMap
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        mLoadingDialog.dismiss();
                        // On success the result intent carries the original position and the
                        // edited entity under "afterReviseAdvice" before the screen finishes; the
                        // server's message is toasted in both outcomes.
                        if (responseEntity.isStatusSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra(REVISE_ADVICE_POSITION_KEY, reviseAdvicePosition);
                            intent.putExtra("afterReviseAdvice", mEntity2);
                            setResult(Activity.RESULT_OK, intent);
                            ReviseAdviceActivity.this.finish();
                        }
                        ToastUtils.showShort(ReviseAdviceActivity.this, responseEntity.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request leaves the screen open and shows the exception message,
                        // so the user can submit again.
                        mLoadingDialog.dismiss();
                        ToastUtils.showShort(ReviseAdviceActivity.this, throwable.getMessage());
                    }
                });
    }


}
