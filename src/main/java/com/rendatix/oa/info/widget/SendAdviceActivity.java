/*
 * Lets the user file a new suggestion, or reassign an existing one to another type and department,
 * and sends either through the client API. afterCreate() picks the mode from the intent extras: an
 * advice entity means reassigning, otherwise a new suggestion with a preselected type. The chosen
 * type is held in entity and replaced whenever the type picker calls choosed(); department picks
 * from the lazily built tree dialog land in mCurDeptId, and both send paths prefer the type's own
 * department over it. Photos are kept as file paths in imagesPaths, shared with the grid adapter
 * and updated from activity results, and a successful send sets result code 12 and finishes.
 */
package com.rendatix.oa.info.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.bean.AdviceTypeEntity;
import com.rendatix.oa.bean.AreaTypeEntity;
import com.rendatix.oa.bean.DepartmentEntity;
import com.rendatix.oa.bean.OAContactEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.CommonTwoTextActivity;
import com.rendatix.oa.dialog.PhotoDialog;
import com.rendatix.oa.imagebrower.view.ImageBrowseActivity;
import com.rendatix.oa.message.HeaderHolder;
import com.rendatix.oa.message.IconTreeItemHolder;
import com.rendatix.oa.util.PhotoUtils;
import com.rendatix.oa.util.SpUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.util.ToolsUtil;
import com.rendatix.oa.work.widget.AdviceTypeBottomSheetFragment;
import com.rendatix.oa.work.widget.AdviceTypeDialogFragment;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 发布一条建议
 */
public class SendAdviceActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener, AdviceTypeBottomSheetFragment.ChoosedTypeListener, AdviceTypeDialogFragment.ChoosedTypeListener, AdviceImagesAdpter.OnItemCLickListener {

    /**
     * Currently selected type, taken from the intent, from initMoveData() as a placeholder, or
     * from choosed(); when its department id is non-null it overrides mCurDeptId in both submit()
     * and move().
     */
    private AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean entity;
    public AdviceImagesAdpter mAdpterImagesAdpter;
    /**
     * Non-null only in reassign mode, and clickSubmit() branches on exactly that.
     */
    private AdviceEntity2 adviceEntity;
    /**
     * The caller's position extra, -1 when absent, handed back with the result after a successful
     * move.
     */
    private int sendAdvicePosition;

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.spinner)
    public Spinner mSpinner;
    @Bind(R.id.flowlayout)
    public FlowLayout mFlowLayout;
    @Bind(R.id.tv_dept)
    public TextView mDept;
    @Bind(R.id.tv_suggest_type)
    public TextView mSuggestType;
    @Bind(R.id.tv_niming_note)
    public TextView mNiMingNote;
    @Bind(R.id.tv_note)
    public TextView mNote;
    @Bind(R.id.cb_isAnonym)
    public AppCompatCheckBox mCb;
    @Bind(R.id.tv_content)
    public EditText mContent;
    @Bind(R.id.tv_move_reason)
    public EditText mMoveReason;
    @Bind(R.id.rv_advice_images)
    public RecyclerView mRvAdviceImages;

    /**
     * Set by a department tree click, a spinner selection or initMoveData(). submit() only uses it when the chosen
     * type has no department of its own.
     */
    private Integer mCurDeptId;

    @OnClick(R.id.tv_dept)
    public void clickDept(View view) {
        showChooseDeptDialog();
    }

    /**
     * Built once by showTree() and reused, so later clicks show the same tree with nodes already
     * expanded.
     */
    private AlertDialog mTreeDialog;
    /**
     * Top-level departments from the server response; stays null until the first successful load.
     */
    private List<DepartmentEntity> mDeptTree;
    /**
     * Kept as a field because node listeners need it to toggle expansion after adding children.
     */
    private AndroidTreeView tView;
    /**
     * Type picker, created on first use in clickSuggestType() and dismissed in choosed().
     */
    private AdviceTypeDialogFragment sheetFragment;

    /**
     * Three cases: a built dialog is shown again; with none and no request pending, a load starts
     * and showTree() opens the dialog when it returns; while a load is pending, clicks do nothing,
     * so repeated taps don't start parallel requests.
     */
    private void showChooseDeptDialog() {
        if (mTreeDialog != null) {
            mTreeDialog.show();
        } else if (!isLoadingDialog) {
            isLoadingDialog = true;
            loadDataFromServer();
        }
    }

    /**
     * Only the top level is added here; deeper levels are added by addDeptChild() listeners on
     * first expansion. Auto-toggle is off, so nodes open only through the explicit toggleNode()
     * calls.
     */
    private void showTree() {
        if (mDeptTree != null) {
            TreeNode root = TreeNode.root();
            for (DepartmentEntity entity : mDeptTree) {
                addDeptChild(root, entity);
            }
            tView = new AndroidTreeView(this, root);
            tView.setDefaultAnimation(true);
            tView.setUseAutoToggle(false);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
            mTreeDialog = new AlertDialog.Builder(this)
                    .setView(tView.getView())
                    .setTitle("选择部门")
                    .create();
            mTreeDialog.show();
        }
    }

    /**
     * Adds one node under parentTreeNode, choosing its behaviour by level and children: level 1
     * nodes only expand, deeper nodes with children expand by arrow and are picked by a tap, and
     * childless ones are picked by a tap. For example, a level 2 department with three children
     * gets an arrow that adds those three on first use, while tapping its name selects it.
     */
    private void addDeptChild(TreeNode parentTreeNode, DepartmentEntity entity) {
        TreeNode treeNode;
        if (entity.getDeptLevel() == 1) {
            treeNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_material_people, entity.getDeptName(), entity))
                    .setViewHolder(new HeaderHolder(this, false, entity));
            // size() of 0 means the children haven't been added yet, so the first expansion fills
            // them in and later ones only toggle.
            TreeNode node1 = treeNode;
            ((HeaderHolder) treeNode.getViewHolder()).setOnArrowClickListener(new HeaderHolder.OnArrowClickListener() {
                @Override
                public void clickArrow() {
                    if (node1.size() > 0) {
                        tView.toggleNode(node1);
                    } else {
                        for (final DepartmentEntity d : entity.getChildren()) {
                            addDeptChild(node1, d);
                        }
                        tView.toggleNode(node1);
                    }
                }
            });
            // Tapping a level 1 name behaves like its arrow, so these departments can't be picked.
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    if (node1.size() > 0) {
                        tView.toggleNode(node1);
                    } else {
                        for (final DepartmentEntity d : entity.getChildren()) {
                            addDeptChild(node1, d);
                        }
                        tView.toggleNode(node1);
                    }
                }
            });
        } else {
            if (entity.getChildren() != null && entity.getChildren().size() > 0 && entity.getDeptLevel() > 1) {
                treeNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_material_people, entity.getDeptName(), entity))
                        .setViewHolder(new HeaderHolder(this, false, entity));
                TreeNode node1 = treeNode;
                ((HeaderHolder) treeNode.getViewHolder()).setOnArrowClickListener(new HeaderHolder.OnArrowClickListener() {
                    @Override
                    public void clickArrow() {
                        if (node1.size() > 0) {
                            tView.toggleNode(node1);
                        } else {
                            for (final DepartmentEntity d : entity.getChildren()) {
                                addDeptChild(node1, d);
                            }
                            tView.toggleNode(node1);
                        }
                    }
                });
                treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        // Picking records the id for submit() and move(), shows the name and
                        // closes the dialog; the dialog stays cached for the next pick.
                        mCurDeptId = ((IconTreeItemHolder.IconTreeItem) value).dept.getDeptId();
                        mDept.setText(((IconTreeItemHolder.IconTreeItem) value).dept.getDeptName());
                        mTreeDialog.dismiss();
                    }
                });
            } else {
                // Childless departments become leaves that are picked with a single tap.
                treeNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_material_people, entity.getDeptName(), entity))
                        .setViewHolder(new HeaderHolder(this, true, entity));
                treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        mCurDeptId = ((IconTreeItemHolder.IconTreeItem) value).dept.getDeptId();
                        mDept.setText(((IconTreeItemHolder.IconTreeItem) value).dept.getDeptName());
                        mTreeDialog.dismiss();
                    }
                });
            }
        }
        parentTreeNode.addChild(treeNode);
    }

    /**
     * True while a tree request is pending; both callbacks reset it, so a failed load can be
     * retried by clicking again.
     */
    private boolean isLoadingDialog = false;

    /**
     * Fetches the department tree, keeps the raw response text in shared preferences under
     * sp_department_tree, and uses the children of the first list entry as the dialog's top level.
     */
    private void loadDataFromServer() {
        App.getCilentApi()
                .getDeptTreeData(App.currentUser.getToken(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<DepartmentEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<DepartmentEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            SpUtil.saveOrUpdate("sp_department_tree", responseEntity.toString());
                            mDeptTree = responseEntity.getDataInfo().getListData().get(0).getChildren();
                            showTree();
                        } else {
                            ToastUtils.showShort(SendAdviceActivity.this, responseEntity.getMessage());
                        }
                        isLoadingDialog = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showShort(SendAdviceActivity.this, throwable.getMessage());
                        isLoadingDialog = false;
                    }
                });
    }

    /**
     * adviceEntity is set only when the screen was opened to reassign an existing suggestion, so
     * its presence selects move() over submit().
     */
    @OnClick(R.id.btn_submit)
    public void clickSubmit(View view) {
        if (adviceEntity != null) {
            move();
        } else {
            submit();
        }
    }

    private void move() {
        // A suggest type of 0 counts as not chosen. The department and type come from entity,
        // which after choosed() is the newly picked type (a type without a department takes the
        // one picked in the tree). The reason text is sent as typed, even
        // if it is empty.
        if (entity != null && entity.getSuggestType() != 0) {
            showLoading("正在提交");
            App.getCilentApi()
                    .moveAdvice(App.currentUser.getToken(), entity.getDeptId() != null ? entity.getDeptId() : mCurDeptId, entity.getSuggestType(), adviceEntity.getSuggestId(), mMoveReason.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity responseEntity) {
                            ToastUtils.showShort(SendAdviceActivity.this, responseEntity.getMessage());
                            cancelLoading();
                            if (responseEntity.isStatusSuccess()) {
                                // The position extra lets the caller tell which item was moved;
                                // submit() returns the same code 12 without any extra.
                                Intent intent = new Intent();
                                intent.putExtra("sendadviceposition", sendAdvicePosition);
                                setResult(12, intent);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort(SendAdviceActivity.this, throwable.getMessage());
                            cancelLoading();
                        }
                    });
        } else {
            ToastUtils.showShort(this, "请选择转单部门");
        }
    }

    /**
     * Checks run in order: a blank department label stops first, then blank content after
     * trimming, so content of only spaces is rejected. Each photo goes in as a part whose map key
     * carries its index; for example, the second photo's key is picUrls"; filename="1icon.png, so
     * no two photos share a key.
     */
    private void submit() {
        final String content = mContent.getText().toString().trim();
        // The anonymity flag is sent as 1 when the box is ticked and 0 otherwise.
        int isAnonym = (mCb.isChecked() ? 1 : 0);
        if (TextUtils.isEmpty(mDept.getText())) {
            ToastUtils.showShort(this, "请选择部门");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "内容不能为空");
        } else {
            showLoading("正在提交");
            Map<String, RequestBody> photos = new HashMap<>();
            for (int i = 0; i < imagesPaths.size(); i++) {
                File file = new File(imagesPaths.get(i));
                photos.put("picUrls\"; filename=\"" + i + "icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // the type's own department wins; otherwise the one picked from the tree
            Integer deptId = entity.getDeptId() != null ? entity.getDeptId() : mCurDeptId;
            App.getCilentApi()
                    .advice(RequestBody.create(MediaType.parse("multipart/form-data"), App.currentUser.getToken()),
                            RequestBody.create(MediaType.parse("multipart/form-data"), entity.getSuggestType() + ""),
                            RequestBody.create(MediaType.parse("multipart/form-data"), deptId + ""),
                            RequestBody.create(MediaType.parse("multipart/form-data"), isAnonym + ""),
                            RequestBody.create(MediaType.parse("multipart/form-data"), content + ""),
                            photos)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity>() {
                        @Override
                        public void call(ResponseEntity responseEntity) {
                            ToastUtils.showShort(SendAdviceActivity.this, responseEntity.getMessage());
                            cancelLoading();
                            if (responseEntity.isStatusSuccess()) {
                                // Unlike move(), no intent goes back with the result code.
                                setResult(12);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort(SendAdviceActivity.this, throwable.getMessage());
                            cancelLoading();
                        }
                    });
        }
    }

    /**
     * The toolbar is set first because it reads the title extra; the type and advice extras then
     * pick the mode. In reassign mode the type picker opens at once, because move() won't send
     * until a type with a non-zero id is chosen.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        entity = (AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean) getIntent().getSerializableExtra("extra_advicetype_suggesttype");
        adviceEntity = (AdviceEntity2) getIntent().getSerializableExtra("extra_moveadvice_entity");
        sendAdvicePosition = getIntent().getIntExtra("position", -1);
        if (adviceEntity != null) {
            initMoveData();
            clickSuggestType(null);
        } else {
            initData();
            showHint();
        }
    }

    /**
     * Full-screen notice that back and outside taps can't close: the no button finishes the whole
     * activity, the yes button closes only the notice.
     */
    private void showHint() {
        View hintView = LayoutInflater.from(this).inflate(R.layout.bg_warn, null);
        final Dialog dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(hintView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Both dimensions are set to match the parent so the notice covers the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        hintView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hintView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A placeholder type is built from the advice's department, so move() has an entity even
     * before the user picks a type; its type stays 0 until one is picked. The content is shown
     * read-only, the reason field replaces the note, and the anonymity box is hidden.
     */
    private void initMoveData() {
        entity = new AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean();
        entity.setDeptId(adviceEntity.getDeptId());
        mCurDeptId = adviceEntity.getDeptId();
        mSuggestType.setText(adviceEntity.getSuperTypeName());
        mDept.setText(adviceEntity.getDeptName());
        mMoveReason.setVisibility(View.VISIBLE);
        mNote.setVisibility(View.GONE);
        mCb.setVisibility(View.GONE);
        mContent.setText(adviceEntity.getSuggestContent());
        mContent.setEnabled(false);
    }

    /**
     * Runs at creation in new-suggestion mode and again after each choosed(), refreshing the type
     * label, department field and name links for the current entity. It also rebuilds the image
     * adapter over the same imagesPaths list, so photos already picked survive a type change.
     */
    private void initData() {
        initRecyclerView();
        mSuggestType.setText(entity.getAreaName() + " > " + entity.getSuperTypeName() + " > " + entity.getSuggestName());
        // A type without its own department unlocks the field for the tree, and an earlier tree
        // pick (mCurDeptId set) is kept rather than cleared; a type with a department locks the
        // field to that name.
        if (entity.getDeptId() == null) {
            mDept.setEnabled(true);
            if (mCurDeptId == null) {
                mDept.setText("");
            }
        } else {
            mDept.setEnabled(false);
            mDept.setText(entity.getDeptName());
        }
        // getEmpNoName() holds entries separated by #, each an id and a name split by a space; for
        // "7 A#9 B" this adds two underlined links, A and B, that look up contacts 7 and 9. A
        // value of only whitespace counts as empty.
        if (!TextUtils.isEmpty(entity.getEmpNoName()) && !TextUtils.isEmpty(entity.getEmpNoName().trim())) {
            mFlowLayout.setVisibility(View.VISIBLE);
            String[] split1 = entity.getEmpNoName().split("#");
            for (int i = 0; i < split1.length; i++) {
                final String[] split2 = split1[i].split(" ");
                final TextView tv = new TextView(this);
                tv.setText(Html.fromHtml("<u>" + split2[1] + "</u>"));
                tv.setPadding(0, 0, ToolsUtil.dip2px(this, 8), 0);
                tv.setTextColor(ContextCompat.getColor(this, R.color.bluePrimary));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is disabled until the lookup returns, so repeated taps don't
                        // stack requests, and both callbacks re-enable it.
                        tv.setEnabled(false);
                        App.getCilentApi().oaContactQuery(App.currentUser.getToken(), split2[0], null, 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity<OAContactEntity, Object>>() {
                                    @Override
                                    public void call(ResponseEntity<OAContactEntity, Object> responseEntity) {
                                        // Only the first matching contact is opened; an empty
                                        // result just re-enables the link.
                                        if (responseEntity.isStatusSuccess() && responseEntity.getDataInfo().getListData() != null && responseEntity.getDataInfo().getListData().size() > 0) {
                                            Intent intent = new Intent(SendAdviceActivity.this, CommonTwoTextActivity.class);
                                            intent.putExtra("extra_common_detail", (Serializable) responseEntity.getDataInfo().getListData().get(0));
                                            intent.putExtra("extra_common_detail_title", responseEntity.getDataInfo().getListData().get(0).getTxl_EmpName());
                                            startActivity(intent);
                                        }
                                        tv.setEnabled(true);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                                        tv.setEnabled(true);
                                    }
                                });
                    }
                });
                mFlowLayout.addView(tv);
            }
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // INVISIBLE rather than GONE keeps the note's space, so the layout doesn't shift
                // when the box toggles.
                if (isChecked) {
                    mNiMingNote.setVisibility(View.VISIBLE);
                } else {
                    mNiMingNote.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    private void initRecyclerView() {
        // Four cells per row; the adapter gets the activity's own imagesPaths list, which
        // onActivityResult() adds to or replaces.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        mRvAdviceImages.setHasFixedSize(true);
        mRvAdviceImages.setLayoutManager(glm);
        mAdpterImagesAdpter = new AdviceImagesAdpter(this, 3);
        mAdpterImagesAdpter.setOnItemCLickListener(this);
        mRvAdviceImages.setAdapter(mAdpterImagesAdpter);
        mAdpterImagesAdpter.setDatas(imagesPaths);
    }

    private List<AdviceTypeEntity> mSpinnerDatas = new ArrayList<>();

    private void initSpinner() {
        App.getCilentApi()
                .getAdviceTypes(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AdviceTypeEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<AdviceTypeEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            mSpinnerDatas = responseEntity.getDataInfo().getListData();
                            List<String> strs = new ArrayList<String>();
                            for (AdviceTypeEntity entity : mSpinnerDatas) {
                                strs.add(entity.getSuggestName());
                            }
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SendAdviceActivity.this,
                                    android.R.layout.browser_link_context_header, strs);
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
                            mSpinner.setAdapter(arrayAdapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show(SendAdviceActivity.this, throwable.getMessage());
                    }
                });
        mSpinner.setOnItemSelectedListener(this);
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("extra_common_fragment_title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Up finishes the screen, and every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_advice;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
        ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mDept.setText(mSpinnerDatas.get(position).getDeptName());
        mCurDeptId = mSpinnerDatas.get(position).getDeptId();
        if (TextUtils.isEmpty(mDept.getText().toString()) || mCurDeptId == null) {
            mDept.setEnabled(true);
        } else {
            mDept.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Called by the picker with the new type. The flow layout keeps its first child and loses the
     * rest before initData() adds links for the new type's people.
     */
    @Override
    public void choosed(AreaTypeEntity.SuggestSuperTypesBean.SuggestType2sBean bean) {
        entity = bean;
        ToastUtils.showShort(this, "" + entity.getSuggestName());
        sheetFragment.dismiss();
        mFlowLayout.removeViews(1, mFlowLayout.getChildCount() - 1);
        initData();
    }

    @Override
    public void onImageItemClick(int position) {
        // Opens the image browser on the tapped image with request code 31; its result replaces
        // imagesPaths in onActivityResult().
        ImageBrowseActivity.startActivityForResult(this, 2, (ArrayList) imagesPaths, position, 31);
    }

    @Override
    public void onAddImageClick() {
        // Photos are capped at 3; a picked photo arrives in onActivityResult() through PhotoUtils.
        if (imagesPaths.size() >= 3) {
            ToastUtils.showShort(this, "只能上传3张");
        } else {
            PhotoDialog dialog = new PhotoDialog(this);
            dialog.showDialog();
        }
    }

    public List<String> imagesPaths = new ArrayList<>();

    /**
     * Handles two sources: any result PhotoUtils turns into a path is appended, and an OK result
     * for request 31 replaces the whole list with the browser's images extra. The adapter is given
     * the list again after each change, so the grid shows the current one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = PhotoUtils.getInstance().getPathFromOnActivityForResult(this, requestCode, resultCode, data);
        if (path != null) {
            imagesPaths.add(path);
            mAdpterImagesAdpter.setDatas(imagesPaths);
        }
        if (resultCode == RESULT_OK && requestCode == 31) {
            imagesPaths = data.getStringArrayListExtra("images");
            mAdpterImagesAdpter.setDatas(imagesPaths);
        }
    }


    /**
     * The fragment is kept and shown again rather than rebuilt; back and outside taps don't close
     * it, and choosed() dismisses it.
     */
    @OnClick(R.id.tv_suggest_type)
    public void clickSuggestType(View view) {
        if (sheetFragment == null) {
            sheetFragment = new AdviceTypeDialogFragment();
            sheetFragment.setChoosedTypeListener(SendAdviceActivity.this);
            sheetFragment.setCancelable(false);
            sheetFragment.show(getSupportFragmentManager(), getPackageName());
        } else {
            sheetFragment.show(getSupportFragmentManager(), getPackageName());
        }
    }
}
