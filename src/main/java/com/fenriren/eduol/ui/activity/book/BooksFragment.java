/*
 * Shows one page of a book as an HTML document in a custom WebView, with one fragment per pager
 * page. newInstance packs the book, course and page number into the arguments. onCreate reads them
 * back and builds a gesture detector. onCreateView builds the WebView, sets caching and storage,
 * and loads the page address built from those values. Touches pass through the detector, and a
 * single tap calls the activity's static toggle of its top and bottom bars.
 */
package com.fenriren.eduol.ui.activity.book;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.other.Book;
import com.fenriren.eduol.widget.group.MyWebview;

@SuppressLint("SetJavaScriptEnabled")
public class BooksFragment extends Fragment {
    int PageNum = 0;
    MyWebview view = null;
    Course coures = null;
    Book book = null;
    private GestureDetector mGestureDetector;

    /**
     * Values go into the arguments bundle under the keys onCreate reads back, so the system can
     * recreate the fragment from its arguments alone.
     */
    public static BooksFragment newInstance(Book book, Course coures, int PageNum, EbooksAct activity) {
        BooksFragment fragment = new BooksFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Book", book);
        bundle.putSerializable("Couresid", coures);
        bundle.putInt("PageNum", PageNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the fragment, its fields and its gesture detector across
        // configuration changes, while onCreateView still runs again and builds a fresh WebView.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        PageNum = bundle.getInt("PageNum");
        coures = (Course) bundle.getSerializable("Couresid");
        book = (Book) bundle.getSerializable("Book");
        mGestureDetector = new GestureDetector(getActivity(), new MyGestureListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new MyWebview(getActivity());
        view.setWebViewClient(new DemoWebViewClient());
        view.setWebChromeClient(new ChormWebViewClient());
        view.getSettings().setJavaScriptEnabled(true);
        // A cached copy is used whenever one is present, even if expired, and the network only
        // when nothing is cached.
        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启 DOM storage API 功能
        view.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        view.getSettings().setDatabaseEnabled(true);
        //设置  Application Caches 缓存目录
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        view.getSettings().setDatabasePath(cacheDirPath);
        view.getSettings().setAppCachePath(cacheDirPath);
        view.getSettings().setAppCacheEnabled(true);
        view.setLongClickable(false);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Path segments are course pid, course id, book id and page number: pid 2, id 15, book 7
        // and page 3 give a path ending in 2/15/7/3.html. Both coures and book must be non-null
        // here.
        String readUrl = "http://books.example/static/books/" + coures.getPid() + "/" + coures.getId() + "/" + book.getId() + "/" + PageNum +".html";
        view.loadUrl(readUrl);
        view.ignoreTouchCancel(true);
        // Consuming long presses, together with setLongClickable(false), keeps the WebView's own
        // long-press handling from running.
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When the detector reports a handled gesture, returning true stops the WebView
                // from processing that event; other events reach the page as usual.
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained fragment outlives its view, so dropping the reference keeps the destroyed
        // WebView from being held until the next onCreateView.
        view = null;
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The activity method is static and returns early once its views are cleared, so a
                // tap after the activity is gone does nothing.
                EbooksAct.topAndbtmVisibility();
            }
            // Returning true marks every single tap as handled, which makes the touch listener
            // consume it.
            return true;
        }


    }

    class ChormWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
