/*
 * Checks PageFactory's line and page splitting on a page exactly five Chinese characters wide and
 * three lines high, with no activity involved.
 */
package com.solberel.freeBook.novel;

import android.text.TextPaint;

import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.novel.utils.PageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageFactoryTest {

    /** Pages of text on a view five characters wide and three lines high. */
    private static List<String> pages(String text) {
        TextPaint paint = new TextPaint();
        BookList bookList = new BookList();
        bookList.setBookCotent(text);
        PageFactory factory = PageFactory.createPageFactory(RuntimeEnvironment.getApplication());
        // Width is the measured width of five characters rounded up, so five fit and a sixth does
        // not. Height is three line heights plus 1, so three lines fit and a fourth does not.
        factory.openBook(bookList, (int) Math.ceil(paint.measureText("一二三四五")), 3 * paint.getFontMetricsInt(null) + 1, paint);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < factory.getPageCount(); i++) {
            pages.add(factory.getPage(i));
        }
        return pages;
    }

    @Test
    public void splitsTextIntoLinesAndPagesThatFit() {
        assertEquals(Arrays.asList(""), pages(""));
        // A line break right after a full line adds no empty line, and CRLF comes out as \n.
        assertEquals(Arrays.asList("一二三四五\n六七八九十\n一二三"), pages("一二三四五六七八九十\r\n一二三"));
        assertEquals(Arrays.asList("一二三四五\n六七八九十\n一二三四五"), pages("一二三四五六七八九十一二三四五"));
        // Sixteen characters: fifteen fill the three lines, and the sixteenth starts page two.
        assertEquals(Arrays.asList("一二三四五\n六七八九十\n一二三四五", "六"), pages("一二三四五六七八九十一二三四五六"));
        // Two breaks in a row leave one empty line.
        assertEquals(Arrays.asList("一\n\n二"), pages("一\r\n\r\n二"));
    }
}
