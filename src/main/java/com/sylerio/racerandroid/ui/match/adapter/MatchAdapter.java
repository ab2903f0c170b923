/*
 * Shows one custom picture card per match, filled with its name, registration status, city and
 * image. Each row's holder binds its card by id, and onBindViewHolder fills the card from the
 * model at that position. A tap passes the card's picture view and current position to the
 * listener, which must be set before any row is tapped.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomMatchPicture;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

/**
 * 描述  比赛Adapter
 */
public class MatchAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference and read at bind and count time, so the caller's changes to the list show
     * up on the next bind or count.
     */
    private List<MatchModel> mModelList;
    
    public MatchAdapter(final Context context, final List<MatchModel> matchModels) {
        
        mContext = context;
        mModelList = matchModels;
    }
    
    public void setOnClickItemListener(final OnClickItemListener itemListener) {
        onClickItemListener = itemListener;
    }
    
    private OnClickItemListener onClickItemListener;
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflating with a null root means the row layout's own root layout parameters are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_match, null);
        return new MatchViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MatchViewHolder matchViewHolder = (MatchViewHolder)holder;
        matchViewHolder.mCustomMatchPicture.setHeadLine(mModelList.get(position).getMatchName());
        // Stays 0 when the model has no registration deadline, which forces the else branch below.
        // A non-numeric value makes parseLong throw.
        Long regBeforeTime = 0L;
        Long nowTime = 0L;
        Long diffDay;
        if (!StringUtils.isEmpty(mModelList.get(position).getRegbefore())) {
            regBeforeTime = Long.parseLong(mModelList.get(position).getRegbefore());
        }
        // The countdown is measured from the device clock.
        nowTime = System.currentTimeMillis();
        // Before the deadline, the card shows the day count from dateDiff as "time left to
        // register: N days". At or after the deadline, the text comes from the model's end-state
        // code.
        if (regBeforeTime > nowTime) {
            diffDay = DateUtils.dateDiff(nowTime, regBeforeTime);
            matchViewHolder.mCustomMatchPicture.setSubHead("距离报名结束:" + diffDay + "天");
        } else {
            String endTypeText = RacerUtils.setEndTypeView(mModelList.get(position).getIsEnd());
            matchViewHolder.mCustomMatchPicture.setSubHead(endTypeText);
        }
        
        matchViewHolder.mCustomMatchPicture.setIntroduce(mModelList.get(position).getCity());
        matchViewHolder.mCustomMatchPicture.setPicture(RacerUtils.getImageUrl(mModelList.get(position).getMatchImageone()));
        matchViewHolder.mCustomMatchPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The position is read at click time rather than captured at bind, so it follows
                // later moves. It can be NO_POSITION while an update is pending.
                onClickItemListener.onClickItem(matchViewHolder.mCustomMatchPicture.getPictureView(), matchViewHolder.getAdapterPosition());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mModelList.size();
    }
    
    //赛事列表子项Holder
    class MatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCustomMatchPicture)
        CustomMatchPicture mCustomMatchPicture;
        
        public MatchViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    public interface OnClickItemListener {
        void onClickItem(ImageView pictureView, int position);
    }
}
