/*
 * Turns NewsModel entries into CustomInfoGraph cards showing the image, the title, a formatted
 * date and the see value, and reports card taps to one listener by adapter position. The adapter
 * holds the caller's list by reference, so item count and content follow that list. Each bind
 * reads the model at index i again for every property.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomInfoGraph;
import com.sylerio.racerandroid.ui.home.been.NewsModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class InfoEventAdapter extends RecyclerView.Adapter {

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    /**
     * Must be set before a card can be tapped, because the click handler calls it without checking
     * for null.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private Context mContext;
    private List<NewsModel> mNewsModels;

    public InfoEventAdapter(Context context, List<NewsModel> newsModels) {
        this.mContext = context;
        this.mNewsModels = newsModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_info_event, null);
        return new InfoEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InfoEventViewHolder holder = (InfoEventViewHolder) viewHolder;
        holder.mCustomInfoGraph.setGraph(mNewsModels.get(i).getImg());
        holder.mCustomInfoGraph.setHeadLine(mNewsModels.get(i).getTitle());
        // When addTime is empty, the subhead is cleared so a recycled holder shows no stale date.
        // A non-digit value makes Long.parseLong throw
        // NumberFormatException.
        if(!StringUtils.isEmpty(mNewsModels.get(i).getAddTime())){
            // addTime is parsed as a number and passed to DateUtils.longToStringYMD, so it must
            // hold an integer in whatever unit that method expects.
            holder.mCustomInfoGraph.setSubHead(DateUtils.longToStringYMD(Long.parseLong(mNewsModels.get(i).getAddTime())));
        } else {
            holder.mCustomInfoGraph.setSubHead("");
        }
        holder.mCustomInfoGraph.setIntroduce(mNewsModels.get(i).getSee());

        // The position is read when the card is clicked, not when it is bound, so it reflects
        // later list changes and is RecyclerView.NO_POSITION (-1) for a row that has just been
        // removed.
        holder.mCustomInfoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.onClickItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the live list, so the list passed to the constructor must not be
        // null.
        return mNewsModels.size();
    }

    class InfoEventViewHolder extends RecyclerView.ViewHolder {
        public InfoEventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.mCustomInfoGraph)
        CustomInfoGraph mCustomInfoGraph;
    }
}
