/*
 * Shows a list of image path strings in a RecyclerView, one CustomImageDel per item, and reports
 * both ordinary taps and delete taps to one listener by adapter position. The adapter keeps the
 * caller's list by reference and does not copy it. Changes the caller makes to that list therefore
 * appear once the adapter is notified, and the item count always matches its current size.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomImageDel;

import java.util.List;

public class ImageAdapter  extends RecyclerView.Adapter {

    public interface OnClickItemListener{
        void onClickItem(int position);
        void onDeleteItem(int position);
    }

    /**
     * Must be set before any item can be tapped, because both click handlers call it directly
     * without checking for null.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private Context mContext;
    private List<String> mImageList;
    public ImageAdapter(Context context, List<String> mImageList) {
        this.mContext = context;
        this.mImageList = mImageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_image, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;

        // setGraph receives the raw string from the list, and Log.i records each bound path under
        // the demo_user tag.
        holder.mCustomImageDel.setGraph(mImageList.get(i));
        Log.i("demo_user",mImageList.get(i));

        // New listeners are created on every bind and replace the previous ones on a recycled
        // holder. getAdapterPosition is read at click time, so the reported index reflects inserts
        // and removals made since binding, and it is RecyclerView.NO_POSITION (-1) if the item has
        // just been removed.
        holder.mCustomImageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickItem(holder.getAdapterPosition());
            }
        });

        // The delete control inside CustomImageDel reports separately through onDeleteItem and
        // follows the same position rule.
        holder.mCustomImageDel.setOnDel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onDeleteItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mCustomImageDel)
        CustomImageDel mCustomImageDel;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
