/*
 * Turns an HTML string into styled text on a TextView, fetches its images with Glide and sends
 * image and link taps to a Callback. show parses the HTML with an image getter that records each
 * source url, lets the callback adjust an ImageHolder and returns an empty UrlDrawable. It then
 * wraps the image and link spans in clickable spans. Each UrlDrawable resizes itself when its
 * bitmap arrives and sets the view's text again, so the lines are laid out anew.
 */
package com.taltevan.base.widget.rictextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/** What XRichText and CheckXRichText share: HTML text whose images load from their urls. */
interface RichText {

    interface Callback {
        void onImageClick(List<String> urlList, int position);

        /** Lets the caller style each image before it is shown. */
        void onFix(ImageHolder holder);

        /** Returns true when the caller handled the link. */
        boolean onLinkClick(String url);
    }

    enum Style {
        LEFT, CENTER, RIGHT
    }

    class ImageHolder {
        public final String src;
        public final int position;
        /**
         * Stays LEFT unless the callback's onFix changes it; it is read once, when the bitmap
         * arrives.
         */
        Style style = Style.LEFT;

        ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    static void show(TextView view, String html, Callback callback) {
        List<String> urls = new ArrayList<>();
        // Called once per img tag; position is the url's index in urls, so onImageClick receives
        // every source in the order the getter saw them.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, source -> {
            ImageHolder holder = new ImageHolder(source, urls.size());
            urls.add(source);
            if (callback != null) {
                callback.onFix(holder);
            }
            return new UrlDrawable(view, holder);
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // Image i's tap passes the whole url list and i, the span's index in getSpans order.
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onImageClick(urls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan link : links) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The link's own onClick runs unless a callback exists and returns true.
                    if (callback == null || !callback.onLinkClick(link.getURL())) {
                        link.onClick(widget);
                    }
                }
            }, text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
            // The original span is removed so that a tap reaches only the wrapper and not both
            // spans.
            text.removeSpan(link);
        }
        // Without LinkMovementMethod, clickable spans get no taps; text with no spans keeps the
        // view's current movement method.
        if (images.length + links.length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(text);
    }

    /** Empty until its image arrives, then as wide as the image (at most the text width). */
    class UrlDrawable extends Drawable {
        private final Rect dst = new Rect();
        private Bitmap bitmap;

        UrlDrawable(TextView view, ImageHolder holder) {
            // Zero bounds mean the image takes no space until its bitmap arrives.
            setBounds(0, 0, 0, 0);
            Glide.with(view).asBitmap().load(holder.src).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    // Available width: the view's width, or the screen width before layout, minus
                    // the total padding.
                    int room = (view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels)
                            - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
                    float density = view.getResources().getDisplayMetrics().density;
                    // Scales bitmap pixels by density, then shrinks to fit room while keeping the
                    // aspect ratio: 100x50 at density 2 is 200x100, and with room 150 it becomes
                    // 150x75.
                    int w = (int) (resource.getWidth() * density), h = (int) (resource.getHeight() * density);
                    if (w > room && room > 0) {
                        h = h * room / w;
                        w = room;
                    }
                    // With room 300 and w 200, CENTER gives a left of 100/2 = 50 and RIGHT gives
                    // 100.
                    int left = holder.style == Style.LEFT ? 0 : (room - w) / (holder.style == Style.CENTER ? 2 : 1);
                    dst.set(left, 0, left + w, h);
                    // Bounds start at 0, so the offset is kept as blank space in the line; dst
                    // holds only the drawn image.
                    setBounds(0, 0, left + w, h);
                    // Setting the same text again makes the view lay out its spans with the new
                    // bounds.
                    view.setText(view.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, dst, null);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
