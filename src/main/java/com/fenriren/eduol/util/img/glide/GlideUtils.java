/*
 * Glide loading helpers that all funnel through the private into(). Each public method only
 * chooses the RequestOptions: none, a placeholder and error pair, a circle crop, or a centre crop
 * with rounded corners.
 */
package com.fenriren.eduol.util.img.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide; a request for an activity that is closing is dropped.
 */
public class GlideUtils {

    private static void into(Context context, String url, ImageView view, RequestOptions options) {
        // Does nothing for a null context or view, or for an Activity context that is finishing or
        // destroyed, so no load starts for a screen that is going away.
        if (context == null || view == null
                || context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        into(context, url, view, new RequestOptions());
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, int error) {
        // placeholder and error are drawable resource ids, shown while loading and on failure.
        into(context, url, view, new RequestOptions().placeholder(placeholder).error(error));
    }

    /** A user's head picture, cut round. */
    public static void loadHead(Context context, String url, ImageView view) {
        loadCircleImage(context, url, view);
    }

    /** Centre-cropped with rounded corners. */
    public static void loadRoundCircleImage(Context context, String url, ImageView view) {
        // 8dp converted to px by truncation; density 2.75 gives 22.
        int radius = (int) (8 * view.getResources().getDisplayMetrics().density);
        // CenterCrop runs first, so the corners are rounded on the cropped, view-sized picture
        // rather than on the source.
        into(context, url, view, new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)));
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        // Glide's circle crop centres the picture and cuts it to the largest fitting circle.
        into(context, url, view, RequestOptions.circleCropTransform());
    }
}
