/*
 * Shows a list of LuckDrawModel rows in a RecyclerView, styles each row by its status string, and
 * reports taps on a row's more link to a listener. The adapter keeps the caller's list, not a
 * copy, so getItemCount and onBindViewHolder read its current contents. Each bind sets the header
 * text, colors and images, and reinstalls the click handler, which looks up the row position only
 * when tapped. setOnClickLuckListener should be called before a visible more link can be tapped.
 */
package com.sylerio.racerandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.home.been.LuckDrawModel;

import java.util.List;

public class HomeLuckDrawAdapter extends RecyclerView.Adapter {
    private List<LuckDrawModel> mLuckDrawModels;
    private Context mContext;
    /**
     * Receives the adapter position of a tapped more link; it stays null until
     * setOnClickLuckListener is called.
     */
    private OnClickLuckListener onClickLuckListener;


    public HomeLuckDrawAdapter(Context context, List<LuckDrawModel> luckDrawModels) {
        this.mLuckDrawModels = luckDrawModels;
        this.mContext = context;

    }

    public void setOnClickLuckListener(OnClickLuckListener onClickLuckListener) {
        this.onClickLuckListener = onClickLuckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_luck, null);
        return new HomeLuckDrawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeLuckDrawViewHolder homeLuckDrawViewHolder = (HomeLuckDrawViewHolder) holder;
        // The header joins match type and award type with two spaces, so names A and B give "A
        // B".
        homeLuckDrawViewHolder.mLuckHeadView.setText(String.format("%s  %s", mLuckDrawModels.get(position).getMatchTypeName(), mLuckDrawModels.get(position).getAwardTypeName()));
        // status must be non-null because equals is called on it; values other than 0, 1 or 2 fall
        // to the last branch.
        String status = mLuckDrawModels.get(position).getStatus();
        // Status 0 and any unmatched value get the same light grey look with the more link hidden.
        // Status 1 gets the blue header and double circle. Status 2 gets dark grey with the more
        // link shown, so only status 2 rows expose a tappable link.
        if (status.equals("0")) {
            homeLuckDrawViewHolder.mLuckHeadView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            homeLuckDrawViewHolder.mCircleView.setImageResource(R.drawable.bg_racer_luck_circle_light);
            homeLuckDrawViewHolder.mImageBar.setImageResource(R.drawable.bg_racer_luck_bar_light);
            homeLuckDrawViewHolder.mLuckFormMore.setVisibility(View.GONE);
        } else if (status.equals("1")) {
            homeLuckDrawViewHolder.mLuckHeadView.setTextColor(ContextCompat.getColor(mContext, R.color.color_3f66f5));
            homeLuckDrawViewHolder.mCircleView.setImageResource(R.drawable.bg_racer_luck_double_circle);
            homeLuckDrawViewHolder.mImageBar.setImageResource(R.drawable.bg_racer_luck_bar_dark);
            homeLuckDrawViewHolder.mLuckFormMore.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            homeLuckDrawViewHolder.mLuckHeadView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            homeLuckDrawViewHolder.mCircleView.setImageResource(R.drawable.bg_racer_luck_circle_dark);
            homeLuckDrawViewHolder.mImageBar.setImageResource(R.drawable.bg_racer_luck_bar_dark);
            homeLuckDrawViewHolder.mLuckFormMore.setVisibility(View.VISIBLE);
        }else {
            homeLuckDrawViewHolder.mLuckHeadView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            homeLuckDrawViewHolder.mCircleView.setImageResource(R.drawable.bg_racer_luck_circle_light);
            homeLuckDrawViewHolder.mImageBar.setImageResource(R.drawable.bg_racer_luck_bar_light);
            homeLuckDrawViewHolder.mLuckFormMore.setVisibility(View.GONE);
        }

        // Each bind of a recycled holder replaces the old listener. getAdapterPosition is read at
        // tap time, so the reported index follows later moves rather than the bind-time position.
        homeLuckDrawViewHolder.mLuckFormMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLuckListener.onClickLuck(homeLuckDrawViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLuckDrawModels.size();
    }


    /**
     * Holds the four row views, which ButterKnife.bind fills in the constructor through the
     * matching _ViewBinding class.
     */
    class HomeLuckDrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCircleView)
        ImageView mCircleView;
        @BindView(R.id.mLuckHeadView)
        TextView mLuckHeadView;
        @BindView(R.id.mLuckFormMore)
        TextView mLuckFormMore;
        @BindView(R.id.mImageBar)
        ImageView mImageBar;

        public HomeLuckDrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickLuckListener {
        void onClickLuck(int pos);
    }
}
