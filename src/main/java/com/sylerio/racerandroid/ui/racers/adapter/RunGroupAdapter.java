/*
 * Shows running teams as rows, each drawn by one CustomRunGraph view. onBindViewHolder sets the
 * team name as the headline, the member count with "人加入跑团" as the subhead, and the logo URL
 * resolved through RacerUtils.getImageUrl. It then picks the graph background from the auth state
 * and reports row taps to the listener.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomRunGraph;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.utils.RacerUtils;

import java.util.List;

public class RunGroupAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Shared with the caller by reference. Binding and getItemCount read it directly.
     */
    private List<RunningTeamModel> mRunningTeamModels;
    /**
     * The click handler calls this directly, so it has to be set before rows are tapped.
     */
    private OnClickItemListener onClickItemListener;

    public RunGroupAdapter(Context mContext, List<RunningTeamModel> mRunningTeamModels) {
        this.mContext = mContext;
        this.mRunningTeamModels = mRunningTeamModels;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rungroup_item,null);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) viewHolder;

        teamViewHolder.mCustomRunGraph.setHeadLine(mRunningTeamModels.get(position).getTeamname());
        // A count of 12 shows "12人加入跑团".
        teamViewHolder.mCustomRunGraph.setSubHead(mRunningTeamModels.get(position).getTeammembercount()+"人加入跑团");
        teamViewHolder.mCustomRunGraph.setGraph(RacerUtils.getImageUrl(mRunningTeamModels.get(position).getTeamLogo()));

        // Logs the auth state at info level every time a row is bound.
        Log.i("RunGroupAdapter", "" + mRunningTeamModels.get(position).getAuthState());

        // Only "1" gets setGraphBg, and every other value calls setGraphBgCancle. Setting it in
        // both branches resets holders reused from another team. getAuthState must not be null
        // because equals is called on it.
        if (mRunningTeamModels.get(position).getAuthState().equals("1")){
            teamViewHolder.mCustomRunGraph.setGraphBg();
        }else {
            teamViewHolder.mCustomRunGraph.setGraphBgCancle();
        }

        teamViewHolder.mCustomRunGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not one looked up at
                // click time.
                onClickItemListener.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list.
        return mRunningTeamModels.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mCustomRunGraph)
        CustomRunGraph mCustomRunGraph;

        public TeamViewHolder(View itemView) {
            super(itemView);

            // Fills mCustomRunGraph, so adapter_rungroup_item must contain a view with the
            // mCustomRunGraph id.
            ButterKnife.bind(this,itemView);
        }
    }


    public interface OnClickItemListener{
        /**
         * Receives the index of the tapped team in the shared list.
         */
        void onClickItem(int position);
    }
}
