/*
 * Shows a list of IntegeralModel items in a RecyclerView, one CustomInteger per row.
 * onCreateViewHolder inflates the row layout, and the holder fills its view field through
 * ButterKnife. onBindViewHolder then passes each model to that view with a background drawable and
 * a color picked by row parity, so the rows alternate between two color schemes. The list passed
 * to the constructor is kept by reference, so the item count follows its size.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomInteger;
import com.sylerio.racerandroid.model.IntegeralModel;

import java.util.List;

public class MineIntegeralAdapter extends RecyclerView.Adapter {
    private List<IntegeralModel> mIntegeralModels;
    private Context mContext;
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public MineIntegeralAdapter(Context mContext, List<IntegeralModel> mIntegeralModels) {
        this.mContext = mContext;
        this.mIntegeralModels = mIntegeralModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout params on the row's root in the XML are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_integral, null);
        return new MineIntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MineIntegralViewHolder mineIntegralViewHolder = (MineIntegralViewHolder) holder;
        // Even positions get the ffd674 pair and odd positions the ffbb74 pair; for example,
        // position 3 gives 3 % 2 == 1, so it takes the second branch.
        if (i % 2 == 0) {
            mineIntegralViewHolder.mCustomInteger.setContent(mIntegeralModels.get(i),
                    R.drawable.shape_corner_solid_ffd674, R.color.color_ffd674);
        } else {
            mineIntegralViewHolder.mCustomInteger.setContent(mIntegeralModels.get(i),
                    R.drawable.shape_corner_solid_ffbb74, R.color.color_ffbb74);
        }
    }

    @Override
    public int getItemCount() {
        return mIntegeralModels.size();
    }

    class MineIntegralViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCustomInteger)
        CustomInteger mCustomInteger;

        public MineIntegralViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
