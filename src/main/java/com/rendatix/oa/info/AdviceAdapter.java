/*
 * Shows a paged list of advice entries in a RecyclerView, with one footer row added after the last
 * entry. A caller pushes each page through setDatas, which stores the list and the page counters.
 * getItemCount reserves one extra slot, so the last position is always the footer, and the footer
 * shows an empty notice, a loading spinner or nothing. Each advice row binds the author, a
 * three-column picture grid, a like toggle that calls the client API, the reply section and action
 * buttons. Which buttons appear depends on the page value given to the constructor and on flags in
 * the entity. Delete goes through DeleteMyAdviceDialog, which calls back onDeleteAdvice; that
 * method calls the API and then removeData.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.imagebrower.view.ImageBrowseActivity;
import com.rendatix.oa.info.dialog.DeleteMyAdviceDialog;
import com.rendatix.oa.info.widget.AdviceImagesAdpter;
import com.rendatix.oa.info.widget.ReplyAdviceActivity;
import com.rendatix.oa.info.widget.SendAdviceActivity;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.widget.CircleImageView;
import com.rendatix.oa.work.widget.ReviseAdviceActivity;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the dialog's listener so that each delete dialog created while binding can hand a
 * confirmed delete back to this adapter's onDeleteAdvice.
 */
public class AdviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DeleteMyAdviceDialog.OnDeleteAdviceListener {
    /**
     * getItemViewType returns TYPE_FOOTER only for the last position; every other position is
     * TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Written only by setDatas; the footer compares currentPage and totalPage for equality to
     * decide between hidden and loading.
     */
    private int currentPage = 0;
    private int totalPage = 0;
    public static final String SEND_ADVICE_POSITION_KEY = "sendadviceposition";
    /**
     * setDatas stores the caller's list object itself, so removeData and reviseData change that
     * same list.
     */
    public List<AdviceEntity2> mDatas = new ArrayList<>();
    /**
     * Used to inflate rows, load images and start screens; the reply click handlers cast it to
     * AppCompatActivity, so it must be one wherever reply buttons can appear.
     */
    public Context mContext;
    /**
     * Null unless the three-argument constructor is used; when set, the transfer and revise
     * screens are started through it so their results go to the fragment.
     */
    public Fragment fragment;

    /**
     * Left at 0 by the one-argument constructor; binding compares it with 5 to enable edit and
     * delete, and with 6 to offer the reply button.
     */
    private int ACTIVITY_PAGE;

    /**
     * With this constructor the page value stays 0 and fragment stays null, so neither
     * page-specific block runs and transfer starts a plain activity.
     */
    public AdviceAdapter(Context context) {
        mContext = context;
    }

    public AdviceAdapter(Context context, int adviceType) {
        mContext = context;
        this.ACTIVITY_PAGE = adviceType;
    }

    /**
     * Delegates to the two-argument constructor for the context and page value, then keeps the
     * fragment.
     */
    public AdviceAdapter(Context context, Fragment fragment, int adviceType) {
        this(context, adviceType);
        this.fragment = fragment;
    }

    /**
     * Replaces the whole list and redraws everything; currentPage and totalPage only affect the
     * footer's state.
     */
    public void setDatas(List<AdviceEntity2> datas, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * position indexes mDatas directly. A full refresh, not a single-item removal, rebinds every
     * row, so the positions captured by click listeners during binding are renewed for the rows
     * that shifted up.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the element at position and rebinds that row only; position must lie in 0..size-1
     * or List.set throws IndexOutOfBoundsException.
     */
    public void reviseData(AdviceEntity2 afterReviseEntity2, int position) {
        mDatas.set(position, afterReviseEntity2);
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the inflated row itself.
        return viewType == TYPE_ITEM ? new AdviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_advice, parent, false))
                : (viewType == TYPE_FOOTER) ? new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.footerview, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's class instead of the view type; onCreateViewHolder creates the
        // two holder classes for the two types.
        if (holder instanceof AdviceViewHolder) {
            // Hides the divider on the first row only, so no separator appears above the first
            // entry.
            if (position == 0) {
                ((AdviceViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((AdviceViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }
            // Adapter positions map straight to list indexes because the footer comes after the
            // entries, not before them.
            final AdviceEntity2 entity = mDatas.get(position);

            // A new three-column grid manager and image adapter are built on every bind, so a
            // recycled row never keeps another entry's pictures.
            if(entity.getAdvPicUrlsList() != null){
                final List<String> advImages = entity.getAdvPicUrlsList();
                RecyclerView rv = ((AdviceViewHolder) holder).rvAdvImages;
                GridLayoutManager glm = new GridLayoutManager(mContext, 3);
                rv.setHasFixedSize(true);
                ((AdviceViewHolder) holder).rvAdvImages.setLayoutManager(glm);

                AdviceImagesAdpter mAdviceImagesAdpter = new AdviceImagesAdpter(mContext, 2);//2代表初始化采用浏览模式
                ((AdviceViewHolder) holder).rvAdvImages.setAdapter(mAdviceImagesAdpter);
                mAdviceImagesAdpter.setDatas(advImages);
                // onImageItemClick opens the image browser with the full URL list and the tapped
                // index; onAddImageClick has an empty body in this browse mode.
                mAdviceImagesAdpter.setOnItemCLickListener(new AdviceImagesAdpter.OnItemCLickListener() {
                    @Override
                    public void onImageItemClick(int position) {
                        // The cast requires getAdvPicUrlsList to return an ArrayList at runtime;
                        // another List type would throw ClassCastException here.
                        ImageBrowseActivity.startActivity(mContext, 1, (ArrayList<String>)advImages, position);
                    }

                    @Override
                    public void onAddImageClick() {

                    }
                });


            }else {
                // An empty adapter is attached when there are no pictures, which replaces any
                // images left from a recycled row.
                AdviceImagesAdpter mAdviceImagesAdpter = new AdviceImagesAdpter(mContext, 2);//2代表初始化采用浏览模式
                ((AdviceViewHolder) holder).rvAdvImages.setAdapter(mAdviceImagesAdpter);
            }
            // Rows are recycled, so the anonymous branch hides department and job and the other
            // branch must make them visible again.
            if ("1".equals(entity.getIsAnony())) {//匿名
                ((AdviceViewHolder) holder).askName.setText("匿名");
                Picasso.with(mContext).load(R.mipmap.em_default_avatar).into(((AdviceViewHolder) holder).askAvatar);
                ((AdviceViewHolder) holder).askDept.setVisibility(View.GONE);
                ((AdviceViewHolder) holder).askJob.setVisibility(View.GONE);

            } else {
                ((AdviceViewHolder) holder).askName.setText(entity.getUserName());
                // The avatar URL is BASE_URL followed by the entity's picture path; the default
                // avatar shows while loading and stands in if loading fails.
                Picasso.with(mContext).load(Constants.BASE_URL + entity.getPicUrl()).placeholder(R.mipmap.em_default_avatar).into(((AdviceViewHolder) holder).askAvatar);
                ((AdviceViewHolder) holder).askDept.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).askJob.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).askDept.setText(entity.getSuggestUserDept());
                ((AdviceViewHolder) holder).askJob.setText(entity.getSuggestUserJob());
            }

            ((AdviceViewHolder) holder).askDept.setTextColor(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
            ((AdviceViewHolder) holder).askJob.setTextColor(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
            ((AdviceViewHolder) holder).replyDept.setTextColor(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));
            ((AdviceViewHolder) holder).replyJob.setTextColor(SkinManager.getInstance().getResourceManager().getColor("colorAccent"));


            ((AdviceViewHolder) holder).askContent.setText(entity.getSuggestContent());
            ((AdviceViewHolder) holder).askTime.setText(TimeUtil.formatYmd(entity.getSuggestTime()));
            ((AdviceViewHolder) holder).askUpNum.setText(entity.getGoodCnt() + "");
            // An evaResult of 1 shows the selected like icon; any other value shows the normal
            // icon.
            if (entity.getEvaResult() == 1) {
                ((AdviceViewHolder) holder).mUpIcon.setImageResource(R.drawable.ic_like_sel);
            } else {
                ((AdviceViewHolder) holder).mUpIcon.setImageResource(R.drawable.ic_like_nor);
            }
            ((AdviceViewHolder) holder).askUpLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends review value 3 when the entry is already liked and 1 otherwise. On
                    // success the count moves by one and the flag flips: with goodCnt 4 and
                    // evaResult 1, it becomes 3 and 0. Failures run the empty error action, which
                    // leaves the entity and the icon unchanged.
                    if (entity.getEvaResult() == 1) {
                        App.getCilentApi().reviewAdvice(App.currentUser.getToken(), entity.getSuggestId(), 3).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity>() {
                                    @Override
                                    public void call(ResponseEntity responseEntity) {
                                        // Only a successful status changes state;
                                        // notifyItemChanged then rebinds the row so askUpNum shows
                                        // the new count.
                                        if (responseEntity.isStatusSuccess()) {
                                            ((AdviceViewHolder) holder).mUpIcon.setImageResource(R.drawable.ic_like_nor);
                                            entity.setGoodCnt(entity.getGoodCnt() - 1);
                                            entity.setEvaResult(0);
                                            notifyItemChanged(position);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    } else {
                        App.getCilentApi().reviewAdvice(App.currentUser.getToken(), entity.getSuggestId(), 1).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResponseEntity>() {
                                    @Override
                                    public void call(ResponseEntity responseEntity) {
                                        if (responseEntity.isStatusSuccess()) {
                                            ((AdviceViewHolder) holder).mUpIcon.setImageResource(R.drawable.ic_like_sel);
                                            entity.setGoodCnt(entity.getGoodCnt() + 1);
                                            entity.setEvaResult(1);
                                            notifyItemChanged(position);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                }
            });

            ((AdviceViewHolder) holder).adviceDept.setText(entity.getDeptName());

            // Type names are passed through Html.fromHtml so markup in them renders, with a
            // placeholder when the name is empty. The holder's original text colors are restored
            // here because the other branch paints recycled views grey.
            if (entity.getIsChg() == 1) {//是否可转发
                ((AdviceViewHolder) holder).adviceType.setText(Html.fromHtml(TextUtils.isEmpty(entity.getSuggestTypeName()) ? "未知" : entity.getSuggestTypeName()));
                ((AdviceViewHolder) holder).adviceType.setTextColor(((AdviceViewHolder) holder).adviceTypeColors);
                ((AdviceViewHolder) holder).sendAdvice.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).sendAdvice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // putExtra with the entity compiles only if AdviceEntity2 is Serializable
                        // or Parcelable; the position extra lets the receiving screen refer back
                        // to the row.
                        Intent intent = new Intent(mContext, SendAdviceActivity.class);
                        intent.putExtra("extra_moveadvice_entity", entity);
                        intent.putExtra("extra_common_fragment_title", "转移意见");
                        intent.putExtra("position", position);
                        // Without a fragment the screen is started with no result; with one it
                        // uses request code 200, so only that fragment receives the outcome.
                        if(null == fragment){
                            mContext.startActivity(intent);
                        }else {
                            fragment.startActivityForResult(intent, 200);
                        }
                    }
                });
            } else {
                ((AdviceViewHolder) holder).adviceType.setText(TextUtils.isEmpty(entity.getSuggestTypeName()) ? "" : entity.getSuggestTypeName());
                ((AdviceViewHolder) holder).adviceType.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                ((AdviceViewHolder) holder).adviceType.setOnClickListener(null);
                ((AdviceViewHolder) holder).sendAdvice.setVisibility(View.GONE);
            }

            // The reply button needs all three conditions: page value 6, a replyUserid of "0", and
            // isReply equal to 1.
            if (ACTIVITY_PAGE == 6 && "0".equals(entity.getReplyUserid()) && entity.getIsReply() == 1) {
                ((AdviceViewHolder) holder).clickReply.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).clickReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//回复当前
                        // Opens the reply screen for result with request code 11 through the
                        // hosting activity, which is why mContext is cast here.
                        Intent intent = new Intent(mContext, ReplyAdviceActivity.class);
                        intent.putExtra("advice_bundle", entity);
                        ((AppCompatActivity)mContext).startActivityForResult(intent, 11);
                    }
                });
            } else {
                ((AdviceViewHolder) holder).clickReply.setVisibility(View.GONE);
            }

            // When the page value is not 5, this block does not touch the edit and delete icons,
            // so they keep whatever state the layout or an earlier bind left.
            if (ACTIVITY_PAGE == 5) {//我提出的建议页面
                ((AdviceViewHolder) holder).ivDeleteAdvice.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).ivReviseAdvice.setVisibility(View.VISIBLE);
                // Both icons are hidden and their listeners cleared, so a recycled row cannot keep
                // the previous entry's handlers.
                if (entity.getIsSetSug() == 0) {//不可以修改删除
                    ((AdviceViewHolder) holder).ivReviseAdvice.setImageResource(R.drawable.ic_edit_nor);
                    ((AdviceViewHolder) holder).ivDeleteAdvice.setImageResource(R.drawable.ic_del_nor);
                    ((AdviceViewHolder) holder).ivReviseAdvice.setVisibility(View.GONE);
                    ((AdviceViewHolder) holder).ivDeleteAdvice.setVisibility(View.GONE);
                    ((AdviceViewHolder) holder).ivDeleteAdvice.setOnClickListener(null);
                    ((AdviceViewHolder) holder).ivReviseAdvice.setOnClickListener(null);
                } else {//可以修改删除
                    ((AdviceViewHolder) holder).ivReviseAdvice.setVisibility(View.VISIBLE);
                    ((AdviceViewHolder) holder).ivDeleteAdvice.setVisibility(View.VISIBLE);
                    ((AdviceViewHolder) holder).ivDeleteAdvice.setImageResource(R.drawable.ic_del_sel);
                    ((AdviceViewHolder) holder).ivDeleteAdvice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog receives the entity and its bound position and reports
                            // back through this adapter's onDeleteAdvice.
                            DeleteMyAdviceDialog dialog = new DeleteMyAdviceDialog(mContext, entity, position);
                            dialog.setOnDeleteAdviceListener(AdviceAdapter.this);
                            dialog.showDialog();
                        }
                    });
                    ((AdviceViewHolder) holder).ivReviseAdvice.setImageResource(R.drawable.ic_edit_sel);
                    ((AdviceViewHolder) holder).ivReviseAdvice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the possibly null fragment, the entity, its position and
                            // request code 101 to the helper, which decides how to start the edit
                            // screen.
                            ReviseAdviceActivity.startReviseAdviceActivityForResult(mContext, fragment, entity, position, 101);
                        }
                    });
                }
            }

            // An isSetResp of 0 hides the icon for editing a reply; otherwise it opens the same
            // reply screen with request code 11.
            if(entity.getIsSetResp() == 0){

                ((AdviceViewHolder) holder).ivReviseAdviceResp.setVisibility(View.GONE);

            }else {

                ((AdviceViewHolder) holder).ivReviseAdviceResp.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).ivReviseAdviceResp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//回复当前
                        Intent intent = new Intent(mContext, ReplyAdviceActivity.class);
                        intent.putExtra("advice_bundle", entity);
                        ((AppCompatActivity)mContext).startActivityForResult(intent, 11);
                    }
                });
            }

            // An empty or "0" replyUserid means there is no reply; "0" is also the value the
            // reply-button check above requires.
            if (TextUtils.isEmpty(entity.getReplyUserid()) || "0".equals(entity.getReplyUserid())) {//没有人回复
                ((AdviceViewHolder) holder).replyContainer.setVisibility(View.GONE);
            } else {//有人回复
                // The reply avatar is built the same way as the author's, BASE_URL followed by the
                // stored path.
                Picasso.with(mContext).load(Constants.BASE_URL + entity.getReplyPicUrl()).placeholder(R.mipmap.em_default_avatar).into(((AdviceViewHolder) holder).replyAvatar);
                ((AdviceViewHolder) holder).replyContainer.setVisibility(View.VISIBLE);
                ((AdviceViewHolder) holder).replyName.setText(entity.getReplyUsername());
                ((AdviceViewHolder) holder).replyContent.setText(entity.getReplyContent());
                ((AdviceViewHolder) holder).replyTime.setText(TimeUtil.formatYmd(entity.getReplyTime()));
                ((AdviceViewHolder) holder).replyDept.setText(entity.getReplyDept());
                ((AdviceViewHolder) holder).replyJob.setText(entity.getReplyJob());
            }
        } else if (holder instanceof FooterViewHolder) {
            // With no entries, the footer stays visible as an empty-state notice and the spinner
            // is hidden.
            if (mDatas.size() == 0) {
                ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).foottext.setText("暂无数据");
                ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else {
                // Only exact equality hides the footer: page 5 of 5 hides it, while page 2 of 5
                // shows the loading text and spinner.
                if (currentPage == totalPage) {
                    ((FooterViewHolder) holder).itemView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).foottext.setText("已加载完成…");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                } else {
                    ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).foottext.setText("正在加载中…");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the entry count for the footer; a null list yields just that single
        // slot.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With four entries the count is 5, so position 4 is the footer and positions 0 to 3 are
        // entries.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    static class AdviceViewHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public View divider;
        public ImageView ivReviseAdvice;
        public ImageView ivDeleteAdvice;
        public CircleImageView askAvatar;
        public TextView askName;
        public TextView adviceType;
        /**
         * Captured from the layout before any bind, so the accent colors can be restored after a
         * row was painted grey.
         */
        public ColorStateList adviceTypeColors;
        public TextView adviceDept;
        public TextView askDept;
        public TextView askContent;
        public TextView askTime;
        public TextView askUpNum;
        public TextView askJob;
        public LinearLayout askInfo;
        public TextView clickReply;
        public LinearLayout askUpLl;
        public ImageView mUpIcon;
        public CircleImageView replyAvatar;
        public TextView replyName;
        public TextView replyDept;
        public TextView replyContent;
        public TextView replyTime;
        public TextView replyJob;
        public RelativeLayout replyContainer;
        public LinearLayout replyInfo;
        public TextView sendAdvice;
        public RecyclerView rvAdvImages;
        public ImageView ivReviseAdviceResp;

        /**
         * All IDs come from item_advice; findViewById returns null for any ID missing from that
         * layout.
         */
        public AdviceViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            divider = itemView.findViewById(R.id.divider);
            ivReviseAdvice = (ImageView) itemView.findViewById(R.id.iv_revise_advice);
            ivDeleteAdvice = (ImageView) itemView.findViewById(R.id.iv_delete_advice);
            askAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            askName = (TextView) itemView.findViewById(R.id.tv_name);
            adviceType = (TextView) itemView.findViewById(R.id.tv_advice_type);
            adviceTypeColors = adviceType.getTextColors();
            adviceDept = (TextView) itemView.findViewById(R.id.tv_advice_dept);
            askDept = (TextView) itemView.findViewById(R.id.tv_depart_name);
            askContent = (TextView) itemView.findViewById(R.id.tv_content);
            askTime = (TextView) itemView.findViewById(R.id.tv_time);
            askUpNum = (TextView) itemView.findViewById(R.id.tv_up_num);
            askJob = (TextView) itemView.findViewById(R.id.tv_job_name);
            askInfo = (LinearLayout) itemView.findViewById(R.id.ll_info);
            clickReply = (TextView) itemView.findViewById(R.id.tv_reply);
            askUpLl = (LinearLayout) itemView.findViewById(R.id.ll_up);
            mUpIcon = (ImageView) itemView.findViewById(R.id.up_icon);
            replyAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar_reply);
            replyName = (TextView) itemView.findViewById(R.id.tv_name_reply);
            replyDept = (TextView) itemView.findViewById(R.id.tv_depart_name_reply);
            replyContent = (TextView) itemView.findViewById(R.id.tv_content_reply);
            replyTime = (TextView) itemView.findViewById(R.id.tv_time_reply);
            replyJob = (TextView) itemView.findViewById(R.id.tv_job_reply);
            replyContainer = (RelativeLayout) itemView.findViewById(R.id.reply_container);
            replyInfo = (LinearLayout) itemView.findViewById(R.id.ll_info_reply);
            sendAdvice = (TextView) itemView.findViewById(R.id.iv_send_advice);
            rvAdvImages = (RecyclerView)itemView.findViewById(R.id.rv_advice_images);

            ivReviseAdviceResp = (ImageView)itemView.findViewById(R.id.iv_revise_resp);
        }
    }

    @Override
    public void onDeleteAdvice(final AdviceEntity2 entity, final int position) {
        // Sends the delete on an IO thread and handles the result on the main thread, since
        // removeData and the toast touch views.
        App.getCilentApi().deleteAdvice(App.currentUser.getToken(), entity.getSuggestId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity>() {
                    @Override
                    public void call(ResponseEntity responseEntity) {
                        // The row is removed only on success, but the server's message is shown
                        // either way.
                        if (responseEntity.isStatusSuccess()) {
                            removeData(position);
                        }
                        ToastUtils.showShort(mContext, responseEntity.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors show the throwable's message and leave the list
                        // unchanged.
                        ToastUtils.showShort(mContext, throwable.getMessage());
                    }
                });
    }

    /**
     * Not static, so each footer holder keeps a reference to its adapter; it wraps the footer text
     * and spinner.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView foottext;
        ContentLoadingProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            // itemView is the view passed to super, so these lookups search the inflated footer
            // layout.
            foottext = (TextView) itemView.findViewById(R.id.foot_text);
            progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.foot_progress);
        }
    }
}
