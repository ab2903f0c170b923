/*
 * Lists NewsModel items with a title and a formatted add time. Taps on a whole row go to an
 * OnClickItemListener as the row's current adapter position. The adapter keeps the caller's list
 * and reads it on each call. Each bind resets the time text and reinstalls the click handler, so
 * recycled rows carry nothing over from earlier items. setOnClickItemListener should be called
 * before rows are tapped.
 */
package com.sylerio.racerandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.home.been.NewsModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class MatchMationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<NewsModel> mNewsModels;
    private OnClickItemListener onClickItemListener;

    public MatchMationAdapter(Context context, List<NewsModel> newsModels) {
        this.mContext = context;
        this.mNewsModels = newsModels;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Passing parent with attachToRoot false builds the row's layout params from parent and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_matchmation, parent, false);
        return new MatchMationHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MatchMationHolder matchMationHolder = (MatchMationHolder) holder;
        matchMationHolder.mMationInfo.setText(mNewsModels.get(position).getTitle());
        String addTime = mNewsModels.get(position).getAddTime();
        // An empty addTime clears the time text. A non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        if(!StringUtils.isEmpty(addTime)){
            matchMationHolder.mMationTime.setText(DateUtils.longToStringMD(Long.parseLong(addTime)));
        } else {
            matchMationHolder.mMationTime.setText("");
        }

        // getAdapterPosition is read at tap time, so the index stays correct after items move. The
        // whole row, not only its text, is the tap target.
        matchMationHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemListener.onClickMationItem(matchMationHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsModels.size();
    }

    class MatchMationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootView)
        LinearLayout mRootView;
        @BindView(R.id.mMationInfo)
        TextView mMationInfo;
        @BindView(R.id.mMationTime)
        TextView mMationTime;

        public MatchMationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickMationItem(int pos);
    }
}
