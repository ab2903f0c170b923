/*
 * Shows followed matches as rows of CustomMatchFollow cards. onBindViewHolder wires two click
 * handlers first, then fills the card from the MatchModel at that position: name, start date,
 * registration window, address and first image. Both handlers report the holder's adapter position
 * read at click time. The listener must be set before a card is tapped, since it is called
 * directly.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomMatchFollow;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class HomeMatchFollowAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MatchModel> mModelList;

    public interface OnClickItemListener{
        void onClickItem(ImageView imageView, int index);
        void onClickFollowItem(int index);
    }
    private OnClickItemListener onClickItemListener;

    public HomeMatchFollowAdapter(Context context, List<MatchModel> modelList){
        mContext = context;
        mModelList = modelList;
    }

    public void  setOnClickItemListener(OnClickItemListener onClickItemListener){
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_match_follow,null);
        HomeMatchViewHolder homeMatchViewHolder = new HomeMatchViewHolder(view);
        return homeMatchViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeMatchViewHolder homeMatchViewHolder = (HomeMatchViewHolder) holder;
        homeMatchViewHolder.mCustomMatchGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's image view is passed along with the index so the listener can use
                // that view itself.
                onClickItemListener.onClickItem(homeMatchViewHolder.mCustomMatchGraph.getGraphView(),homeMatchViewHolder.getAdapterPosition());
            }
        });
        // Follow taps are kept apart from card taps and go to onClickFollowItem with the same
        // index.
        homeMatchViewHolder.mCustomMatchGraph.setOnFollowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickFollowItem(homeMatchViewHolder.getAdapterPosition());
            }
        });
        MatchModel matchModel = mModelList.get(position);
        String matchName = matchModel.getMatchName();
        String startTime = matchModel.getStartTime();
        String regtime = matchModel.getRegtime();
        String regbefore = matchModel.getRegbefore();
        String subAddress = matchModel.getAddress();
        homeMatchViewHolder.mCustomMatchGraph.setHeadLine(matchName);
        // A null or empty start time clears the subhead. A non-numeric value throws
        // NumberFormatException.
        if(!StringUtils.isEmpty(startTime)){
            homeMatchViewHolder.mCustomMatchGraph.setSubHead("比赛时间:"+
                            DateUtils.longToStringYMD(Long.parseLong(startTime)));
        }else{
            homeMatchViewHolder.mCustomMatchGraph.setSubHead("");
        }
        // The registration window is shown only when both bounds are present, as the regtime date,
        // a dash, then the regbefore date, each through longToStringYMD. If either is missing the
        // line is blank, and non-numeric values throw like the start time does.
        if(!StringUtils.isEmpty(regtime)&&!StringUtils.isEmpty(regbefore)){
            homeMatchViewHolder.mCustomMatchGraph.setIntroduce("报名时间:"+ DateUtils.longToStringYMD(Long.parseLong(regtime))+"-"+ DateUtils.longToStringYMD(Long.parseLong(regbefore)));
        }else{
            homeMatchViewHolder.mCustomMatchGraph.setIntroduce("");
        }
        // No empty check here: a null address is concatenated as the text null after the label.
        homeMatchViewHolder.mCustomMatchGraph.setSubAddress("比赛地点:"+subAddress);
        // mModelList.get(position) returns the same entry as matchModel above; its first image
        // name goes through RacerUtils.getImageUrl to form the card's picture.
        homeMatchViewHolder.mCustomMatchGraph.setGraph(RacerUtils.getImageUrl(mModelList.get(position).getMatchImageone()));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    class HomeMatchViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mCustomMatchGraph)
        CustomMatchFollow mCustomMatchGraph;
        public HomeMatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
