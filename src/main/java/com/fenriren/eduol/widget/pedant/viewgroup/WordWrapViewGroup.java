/*
 * Places child views left to right in rows, starting a new row when the running width would pass
 * the available width. onMeasure measures each child at its own wanted size, counts rows, and
 * reports the container's width together with a height taken from the row count and the last
 * measured child's height. onLayout then repeats the same width accumulation against the width it
 * was given and places every child. There it has no row limit. Both passes take the height of a
 * row from the height of the child being handled.
 */
package com.fenriren.eduol.widget.pedant.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 继承ViewGroup类，ViewGroup类是所有container的基类，
 * 在ViewGroup中管理自己的子View的大小和位置。
 * 我们自定义ViewGroup时，需要重载这两个方法onMeasure(),onLayout()。
 * 前者用于测量ViewGroup的大小，后者设置ViewGroup中每一个子View的大小和位置，
 * 因此，ViewGroup实际上的显示大小和位置是在onLayout()方法中才真正的确定。
 *
 * 每次系统measure我们这个ViewGroup的时候，我们都要测量每一个child view的大小，这是在onMeasure()里干的
 * 在我们这个ViewGroup里，child view的大小都是固定死的，child view我们一般是textView而不是其他比如listView之类需要动态获取大小的控件，所以我们这里才可以这样写
 */
public class WordWrapViewGroup extends ViewGroup {

    /**
     * Added before every child, so the first child in each row starts 10 px from the left edge and
     * neighbouring children are 10 px apart.
     */
    private static final int SIDE_MARGIN = 10;//左右间距
    private static final int TEXT_MARGIN = 10;//上下间距

    public WordWrapViewGroup(Context context) {
        super(context);
    }
    public WordWrapViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WordWrapViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * childCount是这个ViewGroup的子View的数量。
     * 循环里是放置每一个子View的实现方法。
     * layout()方法有4个参数，左上右下坐标！也就是说我们要自己在x，y方向上安放这个child view，
     * 方法是我们在循环里一点一点增加left，right，并在超出最大可容许长度的时候加到下一行上。
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int layoutWidth = r - l;
        int curLeft = 0;
        int line = 1;
        // Layout每个子TextView
        for (int i = 0; i < childCount; i++) {
            // 拿出对应的TextView
            View textView = getChildAt(i);
            // 测量尺寸
            int tvWidth = textView.getMeasuredWidth();
            int tvHeight = textView.getMeasuredHeight();
            // 如果长度超出,重新排列顺序
            if ((curLeft += tvWidth + SIDE_MARGIN) > layoutWidth) {
                // The child that starts a new row gets the same leading gap as the first child, so
                // it sits at left = SIDE_MARGIN.
                curLeft = tvWidth + SIDE_MARGIN;
                line+=1;
            }
            // 确定位置
            int rr = curLeft;
            // tt is the bottom edge of the row. With tvHeight 40 it is 50 for row 1 and 100 for
            // row 2, so the child tops are 10 and 60. Example with layoutWidth 300 and widths of
            // 100: curLeft goes 110, then 220, then 330 wraps to 110 on row 2.
            int tt = TEXT_MARGIN*line + (tvHeight * line);
            if (i == 0) {//左
                textView.layout(rr - tvWidth, tt - tvHeight, rr, tt);
            }
            else {//中
                textView.layout(rr - tvWidth, tt - tvHeight, rr, tt);
            }
        }
    }

    /**
     * 重载这个方法 这个方法里，包含了wideMeasureSpec..好像是用来限制大小使用，限制化的最大最小尺寸.
     * 这个ViewGroup里有若干个TextView，每一个TextView都放在父ViewGroup里，让我们看看他们是怎么布置的：
     * 每两个TextView之间有水平间距，与左右屏幕边框也有水平间距，
     * 做法是：每放置一个控件，累计宽度都增加它宽度加上间距，并与允许的最大宽度相比较，一旦超过，就换行，
     * 换行做法是行数加一，累计宽度置为该控件的宽度，继续在下一行放置文字，最多三行
     *
     * @param widthMeasureSpec 可以说,这是控件 的宽度的一个详细描述
     * @param heightMeasureSpec 还是控件，这值是高度的详细描述
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //MeasureSpec 内部类同样是 View的内部类，其中有操作模式 size 的常量属性。用于辅助 view 的度量
        //获取宽-测量规则的模式和大小，MeasureSpec.getSize(widthMeasureSpec) 是父控件传给子控件的宽度
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec) - 2 * SIDE_MARGIN;//左右边距
        // curHeight keeps the value from the last child handled before the loop ends or breaks.
        // With no children it stays 0, so the reported height is 0.
        int curWidth = 0, curHeight = 0;

        int line = 1;
        int childCount = getChildCount();
        // 重置所有的textView控件的大小
        for (int i = 0; i < childCount; i++) {
            // measure(0, 0) passes an UNSPECIFIED spec, so each child reports its wanted size
            // whatever the container width is.
            View textView = getChildAt(i);
            //调用此方法后，此控件就已经完成了 measure
            textView.measure(0, 0);
            // getMeasuredWidth() 方法需要等待 textView.measure() 走后才会有值，否则等于 0
            //我们在子View中通过getMeasuredWidth() getMeasureHeight()方法得到子view的大小
            int tvWidth = textView.getMeasuredWidth();
            int tvHeight = textView.getMeasuredHeight();
            // 够长,换行 ， 换一行高度+1
            if ((curWidth += tvWidth + SIDE_MARGIN) > layoutWidth) {
                // 换行
                if(line>2){
                    // 跳出for循环
                    break;
                }
                // This is reached only while line is 1 or 2. A wrap that would start a fourth row
                // breaks out above, so the height covers at most three rows, for example 3*10 +
                // 3*40 = 150 for children 40 px high.
                curWidth = tvWidth + SIDE_MARGIN;
                line++;
            }
            // 每次算上间距的大小
            curHeight = TEXT_MARGIN*line + (tvHeight*line);
        }
        // 宽就是容器的宽，高就是累计高
        //最后，我们应该设置自己这个控件建议的width和height。给parent去决定使不使用。
        setMeasuredDimension(layoutWidth, curHeight);
    }
}
