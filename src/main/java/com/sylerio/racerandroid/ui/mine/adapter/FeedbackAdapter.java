/*
 * Shows picked images as tiles, where a null entry in the list stands for the add-image tile. Each
 * bind either sets up the add tile, which calls onClickMore, or loads the image from its
 * compressed path. An image tile shows a delete icon that reports the tile's index through
 * onClickItem. The caller owns the list and decides where the null entry sits, and the listener
 * must be set before tiles are tapped.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.SquareImageView;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<LocalMedia> mLocalMedias;
    public interface OnClickItemListener{
        void onClickItem(int index);
        void onClickMore();
    }
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public FeedbackAdapter(Context context, List<LocalMedia> localMedias){
        mContext = context;
        mLocalMedias = localMedias;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_feedback_question,null);
        RunMemberHolder runMemberHolder = new RunMemberHolder(view);
        return runMemberHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RunMemberHolder  runMemberHolder= (RunMemberHolder)holder;
        LocalMedia localMedia = mLocalMedias.get(position);
        // Null marks the add tile: no delete icon, the stock add picture, and a root click that
        // asks for more images.
        if(localMedia==null){
            runMemberHolder.mDelView.setVisibility(View.GONE);
            runMemberHolder.mRootView.setEnabled(true);
            runMemberHolder.mHeadView.setImageResource(R.mipmap.icon_add_img_bg);
            runMemberHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItemListener.onClickMore();
                }
            });
        }else{
            runMemberHolder.mDelView.setVisibility(View.VISIBLE);
            // A disabled root ignores taps, so an add-tile click listener left on a recycled
            // holder cannot fire for an image tile.
            runMemberHolder.mRootView.setEnabled(false);
            GlideUtils.withNormal(mContext,localMedia.getCompressPath(),runMemberHolder.mHeadView);
        }
        // Set for both cases, but only reachable on image tiles since the icon is GONE on the add
        // tile; the index is read at click time so it matches the list after removals.
        runMemberHolder.mDelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickItem(runMemberHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLocalMedias.size();
    }

    class RunMemberHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mHeadView)
        SquareImageView mHeadView;
        @BindView(R.id.mDelView)
        ImageView mDelView;
        public RunMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
