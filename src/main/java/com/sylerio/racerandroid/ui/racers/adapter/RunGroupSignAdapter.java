/*
 * Shows a list of MemberSignModel entries as CustomRunMember rows with a check box, and reports
 * each check change to an OnCheckedListener by adapter position. Each bind fills the row and
 * detaches the old listener. It then sets the box's visibility and state from hideCheck and the
 * model, and attaches a fresh listener. The list is held by reference, so the caller's list and
 * this adapter share state: binding can set an entry's checked flag, and the caller can read the
 * flags back after a callback.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomRunMember;
import com.sylerio.racerandroid.model.MemberSignModel;

import java.util.List;

public class RunGroupSignAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MemberSignModel> mMemberSignModels;

    /**
     * When true, every row's check box is hidden; the join-state rule in onBindViewHolder can also
     * hide it for single rows.
     */
    private boolean hideCheck;

    public RunGroupSignAdapter(Context mContext, List<MemberSignModel> mMemberSignModels,boolean hideCheck) {
        this.mContext = mContext;
        this.mMemberSignModels = mMemberSignModels;
        this.hideCheck = hideCheck;
    }

    private OnCheckedListener onCheckedListener;

    public void setOnCheckedChangeListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_rungroup_sign, null);
        return new RunGroupSignHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RunGroupSignHolder runGroupSignHolder = (RunGroupSignHolder) holder;

        runGroupSignHolder.mCustomRunMember.setContent(mMemberSignModels.get(position));


        // Cleared before setChecked so that restoring a recycled row's state does not fire the
        // listener attached for the row it showed before.
        runGroupSignHolder.mCustomRunMember.getCheckView().setOnCheckedChangeListener(null);

        if (hideCheck) {
            runGroupSignHolder.mCustomRunMember.getCheckView().setVisibility(View.GONE);
        }else{
            runGroupSignHolder.mCustomRunMember.getCheckView().setVisibility(View.VISIBLE);
        }

        if (mMemberSignModels.get(position).isChecked()) {
            runGroupSignHolder.mCustomRunMember.getCheckView().setChecked(true);
        } else {
            runGroupSignHolder.mCustomRunMember.getCheckView().setChecked(false);
        }

        //加入状态为 0 或 1 时：隐藏勾选框并视为已选
        if ("0".equals(mMemberSignModels.get(position).getTeamJoinState()) || "1".equals(mMemberSignModels.get(position).getTeamJoinState())) {
            runGroupSignHolder.mCustomRunMember.getCheckView().setVisibility(View.GONE);
            mMemberSignModels.get(position).setChecked(true);
        }

        runGroupSignHolder.mCustomRunMember.getCheckView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getAdapterPosition is read at click time rather than taken from the bound
                // position, so the callback gets the row's current index after items are inserted
                // or moved.
                onCheckedListener.onCheckedChanged(runGroupSignHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMemberSignModels.size();
    }

    class RunGroupSignHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCustomRunMember)
        CustomRunMember mCustomRunMember;

        public RunGroupSignHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCheckedListener {
        void onCheckedChanged(int position);
    }
}
