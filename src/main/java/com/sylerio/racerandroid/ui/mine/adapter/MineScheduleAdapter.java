/*
 * Renders the user's signed-up matches as a vertical timeline in a RecyclerView. The constructor
 * picks a two-slot palette of colors and drawables from the status string. onBindViewHolder
 * formats each start time into year, stacked month and day, time and full date, and shows the year
 * label only when it differs from the previous row's year. It styles even rows from slot 0 and odd
 * rows from slot 1, and forwards row taps to the listener set through setOnClickListener.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MineSignModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class MineScheduleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MineSignModel> mMineSignModels;
    private OnClickListener mListener;

    /**
     * 0：主题色
     * 1：隐藏色
     */
    private Integer[] colorResource = new Integer[2];
    /**
     * Like colorResource, each array holds slot 0 for even rows and slot 1 for odd rows;
     * colorResource stores resolved color ints, and these store drawable resource ids.
     */
    private Integer[] bgBallResource = new Integer[2];
    private Integer[] bgLocationResource = new Integer[2];
    private Integer[] bgPhoneResource = new Integer[2];
    private Integer[] shapeDateResource = new Integer[2];
    private Integer[] shapeBodyResource = new Integer[2];

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public MineScheduleAdapter(Context mContext, List<MineSignModel> mMineSignModels, String status) {
        this.mContext = mContext;
        this.mMineSignModels = mMineSignModels;
        // Only the exact string "1" selects the first palette. Any other value, null included,
        // takes the else branch, because "1".equals(null) is false.
        if("1".equals(status)) {
            // getColor resolves to a color int, which is why colorResource can go straight into
            // setTextColor later.
            colorResource[0] = mContext.getResources().getColor(R.color.color_white);
            colorResource[1] = mContext.getResources().getColor(R.color.color_5a70bb);

            bgBallResource[0] = R.drawable.shape_circle_solid_ffffff;
            bgBallResource[1] = R.drawable.shape_circle_solid_5a70bb;

            bgLocationResource[0] = R.drawable.icon_racer_location_white;
            bgLocationResource[1] = R.drawable.icon_racer_location_blue;

            bgPhoneResource[0] = R.drawable.icon_racer_phone_white;
            bgPhoneResource[1] = R.drawable.icon_racer_phone_blue;

            shapeDateResource[0] = R.drawable.bg_racer_date_vertical_red;
            shapeDateResource[1] = R.drawable.bg_racer_date_vertical_blue;

            shapeBodyResource[0] = R.drawable.bg_racer_body_vertical_red;
            shapeBodyResource[1] = R.drawable.bg_racer_body_vertical_gray;
        } else {
            colorResource[0] = mContext.getResources().getColor(R.color.color_5a70bb);
            colorResource[1] = mContext.getResources().getColor(R.color.color_a48a91);

            bgBallResource[0] = R.drawable.shape_circle_solid_5a70bb;
            bgBallResource[1] = R.drawable.shape_circle_solid_a48a91;

            bgLocationResource[0] = R.drawable.icon_racer_location_blue;
            bgLocationResource[1] = R.drawable.icon_racer_location_brown;

            bgPhoneResource[0] = R.drawable.icon_racer_phone_blue;
            bgPhoneResource[1] = R.drawable.icon_racer_phone_brown;

            shapeDateResource[0] = R.drawable.bg_racer_date_vertical_blue;
            shapeDateResource[1] = R.drawable.bg_racer_date_vertical_gray;

            shapeBodyResource[0] = R.drawable.bg_racer_body_vertical_blue;
            shapeBodyResource[1] = R.drawable.bg_racer_body_vertical_gray;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_schedule_mine, null);
        return new MineScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MineScheduleHolder mineScheduleHolder = (MineScheduleHolder) holder;
        MineSignModel signModel = mMineSignModels.get(i);
        // getStartTime must be a numeric string of epoch-style milliseconds, because
        // Long.parseLong throws NumberFormatException on null or non-numeric text. The same value
        // is parsed once for each of the five formats.
        String time = DateUtils.longToStringYMD(Long.parseLong(signModel.getStartTime()));
        String timeY = DateUtils.longToStringY(Long.parseLong(signModel.getStartTime()));
        String timeM = DateUtils.longToStringM(Long.parseLong(signModel.getStartTime()));
        String timeD = DateUtils.longToStringD(Long.parseLong(signModel.getStartTime()));
        String timeHm = DateUtils.longToStringHM(Long.parseLong(signModel.getStartTime()));
        mineScheduleHolder.mYearView.setText(timeY);
        // The month and day are stacked with 月 and 日 between them; with values M and D, the view
        // shows four lines: M, 月, D, 日.
        mineScheduleHolder.mDateView.setText(timeM + "\n月\n" + timeD + "\n日");
        mineScheduleHolder.mMatchNameView.setText((signModel.getMatchName()));
        mineScheduleHolder.mAddressView.setText(StringUtils.isEmpty(signModel.getAddress()) ? "不限地点" : signModel.getAddress());
        // Concatenating with "" turns any mobile value into text, so a null mobile shows as the
        // word null instead of throwing.
        mineScheduleHolder.mMobileView.setText("" + signModel.getMobile());
        mineScheduleHolder.mTimeView.setText(timeHm);
        mineScheduleHolder.mAllDateView.setText(time);

        //点击
        mineScheduleHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickItem(mineScheduleHolder.getAdapterPosition());
            }
        });

        //日期判断
        if(i >= 1) {
            boolean isYear = timeY.equals(DateUtils.longToStringY(Long.parseLong
                    (mMineSignModels.get(i - 1).getStartTime())));
            // Both views are set in every branch because holders are recycled; otherwise a
            // visibility set for an earlier position would carry over.
            if(isYear) {
                mineScheduleHolder.mYearView.setVisibility(View.GONE);
                mineScheduleHolder.mPreYYView.setVisibility(View.GONE);
            } else {
                mineScheduleHolder.mYearView.setVisibility(View.VISIBLE);
                // When the year shows, mPreYYView becomes INVISIBLE, not GONE, so it keeps its
                // space. When the year repeats, both views collapse.
                mineScheduleHolder.mPreYYView.setVisibility(View.INVISIBLE);
            }
        } else {
            mineScheduleHolder.mYearView.setVisibility(View.VISIBLE);
            mineScheduleHolder.mPreYYView.setVisibility(View.INVISIBLE);
        }

        //颜色
        if(i % 2 == 0) {
            //主题色
            mineScheduleHolder.mBallView.setBackgroundResource(bgBallResource[0]);
            // Parity picks the palette slot: position 4 uses slot 0 and position 5 uses slot 1.
            // Every styled view is set in both branches, so a recycled holder never keeps the
            // other parity's look.
            mineScheduleHolder.mMatchNameView.setTextColor(colorResource[0]);
            mineScheduleHolder.mAddressView.setTextColor(colorResource[0]);
            mineScheduleHolder.mMobileView.setTextColor(colorResource[0]);
            mineScheduleHolder.mTimeView.setTextColor(colorResource[0]);
            mineScheduleHolder.mAllDateView.setTextColor(colorResource[0]);
            mineScheduleHolder.mAddressImgView.setImageResource(bgLocationResource[0]);
            mineScheduleHolder.mMobileImgView.setImageResource(bgPhoneResource[0]);
            mineScheduleHolder.mDateView.setBackgroundResource(shapeDateResource[0]);
            mineScheduleHolder.mBodyLayout.setBackgroundResource(shapeBodyResource[0]);
        } else {
            //隐藏色
            mineScheduleHolder.mBallView.setBackgroundResource(bgBallResource[1]);
            mineScheduleHolder.mMatchNameView.setTextColor(colorResource[1]);
            mineScheduleHolder.mAddressView.setTextColor(colorResource[1]);
            mineScheduleHolder.mMobileView.setTextColor(colorResource[1]);
            mineScheduleHolder.mTimeView.setTextColor(colorResource[1]);
            mineScheduleHolder.mAllDateView.setTextColor(colorResource[1]);
            mineScheduleHolder.mAddressImgView.setImageResource(bgLocationResource[1]);
            mineScheduleHolder.mMobileImgView.setImageResource(bgPhoneResource[1]);
            mineScheduleHolder.mDateView.setBackgroundResource(shapeDateResource[1]);
            mineScheduleHolder.mBodyLayout.setBackgroundResource(shapeBodyResource[1]);
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so a caller's changes to it show up in this count, but
        // the RecyclerView redraws only after a notify call.
        return mMineSignModels.size();
    }

    class MineScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mBodyLayout)
        LinearLayout mBodyLayout;
        @BindView(R.id.mBallView)
        TextView mBallView;
        @BindView(R.id.mYearView)
        TextView mYearView;
        @BindView(R.id.mPreYYView)
        TextView mPreYYView;
        @BindView(R.id.mDateView)
        TextView mDateView;
        @BindView(R.id.mMatchNameView)
        TextView mMatchNameView;
        @BindView(R.id.mAddressView)
        TextView mAddressView;
        @BindView(R.id.mMobileView)
        TextView mMobileView;
        @BindView(R.id.mAddressImgView)
        ImageView mAddressImgView;
        @BindView(R.id.mMobileImgView)
        ImageView mMobileImgView;
        @BindView(R.id.mTimeView)
        TextView mTimeView;
        @BindView(R.id.mAllDateView)
        TextView mAllDateView;

        public MineScheduleHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields above by id from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClickItem(int position);
    }

}
