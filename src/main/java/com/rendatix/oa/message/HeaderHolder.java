/*
 * Builds the view for one department header node in a tree view, made of the node's text, an
 * expand arrow and an indent taken from the department level. toggle swaps the arrow icon between
 * down and right as the node opens or closes. A tap on the arrow goes to the listener set with
 * setOnArrowClickListener.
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

public class HeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private boolean isLastNode;
    private int level;
    private DepartmentEntity entity;
    public PrintView arrowView;
    private OnArrowClickListener mOnArrowClickListener;

    /**
     * With only a context, level stays 0 and isLastNode false, so the node gets no indent and a
     * visible arrow.
     */
    public HeaderHolder(Context context) {
        super(context);
    }

    public HeaderHolder(Context context, boolean isLastNode, DepartmentEntity entity) {
        super(context);
        this.isLastNode = isLastNode;
        this.level = entity.getDeptLevel();
        this.entity = entity;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_header_node, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setVisibility(View.GONE);
        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        // INVISIBLE rather than GONE keeps the arrow's space, so a last node's text starts where
        // its siblings' text does.
        arrowView.setVisibility(isLastNode ? View.INVISIBLE : View.VISIBLE);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnArrowClickListener != null)
                    mOnArrowClickListener.clickArrow();
            }
        });

        // setPadding takes pixels, so a level 2 department is indented 48 px.
        view.setPadding(level * 24, 0, 0, 0);

        if (node.isLeaf()){
        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // arrowView is assigned only in createNodeView, so this must run after the node view has
        // been created.
        arrowView.setIconText(context.getResources().getString(active ?
                R.string.ic_material_keyboard_arrow_down : R.string.ic_material_keyboard_arrow_right));
    }

    public void setOnArrowClickListener(OnArrowClickListener listener) {
        mOnArrowClickListener = listener;
    }

    /**
     * 点击箭头事件
     */
    public interface OnArrowClickListener {
        void clickArrow();
    }
}
