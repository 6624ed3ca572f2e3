/*
 * Exercises the ranking and recharge children of the book city, and the row adapter the ranking
 * lists use. city() builds HomeActivity on tab 1 through HomeTest, selects the child tab, lets the
 * main looper run and returns the fragment found by class. The lists still fill asynchronously, so
 * tests wait on row counts. One test recreates the activity and then points the client at a path
 * whose answer is not JSON. The last test binds BookStoreBookTwoAdapter directly, with no activity
 * at all.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.BookListActivity;
import com.solberel.freeBook.readNative.activity.PayActivity;
import com.solberel.freeBook.readNative.adapter.BookStoreBookTwoAdapter;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BookCityTest extends HomeTest {

    private <T> T city(int tab, Class<T> child) {
        T f = home(1, child);
        ((TabLayout) home.findViewById(R.id.tl_book_city)).getTabAt(tab).select();
        // idle() after the inner tab change lets the selected page settle before the fragment is
        // used.
        idle();
        return f;
    }

    @Test
    public void rankingsAndTheirMoreLinks() {
        BookCityRankingFragment f = city(2, BookCityRankingFragment.class);
        // Only the men's list is waited on. The women's list is read right after, so this test
        // treats both as filled once the men's list has three rows.
        waitUntil(() -> f.rvBookstoreMenRanking.getAdapter().getItemCount() == 3);
        assertEquals("长街旧梦", text(row(f.rvBookstoreWomenRanking, 0), R.id.tv_book_name_type_two));
        assertEquals(2, f.rvBookstoreWomenRanking.getAdapter().getItemCount());
        // sex 0 is the women's more link and sex 1 the men's. Both open the list screen with
        // bookType 16 and that sex, and the default of -1 shows the extra was really set.
        for (int sex = 0; sex < 2; sex++) {
            click(sex == 0 ? f.tvBookstoreWomenRankingMore : f.tvBookstoreMenRankingMore);
            Intent list = started(home, BookListActivity.class);
            assertEquals(16, list.getIntExtra("bookType", 0));
            assertEquals(sex, list.getIntExtra("sex", -1));
        }
    }

    /**
     * Recreated on 排行, as a turned phone is, it loads again; a book without categories shows none;
     * a second load lists each book once; an answer that is not JSON still closes the loading dialog.
     */
    @Test
    public void rankingRecreatedReloadedAndABadAnswer() {
        // Removing categoryList from the first book before any load is what leaves that row's
        // first category label hidden after the reload.
        server.data().getAsJsonArray("books").get(0).getAsJsonObject().remove("categoryList");
        city(2, BookCityRankingFragment.class);
        // recreate() destroys and rebuilds the activity, so the fragment is looked up again in the
        // new activity's manager.
        controller.recreate();
        BookCityRankingFragment f = find(controller.get().getSupportFragmentManager(), BookCityRankingFragment.class);
        waitUntil(() -> f.rvBookstoreMenRanking.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, row(f.rvBookstoreMenRanking, 0).findViewById(R.id.tv_book_type_two_recommend).getVisibility());
        // answered is sampled here so that each explicit load below can be awaited as exactly one
        // more reply: n + 1, then n + 2.
        int n = answered;
        f.getBookStoreRankingData();
        waitUntil(() -> answered == n + 1);
        assertEquals(3, f.rvBookstoreMenRanking.getAdapter().getItemCount());
        // This is set after the good loads, so only the last call in this test goes to this path.
        System.setProperty("freebook.server", server.url() + "/service.php?");
        f.getBookStoreRankingData();
        waitUntil(() -> answered == n + 2);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rechargeTabBalancePlansChoiceAndCommit() {
        BookCityRechargeFragment f = city(3, BookCityRechargeFragment.class);
        // Waits for both the five plans and a nonempty balance, since the test does not rely on
        // which shows first.
        waitUntil(() -> f.rvBookstoreRechargeMoney.getAdapter().getItemCount() == 5 && f.tvBookstoreBalance.length() > 0);
        // Before any tap, the balance is 100 and tvZongji1 shows 30.
        assertTrue(f.tvBookstoreBalance.getText().toString().contains("100") && f.tvZongji1.getText().toString().contains("30"));
        // Picking plan 1 checks its row and moves both totals to 49. That 49 then goes to
        // PayActivity as payMoney, with payType 2.
        click(row(f.rvBookstoreRechargeMoney, 1));
        assertTrue(row(f.rvBookstoreRechargeMoney, 1).findViewById(R.id.iv_check).isSelected());
        assertTrue(f.tvZongji1.getText().toString().contains("49") && f.tvAllMoney.getText().toString().contains("49"));
        click(f.tvChapterCommit);
        Intent pay = started(home, PayActivity.class);
        assertEquals(49, pay.getIntExtra("payMoney", 0));
        assertEquals(2, pay.getIntExtra("payType", 0));
    }

    /** One row bound again and again, as a scrolled list does, with 1, 2, 3 and 0 categories. */
    @Test
    public void bookRowCategoryLabels() {
        String a = "{categoryName:'a'}", b = "{categoryName:'b'}", c = "{categoryName:'c'}";
        BookInfo[] books = new Gson().fromJson("[{categoryList:[" + a + "]}, {categoryList:[" + a + "," + b + "]}, {categoryList:["
                + a + "," + b + "," + c + "]}, {categoryList:[]}]", BookInfo[].class);
        BookStoreBookTwoAdapter adapter = new BookStoreBookTwoAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(books), false);
        // One holder is created with view type 0 and a bare FrameLayout parent, then reused for
        // every bind, as a recycled row is.
        ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        int[] labels = {R.id.tv_book_type_two_recommend, R.id.tv_book_type_two_category, R.id.tv_book_type_two_finish};
        // n is the bound book's category count, and its position is n − 1, with n = 0 mapping to
        // position 3. Binding the empty book last checks that a reused row hides labels an earlier
        // bind showed.
        for (int n : new int[]{1, 2, 3, 0}) {
            adapter.onBindViewHolder(holder, n == 0 ? 3 : n - 1);
            for (int l = 0; l < 3; l++) {
                // Label l is visible only when l < n and then holds the l-th name. For n = 2,
                // labels 0 and 1 show a and b, and label 2 is gone.
                assertEquals(l < n ? View.VISIBLE : View.GONE, holder.itemView.findViewById(labels[l]).getVisibility());
                if (l < n) assertEquals("abc".substring(l, l + 1), text(holder.itemView, labels[l]));
            }
        }
    }
}
