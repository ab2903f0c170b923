/*
 * Shows a match-type switch with a picture that follows the chosen type. onCreateView binds the
 * views and fetches a CityStaticModel holding an on-line picture and an off-line picture, and the
 * on-line one is loaded first. Tapping mChangeMatch swaps the label between two texts and loads
 * the matching picture. getMatchType reads the label back as 1 or 2.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.been.CityStaticModel;
import com.sylerio.racerandroid.utils.RacerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RunWayFragment extends BaseFragment {

    @BindView(R.id.mChangeMatch)
    LinearLayout mChangeMatch;
    @BindView(R.id.mMatchType)
    TextView mMatchType;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    /**
     * Stays null until the request succeeds; until then, clicks only change the label.
     */
    private CityStaticModel mCityStaticModel;

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_runway, false);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);

        toMatchsRegion();
    }

    private void toMatchsRegion() {
        RetrofitService.getService(getActivity()).toGetStatic().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityStaticModel>(getActivity(), true) {
                    @Override
                    public void onSuccess(final CityStaticModel cityStaticModel) {
                        mCityStaticModel = cityStaticModel;
                        if(mCityStaticModel != null) {
                            Glide.with(getActivity()).load(RacerUtils.getImageUrl(mCityStaticModel.getOnLinePic())).dontAnimate().into(mImageView);
                        }
                    }

                    // Errors and failures are ignored, which leaves the picture empty and
                    // mCityStaticModel null.
                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    @OnClick({R.id.mChangeMatch})
    void clickView(View view) {
        // The label text is the only record of the current type. Text equal to the first string
        // switches to the off-line picture, and any other text switches back to the on-line one.
        if (mMatchType.getText().toString().equals("线上赛")) {
            mMatchType.setText("线下赛");
            if (mCityStaticModel != null) {
                Glide.with(getActivity()).load(RacerUtils.getImageUrl(mCityStaticModel.getOffLinePic())).dontAnimate().into(mImageView);
            }
        } else {
            mMatchType.setText("线上赛");
            if (mCityStaticModel != null) {
                Glide.with(getActivity()).load(RacerUtils.getImageUrl(mCityStaticModel.getOnLinePic())).dontAnimate().into(mImageView);
            }
        }
    }

    public int getMatchType() {
        // Returns 1 while the label holds the text that clickView pairs with the on-line picture,
        // and 2 for any other text.
        if (mMatchType.getText().toString().equals("线上赛")) {
            return 1;
        }
        return 2;
    }
}
