/*
 * Base holder whose subclasses fill the row in setDataOnView. It forwards whole-row clicks with
 * the holder's adapter position.
 */
package com.rendatix.oa.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按位置绑定数据的列表项，点击整项时通知监听器
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final MyItemClickListener mListener;

    public BaseViewHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        mListener = listener;
        // With a null listener no click handler is set, so onClick never runs with a null
        // listener.
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    public abstract void setDataOnView(int position);

    @Override
    public void onClick(View v) {
        mListener.onItemClick(v, getAdapterPosition());
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
