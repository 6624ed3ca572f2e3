/*
 * Checks RechargeActivity's balance and its five plan rows with their hot, VIP and check marks. It
 * then checks choosing a plan and the commit that starts PayActivity. It extends HomeTest for the
 * answered counter and serverDown, and keeps the ActivityController so the screen can be paused
 * and resumed.
 */
package com.solberel.freeBook.readNative.activity;

import android.content.Intent;
import android.view.View;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.fragment.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeActivityTest extends HomeTest {

    /** Rows: 30 plain, 49 hot with its award, 288 and 365 VIP with fixed texts; the first is chosen until another is. */
    @Test
    public void balancePlanRowsChoiceAndCommit() {
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity a = c.get();
        // The wait needs both the five plans and the balance text before anything is checked.
        waitUntil(() -> a.rvBookstoreRechargeMoney.getAdapter().getItemCount() == 5 && a.tvBookstoreBalance.length() > 0);
        assertTrue(a.tvBookstoreBalance.getText().toString().contains("100"));
        String[] texts = {"30元 3000书币 多送0元", "49元 4900+1000书币 多送10元", "100元 10000+3000书币 多送30元",
                "半年VIP会员 (288)元 限时优惠,半年免费看", "年费VIP会员 (365)元 每天1元,全年免费看"};
        for (int i = 0; i < 5; i++) {
            View row = row(a.rvBookstoreRechargeMoney, i);
            // Each row's three texts are joined by spaces. For example, row 1 reads 49元,
            // 4900+1000书币 and 多送10元.
            assertEquals(texts[i], text(row, R.id.tv_recharge_money) + " " + text(row, R.id.tv_recharge_book_coin) + " " + text(row, R.id.tv_recharge_award_money));
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_hot).getVisibility());
            assertEquals(i >= 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_is_vip_recharge).getVisibility());
            // Only row 0 starts checked.
            assertEquals(i == 0, row.findViewById(R.id.iv_check).isSelected());
        }
        // Back on the screen with a reload that fails, the plans shown can still be chosen.
        serverDown();
        c.pause().resume();
        // answered reaching 4 shows the failed reload's replies were handled. The plans already
        // shown must still respond to clicks.
        waitUntil(() -> answered == 4);
        click(row(a.rvBookstoreRechargeMoney, 4));
        assertTrue(row(a.rvBookstoreRechargeMoney, 4).findViewById(R.id.iv_check).isSelected());
        // Choosing the 365 row updates both total texts.
        assertTrue(a.tvZongji1.getText().toString().contains("365") && a.tvAllMoney.getText().toString().contains("365"));
        click(a.tvChapterCommit);
        Intent pay = started(a, PayActivity.class);
        assertEquals(365, pay.getIntExtra("payMoney", 0));
        // payType travels as the String "5", the plan id PayActivityTest also expects.
        assertEquals("5", pay.getStringExtra("payType"));
    }
}
