/*
 * Loads an animation resource by id straight through AnimationUtils, adding no caching or handling
 * of its own.
 */
package com.fenriren.eduol.widget.pedant.SweetAlert;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
