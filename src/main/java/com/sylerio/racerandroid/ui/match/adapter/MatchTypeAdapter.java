/*
 * Fills a RecyclerView with the match categories of one event: name, rough distance, fee and a
 * sign-up button. The button's label, colour and enabled state depend on the event stage and on
 * the existing sign-up records. The host passes the category list and the individual/team flag at
 * construction, then pushes stage and sign-up state through the setters, each of which rebinds
 * every row. onBindViewHolder reads all of that shared state on each bind. Button taps go to the
 * OnClickListener, which has separate callbacks for individual and team categories.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.TeamCreatData;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class MatchTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MatchTypeModel> mMatchTypeModels;
    /**
     * Compared with "1" on every bind to choose the individual layout and callback. Any other
     * value is treated as a team event, and it must not be null.
     */
    private String mMatchTypeStype;      //1个人，其他团体
    /**
     * Team sign-up record used for rows whose team URL is "city". When it is null, those rows fall
     * back to the team creation status.
     */
    private MatchSignTModel mMatchSignTModel_C;
    /**
     * Team sign-up record used for every other team row. When it is null, those rows keep the
     * default sign-up label.
     */
    private MatchSignTModel mMatchSignTModel_R;
    /**
     * Individual sign-up record. Its match type id is compared with each row's id, so only the
     * matching row shows the signed-up state.
     */
    private MatchSignPModel mMatchSignPModel;
    /**
     * Team creation info taken from TeamCreatData. Its status "0" or "1" drives the review labels
     * on the city rows.
     */
    private TeamCreatModel mTeamCreatModel;


    /**
     * Stage code set through setIsEnd. "0" allows sign-up, "1" shows the sign-up-closed label, "2"
     * finished, "3" in progress, and any other value shows the preparing label. Type "4" changes
     * the fee and button rules, and type must be set before the first bind because it is
     * dereferenced directly.
     */
    private String isEnd;
    private String type;

    public MatchTypeAdapter(Context context, List<MatchTypeModel> matchTypeModels, String matchTypeStype){
        this.mContext = context;
        this.mMatchTypeModels = matchTypeModels;
        this.mMatchTypeStype = matchTypeStype;
    }
    /**
     * The listener must be set before any button is tapped, because the click handlers call it
     * without a null check.
     */
    public void setClickListener(OnClickListener clickListengr){
        this.mListener = clickListengr;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_match_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        MatchTypeModel matchTypeModel = mMatchTypeModels.get(position);
        holder.mMatchTypeName.setText(matchTypeModel.getMatchTypeName());
        // The distance is wrapped in the approximate-kilometres label, so "5" becomes "(约5公里)".
        holder.mMatchTypeDistance.setText(String.format("(约%s公里)",matchTypeModel.getMatchTypeDistance()));
        //赛事费用
        if (type.equals("4")){
            holder.mMatchMoenyImg.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
            holder.mMatchTypeCost.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
            holder.mMatchTypeCost.setText("0");
        }else {
            holder.mMatchMoenyImg.setTextColor(ContextCompat.getColor(mContext,R.color.color_01b657));
            holder.mMatchTypeCost.setTextColor(ContextCompat.getColor(mContext,R.color.color_01b657));
            holder.mMatchTypeCost.setText(matchTypeModel.getMatchCost());
        }
        // && binds tighter than ||. This branch therefore runs for stage "0" of any type, or for
        // stage "3" only when type is "4". For example, isEnd "3" with type "1" falls through to
        // the in-progress label below.
        if (("0".equals(isEnd)) || type.equals("4") && "3".equals(isEnd)){
            // The button is reset to enabled, the default label and blue before the branches
            // below. A recycled row therefore never keeps a previous row's disabled or grey state
            // on this path.
            holder.mMatchTypeBt.setEnabled(true);
            holder.mMatchTypeBt.setText("我要报名");
            holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_3f66f5));
            String teamUrl = matchTypeModel.getMatchTypeTeamUrl();
            // A non-empty team URL marks a team category. "city" rows follow the city sign-up
            // record, and all other team rows follow the R record.
            if(!StringUtils.isEmpty(teamUrl)){
                //团体
                if (teamUrl.equals("city")) {
                    // With a city sign-up record, state "0" (unpaid) shows the team creation
                    // review status and "1" (paid) shows the awaiting-event label. Other states
                    // keep the default label.
                    if(mMatchSignTModel_C != null){
                        String status_C = mMatchSignTModel_C.getState();
                        //未支付（报名中）
                        if ("0".equals(status_C)) {
                            if(mTeamCreatModel!=null){
                                String status = mTeamCreatModel.getStatus();
                                if(status.equals("0")){
                                    holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_01b657));
                                    holder.mMatchTypeBt.setText("审核中");
                                }else if(status.equals("1")){
                                    holder.mMatchTypeBt.setText("报名中");
                                    holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_3f66f5));
                                }
                            }

                            //已支付
                        } else if ("1".equals(status_C)) {
                            holder.mMatchTypeBt.setText("待参加");
                        }
                    }else{
                        // Without a city sign-up record, the label comes only from the team
                        // creation status: "0" shows under review and "1" shows approved.
                        if(mTeamCreatModel!=null){
                            String status = mTeamCreatModel.getStatus();
                            if(status.equals("0")){
                                holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_01b657));
                                holder.mMatchTypeBt.setText("审核中");
                            }else if(status.equals("1")){
                                holder.mMatchTypeBt.setText("审核通过");
                                holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_01b657));
                            }
                        }
                    }


                    //休闲
                }else {
                    if(mMatchSignTModel_R != null){
                        String status_R = mMatchSignTModel_R.getState();
                        //未支付（报名中）
                        if ("0".equals(status_R)) {
                            holder.mMatchTypeBt.setText("报名中");
                            //已支付
                        } else if ("1".equals(status_R)) {
                            holder.mMatchTypeBt.setText("待参加");
                            //未报名
                        } else {
                            holder.mMatchTypeBt.setText("我要报名");
                        }
                    }
                }
            }else {
                //个人
                if(mMatchSignPModel != null){
                    String signUpMatchTypeId = mMatchSignPModel.getMatchTypeId();
                    String state = mMatchSignPModel.getState();
                    // Only the row whose id equals the signed-up match type id reflects the
                    // sign-up state. For example, a record with id "12" and state "1" labels row
                    // "12" as awaiting the event. The record's match type id must be non-null,
                    // because equals is called on it.
                    if(signUpMatchTypeId.equals(matchTypeModel.getId())){
                        //未支付（报名中）
                        if ("0".equals(state)) {
                           holder.mMatchTypeBt.setText("待支付");
                            //已支付
                        } else if ("1".equals(state)) {
                            holder.mMatchTypeBt.setText("待参加");
                            //未报名
                        }else if ("2".equals(state)){
                            holder.mMatchTypeBt.setText("我要报名");
                        }else if ("3".equals(state)){
                            holder.mMatchTypeBt.setText("我要报名");
                        }else {
                            holder.mMatchTypeBt.setText("我要报名");
                        }
                    }else if(!"2".equals(state)){
                        holder.mMatchTypeBt.setEnabled(false);
                        holder.mMatchTypeBt.setText("我要报名");
                        holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                    }
                }

                // Type "4" overrides the individual result. When a record is present, every button
                // is disabled and grey, and only the matching row reads as signed up.
                if(type.equals("4")){
                    if(mMatchSignPModel != null){
                        String matchTypeId = mMatchSignPModel.getMatchTypeId();
                        holder.mMatchTypeBt.setEnabled(false);
                        holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                        if(matchTypeId.equals(matchTypeModel.getId())){
                            holder.mMatchTypeBt.setText("已报名");
                        }else{
                            holder.mMatchTypeBt.setText("我要报名");
                        }

                    }
                }
            }

        }else if("2".equals(isEnd)){
            holder.mMatchTypeBt.setEnabled(false);
            holder.mMatchTypeBt.setText("已完赛");
            holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }else if("3".equals(isEnd)){
            if(type.equals("4")){
                holder.mMatchTypeBt.setEnabled(true);
            }else {
                holder.mMatchTypeBt.setEnabled(false);
                holder.mMatchTypeBt.setText("比赛中");
                holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_01b657));
            }
        }else if("1".equals(isEnd)){
            //报名截止
            holder.mMatchTypeBt.setEnabled(false);
            holder.mMatchTypeBt.setText("报名截止");
            holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }else {
            holder.mMatchTypeBt.setEnabled(false);
            holder.mMatchTypeBt.setText("准备中");
            holder.mMatchTypeBt.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff9328));
        }
        //1个人，其他团体
        if(mMatchTypeStype.equals("1")){
            //个人，显示总公里数和费用
            holder.mMatchTypeDistance.setVisibility(View.VISIBLE);
            holder.mMatchCostL.setVisibility(View.VISIBLE);
            // Each bind installs a fresh listener. It captures the holder and row model, but reads
            // mMatchSignPModel when the tap happens. getAdapterPosition gives the row's position
            // at tap time.
            holder.mMatchTypeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickMatchTypeP(holder.getAdapterPosition(),mMatchSignPModel);
                }
            });
        }else {
            //团体，隐藏总公里数和费用
            holder.mMatchTypeDistance.setVisibility(View.GONE);
            holder.mMatchCostL.setVisibility(View.GONE);
            holder.mMatchTypeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's team URL together with the team creation info and both
                    // team sign-up records as they stand at tap time.
                    mListener.clickMatchTypeT(holder.getAdapterPosition(),matchTypeModel.getMatchTypeTeamUrl(),mTeamCreatModel,mMatchSignTModel_C,mMatchSignTModel_R);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMatchTypeModels.size();
    }

    /**
     * Sets stage and type together and rebinds every row. It must run before the first layout
     * pass, since onBindViewHolder dereferences type.
     */
    public void setIsEnd(String isEnd,String type){
        this.isEnd = isEnd;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setSignUpP(MatchSignPModel matchSignTModel){
        this.mMatchSignPModel = matchSignTModel;
        notifyDataSetChanged();
    }

    public void setSignUpTC(MatchSignTModel matchSignTModel){
        this.mMatchSignTModel_C = matchSignTModel;
        notifyDataSetChanged();
    }
    /**
     * A null TeamCreatData is ignored, so the previous team creation info and the rows stay as
     * they were.
     */
    public void setTeamTC(TeamCreatData mTeamCreatData){
        if(mTeamCreatData != null){
            this.mTeamCreatModel = mTeamCreatData.getNormalTeamInfo();
            notifyDataSetChanged();
        }
    }

    public void setSignUpTR(MatchSignTModel matchSignTModel){
        this.mMatchSignTModel_R = matchSignTModel;
        notifyDataSetChanged();
    }

    /**
     * The field names must match the binding class, which assigns each view by id when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mMatchTypeName)
        TextView mMatchTypeName;
        @BindView(R.id.mMatchTypeDistance)
        TextView mMatchTypeDistance;
        @BindView(R.id.mMatchCostL)
        LinearLayout mMatchCostL;
        @BindView(R.id.mMatchTypeCost)
        TextView mMatchTypeCost;
        @BindView(R.id.mMatchMoenyImg)
        TextView mMatchMoenyImg;
        @BindView(R.id.mMatchTypeBt)
        TextView mMatchTypeBt;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnClickListener mListener;

    /**
     * Individual taps go to clickMatchTypeP with the individual record. Team taps go to
     * clickMatchTypeT with the team URL, such as "city", and the team records.
     */
    public interface OnClickListener{
        void clickMatchTypeP(int position, MatchSignPModel matchSignPModel);
        //teamStype 如 city
        void clickMatchTypeT(int position, String teamStype, TeamCreatModel teamCreatModel,
                             MatchSignTModel matchSignTModel, MatchSignTModel matchSignTModelR);
    }
}
