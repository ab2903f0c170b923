/*
 * Shows one TextView per LuckMemberModel, set to that member's code. The adapter keeps the
 * caller's list and reads its size and entries on each call, so later changes to that list appear
 * once RecyclerView rebinds. Rows have no click handling.
 */
package com.sylerio.racerandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.home.been.LuckMemberModel;

import java.util.List;

public class HomeLuckFormAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<LuckMemberModel> mLuckMemberModels;

    public HomeLuckFormAdapter(Context context, List<LuckMemberModel> luckMemberModels) {
        this.mContext = context;
        this.mLuckMemberModels = luckMemberModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null root, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_luck_form, null);


        return new HomeLuckFormViewHolder(view);
    }

    /**
     * The cast to HomeLuckFormViewHolder holds because onCreateViewHolder creates only that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HomeLuckFormViewHolder) holder).mLuckForm.setText(mLuckMemberModels.get(position).getCode());
    }

    @Override
    public int getItemCount() {
        return mLuckMemberModels.size();
    }

    class HomeLuckFormViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLuckForm)
        TextView mLuckForm;

        public HomeLuckFormViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
