package com.sylerio.racerandroid.utils.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.NavigationUtil;

/**
 * Glide loads used across the app. Where a type is passed it picks the default shown while
 * loading and on failure: 5 (upright pages such as the finish picture) gets the 1:1.5 default
 * image, any other type (1 square, 2 and 3 wide covers) a plain #f2f2f2 fill, which suits any
 * shape.
 */
public class GlideUtils {

    /**
     * Plain load; the ImageView's scale type decides the fit.
     */
    public static void with(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void with(Context context, String url, ImageView imageView, int type) {
        Glide.with(context).load(url).apply(getDefaultOptions(type)).into(imageView);
    }

    /**
     * Center-cropped with corners of radius dp.
     */
    public static void withCorner(Context context, String url, int radius, ImageView imageView, int type) {
        RequestOptions options = getDefaultOptions(type)
                .transform(new CenterCrop(), new RoundedCorners(NavigationUtil.dip2px(context, radius)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Center-cropped, without a default image; for thumbnails in grids.
     */
    public static void withNormal(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * Round avatar; bg_racer_user_default while loading and when there is none.
     */
    public static void withUser(Context context, String url, ImageView imageView) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.bg_racer_user_default)
                .error(R.drawable.bg_racer_user_default);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Cropped to a circle, without a default image.
     */
    public static void withCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    private static RequestOptions getDefaultOptions(int type) {
        if (type == 5) {
            return new RequestOptions()
                    .placeholder(R.drawable.bg_racer_image_default1_5)
                    .error(R.drawable.bg_racer_image_default1_5);
        }
        ColorDrawable fill = new ColorDrawable(Color.parseColor("#f2f2f2"));
        return new RequestOptions().placeholder(fill).error(fill);
    }
}
