/*
 * Tests BookSearchActivity. open() waits until the four hot keywords load. One test taps a keyword
 * and follows the result into the book detail. The other checks that an empty search never reaches
 * the network by listening on the app's shared Volley queue, where any request added while the
 * listener is attached is recorded.
 */
package com.solberel.freeBook.readNative.activity;

import android.view.View;

import com.android.volley.RequestQueue;
import com.solberel.freeBook.App;
import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BookSearchActivityTest extends AppTest {

    private BookSearchActivity open() {
        BookSearchActivity a = Robolectric.buildActivity(BookSearchActivity.class).setup().get();
        waitUntil(() -> a.rvHotSearch.getAdapter().getItemCount() == 4);
        return a;
    }

    @Test
    public void aHotSearchFindsBooksThatOpenTheirDetail() {
        BookSearchActivity a = open();
        // Tapping a hot keyword copies it into the search box and searches at once. The hot list
        // is then hidden in favour of the results.
        click(row(a.rvHotSearch, 1));
        assertEquals("长街旧梦", text(a.getWindow().getDecorView(), R.id.et_search));
        waitUntil(() -> a.rvSearchResult.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.llHotSearch.getVisibility());
        // Search results, like category lists, hide the ranking number.
        assertEquals(View.GONE, row(a.rvSearchResult, 0).findViewById(R.id.tv_ranking_number).getVisibility());
        click(row(a.rvSearchResult, 0));
        assertStarted(a, BookDetailActivity.class, 391);
    }

    @Test
    public void anEmptyKeywordIsRefusedBeforeAnyRequest() {
        BookSearchActivity a = open();
        List<Object> sent = new ArrayList<>();
        // Records every request event on the app queue, so any request the click causes would
        // leave an entry.
        RequestQueue.RequestEventListener listener = (request, event) -> sent.add(request);
        App.getHttpQueue().addRequestEventListener(listener);
        // The right-hand title button submits the search. With the box empty it must only show a
        // toast.
        click(a.findViewById(R.id.tv_tittle_right));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Removing the listener before asserting keeps it from outliving the test, even if the
        // assertion fails.
        App.getHttpQueue().removeRequestEventListener(listener);
        assertTrue(sent.isEmpty());
    }
}
