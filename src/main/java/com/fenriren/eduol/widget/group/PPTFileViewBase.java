/*
 * Each displayFile call clears the view, then tries the file as a picture with BitmapFactory. If
 * nothing decodes, it opens the file with PdfRenderer and renders every page at screen width into
 * a vertical list inside a ScrollView. Any Throwable from either path shows a centred error line
 * instead. The page bitmaps stay in their views until onStopDisplay or the next displayFile
 * removes them.
 */
package com.fenriren.eduol.widget.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a course document: the pages of a PDF, one under the other, or a picture. Other files,
 * and files that fail to open, get a line naming the file.
 */
public class PPTFileViewBase extends FrameLayout {

    public PPTFileViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayFile(File file) {
        // Clearing first makes a second call replace the previous document instead of stacking
        // under it.
        onStopDisplay();
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        try {
            // decodeFile returns null rather than throwing for data it cannot decode, which sends
            // PDFs, and any other file, on to renderPdf.
            Bitmap picture = BitmapFactory.decodeFile(file.getPath());
            if (picture != null) {
                pages.addView(page(picture));
            } else {
                renderPdf(file, pages);
            }
        } catch (Throwable e) {
            TextView text = new TextView(getContext());
            text.setText("无法打开文件：" + file.getName());
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        // Reached only when everything rendered without error.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void renderPdf(File file, LinearLayout pages) throws Exception {
        // Uses the screen width, not this view's width.
        int width = getResources().getDisplayMetrics().widthPixels;
        // try-with-resources closes the renderer first, then the descriptor.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next is opened; PdfRenderer allows only one open
                // page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Integer arithmetic keeps the page's aspect ratio: a 595x842 page at width
                    // 1080 gives 1080*842/595 = 1528; the minimum of 1 keeps createBitmap from
                    // getting 0.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    // A white fill gives transparent page areas a paper background.
                    bitmap.eraseColor(Color.WHITE);
                    // Null clip and transform render the whole page scaled to fill the bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.addView(page(bitmap));
                }
            }
        }
    }

    private ImageView page(Bitmap bitmap) {
        ImageView view = new ImageView(getContext());
        // The view's height follows the bitmap's aspect ratio when the width is constrained.
        view.setAdjustViewBounds(true);
        view.setImageBitmap(bitmap);
        return view;
    }

    /**
     * Clears the shown document.
     */
    public void onStopDisplay() {
        removeAllViews();
    }
}
