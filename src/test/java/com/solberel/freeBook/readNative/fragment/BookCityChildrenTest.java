/*
 * Checks two child tabs of the book city, featured and category, on a HomeActivity built directly
 * with Robolectric instead of through HomeTest. openBookCity selects home tab 1 and then the given
 * child tab of tl_book_city. Rows fill from the server asynchronously, so each test waits before
 * reading them. Taps are judged by the detail or list screen they start and the extras that screen
 * receives.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.BookDetailActivity;
import com.solberel.freeBook.readNative.activity.BookListActivity;
import com.solberel.freeBook.readNative.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BookCityChildrenTest extends AppTest {

    /**
     * The outer tab is chosen before the inner one. Nothing here waits, so each caller waits for
     * the data it needs.
     */
    private HomeActivity openBookCity(int child) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(1).select();
        ((TabLayout) home.findViewById(R.id.tl_book_city)).getTabAt(child).select();
        return home;
    }

    @Test
    public void featuredShowsBannerTodayAndHotBooksThatOpenTheirDetail() {
        HomeActivity home = openBookCity(0);
        ConvenientBanner banner = (ConvenientBanner) home.findViewById(R.id.cb_featured_banner);
        // With ViewPager's default offscreen limit of one, the pager first holds page 0 and the
        // page after it, so two children is all the test waits for. The adapter still counts all
        // three banner items.
        waitUntil(() -> banner.getChildCount() >= 2);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView today = (RecyclerView) home.findViewById(R.id.rv_featured_today);
        RecyclerView hot = (RecyclerView) home.findViewById(R.id.rv_featured_hot);
        assertEquals("山河夜行录", ((TextView) row(today, 0).findViewById(R.id.tv_bookstore_today_recommend_book_name)).getText());
        assertEquals(3, today.getAdapter().getItemCount());
        assertEquals(3, hot.getAdapter().getItemCount());

        // assertStarted takes the screen class and the book id that screen should receive: banner
        // page 0 carries book 390.
        click(banner.getChildAt(0).findViewById(R.id.iv_banner_book_img));
        assertStarted(home, BookDetailActivity.class, 390);
        // the second banner has book id 0: a tap opens nothing
        click(banner.getChildAt(1).findViewById(R.id.iv_banner_book_img));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Rows in the today and hot lists open the detail screen of their own book, here 393 and
        // 391.
        click(row(today, 1));
        assertStarted(home, BookDetailActivity.class, 393);
        click(row(hot, 0));
        assertStarted(home, BookDetailActivity.class, 391);
    }

    @Test
    public void categoryRowsJoinTheirDescriptionsAndOpenTheirBookList() {
        HomeActivity home = openBookCity(1);
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv_bookstore_category);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        // A category's sub-names are joined with two spaces, a bar and two spaces, so three names
        // give two separators and two names give one.
        assertEquals("奇幻  |  修真  |  异世", ((TextView) row(rv, 0).findViewById(R.id.tv_bookstore_category_detail)).getText());
        assertEquals("职场  |  生活", ((TextView) row(rv, 1).findViewById(R.id.tv_bookstore_category_detail)).getText());
        click(row(rv, 1));
        // Row 1 is category id 2, named 都市. Its list screen gets the id as categoryID and the name
        // as title.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("categoryID", 0));
        assertEquals("都市", intent.getStringExtra("title"));
    }
}
