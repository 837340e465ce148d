/*
 * Looks up the six views of PersonalShopOrderActivity by id and stores them in its fields, and
 * unbind sets them back to null. No listeners are attached here; the activity adds them in
 * initData, which therefore must run after this binding exists.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.tablelayout.TabLayout;

public class PersonalShopOrderActivity_ViewBinding implements Unbinder {
	private PersonalShopOrderActivity target;

	@UiThread
	public PersonalShopOrderActivity_ViewBinding(PersonalShopOrderActivity target) {
		// Searches from the window's decor view, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonalShopOrderActivity_ViewBinding(PersonalShopOrderActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing or the view is of
		// another class.
		target.mBackTv = Utils.findRequiredViewAsType(source, R.id.shop_order_back, "field 'mBackTv'", TextView.class);
		target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.shop_order_search_ed, "field 'mSearchEdit'", EditText.class);
		target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.shop_order_search_button, "field 'mSearchBtn'", TextView.class);
		target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.shop_order_viewPager, "field 'mOrderViewPager'", ViewPager.class);
		target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_tabLayout, "field 'mOrderTabLayout'", TabLayout.class);
		target.tlTestbank = Utils.findRequiredViewAsType(source, R.id.tl_testbank, "field 'tlTestbank'", SlidingTabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalShopOrderActivity target = this.target;
		// A second unbind fails here. After the first unbind the view fields are null, which the
		// activity's server callbacks check through tlTestbank.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBackTv = null;
		target.mSearchEdit = null;
		target.mSearchBtn = null;
		target.mOrderViewPager = null;
		target.mOrderTabLayout = null;
		target.tlTestbank = null;
	}
}
