/*
 * Lists team messages about members: each row pairs a TeamData's user with its TeamMessageModel
 * and shows the avatar, nickname, creation time and a status chosen by the message's action code.
 * onCreateViewHolder inflates adapter_message_sys into a SysViewHolder whose fields ButterKnife
 * fills, and onBindViewHolder fills them from mTeamDatas at the given position. Only rows with
 * action "0" show the agree and reject buttons. Clicks on those buttons go to OnClickItemListener
 * with the row's adapter position at click time.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.TeamData;
import com.sylerio.racerandroid.model.TeamMessageModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class TeamLeaderMessageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, not copied. getItemCount reads its size live, so changes to the list show
     * only after the adapter is notified.
     */
    private List<TeamData> mTeamDatas;
    /**
     * Must be set before an agree or reject button is clicked, because the click handlers call it
     * without a null check.
     */
    private OnClickItemListener onClickItemListener;

    public TeamLeaderMessageAdapter(Context context, List<TeamData> teamDatas) {
        this.mContext = context;
        this.mTeamDatas = teamDatas;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes of the item's XML root are not turned into
        // LayoutParams here, and the parent argument is not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_sys, null);
        RecyclerView.ViewHolder holder = new SysViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SysViewHolder sysViewHolder = (SysViewHolder) holder;
        // Both getUserInfo and getTeamMessage are dereferenced directly, so each TeamData must
        // carry both a user and a message.
        UserModel userModel = mTeamDatas.get(position).getUserInfo();
        TeamMessageModel teamMessageModel = mTeamDatas.get(position).getTeamMessage();
        GlideUtils.withUser(mContext, RacerUtils.getImageUrl(userModel.getAvatar()), sysViewHolder.mMemberImageView);
        sysViewHolder.mMemberNameView.setText(userModel.getNickName());
        // createTime must be a decimal long string, or Long.parseLong throws
        // NumberFormatException. The shown text is the month-day form and the hour-minute form
        // joined by one space.
        sysViewHolder.mMemeberTimeView.setText(DateUtils.longToStringMD(Long.parseLong(teamMessageModel.getCreateTime())) + " " + DateUtils.longToStringHM(Long.parseLong(teamMessageModel.getCreateTime())));

        // Action "0" (labelled 申请加入跑团, applied to join the running team) hides the result label
        // and shows both buttons. Each branch sets every visibility it depends on, because a
        // recycled holder keeps the state of the row it showed last.
        if ("0".equals(teamMessageModel.getAction())) {
            sysViewHolder.mFinalView.setVisibility(View.GONE);
            sysViewHolder.mAgreeView.setVisibility(View.VISIBLE);
            sysViewHolder.mDissView.setVisibility(View.VISIBLE);
            sysViewHolder.mMemberTagVeiw.setText("申请加入跑团");
        } else if ("1".equals(teamMessageModel.getAction())) {
            sysViewHolder.mFinalView.setText("已通过");
            sysViewHolder.mFinalView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemberTagVeiw.setText("申请加入跑团");
        } else if ("2".equals(teamMessageModel.getAction())) {
            sysViewHolder.mFinalView.setText("已拒绝");
            sysViewHolder.mFinalView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemberTagVeiw.setText("申请加入跑团");
        } else if ("3".equals(teamMessageModel.getAction())) {
            sysViewHolder.mFinalView.setText("退出跑团");
            sysViewHolder.mFinalView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemberTagVeiw.setText("已退出跑团");
        } else if ("5".equals(teamMessageModel.getAction())) {
            sysViewHolder.mFinalView.setText("已接受");
            sysViewHolder.mFinalView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemberTagVeiw.setText("邀请加入比赛");
        } else if ("6".equals(teamMessageModel.getAction())) {
            sysViewHolder.mFinalView.setText("已拒绝");
            sysViewHolder.mFinalView.setVisibility(View.VISIBLE);
            sysViewHolder.mAgreeView.setVisibility(View.GONE);
            sysViewHolder.mDissView.setVisibility(View.GONE);
            sysViewHolder.mMemberTagVeiw.setText("邀请加入比赛");
        }

        // A fresh listener replaces the previous one on every bind. Reading getAdapterPosition at
        // click time makes the reported index follow inserts and removals made since the row was
        // bound.
        sysViewHolder.mAgreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onAgreeItem(sysViewHolder.getAdapterPosition());
            }
        });

        sysViewHolder.mDissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onDissItem(sysViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTeamDatas.size();
    }

    /**
     * The fields are package-visible so the binding class in the same package can assign them;
     * ButterKnife.bind in the constructor does this once per holder.
     */
    class SysViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mMemberImageView)
        ImageView mMemberImageView;
        @BindView(R.id.mMemberNameView)
        TextView mMemberNameView;
        @BindView(R.id.mMemeberTimeView)
        TextView mMemeberTimeView;
        @BindView(R.id.mMemberTagVeiw)
        TextView mMemberTagVeiw;
        @BindView(R.id.mAgreeView)
        TextView mAgreeView;
        @BindView(R.id.mDissView)
        TextView mDissView;
        @BindView(R.id.mFinalView)
        TextView mFinalView;

        public SysViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the agree and reject clicks. Each position is the adapter position read when the
     * click happened.
     */
    public interface OnClickItemListener {
        void onAgreeItem(int position);
        void onDissItem(int position);
    }
}
