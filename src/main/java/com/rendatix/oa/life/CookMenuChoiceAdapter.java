package com.rendatix.oa.life;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.util.ActivityUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 菜谱选择弹窗（厂区、星期、食堂、餐别）的列表，选中项用皮肤色显示
 */
public class CookMenuChoiceAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mDatas;
    private int selectPosition;

    public CookMenuChoiceAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    public CookMenuChoiceAdapter(Context context, String[] datas) {
        this(context, Arrays.asList(datas));
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_spinner, parent, false));
        textView.setText(getItem(position));
        textView.setTextColor(position == selectPosition ? ActivityUtils.getSkinColor()
                : mContext.getResources().getColor(R.color.text_normal));
        return textView;
    }
}
