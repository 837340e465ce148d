/*
 * A drop-down menu lists courses by name; tapping an entry highlights it, reports the course
 * through SelectSubcourseListener and closes the menu. The class extends PopupWindow but shows
 * nothing itself. The constructor builds an inner PopupWindow around the inflated menu, and
 * showAsDropDown and dismiss act on that inner window. Closing through the root view, an item or
 * dismiss() calls RefreshimgState first. The first course is reported to the listener while the
 * menu is still being built.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;

import java.util.List;

public class CourseItemMenu extends PopupWindow {
    /**
     * PopupWindow对象
     */
    private PopupWindow popupWindow;

    /**
     * 数据源
     */
    private List<Course> itemList;

    SelectSubcourseListener sesubListener;

    LinearLayout sub_item;

    /**
     * 构造函数
     */
    public CourseItemMenu(final Activity context, final List<Course> itemList, SelectSubcourseListener sesubListener) {
        initData(context, itemList, sesubListener);//初始化数据
    }


    /**
     * 初始化数据
     */
    private void initData(final Activity context, final List<Course> itemList, final SelectSubcourseListener sesubListener) {

        this.itemList = itemList;
        this.sesubListener = sesubListener;

        // 加载弹出菜单布局
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);

        // A tap on the root view that no item row consumes closes the menu after notifying the
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否在显示
                if (popupWindow != null && popupWindow.isShowing()) {
                    sesubListener.RefreshimgState();
                    popupWindow.dismiss();
                }

            }
        });

        //获取主框架的layout
        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);

        // With a null or empty list no rows are added, but the inner window is still created.
        if (itemList != null && itemList.size() != 0) {
            // 初始化按钮列表
            for (int i = 0; i < itemList.size(); i++) {
                //弹出菜单条目布局
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);

                TextView txt = (TextView) layout.findViewById(R.id.cat_poptxt);

                ImageView img = (ImageView) layout.findViewById(R.id.cat_poptxtnum);

                // Each label's id is replaced by its position in the list.
                txt.setId(i);
                txt.setText(itemList.get(i).getName());

                layout.setOnClickListener(new ShaiXuan(itemList.get(i), i));
                img.setClickable(true);
                img.setVisibility(View.GONE);
                // The first course is applied at once: its handler reports it to the listener
                // during construction, and its dismiss call does nothing yet because popupWindow
                // is still null.
                if (i == 0) {
                    ShaiXuan ss = new ShaiXuan(itemList.get(0), 0);
                    ss.onClick(layout);
                }
                // 把设置好的条目加入容器中
                sub_item.addView(layout);
            }
            // Paints child 1 as selected after all rows are added, matching what ShaiXuan paints
            // for item 0.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
        }


        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        // 为了使点击PopupWindow外面区域可以关闭该PopupWindow，必须使用以下代码来设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    }


    /**
     * 显示弹出菜单对话框
     *
     * @param parent 父组件View对象
     */
    @Override
    public void showAsDropDown(View parent) {
        // From API 24 the height becomes the space below the anchor, e.g. a 1920 px display with
        // the anchor's bottom at 300 px gives 1620 px; older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        // These flags are set after the window is shown, so update() applies them to the window
        // already on screen.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    /**
     * 隐藏弹出菜单对话框
     */
    @Override
    public void dismiss() {

        if (popupWindow != null && popupWindow.isShowing()) {
            sesubListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }


    class ShaiXuan implements View.OnClickListener {

        Course item;

        int selectid = 0;

        public ShaiXuan(Course item, int selectid) {
            this.item = item;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {


            // Paints child selectid + 1 and whitens every other child, so item 0 highlights child
            // 1 and item 2 highlights child 3, one past the item's own position in sub_item.
            for (int i = 0; i < sub_item.getChildCount(); i++) {

                if ((selectid + 1) == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    View view = sub_item.getChildAt(i);

                    view.setBackgroundResource(R.color.white);
                }
            }
            // The listener gets the course before RefreshimgState; dismiss then closes the menu
            // and calls RefreshimgState again if it is showing.
            sesubListener.RefreshSelectSub(item); //动态刷新题目
            sesubListener.RefreshimgState();
            dismiss();
        }
    }

    /**
     * 动态刷新 选择的课程以及科目需要的接口
     */
    public interface SelectSubcourseListener {
        void RefreshSelectSub(Course course);//选择科目或者课程刷新
        void RefreshimgState();
    }
}
