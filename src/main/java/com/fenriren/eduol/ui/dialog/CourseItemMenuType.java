/*
 * A drop-down menu of plain string options is built like CourseItemMenu, but it reports the chosen
 * string through SelectTypeListener and dims the host activity while open. The constructor builds
 * an inner PopupWindow around the inflated list. showAsDropDown shows it below an anchor and sets
 * the activity window alpha to 0.5, and the inner window's dismiss listener sets it back to 1.
 * Unlike CourseItemMenu, no option is reported at construction.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;

import java.util.List;

//过滤选科目
public class CourseItemMenuType extends PopupWindow {
    /**
     * 上下文
     */
    private Activity context;
    /**
     * PopupWindow对象
     */
    private PopupWindow popupWindow;

    /**
     * 数据源
     */
    private List<String> itemList;

    private SelectTypeListener sesubListener;

    LinearLayout sub_item;

    /**
     * 构造函数
     */
    public CourseItemMenuType(final Activity context, final List<String> itemList, SelectTypeListener sesubListener) {
        this.context = context;
        initData(itemList, sesubListener);//初始化数据
    }


    /**
     * 初始化数据
     */
    private void initData(final List<String> itemList, final SelectTypeListener sesubListener) {

        this.itemList = itemList;
        this.sesubListener = sesubListener;

        // 加载弹出菜单布局
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);

        // A tap on the root view that no row consumes closes the menu, calling RefreshimgState
        // first.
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
        sub_item = view.findViewById(R.id.cat_tomitem);

        // A null or empty list skips both the rows and the inner window, leaving popupWindow null.
        if (itemList != null && itemList.size() != 0) {
            // 初始化按钮列表
            for (int i = 0; i < itemList.size(); i++) {
                //弹出菜单条目布局
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);

                TextView txt = (TextView) layout.findViewById(R.id.cat_poptxt);

                ImageView img = (ImageView) layout.findViewById(R.id.cat_poptxtnum);

                txt.setId(i);
                txt.setText(itemList.get(i));

                layout.setOnClickListener(new ShaiXuan(itemList.get(i), i));
                img.setClickable(true);
                img.setVisibility(View.GONE);
                // 把设置好的条目加入容器中
                sub_item.addView(layout);
            }
            // Child 1 starts highlighted before any option has been chosen.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }


            // 创建PopupWindow对象，其中：
            // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
            // 第三个参数是PopupWindow的高度
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.Popdownmuen);
            // 为了使点击PopupWindow外面区域可以关闭该PopupWindow，必须使用以下代码来设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Restoring alpha here covers every way the inner window closes, including touches
            // outside it, which go straight to the inner window and not through this class's
            // dismiss().
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                    lp.alpha = 1f;
                    context.getWindow().setAttributes(lp);
                }
            });
        }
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
        // From API 24 the height becomes the display height minus the anchor's bottom edge on
        // screen, so the window fills only the area below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
        // Dims the whole activity to half opacity while the menu is open; the dismiss listener
        // restores full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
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

        String item;

        int selectid = 0;

        public ShaiXuan(String item, int selectid) {
            this.item = item;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {


            for (int i = 0; i < sub_item.getChildCount(); i++) {

                // Highlights child selectid + 1, so choosing option 0 paints child 1 and whitens
                // all others.
                if ((selectid + 1) == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    View view = sub_item.getChildAt(i);

                    view.setBackgroundResource(R.color.white);
                }
            }
            // The string reaches the listener before the menu closes; dismiss then calls
            // RefreshimgState again while the window is showing.
            sesubListener.RefreshSelectType(item); //动态刷新题目
            sesubListener.RefreshimgState();

            dismiss();
        }
    }


    public interface SelectTypeListener {
        void RefreshSelectType(String type);//选择样式刷新
        void RefreshimgState();
    }
}
