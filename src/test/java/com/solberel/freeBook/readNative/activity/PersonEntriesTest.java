/*
 * Reaches the screens behind HomeActivity's tabs and checks what they show. fromHomeTab builds the
 * home screen, selects a tab, clicks one view and returns the started Intent. The tests build the
 * target activity from that Intent, so each entry and its screen are tested together. texts() lays
 * the window out at 1080 by 1920 and walks the view tree, joining every visible TextView's text
 * with '|', so assertions can look for runs of neighbouring texts. Some tests switch the reader by
 * rewriting uid and ukey in the "info" preferences.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab's entries: the record screens, invitations and settings. */
public class PersonEntriesTest extends AppTest {

    /** Opens HomeActivity's tab (我的 is 3), clicks the view and returns the screen it started. */
    public static Intent fromHomeTab(int tab, int viewId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(tab).select();
        // Idling lets the selected tab's page settle before its view is looked up.
        idle();
        click(home.findViewById(viewId));
        // Gives null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * All record screens here share the rv_record list id.
     */
    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_record);
    }

    /** The visible texts of the screen, laid out on a phone-sized window, joined by '|'. */
    static String texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Without a size from an explicit measure and layout, the lists build no row views and
        // their texts would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree, so texts under a GONE parent never
        // appear.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        // Depth-first in child order, so the joined texts follow the tree, row by row for a list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void boughtBooksLinkToThatBooksConsumeRecordsOnly() throws Exception {
        ConsumeRecordActivity all = Robolectric.buildActivity(ConsumeRecordActivity.class, fromHomeTab(3, R.id.tv_person_consume_record)).setup().get();
        waitUntil(() -> list(all).getAdapter().getItemCount() == 3);
        // The texts are passed as the message so a failure shows the whole screen.
        assertTrue(texts(all), texts(all).contains("购买 青灯剑影|第3章 ") && texts(all).contains("2025-05-20 19:00:00|- 25书币|"));

        BuyRecordActivity buy = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        waitUntil(() -> list(buy).getAdapter().getItemCount() == 2);
        assertTrue(texts(buy), texts(buy).contains("购买长街旧梦|已购买2章|2025-05-12 22:10:00|"));
        // Row 1's record link opens the consume records of that one book.
        click(list(buy).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_buy_record));
        ConsumeRecordActivity one = Robolectric.buildActivity(ConsumeRecordActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
        waitUntil(() -> list(one).getAdapter().getItemCount() == 2);
        assertTrue(texts(one).contains("第4章 ") && texts(one).contains("第3章 "));
        // Once filtered, the other book's title must not appear.
        assertFalse(texts(one).contains("青灯剑影"));
    }

    @Test
    public void rechargeRecordsShowBothTypes() throws Exception {
        RechargeRecordActivity activity = Robolectric.buildActivity(RechargeRecordActivity.class, fromHomeTab(3, R.id.tv_person_recharge_record)).setup().get();
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        // Both record types appear, the award one first, each with its own coin line.
        assertTrue(texts(activity), texts(activity).contains("充值满49元送书币|2025-04-20 12:00:00|+5900 书币|充值30元|2025-04-01 12:00:00|+3000 书币|"));
    }

    @Test
    public void invitationsFromTheRecommendDialogAndNoneForAReaderWithout() throws Exception {
        // Tab 2's entry opens a dialog rather than a screen, so its result is ignored. The
        // dialog's button starts the screen through the application, hence the application's
        // shadow.
        fromHomeTab(2, R.id.tv_invitation_a_prize);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_see_invitation).performClick();
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        assertTrue(texts(activity), texts(activity).contains("邀请好友 夜读人|2025-05-18 18:20:00|邀请好友 南山听雨|"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_record).getVisibility());

        // The second reader has no invitations, so the list stays empty and the no-record view
        // shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("uid", "10002").putString("ukey", "5d81e0c4f9a2").commit();
        InvitationActivity none = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.tv_no_record).getVisibility() == View.VISIBLE);
        assertEquals(0, list(none).getAdapter().getItemCount());
    }

    @Test
    public void logoutForgetsTheReader() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, fromHomeTab(3, R.id.iv_person_title_right)).setup().get();
        // Logging out must drop both keys and close the screen.
        click(activity.findViewById(R.id.tv_setting_logout));
        SharedPreferences info = activity.getSharedPreferences("info", 0);
        assertFalse(info.contains("uid") || info.contains("ukey"));
        assertTrue(activity.isFinishing());
    }
}
