/*
 * Builds a centered dialog from an inflated layout through a fluent Builder. view(resId) must come
 * first, because every setter that edits a child looks it up in that inflated view and changes it
 * at once, before the dialog exists. build() picks the themed constructor when a style was set.
 * The dialog's onCreate installs the view and applies the size and the outside-touch setting.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.util.ui.DensityUtil;

/**
 * 通用弹窗
 */
public class CustomPromptsDalog extends Dialog {
    private Context context;
    private boolean cancelTouchout;
    private View view;
    private int resStyle;
    private int height;
    private int width;

    /**
     * Copies context, size, the outside-cancel flag and the view from the builder; the builder's
     * edits to the view are already applied to it.
     */
    private CustomPromptsDalog(Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    private CustomPromptsDalog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;

    }

    /**
     * Width and height are applied in pixels as stored; one never set on the builder stays 0 and
     * is applied as is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = height;
        params.width = width;
        window.setAttributes(params);
    }

    public static final class Builder {
        private Context context;
        private View view;
        private int height;
        private int width;
        private boolean cancelTouchout;
        /**
         * -1 marks that no style was given, so build uses the constructor without a theme.
         */
        private int resStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflated with no parent, so layout_ size attributes on the layout root are not applied;
         * the dialog size comes from the builder's size setters instead.
         */
        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        /**
         * Passes the value through DensityUtil.dip2px; the dp, px and dimension setters all write
         * the same field, so the last one called wins.
         */
        public Builder heightdp(int val) {
            height = DensityUtil.dip2px(val);
            return this;
        }

        public Builder widthdp(int val) {
            width = DensityUtil.dip2px(val);
            return this;
        }

        /**
         * getDimensionPixelOffset truncates the dimension to whole pixels, e.g. 10.7 px becomes
         * 10.
         */
        public Builder heightDimenRes(int dimenRes) {
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        /**
         * Every child setter dereferences the looked-up view, so it throws if view() was not
         * called first or the id is not in the layout.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder setTextViewText(int viewRes, String con) {
            TextView vi = view.findViewById(viewRes);
            vi.setText(con);
            return this;
        }

        public Builder setTextViewTextColor(int viewRes, int color) {
            TextView vi = view.findViewById(viewRes);
            vi.setTextColor(color);
            return this;
        }

        public Builder setTextViewTextSize(int viewRes, float size) {
            TextView vi = view.findViewById(viewRes);
            vi.setTextSize(size);
            return this;
        }

        public Builder setPading(int viewRes, int left, int top, int right, int bottom) {
            view.findViewById(viewRes).setPadding(left, top, right, bottom);
            return this;
        }

        public Builder setTotalPic(int viewRes, Drawable drawable) {
            ImageView vi = view.findViewById(viewRes);
            vi.setImageDrawable(drawable);
            return this;
        }

        /**
         * Despite the name, all four margins are set on the child's existing layout params, which
         * must be margin-capable or the cast fails.
         */
        public Builder setMarginBottom(int viewRes, int l, int t, int r, int b) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.findViewById(viewRes).getLayoutParams();
            marginLayoutParams.setMargins(l, t, r, b);
            return this;
        }

        public Builder setVisibility(int viewRes, int visibility) {
            View v = view.findViewById(viewRes);
            v.setVisibility(visibility);
            return this;
        }

        public Builder setBackground(int viewRes, Drawable drawable) {
            View v = view.findViewById(viewRes);
            v.setBackground(drawable);
            return this;
        }


        /**
         * Uses the themed constructor only when style() was given a value other than -1.
         */
        public CustomPromptsDalog build() {
            if (resStyle != -1) {
                return new CustomPromptsDalog(this, resStyle);
            } else {
                return new CustomPromptsDalog(this);
            }
        }
    }
}
