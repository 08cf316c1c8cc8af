/*
 * Reuses the tree row but removes the arrow for the company node. GONE frees the arrow's space,
 * unlike the INVISIBLE used for leaf rows. toggle does nothing here, so expanding or collapsing
 * never brings the arrow back.
 */
package com.rendatix.oa.message;

import android.content.Context;
import android.view.View;

import com.rendatix.oa.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * 树的公司行：图标和公司名，没有展开箭头
 */
public class ProfileHolder extends IconTreeItemHolder {

    public ProfileHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        View view = super.createNodeView(node, value);
        view.findViewById(R.id.arrow_icon).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }
}
