/*
 * Checks the web page screen opened from the person tab. It must load the customer service page
 * from the configured server with the reader's credentials, and its back button must first step
 * through the web history, closing the screen only when no history is left.
 */
package com.solberel.freeBook;

import com.solberel.freeBook.server.BookServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static com.solberel.freeBook.readNative.activity.PersonEntriesTest.fromHomeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityWebViewHomeTest extends AppTest {

    @Test
    public void customerServiceLoadsThroughTheServerSettingAndBackWalksTheHistoryFirst() throws Exception {
        ActivityWebViewHome activity = Robolectric.buildActivity(ActivityWebViewHome.class, fromHomeTab(3, R.id.tv_person_customer_service)).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(server.url() + "/ceshi_app/pages/service.php?pid=-2&uid=" + BookServer.UID + "&ukey=" + BookServer.UKEY, web.getLastLoadedUrl());

        // With history, back must call goBack once and keep the activity open; without history,
        // the same click finishes it.
        web.setCanGoBack(true);
        click(activity.findViewById(R.id.iv_tittle_back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        click(activity.findViewById(R.id.iv_tittle_back));
        assertTrue(activity.isFinishing());
    }
}
