/*
 * Connects a PayResultFailureAct to its layout. The constructor looks up six views into the
 * activity's fields and attaches click listeners to four views, and every listener forwards to the
 * activity's single onViewClicked. Each clickable view is also kept in a field of this object, so
 * unbind can detach its listener after clearing the activity's references. The binding must be
 * created on the UI thread after the content view is set, and unbind may only be called once.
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

public class PayResultFailureAct_ViewBinding implements Unbinder {
	private PayResultFailureAct target;

	/**
	 * These hold the clickable views on this object as well as on the activity, because the
	 * top-back and go-home views have no activity field, yet unbind still has to reach them to
	 * remove their listeners.
	 */
	private View view2131297041;
	private View view2131297046;
	private View view2131297045;
	private View view2131297040;

	@UiThread
	public PayResultFailureAct_ViewBinding(PayResultFailureAct target) {
		// Searches from the window's decor view, so the layout must already be inflated into the
		// window when this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PayResultFailureAct_ViewBinding(final PayResultFailureAct target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws an exception naming the field if the layout lacks the id or
		// the view has another type.
		target.pay_result_course_name = Utils.findRequiredViewAsType(source, R.id.pay_result_course_name, "field 'pay_result_course_name'", TextView.class);
		target.pay_result_pay_type = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_type, "field 'pay_result_pay_type'", TextView.class);
		target.pay_result_order_time = Utils.findRequiredViewAsType(source, R.id.pay_result_order_time, "field 'pay_result_order_time'", TextView.class);
		// The study button needs both a field and a click handler, so it is found once as a plain
		// View and then cast, rather than being looked up twice.
		view = Utils.findRequiredView(source, R.id.pay_result_goto_study, "field 'pay_result_study' and method 'onViewClicked'");
		target.pay_result_study = Utils.castView(view, R.id.pay_result_goto_study, "field 'pay_result_study'", TextView.class);
		view2131297041 = view;
		// The listener is debounced so that rapid repeat taps do not each fire, and it hands the
		// view to onViewClicked, which tells the buttons apart by id.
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
		// Back and home only get listeners, so no activity field is assigned for them.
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
		PayResultFailureAct target = this.target;
		// A second unbind fails here instead of reaching the listener removal below with null view
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pay_result_course_name = null;
		target.pay_result_pay_type = null;
		target.pay_result_order_time = null;
		target.pay_result_study = null;
		target.pay_course_hint = null;
		target.pay_result_top_call = null;

		// Removing the listeners stops the views from holding the anonymous listener classes,
		// which capture the activity.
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
