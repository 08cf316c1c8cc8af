/*
 * Shows a dormitory repair form. It loads areas and their dormitories from the server into two
 * linked spinners, lets the user attach photos from the camera or gallery, and uploads everything
 * as one multipart request. Photo state lives in Bimp's static lists. onActivityResult appends
 * file paths to Bimp.drr, and onLoding decodes the paths not yet handled into Bimp.bmp, using
 * Bimp.max as the cursor and refreshing the grid adapter after each one. onLoding runs at setup
 * and again on every resume, which is how newly picked photos reach the grid. onDestroy resets
 * that shared state.
 */
package com.rendatix.oa.life.widget;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.RoomLocationEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.life.Bimp;
import com.rendatix.oa.life.FileUtils;
import com.rendatix.oa.life.PhotoActivity;
import com.rendatix.oa.life.RepairAdapter;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.BaseViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：报修
 * 主要功能：
 * 1.选择报修宿舍
 * 2.填写信息并提交
 *
 */
public class RepairActivity extends BaseActivity implements BaseViewHolder.MyItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, to tell a
     * gallery pick from a camera shot.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int SELECT_CAMER = 2;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.rv_repair) RecyclerView mRecycleView;
    @Bind(R.id.sp_repair_build) Spinner mBulid;
    @Bind(R.id.sp_repair_areaId) Spinner mAreaId;
    @Bind(R.id.et_repair_location) EditText mLocation;
    @Bind(R.id.et_repair_desc) EditText mDesc;
    @Bind(R.id.et_repair_contant) EditText mContant;
    @Bind(R.id.et_repair_phone) EditText mPhone;
    @Bind(R.id.et_repair_roomNum) EditText mRoomNum;
    private ArrayList<String> strings;
    private ArrayList<String> roomString;
    private Calendar mStartDate;
    private String[] stringArray;
    /**
     * One-based position of the chosen area as text; it is sent as the area id on submit and must
     * be non-null before clickData will submit.
     */
    private String areaId;
    private String[] roomArray;
    /**
     * Text of the current dormitory spinner item; clickData prefixes it to the room number.
     */
    private String build;
    private String[] area;
    private String[] room;

    private RepairAdapter adapter;
    /**
     * Checked by onLoding's background loop on every pass; onDestroy sets it so a running decode
     * loop stops.
     */
    private boolean stopThread = false;
    private boolean isStart = true;
    /**
     * Maps each area name shown in mAreaId to the dormitory names of that area. It is filled in
     * initSpinner and read by selectSpinner when an area is chosen.
     */
    Map<String, String[]> areaRoom = new HashMap<>();
    private String path = "";
    /**
     * Target file of the current camera shot, set by takePic before launching the camera and read
     * back in onActivityResult.
     */
    private File file;
    private File pi_file;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // Order matters: setToolBar and initView use views bound before this runs, and
        // initRecycleView must create the adapter before onLoding's results try to notify it.
        setToolBar();
        initView();
        initSpinner();
        initRecycleView();

    }

    private void initView() {

        mDesc.setHint("损坏描述");
        mContant.setHint("寝室联系人");
        mPhone.setHint("联系方式");

        // Contact name and phone start out as the logged-in user's details, but the user can still
        // edit them before submitting.
        mContant.setText(App.currentUser.getUserName());
        mPhone.setText(App.currentUser.getTel());

    }

    /**
     * 获取图片recycle
     */
    private void initRecycleView() {

        // The adapter is assigned before onLoding starts, because onLoding's onNext calls
        // adapter.notifyDataSetChanged.
        adapter = new RepairAdapter(this);
        onLoding();
        // Four photo cells per grid row.
        GridLayoutManager grid = new GridLayoutManager(this,4);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(grid);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickLister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A camera or gallery result is delivered before onResume, so this pass decodes the paths
        // onActivityResult has just added.
        onLoding();
    }

    /**
     * 设置toolbar
     */
    private void setToolBar(){

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("宿舍报修");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    private void initSpinner(){

        // The area list loads asynchronously, and the area listener is attached only once data
        // arrives. On error a toast is shown and both spinners stay empty.
        App.getCilentApi().getAREAID(App.currentUser.getToken()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<RoomLocationEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<RoomLocationEntity, Object> roomLocationEntity) {

                        List<RoomLocationEntity> listData = roomLocationEntity.getDataInfo().getListData();
                        // area[i] and areaRoom stay in step: each area name keys a fresh array of
                        // its dormitory names. If an area name repeats, the later entry replaces
                        // the earlier one in the map.
                        area = new String[listData.size()];
                        for (int i = 0; i < listData.size(); i++) {
                            area[i] = listData.get(i).getAreaName();
                            List<RoomLocationEntity.DormitoriesBean> dormitories = listData.get(i).getDormitories();
                            room = new String[dormitories.size()];
                            for (int j = 0; j < dormitories.size(); j++) {
                                room[j] = dormitories.get(j).getDormName();
                            }
                            areaRoom.put(area[i], room);
                        }
                        strings = new ArrayList<String>(Arrays.asList(area));
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(RepairActivity.this, android.R.layout.browser_link_context_header, strings);
                        arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
                        mAreaId.setAdapter(arrayAdapter);
                        // Setting the listener after the adapter lets the spinner's first
                        // automatic selection fill the dormitory spinner for the first area.
                        mAreaId.setOnItemSelectedListener(RepairActivity.this);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show(RepairActivity.this, "未知错误");
                    }
                });

    }




    /**
     * 设置宿舍楼选择
     * @param id 要设置的楼的数组
     */
    private void init2Spinner(int id) {

        // Fills the dormitory spinner from a string-array resource instead of server data; a
        // selection stores the item text in build and shows it in black, 16 sp.
        roomArray = getResources().getStringArray(id);
        roomString = new ArrayList<String>(Arrays.asList(roomArray));
        ArrayAdapter<String> roomAdapter = new ArrayAdapter<>(this, android.R.layout.browser_link_context_header, roomString);
        roomAdapter.setDropDownViewResource(R.layout.item_spinner);
        mBulid.setAdapter(roomAdapter);
        mBulid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                build = mBulid.getSelectedItem().toString();
                TextView v = (TextView) view;
                v.setTextSize(16);
                v.setTextColor(Color.BLACK);
                isStart=false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onItemClick(View view, int postion) {

        // A position equal to the number of decoded bitmaps opens the photo source dialog. Any
        // smaller position opens PhotoActivity for that picture. For example, with two bitmaps,
        // position 2 opens the dialog, while 0 or 1 passes that index as "ID".
        if (postion==Bimp.bmp.size()) {
            showChoosePhotoDialog();
        }else {
            Intent intent = new Intent(RepairActivity.this, PhotoActivity.class);
            intent.putExtra("ID",postion);
            startActivity(intent);
        }

    }

    /**
     * 显示选取照片的对话框
     */
    private void showChoosePhotoDialog(){

        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(RepairActivity.this).inflate(R.layout.dialog_choose_photo, null);
        Button choosePicBtn = (Button) view.findViewById(R.id.choose_pic_btn);
        Button takePicBtn = (Button) view.findViewById(R.id.take_pic_btn);
        Button cancelDialogBtn = (Button) view.findViewById(R.id.cancel_dialog_btn);

        View.OnClickListener dialogClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.take_pic_btn:
                        dialog.dismiss();
                        takePic();
                        break;

                    case R.id.choose_pic_btn:
                        dialog.dismiss();
                        pickPhoto();
                        break;

                    case R.id.cancel_dialog_btn:
                        dialog.cancel();
                        break;
                }
            }
        };
        takePicBtn.setOnClickListener(dialogClickListener);
        choosePicBtn.setOnClickListener(dialogClickListener);
        cancelDialogBtn.setOnClickListener(dialogClickListener);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and is
        // only as tall as its buttons.
        dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -2));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the window to the bottom edge, where the
        // bottom_anim animation slides it in.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -2;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * 拍照
     */
    public void takePic() {

        // The name comes from the current time in milliseconds, so each shot gets its own file
        // under DIR_PICTURE_PATH.
        String PIC_SAVE_PATH = Constants.DIR_PICTURE_PATH + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        file = new File(PIC_SAVE_PATH);
        Uri uri = Uri.fromFile(file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes to this known file, so the result handler reads the
        // path from the file field rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, SELECT_CAMER);
    }

    /**
     * 从相册选取照片
     */
    public void pickPhoto() {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");

        startActivityForResult(intent, SELECT_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This local path shadows the path field; only the local is used here.
        String path = null;
        switch (requestCode) {
            case SELECT_PICTURE:
                try {
                    // A null intent or URI, as from a cancelled pick, adds nothing; the result
                    // code is not checked for gallery picks.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();

                        // A URI with an authority is a content URI, so the real file path is read
                        // from the media DATA column. A URI without one is treated as a plain file
                        // URI and its path is used directly.
                        if (!TextUtils.isEmpty(uri.getAuthority())) {
                            //查询选择图片
                            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            //返回 没找到选择图片
                            if (null == cursor) {
                                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //光标移动至开头 获取图片路径
                            try {
                                // The cursor is closed in finally even if reading the column
                                // throws; that exception then falls to the outer catch, which
                                // shows a toast.
                                cursor.moveToFirst();
                                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            } finally {
                                cursor.close();
                            }
                        } else {
                            path = uri.getPath();
                        }

                        // A new path is accepted only while fewer than three are stored; the
                        // camera branch applies the same limit. With two paths stored, a third is
                        // added; with three, the limit toast is shown.
                        if (Bimp.drr.size()<3) {
                            LogUtils.e(path);
                            Bimp.drr.add(path);
                        }else {
                            ToastUtils.show(RepairActivity.this,"照片数量已经达到上限");
                        }

                    }
                } catch (Exception e) {
                    ToastUtils.show(RepairActivity.this,"未知错误");
                }
                break;

            case SELECT_CAMER:
                // A cancelled capture adds no path, even though takePic already set the file
                // field.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (Bimp.drr.size()<3) {
                    try {
                        Bimp.drr.add(file.getPath());
                    } catch (Exception e) {
                        ToastUtils.show(RepairActivity.this,"未知错误");
                    }
                } else {
                    ToastUtils.show(RepairActivity.this, "照片数量已经达到上限");
                }
                break;

            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing Bimp's static lists and cursor lets the next repair screen start with no
        // photos.
        this.stopThread = true;
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.sDrr.clear();
        Bimp.max = 0;

    }
    /**
     * 遍历所有图片
     */
    private void onLoding() {
        // The emitter works on the IO scheduler. Each pass either reports completion, when the
        // cursor Bimp.max has reached the end of Bimp.drr, or decodes the path at the cursor and
        // advances it by one. For example, with drr holding two paths and max 0, it emits three
        // times, after the first decode, after the second, and on reaching the end, and then
        // completes.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                while (!stopThread) {
                    subscriber.onStart();
                    if (Bimp.max == Bimp.drr.size()) {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                        break;
                    } else {

                        try {
                            String path = Bimp.drr.get(Bimp.max);
                            System.out.println(path);
                            Bitmap bm = Bimp.revitionImageSize(path);
                            Log.d("test1",path);
                            // Keeps the file name without directory or extension as the save name,
                            // e.g. "/a/b/x.jpg" gives "x".
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            FileUtils.saveBitmap(bm, "" + newStr);
                            Bimp.bmp.add(bm);
                            Bimp.max += 1;
                            subscriber.onNext(1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException ends the loop without onCompleted or onError, so the
                            // bitmaps added so far stay and the cursor stays at the failing path.
                            break;
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(RepairActivity.this, "未知错误");
            }

            @Override
            public void onNext(Integer integer) {
                // Every emission carries 1, so the grid is refreshed after each decoded photo and
                // once more at the end.
                if (integer == 1) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected view is restyled to black 16 sp text.
        TextView v = (TextView) view;
        v.setTextSize(16);
        v.setTextColor(Color.BLACK);
        isStart=false;

        // The server id is taken from the list position, not from the area data. For example, the
        // first area, at position 0, becomes "1".
        areaId = (position+1)+"";
        Spinner parent1 = (Spinner) parent;
        String pro = (String) parent1.getItemAtPosition(position);
        selectSpinner(pro);
    }

    private void selectSpinner(String pro) {
        // The chosen item's text is the key into areaRoom. The dormitory spinner is then rebuilt
        // with that area's dormitories, which replaces the previous area's list and listener.
        String[] areaRoomArr = areaRoom.get(pro);
        roomString = new ArrayList<String>(Arrays.asList(areaRoomArr));
        ArrayAdapter<String> roomAdapter = new ArrayAdapter<>(this, android.R.layout.browser_link_context_header, roomString);
        roomAdapter.setDropDownViewResource(R.layout.item_spinner);
        mBulid.setAdapter(roomAdapter);
        mBulid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                build = mBulid.getSelectedItem().toString();
                TextView v = (TextView) view;
                v.setTextSize(16);
                // The first dormitory entry is drawn grey and sets isStart, while any later entry
                // is drawn black and clears it. build is still set from the item text in both
                // cases.
                if (position == 0) {
                    v.setTextColor(Color.parseColor("#999999"));
                    isStart = true;
                } else {
                    v.setTextColor(Color.BLACK);
                    isStart = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent){
    }

    /**
     * 报修数据提交
     */
    @OnClick(R.id.btn_submit)
    public void clickData(View v){

        // getText().toString() is never null, so only the empty check matters. The room number is
        // required before submitting, along with a loaded area.
        if (areaId != null && mRoomNum.getText().toString()!=null&&!mRoomNum.getText().toString().equals("")) {

            showLoading("正在提交...");

            // The multipart key embeds a filename, so each part's header becomes name "picUrls"
            // with a filename such as "0icon.png". The loop runs over the decoded bitmaps and
            // uploads the file at the same index in Bimp.sDrr.
            Map<String, RequestBody> photos = new HashMap<String, RequestBody>();
            for(int i = 0; i< Bimp.bmp.size(); i++){
                File file = new File(Bimp.drr.get(i));
                photos.put("picUrls\"; filename=\""+i+"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new File(Bimp.sDrr.get(i))));
            }

            App.getCilentApi().setRepairInfo(

                    RequestBody.create(MediaType.parse("multipart/form-data"), App.currentUser.getToken()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), areaId),
                    RequestBody.create(MediaType.parse("multipart/form-data"), build+mRoomNum.getText().toString()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), mLocation.getText().toString()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), mDesc.getText().toString()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), mContant.getText().toString()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), mPhone.getText().toString()),
                    photos

            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity responseEntity) {

                            // The server message is shown whatever the status. Only a successful
                            // status returns result code 14 to the caller and closes the screen,
                            // and the loading dialog is dismissed in both branches.
                            ToastUtils.show(RepairActivity.this, responseEntity.getMessage());
                            if (responseEntity.isStatusSuccess()) {
                                cancelLoading();
                                setResult(14);
                                finish();
                            }else {
                                cancelLoading();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // Network or parsing failures also dismiss the loading dialog and show
                            // the exception message, leaving the form as it was for another try.
                            cancelLoading();
                            ToastUtils.show(RepairActivity.this,e.getMessage());
                        }
                    });
        }else {
            // Shown when no area has been loaded yet or the room number is empty.
            ToastUtils.show(this,"请填写宿舍楼");
        }
    }

}
