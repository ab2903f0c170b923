/*
 * Shows physical-test matches in a RecyclerView, one row per CategoryModel in the list passed to
 * the constructor. onBindViewHolder reads the model at the row position and fills the status
 * badge, image, name, date range and place. It then hooks the row root to the listener set through
 * setOnClickItemListener, which must be set before any row is tapped because the handler calls it
 * directly. The list is kept by reference, so row count and contents follow the caller's list, and
 * the caller must notify the adapter after changing it.
 */
package com.sylerio.racerandroid.ui.xmatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

/**
 * 体测赛列表适配器
 */
public class PhysicalAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Backing data, indexed by position on every bind and sized in getItemCount.
     */
    private List<CategoryModel> mCategoryModels;
    /**
     * Receives row taps; null until setOnClickItemListener is called.
     */
    private OnClickItemListener onClickItemListener;

    public PhysicalAdapter(Context context, List<CategoryModel> categoryModels) {
        this.mContext = context;
        this.mCategoryModels = categoryModels;
    }

    /**
     * 点击事件回调
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the row's root are not applied
        // at inflate time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_match_physical, null);
        return new PhysicalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PhysicalViewHolder
        // instances.
        final PhysicalViewHolder physicalViewHolder = (PhysicalViewHolder) holder;
        // 判断比赛状态
        if ("4".equals(mCategoryModels.get(position).getState())) {
            physicalViewHolder.mXmatchType.setText("进行中");
            physicalViewHolder.mXmatchType.setBackgroundResource(R.drawable.bg_racer_xmatch_type);
        } else {
            physicalViewHolder.mXmatchType.setText("已结束");
            physicalViewHolder.mXmatchType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        // 加载图片
        GlideUtils.with(mContext, RacerUtils.getImageUrl(mCategoryModels.get(position).getIco()), physicalViewHolder.mPhysicalImageView, 1);
        // 体测赛名称
        physicalViewHolder.mPhysicalTitle.setText(mCategoryModels.get(position).getZhName());
        // 体测赛时间
        String beginTime = mCategoryModels.get(position).getBeginTime();
        String endTime = mCategoryModels.get(position).getEndTime();
        // The time line is filled only when both values are non-empty and cleared otherwise. Both must be numeric text,
        // because Long.parseLong throws NumberFormatException otherwise. The result reads "比赛时间:"
        // + begin + "-" + end.
        if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
            String times = "比赛时间:" + DateUtils.longToStringYMD(Long.parseLong(beginTime)) + "-"
                    + DateUtils.longToStringYMD(Long.parseLong(endTime));
            physicalViewHolder.mPhysicalTime.setText(times);
        } else {
            // Cleared so a recycled row does not keep another match's dates.
            physicalViewHolder.mPhysicalTime.setText("");
        }
        // 体测赛举办地点
        physicalViewHolder.mPhysicalPoint.setText("比赛地点:" + mCategoryModels.get(position).getAddress());
        // A fresh listener replaces the old one on every bind. The position is read at tap time
        // rather than captured, so it stays correct after items move. It is
        // RecyclerView.NO_POSITION (-1) if the row is being removed.
        physicalViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemListener.onClickItem(physicalViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryModels.size();
    }

    /**
     * Its view fields are filled when ButterKnife.bind runs in the constructor and are used by
     * onBindViewHolder.
     */
    class PhysicalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mPhysicalImageView)
        ImageView mPhysicalImageView;
        @BindView(R.id.mPhysicalTitle)
        TextView mPhysicalTitle;
        @BindView(R.id.mPhysicalTime)
        TextView mPhysicalTime;
        @BindView(R.id.mPhysicalPoint)
        TextView mPhysicalPoint;
        @BindView(R.id.mXmatchType)
        TextView mXmatchType;


        public PhysicalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen hosting the list to react to a tapped row by its adapter position.
     */
    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
