/*
 * Connects a PayResultSuccessAct to its layout by assigning six view fields and routing four
 * clicks into the activity's onViewClicked. The views that receive listeners are also stored in
 * this object's own fields, so unbind can clear the activity's references first and then detach
 * every listener. Construction must happen on the UI thread once the activity's content is
 * inflated, and unbind works only once.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class PayResultSuccessAct_ViewBinding implements Unbinder {
	private PayResultSuccessAct target;

	/**
	 * The binding keeps its own reference to each clickable view, because top back and go home are
	 * never stored on the activity and unbind must still reach them.
	 */
	private View view2131297041;
	private View view2131297046;
	private View view2131297045;
	private View view2131297040;

	@UiThread
	public PayResultSuccessAct_ViewBinding(PayResultSuccessAct target) {
		// Uses the decor view as the root for every id lookup below.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PayResultSuccessAct_ViewBinding(final PayResultSuccessAct target, View source) {
		this.target = target;

		View view;
		// The required lookups throw an exception naming the field if an id is absent or the view
		// has the wrong class.
		target.pay_result_course_name = Utils.findRequiredViewAsType(source, R.id.pay_result_course_name, "field 'pay_result_course_name'", TextView.class);
		target.pay_result_pay_type = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_type, "field 'pay_result_pay_type'", TextView.class);
		target.pay_result_order_time = Utils.findRequiredViewAsType(source, R.id.pay_result_order_time, "field 'pay_result_order_time'", TextView.class);
		// The study view serves both as a field and as a click target, so it is fetched as a View,
		// kept for its listener, and cast for the field.
		view = Utils.findRequiredView(source, R.id.pay_result_goto_study, "field 'pay_result_study' and method 'onViewClicked'");
		target.pay_result_study = Utils.castView(view, R.id.pay_result_goto_study, "field 'pay_result_study'", TextView.class);
		view2131297041 = view;
		// All four listeners send the clicked view to the same onViewClicked method, and the
		// debouncing stops a burst of taps from firing repeatedly.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.pay_course_hint = Utils.findRequiredViewAsType(source, R.id.pay_result_course_hint, "field 'pay_course_hint'", TextView.class);
		view = Utils.findRequiredView(source, R.id.pay_result_top_call, "field 'pay_result_top_call' and method 'onViewClicked'");
		target.pay_result_top_call = Utils.castView(view, R.id.pay_result_top_call, "field 'pay_result_top_call'", ImageView.class);
		view2131297046 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Back and go home are click-only, so only their listeners and the fields on this object
		// are set.
		view = Utils.findRequiredView(source, R.id.pay_result_top_back, "method 'onViewClicked'");
		view2131297045 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.pay_result_goto_home, "method 'onViewClicked'");
		view2131297040 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PayResultSuccessAct target = this.target;
		// This guard makes a repeated unbind fail loudly instead of calling setOnClickListener on
		// the null fields below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pay_result_course_name = null;
		target.pay_result_pay_type = null;
		target.pay_result_order_time = null;
		target.pay_result_study = null;
		target.pay_course_hint = null;
		target.pay_result_top_call = null;

		// Detaching the listeners releases the anonymous classes that capture the activity.
		view2131297041.setOnClickListener(null);
		view2131297041 = null;
		view2131297046.setOnClickListener(null);
		view2131297046 = null;
		view2131297045.setOnClickListener(null);
		view2131297045 = null;
		view2131297040.setOnClickListener(null);
		view2131297040 = null;
	}
}
