/*
 * Shows a list of images, given as string paths, in a RecyclerView. In SEND mode it adds one
 * trailing tile that asks for a new image. setDatas and resetDatas change the list that
 * getItemCount and getItemViewType both read, so the extra tile sits at index size.
 * onBindViewHolder loads each path through Picasso and passes taps to the registered
 * OnItemCLickListener, either as an add request or with the tapped position.
 */
package com.rendatix.oa.info.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdviceImagesAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list of paths; an entry may be a URI with a scheme or a bare file path.
     */
    private  List<String> imagesPaths = new ArrayList<>();
    public static final int IMAGE_TYPE = 0;
    public static final int ADD_IMAGE_TYPE = 1;
    public static final int LOOK=2;
    public static final int SEND=3;
    private OnItemCLickListener onItemCLickListener;
    private Context context;
    /**
     * Mode set by the constructor; only SEND (3) adds the trailing add tile, while any other
     * value, such as LOOK, shows the images alone.
     */
    private int type = 3;

    public AdviceImagesAdpter(Context context,int type) {
        this.context = context;
        this.type=type;
    }

    /**
     * Copies the caller's entries into the adapter's own list, so later edits to the caller's list
     * do not show here; a null argument empties the list without a notifyDataSetChanged call.
     */
    public void setDatas(List<String> imagesPaths) {
        this.imagesPaths.clear();
        if(imagesPaths!=null){
            this.imagesPaths.addAll(imagesPaths);
            notifyDataSetChanged();
        }

    }
    public void resetDatas() {
        if(imagesPaths!=null){
            imagesPaths.clear();
            notifyDataSetChanged();
        }

    }
    public void setOnItemCLickListener(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_advice_image, parent, false);
        AdviceImageViewHolder adviceImageViewHolder = new AdviceImageViewHolder(view);

        return adviceImageViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With three paths in SEND mode the count is 4 and position 3 equals size, so that tile
        // gets the add icon; in other modes position never reaches size, so every row takes the
        // image branch.
        if(getItemViewType(position)==ADD_IMAGE_TYPE&&type==SEND){
            ((AdviceImageViewHolder) holder).adviceImage.
                    setImageBitmap(BitmapFactory.decodeResource(context.getResources()
                            , R.drawable.icon_addpic_unfocused));
            ((AdviceImageViewHolder) holder).adviceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemCLickListener!=null){
                        onItemCLickListener.onAddImageClick();
                    }
                }
            });
        }else{
            LogUtils.d("urlvvvvv"+position,imagesPaths.get(position));
            Uri uri=Uri.parse(imagesPaths.get(position));
            if(uri.getScheme()==null){
                uri=Uri.fromFile(new File(imagesPaths.get(position)));
            }
            else{
                uri=Uri.parse(imagesPaths.get(position));
            }

            // Decodes the image scaled to 100 by 100 pixels before placing it in the tile.
            Picasso.with(context).load(uri).resize(100,100).into(((AdviceImageViewHolder) holder).adviceImage);
            ((AdviceImageViewHolder) holder).adviceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemCLickListener!=null){
                        onItemCLickListener.onImageItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return type==SEND?imagesPaths.size()+1:imagesPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position==imagesPaths.size()?ADD_IMAGE_TYPE:IMAGE_TYPE;
    }

    class AdviceImageViewHolder extends RecyclerView.ViewHolder{
        ImageView adviceImage;

        public AdviceImageViewHolder(View itemView) {
            super(itemView);
            adviceImage= (ImageView) itemView;
        }
    }
    /**
     * Callbacks for tile taps; onImageItemClick receives the adapter position of the tapped image.
     */
    public interface OnItemCLickListener{
        void onAddImageClick();
        void onImageItemClick(int position);
    }
}
