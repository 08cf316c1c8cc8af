/*
 * Groups user contacts into alphabetical sections for a sectioned RecyclerView. Every data change
 * runs init, which sorts the list in place by the first pinyin letter of each user name, buckets
 * users under that letter or "_", and rebuilds the section list and row count. A
 * SectionedRecyclerAdapter reads the sections through getSections. Taps are mapped back to list
 * positions with sectionedPositionToPosition before they reach the listener.
 */
package com.rendatix.oa.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.util.HanziToPinyin;
import com.rendatix.oa.widget.CircleImageView;
import com.rendatix.oa.widget.SectionedRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MsgContactIndexableAdapter extends RecyclerView.Adapter<MsgContactIndexableAdapter.MsgContactViewHolder>
        implements SectionedRecyclerAdapter.SectionedRecyclerDelegate {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 0;

    /**
     * Sorted in place by init, so a list passed to the constructor or to setDatas is reordered for
     * the caller too.
     */
    public List<UserInfo> mDatas = new ArrayList<>();

    /**
     * Maps each section letter to its users in sorted order, and is rebuilt from scratch on each
     * init.
     */
    LinkedHashMap<String, List<UserInfo>> mSectionedHashMap;

    List<SectionedRecyclerAdapter.Section> mSections = new ArrayList<>();

    /**
     * Total users across all sections, returned by getItemCount, and equal to mDatas.size() after
     * init.
     */
    private int mLineNumber = 0;

    public Context mContext;

    public MsgContactIndexableAdapter(Context context, List<UserInfo> datas) {
        mContext = context;
        if (datas != null)
            mDatas = datas;

        init();
    }

    public void addDatas(List<UserInfo> datas) {
        mDatas.addAll(datas);
        init();
        notifyDataSetChanged();
    }

    public void setDatas(List<UserInfo> datas) {
        mDatas = datas;
        init();
        notifyDataSetChanged();
    }

    private void init() {
        mSectionedHashMap = new LinkedHashMap<>();
        Collections.sort(mDatas, new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo lhs, UserInfo rhs) {

                String c1 = HanziToPinyin.getFirstPinYinChar(lhs.getUserName());
                String c2 = HanziToPinyin.getFirstPinYinChar(rhs.getUserName());
                // a product <= 0 means the first letter lies within A..Z
                int level1 = c1.compareTo("A") * c1.compareTo("Z");
                int level2 = c2.compareTo("A") * c2.compareTo("Z");
                // Names starting inside A..Z come before all others, and within each group the
                // letters compare as strings. For example, M gives 12 * -13 < 0 (inside), while _
                // gives 30 * 5 > 0 (outside), so M sorts first.
                if (level1 <= 0 && level2 <= 0) {
                    return c1.compareTo(c2);
                } else if (level1 > 0 && level2 > 0) {
                    return c1.compareTo(c2);
                } else if (level1 > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        // The map is recreated above but this list is reused, so it has to be cleared before
        // calculateSectionPosition appends to it.
        mSections.clear();

        for (int i = 0; i < mDatas.size(); i++) {
            String section = HanziToPinyin.getFirstPinYinChar(mDatas.get(i).getUserName());
            // Anything that is not an upper-case letter, including a null or empty result, goes
            // into the "_" section.
            if (section == null || section.isEmpty()) {
                section = "_";
            } else if (!Character.isUpperCase(section.codePointAt(0))) {
                section = "_";
            }
            List<UserInfo> list = mSectionedHashMap.get(section);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(mDatas.get(i));
            mSectionedHashMap.put(section, list);
        }
        calculateSectionPosition();
    }

    private void calculateSectionPosition() {
        Set<String> set = mSectionedHashMap.keySet();
        String[] keys = new String[set.size()];
        set.toArray(keys);
        // Sorting puts "_" after every letter because '_' sorts after 'Z', which matches the order
        // the comparator gave the users.
        Arrays.sort(keys);
        int lineCount = 0;
        for (String key : keys) {
            // Each section starts at the number of users before it. With 2 users under A and 3
            // under B, A starts at 0, B at 2, and the final count is 5.
            SectionedRecyclerAdapter.Section section = new SectionedRecyclerAdapter.Section(lineCount, key);
            mSections.add(section);
            lineCount += mSectionedHashMap.get(key).size();
        }
        mLineNumber = lineCount;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public MsgContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgContactViewHolder holder = new MsgContactViewHolder(View.inflate(mContext, R.layout.item_msgcontact, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MsgContactViewHolder holder, int position) {
        // 没有昵称时显示姓名
        UserInfo userInfo = mDatas.get(position);
        holder.nickname.setText(TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName());
    }

    @Override
    public int getItemCount() {
        return mLineNumber;
    }

    class MsgContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nickname;
        public CircleImageView avator;

        public MsgContactViewHolder(View view) {
            super(view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            avator = (CircleImageView) itemView.findViewById(R.id.avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null)
                mOnItemClickLitener.onItemClick(v, sectionedPositionToPosition(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, sectionedPositionToPosition(getAdapterPosition()));
                return true;
            }
            return false;
        }
    }

    @Override
    public List<SectionedRecyclerAdapter.Section> getSections() {
        return mSections;
    }

    public int sectionedPositionToPosition(int sectionedPosition) {
        // Removes the one header offset, then subtracts one for each section whose start is at or
        // before that value, which relies on mSections being in ascending order. With sections
        // starting at 0 and 5, sectionedPosition 4 gives 3, only the first section counts, and the
        // result is 2.
        int position = sectionedPosition - TYPE_HEADER;
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.get(i).sectionedPosition > position) {
                break;
            }
            --offset;
        }
        return position + offset;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
