/*
 * Touch listener that shrinks a view to 70% on press and restores it on release or cancel, firing
 * the click itself on release.
 */
package com.fenriren.eduol.util.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 点击视图缩小、松开恢复的动画
 */
public class TouchAmin implements View.OnTouchListener {

	Interpolator interpolator = new AccelerateDecelerateInterpolator();

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// A duration of 0 makes the shrink instant, while the restore on release uses the
			// default duration.
			v.animate().scaleX(0.7f).scaleY(0.7f)
					.setDuration(0).setInterpolator(interpolator);
			v.setPressed(true);
		}
			break;
		case  MotionEvent.ACTION_UP: 
			v.animate().scaleX(1.0f).scaleY(1.0f)
					.setInterpolator(interpolator);
			// MOVE clears the pressed state once the finger leaves the view's bounds, so dragging
			// out and lifting skips the click.
			if (v.isPressed()) {
				v.performClick();
				v.setPressed(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			v.animate().scaleX(1.0f).scaleY(1.0f)
			.setInterpolator(interpolator);
			break;
		case MotionEvent.ACTION_MOVE:
			boolean isInside = (ev.getX() > 0 && ev.getX() < v.getWidth()
					&& ev.getY() > 0 && ev.getY() < v.getHeight());
			if (v.isPressed() != isInside) {
				v.setPressed(isInside);
			}
			break;
		}

		// Consuming every event stops the view's own click handling, so clicks come only from
		// performClick above.
		return true;
	}

}
