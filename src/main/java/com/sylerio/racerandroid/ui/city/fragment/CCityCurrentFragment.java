/*
 * Displays one city match as a card built from a JSON string passed in through the fragment
 * arguments. onCreateView parses the JSON into a CityMatchDetailModel. initBaseView then fills the
 * images, name, date and two status labels from it and keeps the model in a field. A bouncing hint
 * image is shown unless the position argument equals the matchSize argument. When the JSON is
 * empty, the status view shows its empty state and the model field stays null, so taps on the card
 * do nothing.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.city.been.CityMatchDetailModel;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

/**
 * 省市赛当前赛
 * =====================
 */
public class CCityCurrentFragment extends BaseFragment {

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mMatchGraph)
    ImageView mMatchGraph;
    @BindView(R.id.mTopType)
    TextView mTopType;
    @BindView(R.id.mMatchName)
    TextView mMatchName;
    @BindView(R.id.mRegTime)
    TextView mRegTime;
    @BindView(R.id.mMatchTime)
    TextView mMatchTime;
    @BindView(R.id.mEndDay)
    TextView mEndDay;
    @BindView(R.id.mBottomType)
    TextView mBottomType;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mTrackView)
    ImageView mTrackView;

    /**
     * Raw JSON read from the arguments; an empty value leads to the empty state instead of the
     * card.
     */
    private String mJsonCityMatchDetail;
    /**
     * Set only by initBaseView; clickMatch checks it for null before doing anything.
     */
    private CityMatchDetailModel mCityMatchDetailModel = null;

    /**
     * Stores the three strings under the keys onCreateView reads back. position and matchSize stay
     * as text and are compared as text, so "2" and "02" count as different.
     */
    public static CCityCurrentFragment getInstance(String _JsonCityMatchDetail, String _position, String _matchSize) {
        CCityCurrentFragment fragment = new CCityCurrentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mJsonCityMatchDetail", _JsonCityMatchDetail);
        bundle.putString("position", _position);
        bundle.putString("matchSize", _matchSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String position;
    private String matchSize;

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_match_current, false);
    }

    @Override
    public void onCreateView(View _view) {
        ButterKnife.bind(this, _view);
        mJsonCityMatchDetail = getArguments().getString("mJsonCityMatchDetail");
        position = getArguments().getString("position");
        matchSize = getArguments().getString("matchSize");
        if (!StringUtils.isEmpty(mJsonCityMatchDetail)) {
            mMultiStatusView.showContent();
            Gson gson = new Gson();
            // This local variable shadows the field of the same name; the field gets its value
            // inside initBaseView.
            CityMatchDetailModel mCityMatchDetailModel = gson.fromJson(mJsonCityMatchDetail, CityMatchDetailModel.class);
            initBaseView(mCityMatchDetailModel);
            // Example: position "1" with matchSize "3" shows the image and starts its animation,
            // while position "3" with matchSize "3" hides it.
            if (!position.equals(matchSize)) {
                mImageView.setVisibility(View.VISIBLE);
                initDownAnim();
            } else {
                mImageView.setVisibility(View.GONE);
            }
        } else {
            mMultiStatusView.showEmpty();
        }
    }

    private void initBaseView(CityMatchDetailModel mCityMatchDetailModel) {
        this.mCityMatchDetailModel = mCityMatchDetailModel;
        mCityMatchDetailModel.getRegtime();
        String startTime = mCityMatchDetailModel.getStartTime();
        String matchImageone = mCityMatchDetailModel.getMatchImageone();
        String matchName = mCityMatchDetailModel.getMatchName();
        String isEnd = mCityMatchDetailModel.getIsEnd();
        String routeInfoImg = mCityMatchDetailModel.getRouteInfoImg();


        // Both image names go through RacerUtils.getImageUrl before being loaded into the poster
        // view and the track view.
        GlideUtils.withCorner(getActivity(), RacerUtils.getImageUrl(matchImageone), 3, mMatchGraph, 2);
        GlideUtils.withCorner(getActivity(), RacerUtils.getImageUrl(routeInfoImg), 3, mTrackView, 1);

        mMatchName.setText(matchName);

        // Without a start time, the date view keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(startTime)) {
            mMatchTime.setText(String.format("比赛日期:%s", startTime));
        }

        // isEnd "0" gives blue registration labels, "2" gives gray finished labels, and any other
        // value, null included, gives orange preparing labels. Putting the literal first keeps a
        // null isEnd from throwing.
        if ("0".equals(isEnd)) {
            mTopType.setText("报名中");
            mTopType.setBackgroundResource(R.drawable.bg_racer_type_blue);
            mTopType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            mBottomType.setText("我要报名");
            mBottomType.setBackgroundResource(R.drawable.bg_racer_type_blue);
            mBottomType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
        } else if ("2".equals(isEnd)) {
            mTopType.setText("已完赛");
            mTopType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mTopType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
            mBottomType.setText("查看详情");
            mBottomType.setBackgroundResource(R.drawable.bg_racer_type_gray);
            mBottomType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        } else {
            mTopType.setText("准备中");
            mTopType.setBackgroundResource(R.drawable.bg_racer_type_orange);
            mTopType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            mBottomType.setText("准备中");
            mBottomType.setBackgroundResource(R.drawable.bg_racer_type_orange);
            mBottomType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
        }
    }

    /**
     * Fires the team and group join-info requests for the match id, then opens
     * MatchDetailsActivity with the same id.
     */
    @OnClick(R.id.mMatchRootView)
    void clickMatch(View it) {
        if (mCityMatchDetailModel != null) {
            RacerApiUtils.toGetTeamJoinInfo(getActivity(), mCityMatchDetailModel.getMatchId());
            RacerApiUtils.toGetGroupJoinInfo(getActivity(), mCityMatchDetailModel.getMatchId());
            MatchDetailsActivity.intentActivity(getActivity(), mCityMatchDetailModel.getMatchId());
        }
    }

    /**
     * Plays the drop-in bounce on the hint image and asks YoYo to repeat it 1000 times.
     */
    private void initDownAnim() {
        YoYo.with(Techniques.BounceInDown)
                .repeat(1000)
                .playOn(mImageView);
    }

}
