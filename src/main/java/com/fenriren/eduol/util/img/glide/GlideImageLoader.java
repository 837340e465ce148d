/*
 * Adapts the banner library's ImageLoader to GlideUtils.loadImage with default request options.
 */
package com.fenriren.eduol.util.img.glide;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner's pictures.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path may be any object and is loaded by its string form; null stays null instead of
        // throwing.
        GlideUtils.loadImage(context, path == null ? null : path.toString(), imageView);
    }
}
