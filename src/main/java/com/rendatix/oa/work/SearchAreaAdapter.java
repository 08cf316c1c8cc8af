package com.rendatix.oa.work;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatix.oa.R;

import java.util.List;

/**
 * One level of the advice-area picker (area, category, type) in a ListView: a row of text per item,
 * the selected row highlighted. The three SearchArea*Adapters name the text of their level.
 */
public abstract class SearchAreaAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> datas;
    private int selectPosition = -1;

    SearchAreaAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** The row to highlight; the caller redraws. */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false));
        boolean selected = position == selectPosition;
        view.setText(getText(getItem(position)));
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.black_deep));
        view.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.windowBackground : R.color.white));
        return view;
    }
}
