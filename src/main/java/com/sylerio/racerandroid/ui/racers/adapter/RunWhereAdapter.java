/*
 * Lists MatchListModel entries by city name, one text row each, and passes the tapped row's index
 * to OnClickItemListener. The list is held by reference, so the caller's list and the adapter
 * share state, and getItemCount follows its current size.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;

import java.util.List;

public class RunWhereAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MatchListModel> mMatchListModels;

    private OnClickItemListener onClickItemListener;

    /**
     * Must be set before any row is tapped, since the click handler calls it directly.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public RunWhereAdapter(Context mContext, List<MatchListModel> mMatchListModels) {
        this.mContext = mContext;
        this.mMatchListModels = mMatchListModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_runwhere, null);
        return new RunWhereViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RunWhereViewHolder runWhereViewHolder = (RunWhereViewHolder) holder;
        // Only the city is shown; no other field of the entry is read here.
        runWhereViewHolder.mSeriesView.setText(mMatchListModels.get(position).getCity());
        // The listener is set on the text view, not the item root, so only taps on the text report
        // a click; the index passed on is the position captured when the row was bound.
        runWhereViewHolder.mSeriesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMatchListModels.size();
    }

    class RunWhereViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mSeriesView)
        TextView mSeriesView;

        public RunWhereViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
