/*
 * Holds the pages of the current chapter. openBook replaces all of them, and getPageCount and
 * getPage read them back, so callers repage whenever the chapter or the view size changes.
 */
package com.solberel.freeBook.novel.utils;

import android.content.Context;
import android.text.TextPaint;

import com.solberel.freeBook.novel.db.BookList;

import java.util.ArrayList;
import java.util.List;

/** Splits a BookList's text into pages that fit the reading view. */
public class PageFactory {
    private final List<String> pages = new ArrayList<>();

    public static PageFactory createPageFactory(Context context) {
        return new PageFactory();
    }

    /**
     * Breaks each paragraph into lines measured by paint within width, and the lines into pages of
     * height; a line is paint.getFontMetricsInt(null) high, as in a TextView without font padding
     * and fallback line spacing.
     */
    public void openBook(BookList bookList, int width, int height, TextPaint paint) {
        pages.clear();
        // A 1000-pixel height with 50-pixel lines fits 20 lines; at least one line is kept even
        // before the view has a height.
        int perPage = Math.max(1, height / paint.getFontMetricsInt(null));
        StringBuilder page = new StringBuilder();
        int lines = 0;
        for (String para : bookList.getBookCotent().split("\r?\n")) {
            int start = 0;
            do {
                // breakText counts the characters that fit in width. At 30 pixels a character and
                // a width of 300, a 25-character paragraph gives lines of 10, 10 and 5. Forcing at
                // least 1 lets the loop advance when nothing fits, and an empty paragraph still
                // yields one blank line.
                int n = Math.max(1, paint.breakText(para, start, para.length(), true, width, null));
                if (lines == perPage) {
                    pages.add(page.toString());
                    page.setLength(0);
                    lines = 0;
                }
                page.append(lines++ > 0 ? "\n" : "").append(para, start, Math.min(para.length(), start + n));
                start += n;
            } while (start < para.length());
        }
        // The last page is always added, so even empty text gives one page.
        pages.add(page.toString());
    }

    public int getPageCount() {
        return pages.size();
    }

    public String getPage(int i) {
        return pages.get(i);
    }
}
