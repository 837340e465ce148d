/*
 * Draws everything in onDraw from data: optional grid lines, then the first set's labels along the
 * bottom, then each LineSet; other ChartSet kinds are skipped. Plot positions come from the
 * left/right/top/bottom insets: x spaces the entries evenly, and y scales a value between axisMin
 * and maxValue(). show() animates progress from 0 to 1, which raises the points from the bottom
 * and fades the lines in from fromAlpha. Touches hit-test only the first set and pass the matched
 * value to the one Tooltip given to setTooltips.
 */
package com.taltevan.base.widget.chartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltevan.base.widget.chartview.animation.Animation;
import com.taltevan.base.widget.chartview.model.ChartSet;
import com.taltevan.base.widget.chartview.model.LineSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its sets as lines over the x labels of the first set. The y axis runs from the border
 * minimum to the larger of the border maximum and the highest value rounded up to the step.
 * Tapping an entry shows the tooltip with the value of the set given to addNewData, if any.
 */
public class LineChartView extends FrameLayout {
    private final List<ChartSet> data = new ArrayList<>();
    /**
     * May be null; when it holds sets, it replaces data only for the values shown in tooltips.
     */
    private List<ChartSet> newData;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int labelsColor = Color.GRAY;
    /**
     * 0 means unset, and then the last label uses labelsColor like the others.
     */
    private int lastLabelsColor;
    private Paint gridPaint;
    private int gridRows;
    private int gridColumns;
    /**
     * Kept at 1 or more by setStep, so maxValue never divides by zero.
     */
    private int step = 1;
    private float axisMin;
    private float axisMax;
    private Tooltip tooltip;
    /**
     * 1 means fully drawn; only show() moves it below 1.
     */
    private float progress = 1;
    private float fromAlpha = 1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Tools.fromDpToPx(11));
    }

    public void reset() {
        data.clear();
        newData = null;
        progress = 1;
        invalidate();
    }

    public void addData(ChartSet set) {
        data.add(set);
        invalidate();
    }

    /** Sets whose values the tooltips show in place of the drawn ones. */
    public void addNewData(ArrayList<ChartSet> sets) {
        // Does not invalidate, since newData changes only tooltip values and nothing that is
        // drawn.
        newData = sets;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    /** Colour of the last x label (today). */
    public void setLastLabelsColor(int color) {
        lastLabelsColor = color;
    }

    public void setGrid(int rows, int columns, Paint paint) {
        gridRows = rows;
        gridColumns = columns;
        gridPaint = paint;
    }

    public void setStep(int step) {
        // Values below 1 become 1.
        this.step = Math.max(1, step);
    }

    /**
     * axisMax acts as a floor for the top of the axis; data above it raises the top further.
     */
    public LineChartView setAxisBorderValues(float min, float max) {
        axisMin = min;
        axisMax = max;
        return this;
    }

    public LineChartView setYLabels(AxisRenderer.LabelPosition position) {
        return this;
    }

    public LineChartView setTooltips(Tooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    /** Draws the sets rising from the bottom; the animation's end action runs once they are in place. */
    public void show(Animation animation) {
        // Start opacity of the animation, reached again only at progress 0.
        fromAlpha = animation.fromAlpha;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(animation.duration);
        if (animation.interpolator != null) {
            animator.setInterpolator(animation.interpolator);
        }
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                progress = 1;
                invalidate();
                if (animation.endAction != null) {
                    animation.endAction.run();
                }
            }
        });
        // Set to 0 before starting, so the first frame shows every point on the bottom line.
        progress = 0;
        animator.start();
    }

    /** Touch areas of the entries of set index, in view coordinates. */
    public ArrayList<Rect> getEntriesArea(int index) {
        ArrayList<Rect> areas = new ArrayList<>();
        // index must be a valid position in data.
        ChartSet set = data.get(index);
        // A 20 dp half-size gives 40 dp boxes centred on each point.
        int r = (int) Tools.fromDpToPx(20);
        // The areas use the final positions, since y() ignores progress, so taps during the
        // animation hit where points will end up.
        float max = maxValue();
        for (int i = 0; i < set.size(); i++) {
            int x = (int) x(i, set.size()), y = (int) y(set.getValue(i), max);
            areas.add(new Rect(x - r, y - r, x + r, y + r));
        }
        return areas;
    }

    public void showTooltip(Tooltip tip, boolean correctPosition) {
        // The tooltip is moved from another parent, or added, only when it is not already a child.
        if (tip.getParent() != this) {
            if (tip.getParent() != null) {
                ((ViewGroup) tip.getParent()).removeView(tip);
            }
            addView(tip);
        }
        // Clamps the margins into the view. Example: with a 300 px view, a 100 px tooltip and left
        // 250, the left margin becomes 200; a negative top becomes 0. This applies only when the
        // tooltip has a fixed width.
        if (correctPosition && tip.getLayoutParams().width > 0) {
            LayoutParams lp = (LayoutParams) tip.getLayoutParams();
            lp.leftMargin = Math.max(0, Math.min(lp.leftMargin, getWidth() - lp.width));
            lp.topMargin = Math.max(0, lp.topMargin);
            tip.setLayoutParams(lp);
        }
        tip.animateIn();
    }

    public void dismissAllTooltips() {
        // Runs backwards so removing a child does not shift indexes that are still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof Tooltip) {
                removeViewAt(i);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a tooltip or data, the touch goes to the FrameLayout's default handling.
        if (tooltip == null || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<Rect> areas = getEntriesArea(0);
            List<ChartSet> shown = newData != null && !newData.isEmpty() ? newData : data;
            // Only x is tested, so a tap anywhere in an entry's vertical band hits it, and the
            // first match wins. The bound on shown's size keeps a shorter newData from being read
            // past its end.
            for (int i = 0; i < areas.size() && i < shown.get(0).size(); i++) {
                if (Math.abs(event.getX() - areas.get(i).centerX()) <= areas.get(i).width() / 2) {
                    dismissAllTooltips();
                    tooltip.prepare(areas.get(i), shown.get(0).getValue(i));
                    showTooltip(tooltip, true);
                    break;
                }
            }
        }
        // Consumes every event, including ACTION_DOWN, so that the view goes on to receive
        // ACTION_UP.
        return true;
    }

    private float left() {
        // 20 dp side margins keep the end points and their dots inside the view.
        return getPaddingLeft() + Tools.fromDpToPx(20);
    }

    private float right() {
        return getWidth() - getPaddingRight() - Tools.fromDpToPx(20);
    }

    private float top() {
        return getPaddingTop() + Tools.fromDpToPx(30);
    }

    private float bottom() {
        // Leaves room for the label row below the plot: the text size plus 12 dp.
        return getHeight() - getPaddingBottom() - textPaint.getTextSize() - Tools.fromDpToPx(12);
    }

    private float x(int i, int n) {
        // A single entry is centred. Otherwise, with left 20, right 320 and n 4, the entries sit
        // at x 20, 120, 220 and 320.
        return n <= 1 ? (left() + right()) / 2 : left() + (right() - left()) * i / (n - 1);
    }

    private float y(float value, float max) {
        // axisMin maps to bottom() and max to top(). Example: axisMin 0, max 10, bottom 200, top
        // 40 puts the value 5 at 200 - 0.5 × 160 = 120.
        return bottom() - (value - axisMin) / (max - axisMin) * (bottom() - top());
    }

    /**
     * Example: with step 5, axisMin 0, axisMax 8 and a highest value of 12, ceil(12 / 5) × 5 = 15,
     * so the top is max(8, 15) = 15. When no value or axisMax exceeds axisMin, the result is
     * axisMin + 1, so y() never divides by zero.
     */
    private float maxValue() {
        float top = axisMin;
        for (ChartSet set : data) {
            for (int i = 0; i < set.size(); i++) {
                top = Math.max(top, set.getValue(i));
            }
        }
        top = (float) Math.ceil(top / step) * step;
        return Math.max(axisMin + 1, Math.max(axisMax, top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gridPaint != null) {
            // Draws rows + 1 horizontal lines across the whole inner width; columns + 1 vertical
            // lines then span only between left() and right(). Either loop is skipped when its
            // count is 0.
            for (int i = 0; i <= gridRows && gridRows > 0; i++) {
                float y = top() + (bottom() - top()) * i / gridRows;
                canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, gridPaint);
            }
            for (int i = 0; i <= gridColumns && gridColumns > 0; i++) {
                float x = left() + (right() - left()) * i / gridColumns;
                canvas.drawLine(x, top(), x, bottom(), gridPaint);
            }
        }
        if (data.isEmpty()) {
            return;
        }
        ChartSet first = data.get(0);
        for (int i = 0; i < first.size(); i++) {
            // Labels come from the first set only, one per entry, centred on x because the text
            // paint aligns to the centre; the baseline is 6 dp above the bottom padding.
            textPaint.setColor(i == first.size() - 1 && lastLabelsColor != 0 ? lastLabelsColor : labelsColor);
            canvas.drawText(first.labels.get(i), x(i, first.size()), getHeight() - getPaddingBottom() - Tools.fromDpToPx(6), textPaint);
        }
        // Example: with fromAlpha 0.2 and progress 0.5, alpha is 0.2 + 0.8 × 0.5 = 0.6.
        float max = maxValue(), alpha = fromAlpha + (1 - fromAlpha) * progress;
        for (ChartSet set : data) {
            if (set instanceof LineSet) {
                drawLine(canvas, (LineSet) set, max, alpha);
            }
        }
    }

    private void drawLine(Canvas canvas, LineSet set, float max, float alpha) {
        // Draws the range [begin, end): a negative begin becomes 0, and an end that is negative or
        // past n becomes n. x still uses the full n, so a partial range keeps its place along the
        // axis.
        int n = set.size(), begin = Math.max(0, set.begin), end = set.end < 0 || set.end > n ? n : set.end;
        if (end <= begin) {
            return;
        }
        float[] xs = new float[end - begin], ys = new float[end - begin];
        Path line = new Path();
        for (int k = 0; k < xs.length; k++) {
            xs[k] = x(begin + k, n);
            // Moves each point from bottom() towards its target y by progress; at 0, every point
            // sits on the bottom.
            ys[k] = bottom() - (bottom() - y(set.getValue(begin + k), max)) * progress;
            if (k == 0) {
                line.moveTo(xs[k], ys[k]);
            } else if (set.smooth) {
                float mid = (xs[k - 1] + xs[k]) / 2;
                // Both control points sit at the middle x with the neighbouring y values, so the
                // curve is flat at each point and stays between the two values.
                line.cubicTo(mid, ys[k - 1], mid, ys[k], xs[k], ys[k]);
            } else {
                line.lineTo(xs[k], ys[k]);
            }
        }
        // The fill closes the line down to bottom() under the last and first points; it is drawn
        // before the stroke so the line stays on top.
        if (set.fill != Color.TRANSPARENT) {
            Path area = new Path(line);
            area.lineTo(xs[xs.length - 1], bottom());
            area.lineTo(xs[0], bottom());
            area.close();
            setPaint(Paint.Style.FILL, set.fill, 0, alpha);
            canvas.drawPath(area, paint);
        }
        setPaint(Paint.Style.STROKE, set.color, set.thickness, alpha);
        canvas.drawPath(line, paint);
        float radius = Tools.fromDpToPx(3);
        // Each dot is a 3 dp fill, then an optional ring, drawn after the line so they cover it.
        for (int k = 0; k < xs.length; k++) {
            if (set.dotsColor != Color.TRANSPARENT) {
                setPaint(Paint.Style.FILL, set.dotsColor, 0, alpha);
                canvas.drawCircle(xs[k], ys[k], radius, paint);
            }
            if (set.dotsStrokeThickness > 0) {
                setPaint(Paint.Style.STROKE, set.dotsStrokeColor, set.dotsStrokeThickness, alpha);
                canvas.drawCircle(xs[k], ys[k], radius, paint);
            }
        }
    }

    private void setPaint(Paint.Style style, int color, float width, float alpha) {
        paint.setStyle(style);
        paint.setColor(color);
        // setColor also sets the alpha, so this call must follow it; it scales the colour's own
        // alpha, for example 128 × 0.5 = 64.
        paint.setAlpha((int) (Color.alpha(color) * alpha));
        paint.setStrokeWidth(width);
    }
}
