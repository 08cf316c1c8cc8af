/*
 * Builds the view for one tree node row and swaps its arrow icon when the node expands or
 * collapses. The library calls createNodeView for a node, and that call keeps the arrow view in a
 * field. toggle later changes that same view, so it depends on createNodeView having run first.
 */
package com.rendatix.oa.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.DepartmentEntity;
import com.unnamed.b.atv.model.TreeNode;

/**
 * 树的一行：图标和名称，有下级时显示展开箭头
 */
public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private PrintView arrowView;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        // Inflated with a null parent, so layout attributes on the root of the layout file are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tree_header_node, null, false);
        ((TextView) view.findViewById(R.id.node_value)).setText(value.text);
        ((PrintView) view.findViewById(R.id.icon)).setIconTextRes(value.icon);
        // Kept in a field so that toggle can change the icon later.
        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        // Leaves use INVISIBLE rather than GONE, so the arrow's space stays taken and their labels
        // line up with those of rows that show an arrow.
        arrowView.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setIconTextRes(active ? R.string.ic_material_keyboard_arrow_down : R.string.ic_material_keyboard_arrow_right);
    }

    /**
     * 节点的值：图标字符串资源、显示的名称和对应的部门（公司节点为null）
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public DepartmentEntity dept;

        public IconTreeItem(int icon, String text, DepartmentEntity dept) {
            this.icon = icon;
            this.text = text;
            this.dept = dept;
        }
    }
}
