/*
 * Shows the videos of a physical-test match in a RecyclerView, one row per VideoModel, with each
 * row forced to half the screen width. Binding fills the thumbnail, athlete name and score text
 * from the model at the row position. A tap on the row root reports the holder's current adapter
 * position to the listener set through setOnClickItemListener, which must be set before the first
 * tap.
 */
package com.sylerio.racerandroid.ui.xmatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * 体测赛详情列表适配器
 */
public class PhysicalDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference; every bind and getItemCount read the caller's list directly.
     */
    private List<VideoModel> mVideoModels;
    private OnClickItemListener onClickItemListener;

    public PhysicalDetailAdapter(Context context, List<VideoModel> videoModels) {
        this.mContext = context;
        this.mVideoModels = videoModels;
    }

    /**
     * 点击事件回调
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row root layout params, which
        // onBindViewHolder reads and changes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_physical_detail,parent,false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The width is reset on every bind to half the screen width using integer division, for
        // example a 1080 px screen gives 540 px and 1081 px also gives 540 px.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext)/2;
        holder.itemView.setLayoutParams(params);

        // The cast holds because onCreateViewHolder only creates DetailViewHolder instances.
        final DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        // 加载图片
        GlideUtils.with(mContext, RacerUtils.getImageUrl(mVideoModels.get(position).getVideoImage()), detailViewHolder.mImageView, 1);
        // 运动员姓名
        detailViewHolder.mNameView.setText(mVideoModels.get(position).getUserName());
        // 运动员成绩
        detailViewHolder.mActionView.setText("成绩:30s/" + mVideoModels.get(position).getActionNum() + "次");

        detailViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when tapped, so it reflects moves since binding and is
                // NO_POSITION (-1) while the row is being removed.
                onClickItemListener.onClickItem(detailViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoModels.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mRootView)
        LinearLayout mRootView;
        @BindView(R.id.mImageView)
        ImageView mImageView;
        @BindView(R.id.mNameView)
        TextView mNameView;
        @BindView(R.id.mActionView)
        TextView mActionView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }
}
