/*
 * Shows a list of MatchOtherModel entries as match cards, using the same row layout and status
 * styling as the other match list. The difference is that every date here comes from
 * epoch-millisecond strings. onCreateViewHolder inflates the row and its holder binds the eight
 * views. onBindViewHolder fills image, name, registration window, days left and match date, then
 * sets visibility and label colours from the status code. Taps on a row go to the listener from
 * setOnClickItemListener. The list given to the constructor is kept by reference and read at each
 * bind and count.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.match.been.MatchOtherModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class MatchOtherAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Indexed by bind position. Its size must match what getItemCount last reported to
     * RecyclerView.
     */
    private List<MatchOtherModel> mMatchOtherModels;
    public MatchOtherAdapter(Context mContext, List<MatchOtherModel> mMatchOtherModels){
        this.mContext = mContext;
        this.mMatchOtherModels = mMatchOtherModels;
    }

    /**
     * This must be set before a row can be tapped, because the click handler calls it directly.
     */
    private MatchOtherAdapter.OnClickItemListener onClickItemListener;
    public void setOnClickItemListener(MatchOtherAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_match_reco, null);

        MatchRecoViewHolder mMatchRecoViewHolder = new MatchRecoViewHolder(view);

        return mMatchRecoViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MatchRecoViewHolder mMatchRecoViewHolder = (MatchRecoViewHolder) holder;

        MatchOtherModel model = mMatchOtherModels.get(position);
        // The registration start and end come from the regtime and regbefore fields, both expected
        // as epoch-millisecond strings.
        String regTime = model.getRegtime();
        String regEndTime = model.getRegbefore();
        String startTime = model.getStartTime();
        String image1 = model.getMatchImageone();
        String name = model.getMatchName();

        String isEnd = model.getIsEnd();//赛事状态

        GlideUtils.withCorner(mContext, RacerUtils.getImageUrl(image1),3,mMatchRecoViewHolder.mMatchGraph,2);
        mMatchRecoViewHolder.mMatchName.setText(name);

        Long startTimeMs = 0L;
        Long regTimeMs = 0L;
        Long current = System.currentTimeMillis();

        // Both bounds must be non-empty before either line is filled, otherwise both are cleared.
        // Each value must parse as a long, or Long.valueOf and Long.parseLong throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(regTime)&&!StringUtils.isEmpty(regEndTime)){
            mMatchRecoViewHolder.mRegTime.setText(String.format("报名日期:%s-%s",DateUtils.longToStringYMD(Long.valueOf(regTime)),DateUtils.longToStringYMD(Long.valueOf(regEndTime))));

            Long endReg = Long.parseLong(regEndTime);

            // A deadline at or before the current millisecond shows 已结束 (ended). Only a strictly
            // later deadline shows the day count from DateUtils.dateDiff.
            if (endReg > current){

                Long dayInt = DateUtils.dateDiff(current, endReg);
                mMatchRecoViewHolder.mEndDay.setText(String.format("距报名结束:%s天", dayInt));
            }else {
                mMatchRecoViewHolder.mEndDay.setText("已结束");
            }
        }else {
            mMatchRecoViewHolder.mRegTime.setText("");
            mMatchRecoViewHolder.mEndDay.setText("");
        }
        // startTime is parsed as epoch milliseconds and formatted through DateUtils, so a
        // non-numeric value throws. An empty value clears the line so a recycled row does not keep
        // an old date.
        if (!StringUtils.isEmpty(startTime)){
            mMatchRecoViewHolder.mMatchTime.setText(String.format("比赛日期:%s",DateUtils.longToStringYMD(Long.valueOf(startTime))));
        }else {
            mMatchRecoViewHolder.mMatchTime.setText("");
        }


        // "0" (registration open) is the only status that shows the three date lines. "1" closed,
        // "2" finished, "3" in progress and any other value hide them. Every branch resets both
        // labels and all three visibilities, so a reused holder carries nothing over. This
        // comparison cannot throw when isEnd is null.
        if ("0".equals(isEnd)){
            mMatchRecoViewHolder.mRegTime.setVisibility(View.VISIBLE);
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.VISIBLE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.VISIBLE);
            mMatchRecoViewHolder.mTopType.setText("报名中");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_blue);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            mMatchRecoViewHolder.mBottomType.setText("我要报名");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_blue);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        }else if ("2".equals(isEnd)){
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("已完赛");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            mMatchRecoViewHolder.mBottomType.setText("查看详情");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }else if ("3".equals(isEnd)){
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("比赛中");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_green);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            mMatchRecoViewHolder.mBottomType.setText("比赛中");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_green);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        }else if ("1".equals(isEnd)){
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("截止报名");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            mMatchRecoViewHolder.mBottomType.setText("截止报名");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }else {
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("准备中");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_orange);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            mMatchRecoViewHolder.mBottomType.setText("准备中");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_orange);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        }


        // Each bind replaces the holder's previous click listener with one for the current item.
        mMatchRecoViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is taken when the tap happens, and it may be RecyclerView.NO_POSITION
                // while the row is leaving or adapter updates are pending.
                onClickItemListener.onClickOtherItem(mMatchRecoViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMatchOtherModels.size();
    }

    /**
     * Receives the list index of the tapped row.
     */
    public interface OnClickItemListener{
        void onClickOtherItem(int adapterPosition);
    }


    /**
     * Non-private fields let the binding class assign each view. Being an inner class, the holder
     * holds its adapter.
     */
    class MatchRecoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mTopType)
        TextView mTopType;
        @BindView(R.id.mMatchGraph)
        ImageView mMatchGraph;
        @BindView(R.id.mMatchName)
        TextView mMatchName;
        @BindView(R.id.mRegTime)
        TextView mRegTime;
        @BindView(R.id.mMatchTime)
        TextView mMatchTime;
        @BindView(R.id.mEndDay)
        TextView mEndDay;
        @BindView(R.id.mBottomType)
        TextView mBottomType;

        public MatchRecoViewHolder(View view) {
            super(view);
            // Assigns the eight fields through MatchOtherAdapter$MatchRecoViewHolder_ViewBinding,
            // and fails here if the row layout lacks any of those ids.
            ButterKnife.bind(this,view);
        }
    }
}
