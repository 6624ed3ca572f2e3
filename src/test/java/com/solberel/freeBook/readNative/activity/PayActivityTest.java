/*
 * Tests PayActivity's order flow against the test server's orders, users and recharges data. pay()
 * clicks confirm and waits for a new toast whose text must also be the result text, so each call
 * is one round trip. The first test reaches the screen through RechargeActivity's commit. The
 * second starts it directly with an int payType. setOrderPaid marks an order paid on the server,
 * after which a resume or another confirm must credit the account.
 */
package com.solberel.freeBook.readNative.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.server.BookServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends AppTest {

    /**
     * The default reader is users[0]; its balance and VIP flag are what the payments change.
     */
    private JsonObject reader() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private JsonArray orders() {
        return server.data().getAsJsonArray("orders");
    }

    /**
     * Counts the recharge records for the default account; two already exist before any payment.
     */
    private int recharges() {
        return server.data().getAsJsonObject("recharges").getAsJsonArray(BookServer.UID).size();
    }

    /** Clicks 确认支付 and waits for the screen's answer (a new toast). */
    private static String pay(PayActivity activity) {
        // Counting toasts before the click lets the wait spot a new one even when its text matches
        // the last.
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.tv_pay_commit));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(ShadowToast.getTextOfLatestToast(), activity.tvPayResult.getText().toString());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void unpaidStaysUncreditedAndAPaidOrderIsCredited() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitUntil(() -> recharge.rvBookstoreRechargeMoney.getAdapter().getItemCount() == 5);
        click(recharge.tvChapterCommit);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, shadowOf(recharge).getNextStartedActivity()).setup();
        PayActivity activity = controller.get();
        assertEquals("￥30", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());

        // Confirming twice while unpaid must reuse one order and credit nothing: one order, 100
        // coins, 2 recharges.
        assertEquals("支付未完成", pay(activity));
        assertEquals("支付未完成", pay(activity));
        assertEquals(1, orders().size());
        assertEquals(100, reader().get("userBookMoney").getAsInt());
        assertEquals(2, recharges());

        String orderID = orders().get(0).getAsJsonObject().get("orderID").getAsString();
        server.setOrderPaid(orderID);
        // Pausing and resuming makes the screen check the order again. Now paid, it credits 3000
        // coins (100 + 3000 = 3100) and adds one recharge record.
        controller.pause().resume();
        waitUntil(() -> "支付成功".contentEquals(activity.tvPayResult.getText()));
        assertEquals(3100, reader().get("userBookMoney").getAsInt());
        assertEquals(3, recharges());
    }

    @Test
    public void intPayTypeOfTheVipPlanGivesVipOncePaid() {
        // payType is an int here, not the String the recharge screen sends, and it must still map
        // to plan 5.
        Intent intent = new Intent().putExtra("payMoney", 365).putExtra("payType", 5);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("支付未完成", pay(activity));
        assertEquals("5", orders().get(0).getAsJsonObject().get("planID").getAsString());
        server.setOrderPaid(orders().get(0).getAsJsonObject().get("orderID").getAsString());
        assertEquals("支付成功", pay(activity));
        assertEquals(1, reader().get("isVip").getAsInt());
        // The VIP plan sets isVip only; the balance stays at 100.
        assertEquals(100, reader().get("userBookMoney").getAsInt());
    }
}
