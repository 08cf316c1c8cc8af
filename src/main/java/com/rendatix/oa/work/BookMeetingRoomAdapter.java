/*
 * Shows one card per meeting room for a chosen date, listing the room's details and each of its
 * existing bookings as inflated rows. setDatas supplies both the list and the date string, and the
 * date is passed along when a room's book button opens the booking screen. Bookings made by the
 * current user are drawn in red and others in grey. Whole-card taps and long presses are forwarded
 * to an optional listener along with the adapter position.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.MeetingroomQueryEntity;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.work.widget.BookMeetingRoomActivity;
import com.rendatix.oa.work.widget.PostBookMeetingroomActivity;

import java.util.List;

public class BookMeetingRoomAdapter extends RecyclerView.Adapter {
    /**
     * Null until setDatas is called; getItemCount reports zero in that state, so no rows are
     * bound.
     */
    private List<MeetingroomQueryEntity> mDatas;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Date the rooms were queried for, forwarded as book_date to the booking screen.
     */
    private String dateStr;

    public BookMeetingRoomAdapter(Context context) {
        mContext = context;
    }

    public List<MeetingroomQueryEntity> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list and the date together and redraws every row, so the book buttons carry the
     * date that matches the shown data.
     */
    public void setDatas(List<MeetingroomQueryEntity> datas, String dateStr) {
        mDatas = datas;
        this.dateStr = dateStr;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookMeetingRoomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_info, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so each bind sets all view state: the texts, the max-people count
        // with the unit 人, the equipment flags (1 shows 有, anything else 无), the booking container
        // (emptied first) and the book button.
        final MeetingroomQueryEntity entity = mDatas.get(position);
        ((BookMeetingRoomViewHolder)holder).roomName.setText(entity.getMRoomShort());
        ((BookMeetingRoomViewHolder)holder).roomLoc.setText(entity.getMRoomLong());
        ((BookMeetingRoomViewHolder)holder).roomMaxPeople.setText(entity.getMRoomMaxNumber()+"人");
        ((BookMeetingRoomViewHolder)holder).tvMultimedia.setText(entity.getMEquipment()==1?"有":"无");
        ((BookMeetingRoomViewHolder)holder).tvProjector.setText(entity.getHavaProjector()==1?"有":"无");
        ((BookMeetingRoomViewHolder)holder).container.removeAllViews();
        // A room with zero idle hours hides the book button but keeps its space, because it uses
        // INVISIBLE rather than GONE; a listener set on an earlier bind stays attached to the
        // hidden view.
        if(entity.getIdleHous()==0){
            ((BookMeetingRoomViewHolder)holder).book.setVisibility(View.INVISIBLE);
        }else {
            ((BookMeetingRoomViewHolder)holder).book.setVisibility(View.VISIBLE);
            ((BookMeetingRoomViewHolder)holder).book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the booking form with the room id, name, date and the whole entity.
                    // The cast means this adapter must be built with a BookMeetingRoomActivity as
                    // its context, which receives the result under request code 10.
                    Intent intent = new Intent(mContext, PostBookMeetingroomActivity.class);
                    intent.putExtra("room_id",entity.getId());
                    intent.putExtra("room_name",entity.getMRoomLong());
                    intent.putExtra("book_date",dateStr);
                    intent.putExtra("room_data",entity);
                    ((BookMeetingRoomActivity)mContext).startActivityForResult(intent, 10);
                }
            });
        }

        // One row per existing booking, each showing the start-end time, title and department; the
        // list is iterated directly, so it must not be null.
        List<MeetingroomQueryEntity.MeetingSchedulesBean> scheduesList = entity.getMeetingSchedules();
        for(MeetingroomQueryEntity.MeetingSchedulesBean data : scheduesList){
            View v = View.inflate(mContext, R.layout.item_book_info_row, null);
            ((TextView)v.findViewById(R.id.tv_time)).setText(TimeUtil.longToHM(data.getMStartTime())+"-"+TimeUtil.longToHM(data.getMEndTime()));
            ((TextView)v.findViewById(R.id.tv_theme)).setText(data.getMTitle());
            ((TextView)v.findViewById(R.id.tv_depart_name)).setText(data.getMDepartment());
            // Compares the booking's proposer id with the logged-in user's number; on a match all
            // three texts turn red, otherwise they are set to grey.
            if(data.getMProposerId().equals(App.currentUser.getUserNo())){
                ((TextView)v.findViewById(R.id.tv_theme)).setTextColor(ContextCompat.getColor(mContext,R.color.red));
                ((TextView)v.findViewById(R.id.tv_time)).setTextColor(ContextCompat.getColor(mContext,R.color.red));
                ((TextView)v.findViewById(R.id.tv_depart_name)).setTextColor(ContextCompat.getColor(mContext,R.color.red));
            }else {
                ((TextView)v.findViewById(R.id.tv_theme)).setTextColor(ContextCompat.getColor(mContext,R.color.text_grey));
                ((TextView)v.findViewById(R.id.tv_time)).setTextColor(ContextCompat.getColor(mContext,R.color.text_grey));
                ((TextView)v.findViewById(R.id.tv_depart_name)).setTextColor(ContextCompat.getColor(mContext,R.color.text_grey));
            }
            ((BookMeetingRoomViewHolder)holder).container.addView(v);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Caches the card's child views once per inflated card and routes whole-card taps and long
     * presses to mOnItemClickLitener.
     */
    class BookMeetingRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView roomName;
        TextView roomLoc;
        TextView roomMaxPeople;
        ImageView projector;
        ImageView multimedia;
        TextView book;
        LinearLayout container;
        TextView tvProjector;
        TextView tvMultimedia;

        public BookMeetingRoomViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            roomName = (TextView) itemView.findViewById(R.id.tv_room_name);
            roomLoc = (TextView) itemView.findViewById(R.id.tv_room_loc);
            roomMaxPeople = (TextView) itemView.findViewById(R.id.tv_room_max_people);
            projector = (ImageView) itemView.findViewById(R.id.iv_projector);
            multimedia = (ImageView) itemView.findViewById(R.id.iv_multimedia);
            book = (TextView) itemView.findViewById(R.id.tv_book);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            tvProjector = (TextView) itemView.findViewById(R.id.tv_projector);
            tvMultimedia = (TextView) itemView.findViewById(R.id.tv_multimedia);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener is set.
            if(mOnItemClickLitener != null){
                mOnItemClickLitener.onItemClick(v,getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press is consumed only when a listener handles it; returning false leaves
            // it unhandled for the framework.
            if(mOnItemClickLitener != null){
                mOnItemClickLitener.onItemLongClick(v,getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * Callbacks receive the tapped card view and its adapter position.
     */
    public interface OnItemClickLitener{
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }
}
