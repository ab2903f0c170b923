/*
 * Shows image cards in a RecyclerView, one per entry of a list of image paths. Each path is turned
 * into a URL by RacerUtils.getImageUrl and loaded through GlideUtils. Captions are tied to the row
 * position, not to the image, so reordering the list leaves the captions where they were.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class CityGoodsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> mImages;

    public CityGoodsAdapter(Context context,List<String> images){
        this.mContext = context;
        this.mImages = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_city_goods, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The path at this position goes through RacerUtils.getImageUrl before loading, so the
        // list holds paths in whatever form that helper expects, not finished URLs.
        GlideUtils.withCorner(mContext, RacerUtils.getImageUrl(mImages.get(position)),3,viewHolder.mImageView,3);
        // Only positions 0 to 2 get a fixed caption. Later positions get an empty
        // caption.
        if (position == 0){
            viewHolder.mTextInfo.setText("成都钟水饺,美味不等待");
        }else if (position == 1){
            viewHolder.mTextInfo.setText("成都印象,天府之国");
        }else if (position == 2){
            viewHolder.mTextInfo.setText("成都变脸,芙蓉国粹");
        }else {
            // Rows are recycled, so a holder that showed a caption at position 0 would keep it at
            // position 5 without this reset.
            viewHolder.mTextInfo.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list length: a list of five images shows five cards, and only the
        // first three have captions.
        return mImages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImageView)
        ImageView mImageView;
        @BindView(R.id.mTextInfo)
        TextView mTextInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
