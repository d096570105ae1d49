/*
 * Static helpers that build one Glide request for a URL with a shape transform and load it into
 * the view. The same drawable serves as both placeholder and error image, and the private
 * constructor keeps callers from making instances.
 */
package com.xj.tool.record.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network images with Glide; the placeholder shows while loading and when loading fails.
 */
public class GlideUtils {
    /**
     * Passed through DensityUtil.dp2px with the caller's context on each load, before
     * RoundedCorners receives it.
     */
    private static final float CORNER_RADIUS_DP = 8;

    private GlideUtils() {
    }

    public static void loadRoundedCornersImage(Context context, String url, int placeholder, ImageView imageView) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(DensityUtil.dp2px(context, CORNER_RADIUS_DP)))
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        // CircleCrop crops the loaded bitmap to a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
