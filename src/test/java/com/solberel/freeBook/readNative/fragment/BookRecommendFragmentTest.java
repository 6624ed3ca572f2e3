/*
 * Tests the recommend tab, home tab 2: opening the reader from its book list, the daily sign-in
 * dialogs, invitation sharing and the VIP and search links. Each test builds HomeActivity through
 * HomeTest. Shares are checked through ShareAction.lastShare, which is set when share() runs, so
 * the test clears it before each tap and then waits for it.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Intent;
import android.view.View;

import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.readNative.activity.*;
import com.solberel.freeBook.readNative.utils.CommomDialog;
import com.solberel.freeBook.readNative.utils.SignDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class BookRecommendFragmentTest extends HomeTest {

    @Test
    public void recommendListOpensTheReaderAtTheStart() {
        BookRecommendFragment f = home(2, BookRecommendFragment.class);
        waitUntil(() -> f.rvBookRecommend.getAdapter().getItemCount() == 3);
        click(row(f.rvBookRecommend, 1));
        Intent read = started(home, ReadActivity.class);
        assertEquals(391, read.getIntExtra("bookId", 0));
        // A recommended book opens at its start, so bookSelection is 0. The default of -1 shows
        // the extra was really set.
        assertEquals(0, read.getIntExtra("bookSelection", -1));
        // Back from the reader, the list loads again when shown; when that fails, its rows still open.
        controller.pause().resume();
        serverDown();
        tab(0);
        tab(2);
        // Waiting for the fourth reply makes sure the failed reload has come back before row 1 is
        // tapped again.
        waitUntil(() -> answered == 4);
        click(row(f.rvBookRecommend, 1));
        assertEquals(391, started(home, ReadActivity.class).getIntExtra("bookId", 0));
    }

    @Test
    public void dailySignInThenAlreadyTaken() {
        BookRecommendFragment f = home(2, BookRecommendFragment.class);
        // The first tap signs in and shows a SignDialog: one day in a row and 10 coins. text() of
        // the two fields is joined with a space to match.
        click(f.tvSignInEveryDay);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        View sign = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("已连续签到1天 +10书币", text(sign, R.id.tv_sign_days) + " " + text(sign, R.id.tv_sign_coin));
        // A second tap gets a CommomDialog with the already-taken message. The waits test the
        // dialog's type because each answer arrives asynchronously.
        click(f.tvSignInEveryDay);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        assertEquals("今日签到的奖励已领取，明日再来哦", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_content));
    }

    @Test
    public void invitationSharesAndSeeInvitations() {
        BookRecommendFragment f = home(2, BookRecommendFragment.class);
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        int[] buttons = {R.id.tv_invitation_by_wx, R.id.tv_invitation_by_pyq};
        // i picks both the dialog button and the platform expected for it: 0 is chat, 1 is
        // moments. Both shares must carry the invite link with uid 10001.
        for (int i = 0; i < 2; i++) {
            ShareAction.lastShare = null;
            click(f.tvInvitationAPrize);
            click(ShadowDialog.getLatestDialog().findViewById(buttons[i]));
            waitUntil(() -> ShareAction.lastShare != null);
            assertEquals(platforms[i], ShareAction.lastShare.getPlatform());
            assertEquals("http://bookapi.example/share/invite.php?uid=10001", ShareAction.lastShare.getWeb().getUrl());
        }
        click(f.tvInvitationAPrize);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_see_invitation));
        started(home, InvitationActivity.class);
    }

    @Test
    public void openVipAndSearch() {
        BookRecommendFragment f = home(2, BookRecommendFragment.class);
        click(f.tvOpenVip);
        started(home, RechargeActivity.class);
        click(f.tvTittleSearch);
        started(home, BookSearchActivity.class);
    }
}
