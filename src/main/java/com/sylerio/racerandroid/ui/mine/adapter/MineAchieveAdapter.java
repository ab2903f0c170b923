/*
 * Shows a list of AchieveModel entries, one CustomAchieve view per row. The adapter only inflates
 * rows and, on each bind, passes the row's model and the current listener to
 * CustomAchieve.setContent. The listener's callback takes a MatchRecordModel rather than an index,
 * and the adapter sets no click handlers of its own, so any callback goes through that view.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomAchieve;
import com.sylerio.racerandroid.model.AchieveModel;
import com.sylerio.racerandroid.model.MatchRecordModel;

import java.util.List;

public class MineAchieveAdapter extends RecyclerView.Adapter {

    public interface OnClickItemListener{
        void onClickItem(MatchRecordModel matchRecordModel);
    }
    private OnClickItemListener onClickItemListener;
    private Context mContext;
    /**
     * Held by reference; the adapter never copies or changes it, and getItemCount follows its
     * size.
     */
    private List<AchieveModel> mAchieveModels;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public MineAchieveAdapter(Context context, List<AchieveModel> achieveModels){
        mContext = context;
        mAchieveModels = achieveModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_achieve,null);
        MineAchieveViewHolder mineAchieveViewHolder = new MineAchieveViewHolder(view);
        return mineAchieveViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineAchieveViewHolder mineAchieveViewHolder = (MineAchieveViewHolder)holder;
        AchieveModel achieveModel = mAchieveModels.get(position);
        // The listener is read at bind time, so one set after rows are bound reaches them only
        // when they are bound again; until then they hold the old value, possibly null.
        mineAchieveViewHolder.mCustomAchieve.setContent(achieveModel,onClickItemListener);
    }

    @Override
    public int getItemCount() {
        return mAchieveModels.size();
    }

    class MineAchieveViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mCustomAchieve)
        CustomAchieve mCustomAchieve;
        public MineAchieveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
