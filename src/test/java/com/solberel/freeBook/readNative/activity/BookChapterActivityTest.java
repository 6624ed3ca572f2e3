package com.solberel.freeBook.readNative.activity;

import android.content.Intent;

import com.solberel.freeBook.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class BookChapterActivityTest extends AppTest {

    @Test
    public void opensWithItsBoundViewsAndTheChapterList() {
        Intent intent = new Intent().putExtra("bookId", 390);
        BookChapterActivity activity = Robolectric.buildActivity(BookChapterActivity.class, intent).setup().get();
        waitUntil(() -> activity.tvTittleName.getText().length() > 0);
        assertEquals("连载 本书共5章", activity.tvBookChapterCount.getText().toString());
        assertEquals(5, activity.rvBookChapter.getAdapter().getItemCount());
    }
}
