/*
 * Shows a paged, auto-playing image banner with its own row of dot indicators and opens a detail
 * screen when a page is tapped. startBanner requests the banner list through Retrofit on an IO
 * thread and handles the reply on the main thread. There it replaces mBannerModels and builds one
 * RadioButton per banner before handing the same list to the pager. The selection and click
 * callbacks use the page position as an index into both the RadioGroup children and mBannerModels,
 * which share one order.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.BannerModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoDetailActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.utils.NavigationUtil;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomBanner extends RelativeLayout implements ViewPager.OnPageChangeListener, BannerViewPager.OnPageClickListener {

    private Context mContext;

    private BannerViewPager mBannerViewPager;
    private RadioGroup mRadioGroup;
    /**
     * Holds the last successful reply and is what onPageClick reads; it is never null and stays
     * empty until the first reply arrives.
     */
    private List<BannerModel> mBannerModels = new ArrayList<>();

    public CustomBanner(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        Log.i("banner","setupView");
        LayoutInflater.from(mContext).inflate(R.layout.custom_match_banner, this);
        mBannerViewPager = (BannerViewPager) findViewById(R.id.mBannerViewPager);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);

        // Pages advance every 3000 ms with a 1000 ms scroll animation, and looping is turned off.
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCanLoop(false);
        mBannerViewPager.setAutoPlay(true);
        mBannerViewPager.setRoundCorner(25);
        mBannerViewPager.setIndicatorColor(Color.parseColor("#e6e6e6"), Color.parseColor("#3f66f5"));
        mBannerViewPager.setIndicatorGravity(0);
        // The pager's own indicator is configured but hidden; the RadioGroup built in initBanner
        // shows the position instead.
        mBannerViewPager.setIndicatorVisibility(View.GONE);
        mBannerViewPager.setScrollDuration(1000);
        // Each call creates a new holder, so every holder's mImageView belongs to the one view its
        // createView produced.
        mBannerViewPager.setHolderCreator(() -> new NetViewHolder());
        mBannerViewPager.setOnPageChangeListener(this);
        mBannerViewPager.setOnPageClickListener(this);
    }

    /**
     * Each call starts a fresh request, and nothing changes on screen until that request answers.
     */
    public void startBanner() {
        toGetNewBanners();
    }

    private void toGetNewBanners() {
        Log.i("banner","banner");
        RetrofitService.getService(mContext)
                .toGetNewBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BannerModel>>(mContext,false) {
                    @Override
                    public void onSuccess(List<BannerModel> model) {
                        // Cleared before adding so a reply replaces earlier banners; a null or
                        // empty reply leaves the list empty and the pager with no pages.
                        mBannerModels.clear();
                        if (model != null && model.size() > 0) {
                            mBannerModels.addAll(model);
                        }

                        initBanner(mBannerModels);
                    }

                    // Error and failure replies do nothing, so whatever banners were shown before
                    // stay on screen.
                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel Model) {
                    }
                });
    }


    private void initBanner(List<BannerModel> imgUrls) {
        // Old dots are removed first so the dot count equals the new list size.
        mRadioGroup.removeAllViews();

        for (int i = 0; i < imgUrls.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // Each id equals its index i, the same number the pager later passes as a position.
            radioButton.setId(i);

            radioButton.setBackgroundResource(R.drawable.selector_banner_indicator);
            // Removing the button drawable leaves the selector background as the whole dot, sized
            // 8 dp square with 2 dp margins on each side.
            radioButton.setButtonDrawable(null);
            radioButton.setHeight(NavigationUtil.dp2px(8));
            radioButton.setWidth(NavigationUtil.dp2px(8));

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(NavigationUtil.dp2px(2), 0, NavigationUtil.dp2px(2), 0);
            mRadioGroup.addView(radioButton, layoutParams);
        }

        // Dots are built before the pager receives data, so a selected page already has a dot to
        // check.
        mBannerViewPager.create(imgUrls);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checks the dot at the selected position, and RadioGroup unchecks the previously checked one.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton)mRadioGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageClick(int position) {
        // Guards the index: with an empty list, size - 1 is -1, so no position passes.
        if (mBannerModels.size() - 1 >= position) {

            BannerModel bannerModel = mBannerModels.get(position);
            String type = bannerModel.getType();

            // A banner without a target id does nothing when tapped.
            if (StringUtils.isEmpty(bannerModel.getTargeId())) {
                return;
            }

            // Type 1 opens an info detail screen, types 2 and 7 both open match details, and any
            // other type is ignored.
            if ("1".equals(type)) {
                HomeInfoDetailActivity.intentActivity(mContext, bannerModel.getTargeId());
            } else if ("2".equals(type)) {
                MatchDetailsActivity.intentActivity(mContext, bannerModel.getTargeId());
            } else if ("7".equals(type)) {
                MatchDetailsActivity.intentActivity(mContext, bannerModel.getTargeId());
            }
        }
    }

    /**
     * Builds and binds one banner page inflated from item_banner.
     */
    public class NetViewHolder implements ViewHolder<BannerModel> {
        private ImageView mImageView;

        @Override
        public View createView(ViewGroup container, Context context, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, BannerModel bannerModel, int position, int size) {

            // A null model leaves the page's image unchanged.
            if(bannerModel == null){
                return;
            }

            // The stored image value is converted by RacerUtils.getImageUrl before Glide loads it
            // into this holder's image view.
            GlideUtils.with(context, RacerUtils.getImageUrl(bannerModel.getImg()), mImageView, 2);
        }
    }

}
