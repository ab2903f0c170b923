/*
 * Shows a ranked list of regions in a RecyclerView, one row per CityDataSubModel in list order,
 * with each value labelled by a unit chosen from mType. The row position is the rank: the first
 * three rows get medal backgrounds and the rest show their number. The list is stored as given,
 * not copied, so getItemCount and binding read it live, and the caller must notify the adapter
 * after changing it.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.city.been.CityDataSubModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class CityDataSubAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CityDataSubModel> mCityDataSubModels;
    /**
     * Unit selector: 1 labels values in people, and any other value labels them in kilometres.
     */
    private int mType;

    public CityDataSubAdapter(Context context, List<CityDataSubModel> cityModels, int type) {
        this.mContext = context;
        this.mCityDataSubModels = cityModels;
        this.mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_city_data_sub, parent, false);
        return new CityDataSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityDataSubViewHolder cityDataSubViewHolder = (CityDataSubViewHolder) holder;
        CityDataSubModel cityDataSubModel = mCityDataSubModels.get(position);
        GlideUtils.withCircle(mContext,RacerUtils.getImageUrl(cityDataSubModel.getLogo()),cityDataSubViewHolder.mUserHeadView);
        cityDataSubViewHolder.mCityView.setText(cityDataSubModel.getReginName());
        // Example: a getNum() of 12 shows "12人" when mType is 1 and "12公里" otherwise.
        cityDataSubViewHolder.mSubView.setText(cityDataSubModel.getNum()+(mType == 1 ? "人":"公里"));
        if (position == 0){
            // Rows are recycled, so every branch sets both the text and the background; otherwise
            // a medal row could keep a number, or a numbered row a medal, from its previous
            // binding.
            cityDataSubViewHolder.mPrizeView.setText("");
            cityDataSubViewHolder.mPrizeView.setBackgroundResource(R.drawable.icon_racer_gold);
        }else if (position == 1){
            cityDataSubViewHolder.mPrizeView.setText("");
            cityDataSubViewHolder.mPrizeView.setBackgroundResource(R.drawable.icon_racer_silver);
        }else if (position == 2){
            cityDataSubViewHolder.mPrizeView.setText("");
            cityDataSubViewHolder.mPrizeView.setBackgroundResource(R.drawable.icon_racer_bronze);
        }else {
            // ranks are 1-based
            cityDataSubViewHolder.mPrizeView.setText(""+(position + 1));
            // Resource id 0 removes any medal background left from an earlier bind; for example,
            // position 3 shows "4" on a blank background.
            cityDataSubViewHolder.mPrizeView.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mCityDataSubModels.size();
    }

    class CityDataSubViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mPrizeView)
        TextView mPrizeView;
        @BindView(R.id.mUserHeadView)
        ImageView mUserHeadView;
        @BindView(R.id.mCityView)
        TextView mCityView;
        @BindView(R.id.mSubView)
        TextView mSubView;

        public CityDataSubViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // CityDataSubAdapter$CityDataSubViewHolder_ViewBinding, matched by the holder's class
            // name.
            ButterKnife.bind(this,itemView);
        }
    }
}
