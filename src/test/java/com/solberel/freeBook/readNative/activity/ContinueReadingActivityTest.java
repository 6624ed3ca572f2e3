/*
 * Checks that a row of the reading history opens the reader at its saved chapter. It also covers
 * coming back to the screen while the server is down, using HomeTest's answered counter and
 * serverDown.
 */
package com.solberel.freeBook.readNative.activity;

import android.content.Intent;

import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.readNative.fragment.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class ContinueReadingActivityTest extends HomeTest {

    @Test
    public void historyRowOpensTheReaderAtItsChapter() {
        ActivityController<ContinueReadingActivity> c = Robolectric.buildActivity(ContinueReadingActivity.class).setup();
        ContinueReadingActivity a = c.get();
        waitUntil(() -> a.rvContinueRead.getAdapter().getItemCount() == 2);
        // Back on the screen with a reload that fails, the rows shown still open.
        serverDown();
        c.pause().resume();
        waitUntil(() -> answered == 2);
        click(row(a.rvContinueRead, 0));
        Intent read = started(a, ReadActivity.class);
        assertEquals(391, read.getIntExtra("bookId", 0));
        assertEquals(2, read.getIntExtra("bookSelection", 0));
    }
}
