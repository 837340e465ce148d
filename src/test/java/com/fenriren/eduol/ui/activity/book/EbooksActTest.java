/*
 * Opens the e-book reader for the first book the local server lists for course 1, then pages
 * through it. read builds the intent with the book, its subject and the bookmark LocalDataUtils
 * holds for that book. shownPage returns the URL last loaded by the current page's WebView. The
 * test moves to page 3, leaves through the reader's back button, then opens the same book again to
 * show that the bookmark brings it back to page 3.
 */
package com.fenriren.eduol.ui.activity.book;

import static com.fenriren.eduol.AppTestSupport.startToMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.HomeApi;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.other.Book;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.http.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-book reader, started by intent with the extras it reads (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class EbooksActTest {

    /** The reader as its caller starts it: the book, its subject, the page bookmarked for it. */
    private static EbooksAct read(HomeMainAct main, Book book, Course subject) {
        // The bookmark is read when read is called, so the second call gets whatever the reader
        // stored on leaving.
        Intent intent = new Intent(main, EbooksAct.class).putExtra("Book", book).putExtra("Relevant", true)
                .putExtra("UserBook", LocalDataUtils.getInstance().getBookmarks(book.getId())).putExtra("chaCourse", subject);
        EbooksAct reader = Robolectric.buildActivity(EbooksAct.class, intent).setup().get();
        // Idling lets the pager's page fragments create their views and load before shownPage
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    private static String shownPage(EbooksAct reader) {
        ViewPager pager = reader.findViewById(R.id.zuo_vPager);
        // The cast holds only while the current page fragment's root view is a WebView.
        WebView page = (WebView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void pagesTheBookAndKeepsTheBookmark() {
        HomeMainAct main = startToMain();
        // The book comes straight from HomeApi through RetrofitFactory with blockingFirst, not
        // from the app's screens.
        Book book = RetrofitFactory.getRetrofit().create(HomeApi.class)
                .appBookListNoLogin(StringUtils.stringToMap("courseId", "1")).blockingFirst().get(0);
        Course subject = LocalDataUtils.getInstance().getDeftCourse().getChildrens().get(0);

        EbooksAct reader = read(main, book, subject);
        assertEquals("1/8页", ((TextView) reader.findViewById(R.id.zuoti_aphlp)).getText().toString());
        // The counter and the file name differ by two: page 1/8 loads 3.html, and page 3/8 loads
        // 5.html further down.
        assertEquals("http://books.example/static/books/1/11/901/3.html", shownPage(reader));
        ((ViewPager) reader.findViewById(R.id.zuo_vPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/8页", ((TextView) reader.findViewById(R.id.zuoti_aphlp)).getText().toString());
        // Leaving through the reader's own back view is what stores page 3, which the second read
        // then picks up.
        reader.findViewById(R.id.zuoti_back).performClick();

        EbooksAct again = read(main, book, subject);
        assertEquals("3/8页", ((TextView) again.findViewById(R.id.zuoti_aphlp)).getText().toString());
        assertEquals("http://books.example/static/books/1/11/901/5.html", shownPage(again));
    }
}
