/*
 * Tests SingleBuyActivity's paged purchase records. Scrolling to the end of a page loads the next
 * one, and past the last page the screen toasts that there is no more. The second test switches to
 * a reader with no records and expects the empty view.
 */
package com.solberel.freeBook.readNative.activity;

import android.view.View;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.fragment.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SingleBuyActivityTest extends HomeTest {

    /** 12 records: a page of 10, then 2 more, then the stand-in answers past the last page. */
    @Test
    public void recordsLoadMoreAndPastTheLastPage() {
        SingleBuyActivity a = Robolectric.buildActivity(SingleBuyActivity.class).setup().get();
        waitUntil(() -> a.rlSingleBuy.getAdapter().getItemCount() == 10);
        assertEquals("购买 山河夜行录", text(row(a.rlSingleBuy, 0), R.id.tv_single_buy_book_name));
        // Scrolling to the last of ten rows requests the next page, which holds the remaining 2.
        a.rlSingleBuy.scrollToPosition(9);
        waitUntil(() -> a.rlSingleBuy.getAdapter().getItemCount() == 12);
        // Reaching row 11 asks for a third page. It comes back empty, so the toast shows and the
        // count stays 12.
        a.rlSingleBuy.scrollToPosition(11);
        waitUntil(() -> "没有更多了~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, a.rlSingleBuy.getAdapter().getItemCount());
    }

    @Test
    public void noRecordViewForTheSecondReader() {
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("uid", "10002").putString("ukey", "5d81e0c4f9a2").commit();
        SingleBuyActivity a = Robolectric.buildActivity(SingleBuyActivity.class).setup().get();
        // The empty view appearing is the sign the empty answer was handled.
        waitUntil(() -> a.llNoRecord.getVisibility() == View.VISIBLE);
        assertEquals(0, a.rlSingleBuy.getAdapter().getItemCount());
    }
}
