/*
 * Shows a list of CityMatchModel entries as match cards in a RecyclerView: image, name, match
 * date, registration window, days left to register, and a top and bottom status label.
 * onCreateViewHolder inflates one row layout, and its holder binds eight views. onBindViewHolder
 * fills the texts, sets visibility and colours from the status code, and sends row taps to the
 * listener given to setOnClickItemListener. The constructor's list is kept by reference, so
 * getItemCount and binding always read its current contents.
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
import com.sylerio.racerandroid.ui.city.been.CityMatchModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class MatchOnOffAdapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * Rows are read from this list by position at bind time. It must still hold every index
     * RecyclerView asks for, which is each index below the size last reported by getItemCount.
     */
    private List<CityMatchModel> mMatchModels;
    public MatchOnOffAdapter(Context mContext, List<CityMatchModel> mMatchModels){
        this.mContext = mContext;
        this.mMatchModels = mMatchModels;
    }

    /**
     * This must be set before any row is tapped, because the row click handler calls it with no
     * null check.
     */
    private MatchOnOffAdapter.OnClickItemListener onClickItemListener;
    public void setOnClickItemListener(MatchOnOffAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType is.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_match_reco, null);

        MatchRecoViewHolder mMatchRecoViewHolder = new MatchRecoViewHolder(view);

        return mMatchRecoViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MatchRecoViewHolder mMatchRecoViewHolder = (MatchRecoViewHolder) holder;

        // position is below getItemCount, because RecyclerView only binds positions it was told
        // exist.
        CityMatchModel model = mMatchModels.get(position);
        String time = model.getTime();//比赛日期
        String startTime = model.getStartTime();//比赛日期
        String city = model.getCity();//地址

        String name = model.getMatchName();//比赛名称
        String image1 = model.getMatchImageone();//图片
        String isEnd = model.getIsEnd();//赛事状态

        String regTime = model.getRegTime();//报名时间
        String regEndTime = model.getRegEndTime();//报名截止日期

        // The stored image name becomes a URL through RacerUtils and is loaded with rounded
        // corners into mMatchGraph.
        GlideUtils.withCorner(mContext, RacerUtils.getImageUrl(image1),3,mMatchRecoViewHolder.mMatchGraph,2);
        mMatchRecoViewHolder.mMatchName.setText(name);
        // The match date is shown as the stored string, without parsing. An empty value clears the
        // text, so a recycled row shows no earlier row's date.
        if (!StringUtils.isEmpty(time)) {
            mMatchRecoViewHolder.mMatchTime.setText(String.format("比赛日期:%s", time));
        } else {
            mMatchRecoViewHolder.mMatchTime.setText("");
        }

        Long startTimeMs = 0L;
        Long regTimeMs = 0L;
        // The clock is read once per bind, so the days-left figure is only as current as this
        // row's last bind.
        Long current = System.currentTimeMillis();

        // Both registration bounds must be present before either date line is filled, else both are cleared. Each must
        // parse as a long of epoch milliseconds, or Long.valueOf throws NumberFormatException.
        if (!StringUtils.isEmpty(regTime)&&!StringUtils.isEmpty(regEndTime)){
            mMatchRecoViewHolder.mRegTime.setText(String.format("报名日期:%s-%s",DateUtils.longToStringYMD(Long.valueOf(regTime)),DateUtils.longToStringYMD(Long.valueOf(regEndTime))));

            // This parses the same string a second time as epoch milliseconds, for comparison with
            // current.
            Long endReg = Long.parseLong(regEndTime);

            // A deadline equal to or earlier than current shows 已结束 (ended). Only a deadline
            // strictly later than current gets the day count from DateUtils.dateDiff.
            if (endReg > current){

                Long dayInt = DateUtils.dateDiff(current, endReg);
                mMatchRecoViewHolder.mEndDay.setText(String.format("距报名结束:%s天", dayInt));
            }else {
                mMatchRecoViewHolder.mEndDay.setText("已结束");
            }
        } else {
            mMatchRecoViewHolder.mRegTime.setText("");
            mMatchRecoViewHolder.mEndDay.setText("");
        }


        // Status codes map as follows: "0" is registration open, "1" is registration closed, "2"
        // is finished, "3" is in progress. Only "0" makes the three date lines visible. The other
        // codes hide them, even though their texts were filled above. Each branch sets text,
        // background and text colour on both labels and visibility on all three lines, because a
        // recycled holder would otherwise keep the previous row's look. "0".equals never throws on
        // a null isEnd.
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

        // Each bind attaches a new listener, which replaces the one set for the holder's earlier
        // item.
        mMatchRecoViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects later inserts and
                // moves. It can be RecyclerView.NO_POSITION while the row is being removed or
                // while adapter changes are still pending.
                onClickItemListener.onClickOffItem(mMatchRecoViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one row per list entry. A null list given to the constructor makes this throw.
        return mMatchModels.size();
    }

    /**
     * Reports the index of the tapped row in the adapter's list.
     */
    public interface OnClickItemListener{
        void onClickOffItem(int adapterPosition);
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter. The fields are not
     * private, so the binding class can assign them directly.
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
            // Fills the eight @BindView fields through
            // MatchOnOffAdapter$MatchRecoViewHolder_ViewBinding. It throws if the row layout lacks
            // any of those ids.
            ButterKnife.bind(this,view);
        }
    }
}
