/*
 * Shows the picked repair photos in a list, followed by one tile for adding another photo. Both
 * the row count and the images are read from Bimp.bmp, so the adapter has to be refreshed after
 * that list changes. Each MyViewHolder draws its row in setDataOnView. The click listener set on
 * the adapter is handed to each holder when the holder is created.
 */
package com.rendatix.oa.life;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatix.oa.R;
import com.rendatix.oa.work.BaseViewHolder;

public class RepairAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    int mCount;
    Context mContext;
    public BaseViewHolder.MyItemClickListener myItemClickListener;
    Handler mHandler;
    public RepairAdapter(Context context) {
        mContext = context;
    }

    public void setCuont(int count){
        this.mCount = count;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_repair_img,parent,false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setDataOnView(position);
    }

    @Override
    public int getItemCount() {
        // One more than the photo count, to leave room for the trailing add tile.
        return Bimp.bmp.size() + 1;
    }

    /**
     * Holders receive the listener value current at their creation, so holders built before this
     * call keep the earlier one.
     */
    public void setOnItemClickLister(BaseViewHolder.MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public class MyViewHolder extends BaseViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView,myItemClickListener);
            imageView = ((ImageView) itemView.findViewById(R.id.im_repair_img));
        }

        @Override
        public void setDataOnView(int position) {
            // Visibility is reset because a recycled holder may have been hidden as the add tile.
            imageView.setVisibility(View.VISIBLE);
            // The index just past the last photo is the add tile.
            if (position == Bimp.bmp.size()) {
                imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.icon_addpic_unfocused));
                // With four photos present, the add tile sits at index 4 and is hidden.
                if (position == 4) {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                // Every other position shows the photo at the same index.
                imageView.setImageBitmap(Bimp.bmp.get(position));
            }

        }
    }
}
