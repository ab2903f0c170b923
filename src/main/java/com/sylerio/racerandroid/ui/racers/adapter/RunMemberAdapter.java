/*
 * Shows team members as avatar-and-name cells followed by one extra "更多" cell, and reports taps on
 * that last cell through OnClickItemListener.onClickMore. getItemCount adds one to the member
 * count, and onBindViewHolder branches on whether the position is that extra slot. Member cells
 * read the nickname and avatar from each entry's UserModel and have their root disabled. The extra
 * cell enables its root and sets a click listener on it.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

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
import com.sylerio.racerandroid.baseview.SquareImageView;
import com.sylerio.racerandroid.model.TeamMemberData;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class RunMemberAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TeamMemberData> mTeamMemberDatas;

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public RunMemberAdapter(Context mContext, List<TeamMemberData> mTeamMemberDatas) {
        this.mContext = mContext;
        this.mTeamMemberDatas = mTeamMemberDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_member_run, null);
        return new RunMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RunMemberHolder runMemberHolder = (RunMemberHolder) holder;
        // With three members getItemCount is 4, so position 3 is the extra cell and positions 0 to
        // 2 index mTeamMemberDatas directly; an empty list still shows the one extra cell.
        if (position == getItemCount() - 1) {
            runMemberHolder.mMemberNameView.setText("更多");
            runMemberHolder.mRootView.setEnabled(true);
            runMemberHolder.mHeadView.setImageResource(R.drawable.icon_racer_more);
            runMemberHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItemListener.onClickMore();
                }
            });
        } else {
            // Setting enabled in both branches keeps a recycled holder consistent when it switches
            // between the two kinds of cell.
            runMemberHolder.mRootView.setEnabled(false);
            UserModel userModel = mTeamMemberDatas.get(position).getMemberInfo();
            runMemberHolder.mMemberNameView.setText(userModel.getNickName());
            // An empty avatar path falls back to the default user drawable; otherwise the path is
            // passed through RacerUtils.getImageUrl before Glide loads it into the head view.
            if (!StringUtils.isEmpty(userModel.getAvatar()))
                GlideUtils.withUser(mContext, RacerUtils.getImageUrl(userModel.getAvatar()), runMemberHolder.mHeadView);
            else
                runMemberHolder.mHeadView.setImageResource(R.drawable.bg_racer_user_default);
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing "更多" cell, which has no entry in mTeamMemberDatas.
        return mTeamMemberDatas.size() + 1;
    }

    class RunMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mHeadView)
        SquareImageView mHeadView;
        @BindView(R.id.mMemberNameView)
        TextView mMemberNameView;
        public RunMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);

        void onClickMore();
    }
}
