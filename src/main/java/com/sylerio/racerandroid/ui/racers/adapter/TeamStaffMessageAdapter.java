/*
 * Lists messages about running teams addressed to the user. Each row takes a TeamMessageData and
 * shows the team logo and name from its RunningTeamModel, plus a sentence chosen by the
 * TeamMessageModel action code. Depending on the code, the row shows a timestamp, a fixed answer
 * word in the time slot, or the agree and reject buttons. onCreateViewHolder inflates
 * adapter_message_teamstaff and onBindViewHolder fills the holder. Clicks on the whole row or on
 * either button go to OnClickItemListener with the row's current adapter position.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamMessageData;
import com.sylerio.racerandroid.model.TeamMessageModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class TeamStaffMessageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, and getItemCount reads it live, so edits take effect only after the
     * adapter is notified.
     */
    private List<TeamMessageData> mTeamMessageDatas;
    /**
     * Needed before any row or button is clicked, because all three click handlers call it without
     * a check.
     */
    private OnClickItemListener onClickItemListener;

    public TeamStaffMessageAdapter(Context context, List<TeamMessageData> teamMessageDatas) {
        this.mContext = context;
        this.mTeamMessageDatas = teamMessageDatas;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root leaves the item root's layout_ attributes unapplied at inflation, and parent
        // is not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_teamstaff, null);
        RecyclerView.ViewHolder holder = new SysViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SysViewHolder sysViewHolder = (SysViewHolder) holder;
        // The message and the team come from the same TeamMessageData. The team supplies the logo
        // and name for every row, whatever the action.
        TeamMessageModel teamMessageModel = mTeamMessageDatas.get(position).getTeamMessage();
        RunningTeamModel runningTeamModel = mTeamMessageDatas.get(position).getTeamInfo();
        GlideUtils.withUser(mContext, RacerUtils.getImageUrl(runningTeamModel.getTeamLogo()), sysViewHolder.mMemberImageView);
        sysViewHolder.mMemberNameView.setText(runningTeamModel.getTeamname());

        // Codes 1 to 3 are membership outcomes: request approved, request rejected, and 你已退出 (you
        // have left) followed by the team name. These show the creation time. Every branch sets
        // all three visibilities because a recycled holder keeps the last row's state.
        if ("1".equals(teamMessageModel.getAction())) {
            sysViewHolder.mMemberTagVeiw.setText("跑团管理员已审核并通过了你的申请");
            sysViewHolder.mMemeberTimeView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            // createTime must parse as a long, or Long.parseLong throws. The text is the month-day
            // and hour-minute forms separated by a space.
            sysViewHolder.mMemeberTimeView.setText(DateUtils.longToStringMD(Long.parseLong(teamMessageModel.getCreateTime())) + " " + DateUtils.longToStringHM(Long.parseLong(teamMessageModel.getCreateTime())));
        } else if ("2".equals(teamMessageModel.getAction())) {
            sysViewHolder.mMemberTagVeiw.setText("跑团管理员拒绝你了你的申请");
            sysViewHolder.mMemeberTimeView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemeberTimeView.setText(DateUtils.longToStringMD(Long.parseLong(teamMessageModel.getCreateTime())) + " " + DateUtils.longToStringHM(Long.parseLong(teamMessageModel.getCreateTime())));
        } else if ("3".equals(teamMessageModel.getAction())) {
            sysViewHolder.mMemberTagVeiw.setText("你已退出" + runningTeamModel.getTeamname());
            sysViewHolder.mMemeberTimeView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemeberTimeView.setText(DateUtils.longToStringMD(Long.parseLong(teamMessageModel.getCreateTime())) + " " + DateUtils.longToStringHM(Long.parseLong(teamMessageModel.getCreateTime())));
        } else if ("4".equals(teamMessageModel.getAction())) {
            sysViewHolder.mMemberTagVeiw.setText(runningTeamModel.getTeamleadername() + "邀请你参加比赛");
            sysViewHolder.mMemeberTimeView.setVisibility(View.GONE);
            sysViewHolder.mAgreeView.setVisibility(View.VISIBLE);
            sysViewHolder.mDissView.setVisibility(View.VISIBLE);
        } else if ("5".equals(teamMessageModel.getAction())) {
            sysViewHolder.mMemberTagVeiw.setText(runningTeamModel.getTeamleadername() + "邀请你参加比赛");
            sysViewHolder.mMemeberTimeView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemeberTimeView.setText("已接受");
        } else if ("6".equals(teamMessageModel.getAction())) {
            sysViewHolder.mMemberTagVeiw.setText(runningTeamModel.getTeamleadername() + "邀请你参加比赛");
            sysViewHolder.mMemeberTimeView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemeberTimeView.setText("已拒绝");
        } else {
            sysViewHolder.mMemberTagVeiw.setText("待审核");
            sysViewHolder.mMemeberTimeView.setVisibility(View.GONE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
        }

        // Row clicks are reported for every action code, separately from the buttons. Each
        // listener is replaced on bind and reads getAdapterPosition when clicked, so the index
        // reflects the list at click time.
        sysViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickItem(sysViewHolder.getAdapterPosition());
            }
        });

        sysViewHolder.mAgreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickAgree(sysViewHolder.getAdapterPosition());
            }
        });

        sysViewHolder.mDissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickDis(sysViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTeamMessageDatas.size();
    }

    /**
     * ButterKnife.bind assigns these package-visible fields through the binding class in the same
     * package.
     */
    class SysViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mMemberImageView)
        ImageView mMemberImageView;
        @BindView(R.id.mMemberNameView)
        TextView mMemberNameView;
        @BindView(R.id.mMemberTagVeiw)
        TextView mMemberTagVeiw;
        @BindView(R.id.mMemeberTimeView)
        TextView mMemeberTimeView;
        @BindView(R.id.mAgreeView)
        TextView mAgreeView;
        @BindView(R.id.mDissView)
        TextView mDissView;
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;

        public SysViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One callback per clickable view: onClickItem for mRootView, onClickAgree for mAgreeView and
     * onClickDis for mDissView.
     */
    public interface OnClickItemListener {
        void onClickItem(int position);

        void onClickAgree(int position);

        void onClickDis(int position);
    }
}
