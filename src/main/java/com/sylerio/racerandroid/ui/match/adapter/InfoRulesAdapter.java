/*
 * Lists NewsModel entries as CustomTextLine rows that show only each model's title, and reports a
 * tapped row to one listener. The adapter keeps the caller's list by reference, so the row count
 * always follows that list's current size.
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
import com.sylerio.racerandroid.baseview.CustomTextLine;
import com.sylerio.racerandroid.ui.home.been.NewsModel;

import java.util.List;

public class InfoRulesAdapter extends RecyclerView.Adapter {

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    /**
     * Must be set before any row can be tapped, because the click handler calls it without
     * checking for null.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private Context mContext;
    private List<NewsModel> mNewsModels;

    public InfoRulesAdapter(Context context, List<NewsModel> newsModels) {
        this.mContext = context;
        this.mNewsModels = newsModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_info_rules, null);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextViewHolder holder = (TextViewHolder) viewHolder;
        holder.mCustomTextLine.setHeadLine(mNewsModels.get(i).getTitle());

        holder.mCustomTextLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports i, the position the row had when it was bound. If an item is inserted or
                // removed without this row being bound again, the value stays the same.
                onClickItemListener.onClickItem(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsModels.size();
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.mCustomTextLine)
        CustomTextLine mCustomTextLine;
    }
}
