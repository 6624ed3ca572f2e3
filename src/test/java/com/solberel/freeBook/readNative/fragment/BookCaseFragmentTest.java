package com.solberel.freeBook.readNative.fragment;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BookCaseFragmentTest extends HomeTest {

    private BookCaseFragment shelf() {
        BookCaseFragment f = home(0, BookCaseFragment.class);
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 4);
        return f;
    }

    private JsonArray serverShelf() {
        return server.data().getAsJsonObject("shelves").getAsJsonArray("10001");
    }

    @Test
    public void bookOpensAtItsMarkSearchIconAndAddTileSwitchesToBookCity() {
        BookCaseFragment f = shelf();
        assertEquals("第2章 旧照片", text(row(f.rvBookcaseList, 1), R.id.tv_read_tittle));
        click(row(f.rvBookcaseList, 1));
        Intent read = started(home, ReadActivity.class);
        assertEquals(391, read.getIntExtra("bookId", 0));
        assertEquals(2, read.getIntExtra("bookSelection", 0));
        click(f.ivPersonTitleRight);
        started(home, BookSearchActivity.class);
        click(row(f.rvBookcaseList, 3));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager_home)).getCurrentItem());
    }

    /** One book, then all, then one less: the count and the books deleted follow the checks. */
    @Test
    public void editSelectAllAndDelete() {
        BookCaseFragment f = shelf();
        click(f.ivPersonTitleLeft);
        click(row(f.rvBookcaseList, 0));
        assertEquals("删除(1)", f.tvDeleteBook.getText().toString());
        click(f.tvEditAllBook);
        assertEquals("删除(3)", f.tvDeleteBook.getText().toString());
        click(row(f.rvBookcaseList, 0));
        assertEquals("删除(2)", f.tvDeleteBook.getText().toString());
        click(f.tvDeleteBook);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 2);
        assertEquals(390, serverShelf().get(0).getAsJsonObject().get("bookID").getAsInt());
    }

    @Test
    public void noNetworkBarRetriesAndMessageEventReloads() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        BookCaseFragment f = home(0, BookCaseFragment.class);
        assertEquals(View.VISIBLE, f.tvNoConnect.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(f.tvNoConnect);
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, f.tvNoConnect.getVisibility());
        serverShelf().remove(0);
        EventBus.getDefault().post(new MessageEvent("add"));
        waitUntil(() -> f.rvBookcaseList.getAdapter().getItemCount() == 3);
    }
}
