/*
 * Shows one tile per CityModel, each a quarter of the screen wide, with the city logo and name. A
 * tap reports the row's position through OnClickCityItem. The caller registers the listener with
 * setClickCityItem and keeps the list, which the adapter reads live.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.SquareImageView;
import com.sylerio.racerandroid.ui.city.been.CityModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class CityMatchAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CityModel> mCityModels;

    /**
     * Must be set before the first tap, because the row's click listener calls it without a null
     * check.
     */
    private OnClickCityItem onClickCityItem;

    public void setClickCityItem(OnClickCityItem clickCityItem) {
        this.onClickCityItem = clickCityItem;
    }

    public CityMatchAdapter(Context context, List<CityModel> cityModels) {
        this.mContext = context;
        this.mCityModels = cityModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_city_hor, parent, false);
        return new CityMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width is set on every bind so each tile takes a quarter of the screen, rounded down
        // by integer division. A 1080-pixel screen gives 270-pixel tiles, and a 1082-pixel screen
        // also gives 270, leaving 2 pixels unused. getLayoutParams is not null here because
        // onCreateViewHolder inflates with the parent.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 4;
        holder.itemView.setLayoutParams(layoutParams);

        CityMatchViewHolder cityMatchViewHolder = (CityMatchViewHolder) holder;
        GlideUtils.withCorner(mContext
                ,RacerUtils.getImageUrl(mCityModels.get(position).getCityLogo())
                , 3, cityMatchViewHolder.mImageView,1);
        // Concatenating with an empty string converts the name to a String for setText.
        cityMatchViewHolder.mCityName.setText("" + mCityModels.get(position).getCityName());

        cityMatchViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time instead of capturing position, so the
                // index stays correct after inserts or removals without a rebind. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                onClickCityItem.clickCity(cityMatchViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCityModels.size();
    }

    class CityMatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImageView)
        SquareImageView mImageView;
        @BindView(R.id.mCityName)
        TextView mCityName;
        @BindView(R.id.mRootView)
        LinearLayout mRootView;

        public CityMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped city tile.
     */
    public interface OnClickCityItem {
        void clickCity(int pos);
    }
}
