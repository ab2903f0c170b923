/*
 * Shows a list of VideoModel entries as vote cards in a RecyclerView. Each card is half the screen
 * wide and shows the entrant's image, number, name, ticket count and a vote area whose look
 * follows isVoted. Every holder inflates the same row layout and binds its views through
 * ButterKnife in DetailVoteViewHolder. onBindViewHolder then fills it from the list passed to the
 * constructor. Taps on the card and on the vote area go to the listener given to
 * setOnClickItemListener, with the row's current position.
 */
package com.sylerio.racerandroid.ui.racers.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class XMatchVoteAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Only the reference is stored, so the row count and contents always follow the caller's list
     * as it is at bind time.
     */
    private List<VideoModel> mVideoModels;

    public XMatchVoteAdapter(Context mContext, List<VideoModel> mVideoModels) {
        this.mContext = mContext;
        this.mVideoModels = mVideoModels;
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row layout params from the parent
        // without adding it, which RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_xmatch_vote, parent, false);
        return new DetailVoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Width is reset on every bind so each card takes half the screen, e.g. a 1080 px wide
        // screen gives 540 px cards; the height stays as inflated.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2;
        holder.itemView.setLayoutParams(layoutParams);


        final DetailVoteViewHolder viewHolder = (DetailVoteViewHolder) holder;
        // Voted rows get the _999999 stroke, the unselected icon and color_666666 text. All other
        // rows get the _3f66f5 stroke, the selected icon and the matching color.
        if (mVideoModels.get(position).isVoted()) {
            viewHolder.mVoteLayout.setBackgroundResource(R.drawable.shape_stroke_999999);
            viewHolder.mVoteZan.setImageResource(R.drawable.icon_racer_zan_unsel);
            viewHolder.mVoteText.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            viewHolder.mVoteLayout.setBackgroundResource(R.drawable.shape_stroke_3f66f5);
            viewHolder.mVoteZan.setImageResource(R.drawable.icon_racer_zan_sel);
            viewHolder.mVoteText.setTextColor(mContext.getResources().getColor(R.color.color_3f66f5));
        }
        GlideUtils.with(mContext, RacerUtils.getImageUrl(mVideoModels.get(position).getVideoImage()), viewHolder.mImageView, 1);
        viewHolder.mNameView.setText(mVideoModels.get(position).getUserName());
        // Number and ticket count are shown with a suffix appended, e.g. id 7 becomes "7号".
        viewHolder.mNumberView.setText(mVideoModels.get(position).getId() + "号");
        viewHolder.mTicketView.setText(mVideoModels.get(position).getTicketNum() + "票");
        // Listeners are created again on every bind. getAdapterPosition reads the holder's
        // position at tap time, so rows inserted or removed after binding still report the current
        // index.
        viewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemListener.onClickItem(viewHolder.getAdapterPosition());
            }
        });

        viewHolder.mVoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemListener.onClickVoteItem(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoModels.size();
    }

    class DetailVoteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootView)
        LinearLayout mRootView;
        @BindView(R.id.mImageView)
        ImageView mImageView;
        @BindView(R.id.mNumberView)
        TextView mNumberView;
        @BindView(R.id.mNameView)
        TextView mNameView;
        @BindView(R.id.mTicketView)
        TextView mTicketView;
        @BindView(R.id.mVoteLayout)
        LinearLayout mVoteLayout;
        @BindView(R.id.mVoteZan)
        ImageView mVoteZan;
        @BindView(R.id.mVoteText)
        TextView mVoteText;

        public DetailVoteViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onClickItem fires for a tap on the card body, onClickVoteItem for a tap on the vote area.
     */
    public interface OnClickItemListener {
        void onClickItem(int position);

        void onClickVoteItem(int position);
    }

}
