/*
 * Tests the person tab, home tab 3: the profile fields it loads, the VIP line after the server
 * data changes, a wrong ukey, answers that arrive after the activity is destroyed, and the screens
 * its menu entries open. person() waits until the loading bar is gone, which the tests take to
 * mean the profile answer has been applied.
 */
package com.solberel.freeBook.readNative.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.solberel.freeBook.ActivityWebViewHome;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.*;
import com.solberel.freeBook.server.BookServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonFragmentTest extends HomeTest {

    private PersonFragment person() {
        PersonFragment f = home(3, PersonFragment.class);
        waitUntil(() -> f.pbPersonLoading.getVisibility() == View.GONE);
        return f;
    }

    @Test
    public void profileVipDateAndSelectedTab() {
        PersonFragment f = person();
        // Nickname, id line, coin balance and VIP line are joined with spaces. A user who is not a
        // VIP shows the member-centre text instead of an end date.
        assertEquals("书友小林 id : 10001 100 会员中心", f.tvPersonNickname.getText() + " " + f.tvPersonId.getText() + " "
                + f.tvPersonBookRmb.getText() + " " + f.tvVipEndDate.getText());
        TabLayout tabs = home.findViewById(R.id.tl_home);
        // The chosen tab's custom view is marked selected and the first tab's is not.
        assertTrue(tabs.getTabAt(3).getCustomView().isSelected() && !tabs.getTabAt(0).getCustomView().isSelected());
        JsonObject me = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // After the user is made a VIP on the server and the profile is loaded again, the line
        // becomes the end date followed by 到期, and the VIP badge shows.
        me.addProperty("isVip", 1);
        me.addProperty("endDay", "2030-01-01");
        f.getPersonInfo();
        waitUntil(() -> f.tvVipEndDate.getText().toString().equals("2030-01-01到期"));
        assertEquals(View.VISIBLE, f.ivPersonVipImg.getVisibility());
    }

    @Test
    public void wrongUkeyLeavesTheProfileEmpty() {
        // The server does not accept this stored ukey, so the profile stays unfilled: an empty
        // nickname, a space, then 0 coins.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("ukey", "wrong").commit();
        PersonFragment f = person();
        assertEquals(" 0", f.tvPersonNickname.getText() + " " + f.tvPersonBookRmb.getText());
    }

    /** Home closed while the profile and ranking answers are on their way: they land without a crash. */
    @Test
    public void profileAndRankingAnswersAfterHomeIsClosed() {
        // The profile and ranking requests are started inside this block, and the activity is
        // destroyed before the block ends. Only after the server's monitor is released does the
        // test wait for all 4 replies.
        synchronized (server) {
            home(3, PersonFragment.class);
            tab(1);
            ((TabLayout) home.findViewById(R.id.tl_book_city)).getTabAt(2).select();
            controller.pause().stop().destroy();
        }
        waitUntil(() -> answered == 4);
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        PersonFragment f = person();
        // entries[i] must start screens[i]. Both the coin top-up and the VIP entry open
        // RechargeActivity.
        View[] entries = {f.ivPersonTitleRight, f.tvPersonBuyOne, f.llPersonRead, f.tvPersonBookRmbAdd, f.llPersonVip,
                f.tvPersonConsumeRecord, f.tvPersonBoughtBook, f.tvPersonRechargeRecord};
        Class<?>[] screens = {SettingActivity.class, SingleBuyActivity.class, ContinueReadingActivity.class, RechargeActivity.class,
                RechargeActivity.class, ConsumeRecordActivity.class, BuyRecordActivity.class, RechargeRecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            started(home, screens[i]);
        }
        click(f.tvPersonCustomerService);
        // The customer-service page gets the user id and BookServer.UKEY as query values.
        assertEquals("https://api.example/ceshi_app/pages/service.php?pid=-2&uid=10001&ukey=" + BookServer.UKEY,
                started(home, ActivityWebViewHome.class).getExtras().getString("pageUrl"));
    }
}
