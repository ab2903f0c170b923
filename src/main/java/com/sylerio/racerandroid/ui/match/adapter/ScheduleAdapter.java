/*
 * Shows a vertical timeline of scheduled matches in a RecyclerView. Each row gives the start date
 * and weekday, match name, city and a stage tag, with a circle marker and a connector line. The
 * model list is held by reference, so the caller edits it and notifies the adapter. Row taps reach
 * the OnClickListener with the row's current position.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.ScheduleModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ScheduleModel> mScheduleModels;

    public ScheduleAdapter(Context context, List<ScheduleModel> mScheduleModels) {
        this.mContext = context;
        this.mScheduleModels = mScheduleModels;
    }

    /**
     * Must be called before any row is tapped, because the click handler uses mListener without a
     * null check.
     */
    public void setClickListener(OnClickListener clickListener){
        this.mListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout root's own layout_ attributes are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_schedule,null);
        return new ScheludeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScheludeViewHolder scheludeViewHolder = (ScheludeViewHolder)viewHolder;
        // The last row hides its connector line with INVISIBLE, which keeps its space so the
        // timeline stays aligned. Other rows set it back to VISIBLE because holders are recycled.
        if (position == getItemCount() - 1){
            scheludeViewHolder.mLineLayout.setVisibility(View.INVISIBLE);
        }else {
            scheludeViewHolder.mLineLayout.setVisibility(View.VISIBLE);
        }
        // Stage "2" gets a black circle, and every other stage gets the blue one.
        if("2".equals(mScheduleModels.get(position).getIsEnd())){
            scheludeViewHolder.mCircleView.setBackgroundResource(R.drawable.shape_circle_solid_000000);
        }else {
            scheludeViewHolder.mCircleView.setBackgroundResource(R.drawable.shape_circle_solid_3f66f5);
        }
        String startTime = mScheduleModels.get(position).getStartTime();
        // startTime is an epoch value held in a string. An empty value gives a blank date and
        // weekday, while a non-numeric one makes Long.parseLong throw NumberFormatException.
        if (!StringUtils.isEmpty(startTime)){
            startTime = DateUtils.longToStringMD(Long.valueOf(Long.parseLong(startTime)));
        }else {
            startTime = "";
        }
        scheludeViewHolder.mStartTimeView.setText(""+startTime);
        String rawStartTime = mScheduleModels.get(position).getStartTime();
        String week = StringUtils.isEmpty(rawStartTime) ? "" : DateUtils.getWeek(Long.parseLong(rawStartTime));
        scheludeViewHolder.mWeekView.setText(""+week);
        scheludeViewHolder.mMatchNameView.setText(""+mScheduleModels.get(position).getMatchName());
        String adress = mScheduleModels.get(position).getCity();
        // An empty city falls back to the no-fixed-location label "不限地点".
        if(StringUtils.isEmpty(adress)){
            adress = "不限地点";
        }else {
            adress = mScheduleModels.get(position).getCity();
        }
        scheludeViewHolder.mAdressView.setText(adress);
        // RacerUtils.setEndTypeView maps the raw stage code to the tag text.
        String isEnd = RacerUtils.setEndTypeView(mScheduleModels.get(position).getIsEnd());
        scheludeViewHolder.mTagView.setText(isEnd);
        scheludeViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the callback gets the row's current
                // index even after rows are inserted above it.
                mListener.clickItem(scheludeViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mScheduleModels.size();
    }

    class ScheludeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mLineLayout)
        RelativeLayout mLineLayout;
        @BindView(R.id.mStartTimeView)
        TextView mStartTimeView;
        @BindView(R.id.mWeekView)
        TextView mWeekView;
        @BindView(R.id.mCircleView)
        TextView mCircleView;
        @BindView(R.id.mLineView)
        TextView mLineView;
        @BindView(R.id.mMatchNameView)
        TextView mMatchNameView;
        @BindView(R.id.mAdressView)
        TextView mAdressView;
        @BindView(R.id.mTagView)
        TextView mTagView;
        public ScheludeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnClickListener mListener;

    public interface OnClickListener{
        void clickItem(int position);
    }
}
