/*
 * Lists past booking contacts as single-text cards and accepts either of two entity types in one
 * generic list. Each card shows a name followed by a phone number in parentheses; for example,
 * name A and phone 123 gives A(123). Taps and long presses are forwarded to an optional listener
 * along with the adapter position.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.bean.BookHistoryEntity;
import com.rendatix.oa.bean.ExtBookHistoryEntity;

import java.util.List;

public class HistoryBookAdapter<T> extends RecyclerView.Adapter<HistoryBookAdapter<T>.HistoryBookViewHolder> {
    private List<T> mDatas;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public HistoryBookAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public HistoryBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryBookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_text_view,parent,false));
    }

    @Override
    public void onBindViewHolder(HistoryBookViewHolder holder, int position) {
        // The element's type decides the text: BookHistoryEntity uses the book name and tel, and
        // ExtBookHistoryEntity uses the employee name and tel. Any other type leaves the recycled
        // card's previous text in place.
        T t = mDatas.get(position);
        if(t instanceof BookHistoryEntity){
            holder.textView.setText(((BookHistoryEntity)t).getBookName()+"("+((BookHistoryEntity)t).getBookTel()+")");
        }else if(t instanceof ExtBookHistoryEntity){
            holder.textView.setText(((ExtBookHistoryEntity)t).getEmpName()+"("+((ExtBookHistoryEntity)t).getEmpTel()+")");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setDatas runs.
        return mDatas==null?0:mDatas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    class HistoryBookViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        TextView textView;

        public HistoryBookViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            textView = (TextView) itemView.findViewById(R.id.single_textview);
        }



        @Override
        public boolean onLongClick(View v) {
            // Consumes the long press only when a listener exists; otherwise it returns false so
            // the press falls through unhandled.
            if(mOnItemClickLitener!=null){
                mOnItemClickLitener.onItemLongClick(v,getAdapterPosition());
                return true;
            }else {
                return false;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped silently when no listener is registered.
            if(mOnItemClickLitener!=null){
                mOnItemClickLitener.onItemClick(v,getAdapterPosition());
            }
        }

    }

    public interface OnItemClickLitener{
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }
}
