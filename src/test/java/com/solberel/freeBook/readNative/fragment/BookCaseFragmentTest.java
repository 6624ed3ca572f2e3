/*
 * Drives the bookshelf tab of HomeActivity under Robolectric against the test server held in the
 * inherited server field. The tests open the shelf, tap rows and the title icons, and check the
 * intents started, the delete count in edit mode and how the list reloads. Every test starts from
 * shelf() or home(0, …), each of which builds a fresh HomeActivity. State therefore carries
 * between steps only through server.data(), the JSON the server answers from, which a test may
 * edit before a reload. The list fills asynchronously, so each check on it waits first with
 * waitUntil.
 */
package com.solberel.freeBook.readNative.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonArray;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.readNative.activity.BookSearchActivity;
import com.solberel.freeBook.readNative.constant.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BookCaseFragmentTest extends HomeTest {

    /**
     * Waits for four rows. The tests below treat the last one, index 3, as the add tile, so the
     * shelf holds three books.
     */
    private BookCaseFragment shelf() {
        BookCaseFragment f = home(0, BookCaseFragment.class);
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 4);
        return f;
    }

    /**
     * This is the shelf the server keeps for user 10001. Removing an entry here changes what the
     * next reload returns.
     */
    private JsonArray serverShelf() {
        return server.data().getAsJsonObject("shelves").getAsJsonArray("10001");
    }

    @Test
    public void bookOpensAtItsMarkSearchIconAndAddTileSwitchesToBookCity() {
        BookCaseFragment f = shelf();
        // Row 1's title line shows the chapter where its reading mark stands, and the tap below
        // must start the reader at that same chapter, 2.
        assertEquals("第2章 旧照片", text(row(f.rvBookcaseList, 1), R.id.tv_read_tittle));
        click(row(f.rvBookcaseList, 1));
        Intent read = started(home, ReadActivity.class);
        assertEquals(391, read.getIntExtra("bookId", 0));
        assertEquals(2, read.getIntExtra("bookSelection", 0));
        // started is given the screen class it expects the tap to have launched: the right title
        // icon leads to search.
        click(f.ivPersonTitleRight);
        started(home, BookSearchActivity.class);
        // Index 3 is the add tile. It opens no book but moves the home pager to page 1, the book
        // city.
        click(row(f.rvBookcaseList, 3));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager_home)).getCurrentItem());
    }

    @Test
    public void readingOnMovesTheBooksRowAndReopensThere() {
        BookCaseFragment f = shelf();
        click(row(f.rvBookcaseList, 0));
        Intent read = started(home, ReadActivity.class);
        // Builds the reader from the exact intent the shelf sent, so it gets the same book id and
        // chapter.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        click(reader.findViewById(R.id.tv_read_catalogue));
        // The catalogue button starts a screen for a result. Answering that screen with
        // bookSelection 3 stands for picking chapter 3 there.
        Intent catalogue = shadowOf(reader).getNextStartedActivityForResult().intent;
        shadowOf(reader).receiveResult(catalogue, Activity.RESULT_OK, new Intent().putExtra("bookSelection", 3));
        // The shelf reloads and keeps its four rows, but row 0 now shows chapter 3. The check
        // waits because the reload is asynchronous.
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 4
                && text(row(f.rvBookcaseList, 0), R.id.tv_read_tittle).equals("第3章 砚中字"));
        click(row(f.rvBookcaseList, 0));
        assertEquals(3, started(home, ReadActivity.class).getIntExtra("bookSelection", 0));
    }

    /** One book, then all, then one less: the count and the books deleted follow the checks. */
    @Test
    public void editSelectAllAndDelete() {
        BookCaseFragment f = shelf();
        // The left title icon switches to edit mode, where a row tap toggles that book's check
        // instead of opening it.
        click(f.ivPersonTitleLeft);
        click(row(f.rvBookcaseList, 0));
        assertEquals("删除(1)", f.tvDeleteBook.getText().toString());
        // Select all counts 3, not 4, because the add tile is not a book.
        click(f.tvEditAllBook);
        assertEquals("删除(3)", f.tvDeleteBook.getText().toString());
        // Tapping a checked row unchecks it: 3 − 1 = 2.
        click(row(f.rvBookcaseList, 0));
        assertEquals("删除(2)", f.tvDeleteBook.getText().toString());
        click(f.tvDeleteBook);
        // Nothing is deleted until the confirm button in the dialog is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        // Deleting two of three books leaves one book plus the add tile, hence 2 rows. On the
        // server, the book left is 390.
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 2);
        assertEquals(390, serverShelf().get(0).getAsJsonObject().get("bookID").getAsInt());
    }

    @Test
    public void noNetworkBarRetriesAndMessageEventReloads() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be restored before the retry.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, the fragment shows its no-connection bar when it starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        BookCaseFragment f = home(0, BookCaseFragment.class);
        assertEquals(View.VISIBLE, f.tvNoConnect.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(network);
        // Tapping the bar retries. With the network back, four rows load and the bar is hidden.
        click(f.tvNoConnect);
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, f.tvNoConnect.getVisibility());
        // Two reloads that overlap: each answer replaces the list rather than adding to it.
        EventBus.getDefault().post(new MessageEvent("add"));
        EventBus.getDefault().post(new MessageEvent("add"));
        // answered counts server replies: one for the retry plus one for each of the two posts
        // gives 3.
        waitUntil(() -> answered == 3);
        assertEquals(4, f.rvBookcaseList.getAdapter().getItemCount());
        // Dropping the first book on the server makes the next reload's answer one row shorter: 4
        // − 1 = 3.
        serverShelf().remove(0);
        EventBus.getDefault().post(new MessageEvent("add"));
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 3);
    }
}
