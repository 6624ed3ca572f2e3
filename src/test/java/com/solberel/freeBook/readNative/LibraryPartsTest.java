/*
 * Tests BookChapterListViewAdapter on its own, outside any screen, using two hand-built chapters:
 * a free one and a paid one. The helper builds each chapter bean. The test then asks the adapter
 * for rows and checks the label and the lock icon, both on a new row and on a row reused for
 * another position.
 */
package com.solberel.freeBook.readNative;

import android.view.View;

import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.adapter.BookChapterListViewAdapter;
import com.solberel.freeBook.readNative.bean.BookChapterInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The parts that no screen uses, called directly. */
public class LibraryPartsTest extends AppTest {

    /**
     * Builds a chapter bean from its order, name and free flag. Going by the assertions, a flag of
     * 1 is the free case, with no lock, and 0 is the paid case.
     */
    private static BookChapterInfo chapter(int order, String name, int isFree) {
        BookChapterInfo info = new BookChapterInfo();
        info.setSectionOrder(order);
        info.setSectionName(name);
        info.setSectionIsFree(isFree);
        return info;
    }

    @Test
    public void chapterListViewAdapterLabelsRowsAndLocksThePaidOnes() {
        BookChapterListViewAdapter adapter = new BookChapterListViewAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(chapter(1, "夜渡", 1), chapter(4, "石碑", 0)));
        // A null convertView makes the adapter build a new row. Position 1 holds chapter 4, the
        // paid one, so its lock icon must show.
        View row = adapter.getView(1, null, null);
        assertEquals("第4章 石碑", text(row, R.id.tv_book_chapter_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_book_chapter_free).getVisibility());
        // Passing the same row back as convertView must reuse it. Binding it to free chapter 1
        // must then hide the icon again, so a recycled row never keeps a stale lock.
        assertSame(row, adapter.getView(0, row, null));
        assertEquals("第1章 夜渡", text(row, R.id.tv_book_chapter_name));
        assertEquals(View.GONE, row.findViewById(R.id.iv_book_chapter_free).getVisibility());
    }
}
