/*
 * Builds Universal Image Loader display options that cache both in memory and on disk. Each call
 * returns a new options object, and the avatar variant adds a circle displayer.
 */
package com.fenriren.eduol.util.img;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Universal Image Loader options: cached pictures, and round cached head pictures.
 */
public class DisplayImageOptionsUtil {

    public DisplayImageOptions options() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public DisplayImageOptions optionsAvatar() {
        // Same caching as options(), plus a CircleBitmapDisplayer that draws the bitmap cut to a
        // circle.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
    }
}
