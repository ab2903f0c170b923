/*
 * Shows a list of matches as RecyclerView rows and reports row taps by position. Each row has a
 * rounded cover image, name, date range, address and a status badge. onCreateViewHolder inflates a
 * row and binds its views through XMatchViewHolder; onBindViewHolder fills them from the
 * CategoryModel at that position. The models come from the list given to the constructor, which
 * the adapter keeps by reference. The tap listener must be set with setOnClickItemListener before
 * any row is tapped.
 */
package com.sylerio.racerandroid.ui.racers.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class XMatchAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Both the row count and each row are read straight from this list, so the caller's changes to
     * it show once the caller notifies the adapter.
     */
    private List<CategoryModel> mCategoryModels;
    private OnClickItemListener onClickItemListener;

    public XMatchAdapter(Context context, List<CategoryModel> xMatchModels) {
        mContext = context;
        mCategoryModels = xMatchModels;

    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row is inflated unattached and the layout_ attributes on its root
        // element are not applied; RecyclerView attaches the row itself later.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_xmatch, null);
        return new XMatchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final XMatchViewHolder xMatchViewHolder = (XMatchViewHolder) holder;
        CategoryModel xMatchModel = mCategoryModels.get(position);
        String imgUrl = xMatchModel.getIco();
        String xMatchName = xMatchModel.getZhName();
        String xStartTime = mCategoryModels.get(position).getBeginTime();
        String xEndTime = mCategoryModels.get(position).getEndTime();
        String xMatchAddress = mCategoryModels.get(position).getAddress();

        // load rounded rectangle image
        GlideUtils.withCorner(mContext, RacerUtils.getImageUrl(imgUrl), 3, xMatchViewHolder.mXMatchGraph, 2);
        xMatchViewHolder.mXMatchName.setText(xMatchName);
        // The time line is filled only when both times are non-empty (cleared otherwise), and both must then be
        // whole-number strings, since Long.parseLong throws NumberFormatException on anything
        // else.
        if (!StringUtils.isEmpty(xStartTime) && !StringUtils.isEmpty(xEndTime)) {
            String start = DateUtils.longToStringYMD(Long.parseLong(xStartTime));
            String end = DateUtils.longToStringYMD(Long.parseLong(xEndTime));
            xMatchViewHolder.mXStartTime.setText(String.format("比赛时间:%s-%s", start, end));
        } else {
            xMatchViewHolder.mXStartTime.setText("");
        }
        // String.format writes a null address as the text "null" after the label.
        xMatchViewHolder.mXMatchAddress.setText(String.format("比赛地点:%s", xMatchAddress));

        // 比赛状态：4 进行中，5 已结束
        if ("4".equals(xMatchModel.getState())) {
            // 进行中
            xMatchViewHolder.mBottomType.setVisibility(View.VISIBLE);
            xMatchViewHolder.mBottomType.setText("进行中");
            xMatchViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            xMatchViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_blue_bottom);
        } else if ("5".equals(xMatchModel.getState())){
            // 已结束
            xMatchViewHolder.mBottomType.setVisibility(View.VISIBLE);
            xMatchViewHolder.mBottomType.setText("已结束");
            xMatchViewHolder.mBottomType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            xMatchViewHolder.mBottomType.setBackgroundResource(R.drawable.bg_racer_type_gray_bottom);
        } else {
            // Any other state, including null since the literal sits on the left of equals, hides
            // the badge; the two branches above set VISIBLE again because a recycled holder may
            // still carry GONE from an earlier row.
            xMatchViewHolder.mBottomType.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // row.
        xMatchViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time so the index follows later insertions or
                // removals; it is RecyclerView.NO_POSITION (-1) once the row has left the adapter.
                onClickItemListener.onClickXItem(xMatchViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCategoryModels.size();
    }

    /**
     * Row holder whose annotated fields ButterKnife fills in the constructor; every id must exist
     * in adapter_item_xmatch.
     */
    class XMatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;

        @BindView(R.id.mBottomType)
        TextView mBottomType;
        @BindView(R.id.mXMatchGraph)
        ImageView mXMatchGraph;
        @BindView(R.id.mXMatchName)
        TextView mXMatchName;
        @BindView(R.id.mXStartTime)
        TextView mXStartTime;
        @BindView(R.id.mXMatchAddress)
        TextView mXMatchAddress;

        public XMatchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's adapter position, which indexes the same list the adapter reads.
     */
    public interface OnClickItemListener {
        void onClickXItem(int position);
    }

}
