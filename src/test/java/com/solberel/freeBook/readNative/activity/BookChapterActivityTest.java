/*
 * Drives BookChapterActivity for book 390 against the test server inherited from HomeTest, which
 * holds a five-chapter book. chapters() starts the screen and returns once the first load shows.
 * The first test checks the count text, the newest-first order and the lock icons, then the sort
 * toggle and a row tap. It counts server replies through the inherited answered field, so its
 * numbers assume one reply per request. The second test shrinks the window so the list overflows,
 * then taps the fast scroller's end.
 */
package com.solberel.freeBook.readNative.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.readNative.fragment.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookChapterActivityTest extends HomeTest {

    private BookChapterActivity chapters() {
        Intent intent = new Intent().putExtra("bookId", 390);
        BookChapterActivity a = Robolectric.buildActivity(BookChapterActivity.class, intent).setup().get();
        // A non-empty title is the sign that the screen has its first answer. Returning earlier
        // would let the assertions see an empty list.
        waitUntil(() -> a.tvTittleName.getText().length() > 0);
        return a;
    }

    /** Newest first, chapters 4 and 5 locked; the sort icon turns the list round; a row opens the reader there. */
    @Test
    public void countLockIconsSortToggleAndTap() {
        BookChapterActivity a = chapters();
        assertEquals("连载 本书共5章", a.tvBookChapterCount.getText().toString());
        assertEquals(5, a.rvBookChapter.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(a.rvBookChapter, i);
            assertTrue(text(row, R.id.tv_book_chapter_name).startsWith("第" + (5 - i) + "章"));
            // With five rows, i = 0 and 1 are chapters 5 and 4, the only locked ones, so the icon
            // shows just where i < 2.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_book_chapter_free).getVisibility());
        }
        // Tapped again before the answer: each chapter is still listed once.
        synchronized (server) {
            click(a.ivChapterSort);
            click(a.ivChapterSort);
        }
        waitUntil(() -> answered == 3);
        assertEquals(5, a.rvBookChapter.getAdapter().getItemCount());
        // A third tap makes an odd number of toggles, so the list ends oldest first with the sort
        // icon selected. Its reply is the fourth answer.
        click(a.ivChapterSort);
        waitUntil(() -> answered == 4);
        // The label in this order has different spacing from the one the first load shows, and the
        // test pins it exactly.
        assertEquals("第1章   夜渡", text(row(a.rvBookChapter, 0), R.id.tv_book_chapter_name));
        assertTrue(a.ivChapterSort.isSelected());
        assertTrue(text(row(a.rvBookChapter, 4), R.id.tv_book_chapter_name).startsWith("第5章"));
        // In ascending order row 2 is chapter 3, and the reader must be started with 3 as
        // bookSelection.
        click(row(a.rvBookChapter, 2));
        Intent read = started(a, ReadActivity.class);
        assertEquals(390, read.getIntExtra("bookId", 0));
        assertEquals(3, read.getIntExtra("bookSelection", 0));
    }

    /**
     * The small-window qualifiers make five rows taller than the screen, so the list can scroll
     * from the start.
     */
    @Test
    @Config(qualifiers = "w320dp-h260dp")
    public void fastScrollerDragsTheList() {
        BookChapterActivity a = chapters();
        // Idling the main looper lets layout finish before scrollability is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.rvBookChapter.canScrollVertically(1));
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at x = 5, y = the scroller's height is a tap at the bottom of its
            // track. It must bring the last item, position 4, into view and leave nothing below.
            a.fsBookChapter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, a.fsBookChapter.getHeight(), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, ((LinearLayoutManager) a.rvBookChapter.getLayoutManager()).findLastVisibleItemPosition());
        assertTrue(!a.rvBookChapter.canScrollVertically(1));
    }
}
