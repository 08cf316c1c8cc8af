/*
 * Lists a room's bookings followed by a single footer row that is always present. Each booking
 * shows its time range, title, content, proposer with phone, department and attendee count.
 * Bookings owned by the current user get a red name and a delete button. Deleting asks for
 * confirmation and calls the server off the main thread; on success it drops the entry, redraws
 * the list and sets result code 12 on the hosting activity. The footer is shown, with a message,
 * only when there are no bookings.
 */
package com.rendatix.oa.work;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.MeetingroomQueryEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.work.widget.MeetingroomDetailActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MeetingroomDetailAdapter extends RecyclerView.Adapter {

    /**
     * View types: every position before the last is a booking and the last is the footer, as
     * decided in getItemViewType.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private List<MeetingroomQueryEntity.MeetingSchedulesBean> mDatas;
    private Context mContext;

    public List<MeetingroomQueryEntity.MeetingSchedulesBean> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the bookings and redraws every row, including the footer, whose visibility depends
     * on whether the list is empty.
     */
    public void setmDatas(List<MeetingroomQueryEntity.MeetingSchedulesBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public MeetingroomDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than the two defined ones; getItemViewType only
        // yields those two.
        return viewType==TYPE_ITEM ? new MeetingroomDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_detail, parent, false))
                : viewType==TYPE_FOOTER ? new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview,parent,false))
                : null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MeetingroomDetailViewHolder ){
            // position indexes mDatas directly because the footer comes after all bookings.
            final MeetingroomQueryEntity.MeetingSchedulesBean entity = mDatas.get(position);
            ((MeetingroomDetailViewHolder)holder).time.setText(TimeUtil.longToHM(entity.getMStartTime())+"-"+TimeUtil.longToHM(entity.getMEndTime()));
            ((MeetingroomDetailViewHolder)holder).theme.setText(entity.getMTitle());
            ((MeetingroomDetailViewHolder)holder).content.setText(entity.getMContent());
            ((MeetingroomDetailViewHolder)holder).name.setText(entity.getMProposerName()+"("+entity.getMPhone()+")");
            ((MeetingroomDetailViewHolder)holder).department.setText(entity.getMDepartment());
            ((MeetingroomDetailViewHolder)holder).people.setText(entity.getMNumber()+"");
            // The ownership check compares the proposer id with the logged-in user's number. Only
            // the owner sees the delete icon; for everyone else it is hidden with GONE and the
            // name is grey.
            if(entity.getMProposerId().equals(App.currentUser.getUserNo())){
                ((MeetingroomDetailViewHolder)holder).name.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                ((MeetingroomDetailViewHolder)holder).delete.setVisibility(View.VISIBLE);
                ((MeetingroomDetailViewHolder)holder).delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion goes through a confirmation dialog; the negative button does
                        // nothing beyond the dialog's own dismissal.
                        new AlertDialog.Builder(mContext).setTitle("确认删除这个预约吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cast requires the context to be a MeetingroomDetailActivity,
                                // which shows a loading indicator while the request runs.
                                dialog.dismiss();
                                ((MeetingroomDetailActivity)mContext).showLoading("正在请求...");
                                // The delete request, sent with the user's token and the booking
                                // id, runs on the io scheduler. Its result is delivered on the
                                // main thread so the list and views can be changed.
                                App.getCilentApi().meetingRoomDel(App.currentUser.getToken(),entity.getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<ResponseEntity>() {
                                            @Override
                                            public void call(ResponseEntity responseEntity) {
                                                ((MeetingroomDetailActivity)mContext).cancelLoading();
                                                // On success, removes the entry at the position
                                                // captured when this row was bound, redraws all rows
                                                // and sets result code 12 on the activity.
                                                if(responseEntity.isStatusSuccess()){
                                                    mDatas.remove(position);
                                                    notifyDataSetChanged();
                                                    ((MeetingroomDetailActivity)mContext).setResult(12);
                                                }else {
                                                    // A failed status shows the server's message as a
                                                    // short toast and leaves the list unchanged.
                                                    ToastUtils.showShort(mContext, responseEntity.getMessage());
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // Errors show the exception message and clear the
                                                // loading indicator.
                                                ToastUtils.showShort(mContext, throwable.getMessage());
                                                ((MeetingroomDetailActivity)mContext).cancelLoading();
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                        }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                });
            }else {
                ((MeetingroomDetailViewHolder)holder).delete.setVisibility(View.GONE);
                ((MeetingroomDetailViewHolder)holder).name.setTextColor(ContextCompat.getColor(mContext,R.color.text_grey));
            }
        } else if (holder instanceof FooterViewHolder) {
            // With no bookings, the footer is shown with the no-bookings text and no spinner.
            if (mDatas==null||mDatas.size()==0){
                //无预定信息
                holder.itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder)holder).foottext.setText("还没有人预定这个会议室");
                ((FooterViewHolder)holder).progressBar.setVisibility(View.INVISIBLE);
            }else {
                // With bookings present, the footer is hidden, though it still occupies a position
                // in the adapter.
                holder.itemView.setVisibility(View.GONE);
                ((FooterViewHolder)holder).foottext.setText("已加载完成…");
                ((FooterViewHolder)holder).progressBar.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of bookings, to make room for the footer: a null list
        // gives 1, and three bookings give 4 with the footer at position 3.
        return mDatas==null?1:mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 4 items, position 3 gives 3 + 1 == 4.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    class MeetingroomDetailViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView theme;
        TextView content;
        TextView people;
        TextView name;
        TextView phone;
        TextView department;
        ImageView delete;

        public MeetingroomDetailViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.meeting_time);
            theme = (TextView) itemView.findViewById(R.id.tv_meeting_theme);
            content = (TextView) itemView.findViewById(R.id.tv_meeting_content);
            people = (TextView) itemView.findViewById(R.id.tv_meeting_people);
            name = (TextView) itemView.findViewById(R.id.tv_book_name);
            phone = (TextView) itemView.findViewById(R.id.tv_book_phone);
            department = (TextView) itemView.findViewById(R.id.tv_book_depart);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        /**
         * Field initializers run after super(view), so itemView is already set when these lookups
         * happen.
         */
        TextView foottext = (TextView) itemView.findViewById(R.id.foot_text);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);

        public FooterViewHolder(View view) {
            super(view);

        }
    }
}
