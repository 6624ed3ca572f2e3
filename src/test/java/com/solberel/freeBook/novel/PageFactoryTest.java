package com.solberel.freeBook.novel;

import android.os.Environment;
import android.text.TextPaint;

import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.novel.utils.FileUtils;
import com.solberel.freeBook.novel.utils.PageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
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
        assertEquals(Arrays.asList("一二三四五\n六七八九十\n一二三"), pages("一二三四五六七八九十\r\n一二三"));
        assertEquals(Arrays.asList("一二三四五\n六七八九十\n一二三四五"), pages("一二三四五六七八九十一二三四五"));
        assertEquals(Arrays.asList("一二三四五\n六七八九十\n一二三四五", "六"), pages("一二三四五六七八九十一二三四五六"));
        assertEquals(Arrays.asList("一\n\n二"), pages("一\r\n\r\n二"));
    }

    @Test
    public void savedChapterIsNamedAfterItsSection() throws Exception {
        String path = StringTotxt.getFilePath("甲\r\n乙", "第1.5话", 3, 390);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "freeBook/390/3/第1.5话.txt").getPath(), path);
        assertEquals("甲\r\n乙", new String(Files.readAllBytes(new File(path).toPath()), UTF_8));
        assertEquals("第1.5话", FileUtils.getFileName(path));
        assertEquals("夜渡", FileUtils.getFileName("freeBook/390/1/夜渡"));
    }
}
