package com.sylerio.racerandroid.utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.BannerModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

/**
 * Fills a BannerViewPager with server banners, using its own indicator.
 */
public class BannerUtils {

    /**
     * Pages loop and play every 3 s under the built-in indicator (gray dots, blue for the
     * current page). Each page shows the banner's img through item_banner.
     */
    public static void initIndicatorBanner(Context context, BannerViewPager bannerViewPager, List<BannerModel> bannerModels) {
        bannerViewPager.setCanLoop(true);
        bannerViewPager.setAutoPlay(true);
        bannerViewPager.setInterval(3000);
        bannerViewPager.setIndicatorColor(Color.parseColor("#e6e6e6"), Color.parseColor("#3f66f5"));
        bannerViewPager.setIndicatorVisibility(View.VISIBLE);
        bannerViewPager.setHolderCreator(() -> new ImageViewHolder());
        bannerViewPager.create(bannerModels);
    }

    /**
     * One holder per page, since it keeps that page's ImageView.
     */
    private static class ImageViewHolder implements ViewHolder<BannerModel> {
        private ImageView mImageView;

        @Override
        public View createView(ViewGroup container, Context context, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, BannerModel bannerModel, int position, int size) {
            if (bannerModel == null) {
                return;
            }
            GlideUtils.with(context, RacerUtils.getImageUrl(bannerModel.getImg()), mImageView, 2);
        }
    }
}
