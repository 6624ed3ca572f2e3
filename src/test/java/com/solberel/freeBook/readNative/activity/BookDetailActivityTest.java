/*
 * Tests BookDetailActivity against the shared test server: showing a book, opening the reader and
 * the catalogue, adding to the shelf and sending a gift. open() starts the screen for a book id
 * and waits until the name view has text, the sign that the detail has loaded. Several checks read
 * the server's JSON data directly, such as coins and shelves, to confirm what a request changed.
 * The shelf test counts the MessageEvents the screen posts through an EventBus subscriber. The
 * gift test switches the logged-in reader by rewriting uid and ukey in the "info" preferences
 * between two sends.
 */
package com.solberel.freeBook.readNative.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.readNative.bean.GiftInfo;
import com.solberel.freeBook.readNative.constant.MessageEvent;
import com.solberel.freeBook.server.BookServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BookDetailActivityTest extends AppTest {

    /**
     * Counts every MessageEvent posted while it is registered. The shelf test uses the count to
     * tell whether the screen asked for a reload.
     */
    public static class Events {
        int count;

        @Subscribe
        public void on(MessageEvent event) {
            count++;
        }
    }

    private BookDetailActivity open(int bookId) {
        Intent intent = new Intent().putExtra("bookId", bookId);
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        waitUntil(() -> a.tvName.length() > 0);
        return a;
    }

    /**
     * Reads a user's coin balance from the server data by position in the users array. Position 0
     * is the default reader and 1 is the account the gift test switches to.
     */
    private int coins(int user) {
        return server.data().getAsJsonArray("users").get(user).getAsJsonObject().get("userBookMoney").getAsInt();
    }

    @Test
    public void showsTheBookAndOpensReaderAtTheBookmarkAndCatalogue() {
        BookDetailActivity a = open(391);
        assertEquals("苏晚", a.tvAuthor.getText().toString());
        assertEquals("完结 本书共4章", a.tvState.getText().toString());
        // Waiting for the list of given gifts to hold its one row keeps the next clicks from
        // racing the load.
        waitUntil(() -> a.rvPertent.getAdapter().getItemCount() == 1);
        click(a.findViewById(R.id.tv_book_detail_read));
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(391, read.getIntExtra("bookId", 0));
        // bookSelection 2 comes from the reader's bookmark on this book, not from the first
        // chapter.
        assertEquals(2, read.getIntExtra("bookSelection", -1));
        click(a.findViewById(R.id.tv_book_detail_chapter));
        assertStarted(a, BookChapterActivity.class, 391);
    }

    @Test
    public void addsToTheShelfOnceAndTellsTheBookshelf() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        BookDetailActivity a = open(393);
        // The shelf array is fetched before the click and checked afterwards. The checks only hold
        // because the server changes this same object.
        JsonArray shelf = server.data().getAsJsonObject("shelves").getAsJsonArray(BookServer.UID);
        click(a.findViewById(R.id.tv_book_detail_add));
        waitUntil(() -> events.count == 1);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals(4, shelf.size());
        // The added book is expected at index 0, the front of the shelf.
        assertEquals(393, shelf.get(0).getAsJsonObject().get("bookID").getAsInt());
        // already there: the stand-in's msg, the shelf unchanged, no reload
        click(a.findViewById(R.id.tv_book_detail_add));
        waitUntil(() -> "已在书架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, shelf.size());
        assertEquals(1, events.count);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void tipsTheChosenGiftUnlessCoinsAreTooFew() {
        BookDetailActivity a = open(391);
        waitUntil(() -> a.rvPertent.getAdapter().getItemCount() == 1);
        SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("info", 0);
        // Switching to the second reader before sending makes the first gift too dear.
        info.edit().putString("uid", "10002").putString("ukey", "5d81e0c4f9a2").commit();
        click(a.findViewById(R.id.tv_book_detail_gift));
        waitUntil(() -> a.giftDialog != null && a.giftDialog.isShowing());
        click(a.giftDialog.findViewById(R.id.tv_gift_send));
        waitUntil(() -> "书币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // The refused send leaves that reader's 5 coins and the one-row gift list unchanged.
        assertEquals(5, coins(1));
        assertEquals(1, a.rvPertent.getAdapter().getItemCount());

        // With the default reader back, row 1 of the dialog's list is chosen, and it must be the
        // only gift marked as checked.
        info.edit().putString("uid", BookServer.UID).putString("ukey", BookServer.UKEY).commit();
        click(row((RecyclerView) a.giftDialog.findViewById(R.id.rv_gift), 1));
        assertEquals(1, a.dialogAdapter.getmSelectedPos());
        for (GiftInfo gift : a.dialogAdapter.getDatas()) {
            assertEquals("咖啡".equals(gift.getName()), gift.isCheck());
        }
        click(a.giftDialog.findViewById(R.id.tv_gift_send));
        waitUntil(() -> a.rvPertent.getAdapter().getItemCount() == 2);
        // The default reader starts with 100 coins, so 80 left means this gift cost 20.
        assertEquals(80, coins(0));
        // A successful send adds a second row and closes the dialog.
        assertFalse(a.giftDialog.isShowing());
    }
}
