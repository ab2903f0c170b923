/*
 * Draws the whole match history inside one RecyclerView item: getItemCount always returns 1, and
 * each bind empties the item's LinearLayout and adds one history view per record in list order.
 * Records are grouped into bands by year. The band colour flips between blue and yellow each time
 * the start year differs from the previous record's, with the flag kept in the isYellow field.
 * Blue and yellow rows receive the same fields; only the view class differs.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomHistoryBlue;
import com.sylerio.racerandroid.baseview.CustomHistoryYellow;
import com.sylerio.racerandroid.model.MatchRecordModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class MineHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Colour of the current year band. It is reset at the start of each onBindViewHolder.
     */
    private boolean isYellow = false;
    public interface OnClickItemListener{
        void onClickItem(int index);
    }
    private OnClickItemListener onClickItemListener;
    private Context mContext;
    private List<MatchRecordModel> mMatchRecordModels;

    public MineHistoryAdapter(Context context, List<MatchRecordModel> matchRecordModels){
       mContext = context;
       mMatchRecordModels = matchRecordModels;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_history,null);
        MineHistoryViewHolder mineHistoryViewHolder = new MineHistoryViewHolder(view);
        return mineHistoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineHistoryViewHolder mineHistoryViewHolder = (MineHistoryViewHolder)holder;
        // The holder may be bound again, for example after a notify call, so old rows are removed
        // first to avoid showing each record twice.
        mineHistoryViewHolder.mLineLayout.removeAllViews();
        // Resetting here makes the colours depend only on the list, not on how many binds came
        // before; the first record is always blue.
        isYellow = false;
        for(int i=0;i<mMatchRecordModels.size();i++){
            MatchRecordModel matchRecordModel = mMatchRecordModels.get(i);
            String startTime = matchRecordModel.getStartTime();
            // The first record has no predecessor, so it keeps the current colour. A record with
            // an empty start time, or after one, never flips it.
            if(!StringUtils.isEmpty(startTime)&&i>=1&&!StringUtils.isEmpty(mMatchRecordModels.get(i-1).getStartTime())){
                // Example: start years A, A, B, C give blue, blue, yellow, blue, since each change
                // of year toggles the flag once.
                String presentYear = DateUtils.longToStringY(Long.parseLong(startTime+""));//当前
                String nextyear = DateUtils.longToStringY(Long.parseLong(mMatchRecordModels.get(i-1).getStartTime()+""));//上一个
                //年份变化时切换颜色
                if(!presentYear.equals(nextyear)){
                    isYellow=!isYellow;
                }
            }
            // The colour is chosen per record after any flip, so the first record of a new year
            // already takes the new colour.
            if(isYellow){
                CustomHistoryYellow customHistoryYellow = new CustomHistoryYellow(mContext);
                mineHistoryViewHolder.mLineLayout.addView(customHistoryYellow);
                customHistoryYellow.setMatchName(matchRecordModel.getMatchName()+"");
                customHistoryYellow.setOrder(matchRecordModel.getRankId()+"");
                String matchStartTime = matchRecordModel.getStartTime();
                String matchEndTime = matchRecordModel.getEndtime();
                // The time line is set only when both start and end are present, shown as two
                // month-day dates joined by a dash; otherwise setTime is not called.
                if(!StringUtils.isEmpty(matchStartTime)&&!StringUtils.isEmpty(matchEndTime)) {
                    Long matchReBeforeL = Long.parseLong(matchStartTime);
                    Long matchRegL = Long.parseLong(matchEndTime);
                    customHistoryYellow.setTime("时间:" + DateUtils.longToStringMD(matchReBeforeL) + "-" + DateUtils.longToStringMD(matchRegL));
                }
                // Address and timing are appended without checks, so a null value shows as the
                // text null.
                customHistoryYellow.setAddress("地点:"+matchRecordModel.getAddress());
                customHistoryYellow.setUseTime("用时:"+matchRecordModel.getNetTiming());
                // The year label comes from the same start time that drove the colour choice.
                if(!StringUtils.isEmpty(matchRecordModel.getStartTime())) {
                    customHistoryYellow.setYear(DateUtils.longToStringY(Long.parseLong(matchRecordModel.getStartTime()+"")));
                }
            }else{
                CustomHistoryBlue customHistoryBlue = new CustomHistoryBlue(mContext);
                mineHistoryViewHolder.mLineLayout.addView(customHistoryBlue);
                customHistoryBlue.setMatchName(matchRecordModel.getMatchName()+"");
                customHistoryBlue.setOrder(matchRecordModel.getRankId()+"");
                String matchStartTime = matchRecordModel.getStartTime();
                String matchEndTime = matchRecordModel.getEndtime();
                if(!StringUtils.isEmpty(matchStartTime)&&!StringUtils.isEmpty(matchEndTime)) {
                    Long matchReBeforeL = Long.parseLong(matchStartTime);
                    Long matchRegL = Long.parseLong(matchEndTime);
                    customHistoryBlue.setTime("时间:" + DateUtils.longToStringMD(matchReBeforeL) + "-" + DateUtils.longToStringMD(matchRegL));
                }
                customHistoryBlue.setAddress("地点:"+matchRecordModel.getAddress());
                customHistoryBlue.setUseTime("用时:"+matchRecordModel.getNetTiming());
                if(!StringUtils.isEmpty(matchRecordModel.getStartTime())) {
                    customHistoryBlue.setYear(DateUtils.longToStringY(Long.parseLong(matchRecordModel.getStartTime()+"")));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One item holds every record, so even an empty list gives one item whose layout stays
        // empty.
        return 1;
    }

    class MineHistoryViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mLineLayout)
        LinearLayout mLineLayout;

        public MineHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
