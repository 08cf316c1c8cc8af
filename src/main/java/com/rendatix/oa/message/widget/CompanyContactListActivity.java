/*
 * Shows a company and department tree. On create it sets up the toolbar, then requests the tree
 * with the current user's token on an IO thread and receives the response on the main thread. A
 * successful response is stored in mDeptTree, and showTree turns it into AndroidTreeView nodes,
 * with companies at the top and departments beneath; a failed response or an error only shows a
 * toast. Departments that have children build their sub-nodes on first click, while leaf
 * departments open DepartmentContactsActivity. The subscription is kept so onDestroy can cancel a
 * request still in flight.
 */
package com.rendatix.oa.message.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.CompanyEntity;
import com.rendatix.oa.bean.DepartmentEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.message.HeaderHolder;
import com.rendatix.oa.message.IconTreeItemHolder;
import com.rendatix.oa.message.ProfileHolder;
import com.rendatix.oa.util.ToastUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 企业通讯录
 */
public class CompanyContactListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.progress_bar)
    public ContentLoadingProgressBar mPb;
    @Bind(R.id.container)
    public FrameLayout mContainer;

    /**
     * Created only in showTree once data has arrived; it stays null until then.
     */
    private AndroidTreeView tView;
    /**
     * Kept so onDestroy can unsubscribe and stop the response from reaching a destroyed activity.
     */
    private Subscription mSubscription;
    /**
     * Companies from the last successful response; while this is null, showTree does nothing.
     */
    private List<CompanyEntity> mDeptTree;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_contact_list;
    }

    /**
     * Registers this activity as the toolbar's menu item listener so onMenuItemClick receives
     * taps.
     */
    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("公司通讯录");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        loadData();
    }

    private void loadData(){
        loadDataFromServer();
    }

    private void loadDataFromServer() {
        // observeOn moves both callbacks to the main thread, which showTree needs because it
        // touches views. A non-success status shows the server message, and a thrown error prints
        // its stack trace and toasts its message; in both failure cases mPb stays visible.
        mSubscription = App.getCilentApi()
                .getComDeptStree(App.currentUser.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CompanyEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<CompanyEntity, Object> responseEntity) {
                        if (responseEntity.isStatusSuccess()) {
                            // If getListData returns null, showTree skips building the tree and
                            // the progress bar keeps showing.
                            mDeptTree = responseEntity.getDataInfo().getListData();
                            showTree();
                        }else {
                            ToastUtils.showShort(CompanyContactListActivity.this, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showShort(CompanyContactListActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Adds one node for entity under parentTreeNode. A non-empty children list gives a
     * HeaderHolder with flag false and lazy expansion; a null or empty list gives a leaf with flag
     * true that opens the department screen. Recursion happens only through clicks, one level per
     * click.
     */
    private void addDeptChild(final TreeNode parentTreeNode, final DepartmentEntity entity){
        TreeNode treeNode;
        if (entity.getChildren() != null && entity.getChildren().size() > 0) {
            treeNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_material_people, entity.getDeptName(), entity)).setViewHolder(new HeaderHolder(this, false, entity));
            final TreeNode node1 = treeNode;
            // sub-departments are added lazily on first click
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    // node1.size() counts the children already added, so only the first click
                    // builds them and later clicks add no duplicates. For example, a department
                    // with 3 sub-departments gets 3 child nodes on the first click and still has 3
                    // after more clicks.
                    if (node1.size() <= 0) {
                        for (DepartmentEntity d : entity.getChildren()) {
                            addDeptChild(node1, d);
                        }
                    }
                }
            });
        }else {
            treeNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_material_people, entity.getDeptName(), entity)).setViewHolder(new HeaderHolder(this, true, entity));
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    Intent intent = new Intent(CompanyContactListActivity.this, DepartmentContactsActivity.class);
                    // value is the IconTreeItem this node was built with; its dept field, the
                    // DepartmentEntity passed in, goes under "department_id", where
                    // DepartmentContactsActivity reads it back as a serializable extra.
                    IconTreeItemHolder.IconTreeItem iconTreeItem = (IconTreeItemHolder.IconTreeItem) value;
                    intent.putExtra("department_id", iconTreeItem.dept);
                    startActivity(intent);
                }
            });
        }

        parentTreeNode.addChild(treeNode);
    }

    /**
     * Company nodes use ProfileHolder with no entity, and only their direct departments are built
     * here; deeper levels wait for clicks.
     */
    private void showTree(){
        if (mDeptTree != null) {
            TreeNode root = TreeNode.root();
            for (final CompanyEntity company :mDeptTree) {
                TreeNode node = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_material_drive_form, company.getCompName(), null)).setViewHolder(new ProfileHolder(this));
                root.addChild(node);
                if (company.getDeptList() != null) {
                    for (DepartmentEntity entity : company.getDeptList()) {
                        addDeptChild(node, entity);
                    }
                }
            }
            tView = new AndroidTreeView(this, root);
            tView.setDefaultAnimation(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
            mContainer.addView(tView.getView());

            // The progress bar is hidden only after the tree view is in the container.
            // expandLevel(1) then opens the first level below the root, so each company's
            // departments are visible at once.
            mPb.setVisibility(View.GONE);
            tView.expandLevel(1);

        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late response from calling showTree or
        // toasting on a destroyed activity; mSubscription is null only if loading never started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates nothing; returning true just lets the options menu be displayed.
        return true;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only R.id.query reacts, with a short toast; returning true reports every item as
        // handled.
        if (item.getItemId() == R.id.query) {
            ToastUtils.showShort(this, "开发中...");
        }
        return true;
    }
}
