/*
 * Renders a row of tab titles from TabBarModel entries. The selected tab is drawn larger and
 * darker with its bar shown, and the others smaller and greyer with the bar hidden. Selection
 * comes from each model's isSel flag on every bind, so the adapter keeps no selection state of its
 * own. A tap only reports the position through OnClickTabItem, so the caller must update the flags
 * and notify the adapter for the look to change.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.city.been.TabBarModel;

import java.util.List;

public class CityTabAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TabBarModel> mTabBarModels;
    /**
     * Set through setClickCityItem; it must be set before any tab is tapped, since the click
     * listener calls it without a null check.
     */
    private OnClickTabItem onClickTabItem;

    public void setClickCityItem(OnClickTabItem clickCityItem) {
        this.onClickTabItem = clickCityItem;
    }

    public CityTabAdapter(Context context, List<TabBarModel> cityModels) {
        this.mContext = context;
        this.mTabBarModels = cityModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_tab, null);
        return new CityTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CityTabViewHolder cityTabViewHolder = (CityTabViewHolder) holder;

        cityTabViewHolder.mTitle.setText(mTabBarModels.get(position).getTitle());

        // The TextPaint belongs to the TextView and is changed in place, so the fake-bold setting
        // stays on that title across later binds.
        TextPaint textPaint = cityTabViewHolder.mTitle.getPaint();
        if (mTabBarModels.get(position).isSel()) {
            textPaint.setFakeBoldText(true);
            cityTabViewHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            // setTextSize(float) takes scaled pixels, so 16 here and 12 below are sp values.
            cityTabViewHolder.mTitle.setTextSize(16);
            cityTabViewHolder.mBar.setVisibility(View.VISIBLE);
        } else {
            textPaint.setFakeBoldText(true);
            cityTabViewHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            cityTabViewHolder.mTitle.setTextSize(12);
            // INVISIBLE instead of GONE keeps the bar's space, so a tab's height is the same
            // whether or not it is selected.
            cityTabViewHolder.mBar.setVisibility(View.INVISIBLE);
        }

        cityTabViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the current list even if items
                // moved since this bind.
                onClickTabItem.clickTab(cityTabViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTabBarModels.size();
    }

    class CityTabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTitle)
        TextView mTitle;
        @BindView(R.id.mBar)
        ImageView mBar;
        @BindView(R.id.mRootView)
        LinearLayout mRootView;

        public CityTabViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickTabItem {
        void clickTab(int pos);
    }
}
