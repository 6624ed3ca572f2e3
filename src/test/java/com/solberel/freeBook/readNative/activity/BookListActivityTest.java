/*
 * Checks BookListActivity's two modes, chosen by the extras it is started with. bookType with sex
 * gives a ranking whose rows show their number. categoryID with title gives a category list with
 * the number hidden. Each half waits for the expected row count from the server before asserting,
 * and a ranking row opens that book's detail.
 */
package com.solberel.freeBook.readNative.activity;

import android.content.Intent;
import android.view.View;

import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class BookListActivityTest extends AppTest {

    @Test
    public void listsARankingNumberedAndACategoryPlain() {
        // This bookType and sex pair yields the ranking titled as checked below.
        Intent ranking = new Intent().putExtra("bookType", 16).putExtra("sex", 0);
        BookListActivity a = Robolectric.buildActivity(BookListActivity.class, ranking).setup().get();
        waitUntil(() -> a.rvBookList.getAdapter().getItemCount() == 2);
        assertEquals("女生排行", text(a.getWindow().getDecorView(), R.id.tv_tittle_name));
        // Row 1 shows "2", so a ranking number is the row position plus one.
        assertEquals("2", text(row(a.rvBookList, 1), R.id.tv_ranking_number));
        assertEquals(View.VISIBLE, row(a.rvBookList, 1).findViewById(R.id.tv_ranking_number).getVisibility());
        click(row(a.rvBookList, 0));
        assertStarted(a, BookDetailActivity.class, 391);

        // In this mode the title shown is the title extra itself.
        Intent category = new Intent().putExtra("categoryID", 4).putExtra("title", "历史");
        BookListActivity c = Robolectric.buildActivity(BookListActivity.class, category).setup().get();
        waitUntil(() -> c.rvBookList.getAdapter().getItemCount() == 3);
        assertEquals("历史", text(c.getWindow().getDecorView(), R.id.tv_tittle_name));
        assertEquals("大明钦天监", text(row(c.rvBookList, 2), R.id.tv_book_name_type_two));
        // Category rows keep the ranking number view but hide it.
        assertEquals(View.GONE, row(c.rvBookList, 0).findViewById(R.id.tv_ranking_number).getVisibility());
    }
}
