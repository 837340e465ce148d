/*
 * Binds SureBuyCourseAct's layout views to its fields and routes clicks on the finish image and on
 * the buy button to onViewClicked with the clicked view, which tells the two apart by id. Each
 * view is looked up under the given root and cast to the field's type. Both clickable views are
 * kept so that unbind can remove their listeners. unbind may run at most once; it nulls every
 * bound field and detaches both listeners.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.NiceImageView;

public class SureBuyCourseAct_ViewBinding implements Unbinder {
  private SureBuyCourseAct target;

  /**
   * Finish image, kept only so unbind can detach its click listener.
   */
  private View view2131296659;

  /**
   * Buy button, kept for the same reason as the finish image.
   */
  private View view2131297664;

  @UiThread
  public SureBuyCourseAct_ViewBinding(SureBuyCourseAct target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureBuyCourseAct_ViewBinding(final SureBuyCourseAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    view2131296659 = view;
    // Drops a click that arrives while an earlier one is still being handled on the main thread,
    // then passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'imgCourse'", NiceImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLable = Utils.findRequiredViewAsType(source, R.id.tv_course_lable, "field 'tvCourseLable'", TextView.class);
    target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_money, "field 'tvCourseMoney'", TextView.class);
    target.cbUserXkb = Utils.findRequiredViewAsType(source, R.id.cb_user_xkb, "field 'cbUserXkb'", CheckBox.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.tvTextOne = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tvTextOne'", TextView.class);
    target.tvTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    // The buy button is bound the same way as the finish image and shares its click target.
    view = Utils.findRequiredView(source, R.id.tv_sure_buy, "field 'tvSureBuy' and method 'onViewClicked'");
    target.tvSureBuy = Utils.castView(view, R.id.tv_sure_buy, "field 'tvSureBuy'", TextView.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserXkbMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_xkb_money, "field 'tvUserXkbMoney'", TextView.class);
    target.tvSmallMoney = Utils.findRequiredViewAsType(source, R.id.tv_small_money, "field 'tvSmallMoney'", TextView.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureBuyCourseAct target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.imgCourse = null;
    target.tvCourseName = null;
    target.tvCourseLable = null;
    target.tvCourseMoney = null;
    target.cbUserXkb = null;
    target.etDesc = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.tvTextOne = null;
    target.tvTextTwo = null;
    target.tvCoursePrice = null;
    target.tvSureBuy = null;
    target.tvUserXkbMoney = null;
    target.tvSmallMoney = null;
    target.rgPayType = null;

    // The listeners capture the activity, so removing them stops these views from holding on to
    // it.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
  }
}
