/*
 * Lists matches as cards showing an image, a name, registration and match date ranges, a
 * registration countdown, and a status badge and button. onCreateViewHolder inflates the row, and
 * its holder binds eight views by id. onBindViewHolder first clears the date texts and fills each
 * one only when both ends of its range are present. It then picks the badge, the button and the
 * date visibility from the model's status code. A tap on the row passes the current adapter
 * position to the listener, which must be set before any row is tapped.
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
import com.sylerio.racerandroid.ui.match.been.MatchListModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

/**
 * 描述 赛事列表Adapter
 */
public class MatchListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference and read at bind and count time.
     */
    private List<MatchListModel> mMatchListModels;
    
    public MatchListAdapter(final Context context, final List<MatchListModel> matchListModels) {
        
        mContext = context;
        mMatchListModels = matchListModels;
    }
    
    public void setOnClickItemListener(final OnClickItemListener itemListener) {
        onClickItemListener = itemListener;
    }
    
    private OnClickItemListener onClickItemListener;
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout parameters while
        // leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_match_reco, parent, false);
        return new MatchRecoViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MatchRecoViewHolder mMatchRecoViewHolder = (MatchRecoViewHolder)holder;
        // All fields are read up front. The time fields are millisecond strings parsed with
        // Long.parseLong, so a non-numeric value throws.
        MatchListModel model=mMatchListModels.get(position);
        String regTime=model.getRegTime();
        String regEndTime=model.getRegEndTime();
        String startTime=model.getStartTime();
        String endTime=model.getEndTime();
        String matchImageOne=model.getMatchImageOne();
        String matchName=model.getMatchName();
        String isEnd=model.getIsEnd();
        //赛事图片
        GlideUtils.withCorner(mContext, RacerUtils.getImageUrl(matchImageOne), 3, mMatchRecoViewHolder.mMatchGraph, 2);
        //赛事名称
        mMatchRecoViewHolder.mMatchName.setText(matchName);
        //当前时间
        Long nowTime;
        nowTime=System.currentTimeMillis();
        // Recycled holders keep the previous match's text, so the three date lines are cleared
        // first and refilled only when their data is present.
        mMatchRecoViewHolder.mRegTime.setText("");
        mMatchRecoViewHolder.mEndDay.setText("");
        mMatchRecoViewHolder.mMatchTime.setText("");
        // Both registration ends are required. With only one present, the registration line and
        // the countdown stay empty.
        if (!StringUtils.isEmpty(regTime)&&!StringUtils.isEmpty(regEndTime)){
            // Shows "registration date: start-end", with each end formatted by
            // DateUtils.longToStringYMD.
            mMatchRecoViewHolder.mRegTime.setText(String.format("报名日期:%s-%s", DateUtils.longToStringYMD(Long.parseLong(regTime)),DateUtils.longToStringYMD(Long.parseLong(regEndTime))));
            Long regEnd=Long.parseLong(regEndTime);
            // A deadline equal to the current time already counts as ended. Otherwise the day
            // count from dateDiff fills "until registration ends: N days".
            if (regEnd>nowTime){
                Long remainDays=DateUtils.dateDiff(nowTime,regEnd);
                mMatchRecoViewHolder.mEndDay.setText(String.format("距报名结束:%s天",remainDays));
            }else {
                mMatchRecoViewHolder.mEndDay.setText("已结束");
            }
        }
        //比赛时间
        if (!StringUtils.isEmpty(startTime)&&!StringUtils.isEmpty(endTime)){
            // As with registration, the match date line needs both a start and an end.
            mMatchRecoViewHolder.mMatchTime.setText(String.format("比赛日期:%s-%s", DateUtils.longToStringYMD(Long.parseLong(startTime)),DateUtils.longToStringYMD(Long.parseLong(endTime))));
        }
        //报名中
        if ("0".equals(isEnd)){
            // Status "0" means registration is open. Only in this state are the date lines and the
            // countdown shown, with a blue badge and a register button.
            mMatchRecoViewHolder.mRegTime.setVisibility(View.VISIBLE);
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.VISIBLE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.VISIBLE);
            mMatchRecoViewHolder.mTopType.setText("报名中");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_blue);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
            mMatchRecoViewHolder.mBottomType.setText("我要报名");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_blue);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
        }else if("2".equals(isEnd)){
            //已结束
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            // Status "2" means finished. The dates are hidden, and the badge and button turn gray
            // with "view details".
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("已完赛");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
            mMatchRecoViewHolder.mBottomType.setText("查看详情");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }else if ("3".equals(isEnd)){
            //比赛中
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            // Status "3" means in progress, shown with a green badge and button.
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("比赛中");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_green);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
            mMatchRecoViewHolder.mBottomType.setText("比赛中");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_green);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
        }else if ("1".equals(isEnd)){
            //截止报名
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            // Status "1" means registration is closed, shown in gray.
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("截止报名");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
            mMatchRecoViewHolder.mBottomType.setText("截止报名");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }else {
            //准备中
            mMatchRecoViewHolder.mRegTime.setVisibility(View.GONE);
            // Any other value, including null, means preparing, shown in orange. Every branch sets
            // the same nine attributes: three visibilities, plus the text, background and color of
            // both the badge and the button. This way a recycled row never keeps another status's
            // look, and a new branch must do the same.
            mMatchRecoViewHolder.mMatchTime.setVisibility(View.GONE);
            mMatchRecoViewHolder.mEndDay.setVisibility(View.GONE);
            mMatchRecoViewHolder.mTopType.setText("准备中");
            mMatchRecoViewHolder.mTopType.setBackgroundResource(R.drawable.bg_racer_type_orange);
            mMatchRecoViewHolder.mTopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
            mMatchRecoViewHolder.mBottomType.setText("准备中");
            mMatchRecoViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_orange);
            mMatchRecoViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
        }
        // A new listener replaces the old one on every bind. It reads the position when tapped, so
        // it reports the row's current place after moves. That position can be NO_POSITION while
        // an update is pending.
        mMatchRecoViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClickItemListener.onClickItem(mMatchRecoViewHolder.getAdapterPosition());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mMatchListModels.size();
    }

    //赛事列表子项Holder
    class MatchRecoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id must exist in item_home_match_reco with a matching view type, because binding
         * looks up all of them as required.
         */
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
        
        /**
         * Binding here fills the eight view fields once per holder, and onBindViewHolder only sets
         * their content.
         */
        public MatchRecoViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    public interface OnClickItemListener {
        void onClickItem( int position);
    }
}
