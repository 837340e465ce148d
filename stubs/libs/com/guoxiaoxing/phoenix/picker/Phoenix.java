// Stand-in for Phoenix's entry point: with() starts a pick (through Android's own picker),
// result(Intent) reads what came back, config() takes the app's image loader.
package com.guoxiaoxing.phoenix.picker;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.List;

public final class Phoenix {

    public interface ImageLoader {
        void loadImage(Context context, ImageView imageView, String imagePath, int type);
    }

    private static final Phoenix CONFIG = new Phoenix();

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static Phoenix config() {
        return CONFIG;
    }

    /** Taken and unused: the pick screen is Android's own, which loads its own thumbnails. */
    public Phoenix imageLoader(ImageLoader loader) {
        return this;
    }

    /** The picked files, at most the pick's maxPickNumber; empty for no data. */
    public static List<MediaEntity> result(Intent data) {
        return PhoenixOption.readResult(data);
    }
}
