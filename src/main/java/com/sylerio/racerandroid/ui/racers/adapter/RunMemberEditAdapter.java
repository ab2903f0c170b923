/*
 * Shows team members as avatar-and-name cells for selection, and shows an overlay layout over each
 * member whose selected flag is set. A tap on a cell's root reports the holder's current adapter
 * position through onSelectItem. The flag is only read here, so the overlay changes only after the
 * shared TeamMemberData entries change and the rows are bound again.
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

public class RunMemberEditAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TeamMemberData> mTeamMemberDatas;

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public RunMemberEditAdapter(Context mContext, List<TeamMemberData> mTeamMemberDatas) {
        this.mContext = mContext;
        this.mTeamMemberDatas = mTeamMemberDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_member_run_edit, null);
        return new RunMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RunMemberHolder runMemberHolder = (RunMemberHolder) holder;

        // Both branches set visibility, so a recycled holder never keeps the overlay of the member
        // it showed before.
        if (mTeamMemberDatas.get(position).isSelected())
            runMemberHolder.mAlphaLayout.setVisibility(View.VISIBLE);
        else
            runMemberHolder.mAlphaLayout.setVisibility(View.GONE);

        UserModel userModel = mTeamMemberDatas.get(position).getMemberInfo();
        runMemberHolder.mMemberNameView.setText(userModel.getNickName());

        // With no avatar the image is set to null rather than a default drawable, so a recycled
        // cell does not keep an earlier member's picture.
        if (!StringUtils.isEmpty(userModel.getAvatar()))
            GlideUtils.withUser(mContext, RacerUtils.getImageUrl(userModel.getAvatar()), runMemberHolder.mHeadView);
        else
            runMemberHolder.mHeadView.setImageDrawable(null);

        runMemberHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the row's current place in the
                // list rather than the place it had when bound.
                onClickItemListener.onSelectItem(runMemberHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTeamMemberDatas.size();
    }

    class RunMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mAlphaLayout)
        RelativeLayout mAlphaLayout;
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mHeadView)
        SquareImageView mHeadView;
        @BindView(R.id.mMemberNameView)
        TextView mMemberNameView;

        public RunMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener {
        void onSelectItem(int position);
    }
}
