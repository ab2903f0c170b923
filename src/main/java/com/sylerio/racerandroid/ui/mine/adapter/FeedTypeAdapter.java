/*
 * Shows a list of HelpModel entries as rows, each a CustomTextItem headed with the entry's
 * question name. onCreateViewHolder inflates a row and has ButterKnife fill the holder's field
 * through the generated binding. onBindViewHolder sets the text and a click handler that reports
 * the row's index to the listener. The listener must be set before any row is clicked, because the
 * handler calls it directly.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomTextItem;
import com.sylerio.racerandroid.model.HelpModel;

import java.util.List;

public class FeedTypeAdapter extends RecyclerView.Adapter {

    public interface OnClickItemListener{
        void onClickItem(int cloud);
    }
    private OnClickItemListener onClickItemListener;

    private Context mContext;
    /**
     * Stored by reference, so the adapter reads the caller's list; changes need a notify call to
     * show.
     */
    private List<HelpModel> mFeedTypeModels;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public FeedTypeAdapter(Context context, List<HelpModel> feedTypeModels){
        mContext= context;
        mFeedTypeModels = feedTypeModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_feedback,null);
        FeedBackViewHolder feedBackViewHolder = new FeedBackViewHolder(view);
        return feedBackViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedBackViewHolder feedBackViewHolder = (FeedBackViewHolder) holder;
        feedBackViewHolder.mCustomTextItem.setHeadLine(mFeedTypeModels.get(position).getQuestionName());
        feedBackViewHolder.mCustomTextItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured in onBindViewHolder, so it
                // stays correct after rows move; it is -1 (NO_POSITION) for a removed row.
                onClickItemListener.onClickItem( feedBackViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFeedTypeModels.size();
    }

    class FeedBackViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mCustomTextItem)
        CustomTextItem mCustomTextItem;
        public FeedBackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
