/*
 * Checks that MainActivity fetches chapter 1 of book 390 on start and saves it to a file, and that
 * its button then fills a BookList from that file.
 */
package com.solberel.freeBook.novel;

import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.db.BookList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void savesBook390sSectionAndItsButtonBuildsTheBookList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // content is private and read by reflection; its becoming non-null marks the chapter's
        // arrival.
        waitUntil(() -> ReflectionHelpers.getField(activity, "content") != null);
        // The path follows freeBook/bookId/chapter/title.txt under the app's external files
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "freeBook/390/1/夜渡.txt");
        String saved = new String(Files.readAllBytes(file.toPath()), UTF_8);
        assertTrue(saved.startsWith("入秋以后") && saved.contains("\r\n渡口只有一条船。"));
        click(activity.findViewById(R.id.button));
        BookList bookList = ReflectionHelpers.getField(activity, "bookList");
        // The stored name starts with a space before the chapter number.
        assertEquals(" 第1章 夜渡", bookList.getBookname());
        assertEquals(file.getPath(), bookList.getBookpath());
        assertEquals(1, bookList.getBookSelection());
        assertEquals(saved, bookList.getBookCotent());
        assertEquals(390, bookList.getId());
    }
}
