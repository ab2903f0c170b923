/*
 * Lists members found by a search, one row per CityMemberModel. Each row shows an avatar, name,
 * masked mobile and identity number, a sex icon and an invite button. onBindViewHolder derives
 * every view from the model at its position. The invite button's text, color and enabled state
 * come from the team join state. Only the invite tap is reported back, through onClickCommit, with
 * the row's current adapter position.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.CityMemberModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class MemberSearchAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Shared with the caller by reference. Binding and getItemCount read it directly.
     */
    private List<CityMemberModel> mCityMemberModels;
    /**
     * The invite click handler calls this without a check, so set it through setClickListener
     * before rows are shown.
     */
    private OnClickItemListener onClickItemListener;

    public MemberSearchAdapter(Context mContext, List<CityMemberModel> mCityMemberModels) {
        this.mContext = mContext;
        this.mCityMemberModels = mCityMemberModels;
    }

    public void setClickListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_member_search,null);
        return new MemeberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
         final MemeberViewHolder memeberViewHolder = (MemeberViewHolder) viewHolder;
        // This one model supplies all the values for the row.
        final CityMemberModel memberModel = mCityMemberModels.get(i);

        // 用户头像
        GlideUtils.withUser(mContext, RacerUtils.getImageUrl(memberModel.getImageUrl()),memeberViewHolder.mHeadGraph);

        // 用户名
         memeberViewHolder.mUserName.setText(memberModel.getRealName());

         // 用户手机号
        String mobile = memberModel.getMobile();
        // Keeps the first 3 characters and everything from index 7 on. An 11-digit mobile becomes
        // 3 digits + "****" + the last 4. Values shorter than 8 characters clear the text.
        if(!StringUtils.isEmpty(mobile)&&mobile.length()>=8){
            // At the minimum length of 8, "12345678" becomes "123****8", keeping one trailing
            // character.
            mobile = mobile.substring(0,3)+"****" +mobile.substring(7,mobile.length());
            memeberViewHolder.mMobile.setText(mobile);
        }else {
            memeberViewHolder.mMobile.setText("");
        }

        // 身份证号码
        String identityNo = memberModel.getIdentityNo();
        // Keeps the first 4 characters and everything from index 12 on. An 18-character ID becomes
        // 4 + "****" + the last 6, 14 characters in all. Values shorter than 13 characters clear
        // the text.
        if(!StringUtils.isEmpty(identityNo)&&identityNo.length()>=13){
            // At the minimum length of 13, a value keeps its first 4 characters, "****" and only
            // its last character.
            identityNo = identityNo.substring(0,4)+"****" +identityNo.substring(12,identityNo.length());
            memeberViewHolder.mIdentify.setText(identityNo);
        }else {
            memeberViewHolder.mIdentify.setText("");
        }

        // Any code other than "1", including an empty one, shows the woman icon. getSex must
        // return a non-null value because equals is called on it.
        if(memberModel.getSex().equals("1")){
            memeberViewHolder.mSexView.setImageResource(R.drawable.icon_racer_sex_man);
        }else {
            memeberViewHolder.mSexView.setImageResource(R.drawable.icon_racer_sex_woman);
        }

        // 邀请状态 0-待对方确认，1-对方已同意，2-对方未同意，其他-发起邀请
        if (memberModel.getTeamJoinState().equals("0")){
            // 邀请中
            memeberViewHolder.mCommit.setText("邀请中");
            memeberViewHolder.mCommit.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            // Each branch sets the text, color and enabled state explicitly because holders are
            // reused. A row that was disabled for one member must be re-enabled for the next.
            memeberViewHolder.mCommit.setEnabled(false);
        }else if(memberModel.getTeamJoinState().equals("1")){
            // 已同意
            memeberViewHolder.mCommit.setText("已同意");
            memeberViewHolder.mCommit.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            memeberViewHolder.mCommit.setEnabled(false);
        }else if(memberModel.getTeamJoinState().equals("2")){
            // 未同意再次邀请
            memeberViewHolder.mCommit.setText("未同意再次邀请");
            memeberViewHolder.mCommit.setTextColor(ContextCompat.getColor(mContext, R.color.color_3f66f5));
            // State "2" keeps the button usable so the same member can be invited again.
            memeberViewHolder.mCommit.setEnabled(true);

        } else {
            // 发起邀请
            memeberViewHolder.mCommit.setText("邀请");
            memeberViewHolder.mCommit.setTextColor(ContextCompat.getColor(mContext, R.color.color_3f66f5));
            // Any state other than "0", "1" or "2" falls through to a plain, enabled invite.
            memeberViewHolder.mCommit.setEnabled(true);

        }

        // 邀请点击
        memeberViewHolder.mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects list changes made after this
                // row was bound.
                onClickItemListener.onClickCommit(memeberViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list.
        return mCityMemberModels.size();
    }

    class MemeberViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mHeadGraph)
        ImageView mHeadGraph;
        @BindView(R.id.mUserName)
        TextView mUserName;
        @BindView(R.id.mMobile)
        TextView mMobile;
        @BindView(R.id.mIdentify)
        TextView mIdentify;
        @BindView(R.id.mCommit)
        TextView mCommit;
        @BindView(R.id.mSexView)
        ImageView mSexView;

        public MemeberViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, so these ids must exist in adapter_member_search.
            ButterKnife.bind(this,itemView);
        }
    }


    public interface OnClickItemListener{
        /**
         * Receives the position of the row whose enabled invite button was tapped. The caller
         * decides whether this is a first invite or a repeat.
         */
        void onClickCommit(int position);
    }
}
