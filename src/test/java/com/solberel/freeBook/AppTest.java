/*
 * Gives each test a fresh backend and fresh app state before it runs, and stops the backend
 * afterwards. The helpers drive the UI the way the tests need: idle and waitUntil pump the main
 * looper, row lays a list out so a row can be found, started checks the next screen opened, and
 * click moves the clock past ButtonUtils' 500 ms window.
 */
package com.solberel.freeBook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.server.BookServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the parts outside the app: the backend stand-in, the freebook.server setting and the
 * signed-in reader's "info" credentials. Volley answers on its own threads, so tests idle the
 * main looper until the answer lands.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BookServer server;
    /** Requests that App's queue has finished. */
    protected int answered;

    @Before
    public void startServer() {
        // ButtonUtils keeps its last click in a static field, while each test starts the clock again.
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClick", 0L);
        // EventBus's default keeps the shelves of earlier tests subscribed; each test starts a new one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The server must be running before its url is written to the freebook.server property.
        server = BookServer.start();
        System.setProperty("freebook.server", server.url());
        // commit writes synchronously, so the credentials are in place before any activity reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit()
                .putString("uid", BookServer.UID).putString("ukey", BookServer.UKEY).commit();
        // The reader's uid and ukey go over https only.
        App.getHttpQueue().addRequestFinishedListener(request -> {
            answered++;
            assertTrue(request.getUrl(), !request.getUrl().contains("ukey=") || request.getUrl().startsWith("https://"));
        });
    }

    /** Points the app at a port where nothing answers, so each request fails. */
    protected static void serverDown() {
        // Called inside a test, after startServer has set the property, so this address replaces
        // the server's.
        System.setProperty("freebook.server", "http://127.0.0.1:1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // Makes up to 501 checks with 20 ms sleeps between them, about 10 s in all. Each round
        // idles first, so posted answers are delivered before the condition is read, and the
        // assertion fails the test on the last round.
        for (int i = 0; ; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", i < 500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Row i of a list, laid out on a phone-wide screen. */
    protected static View row(RecyclerView rv, int position) {
        // Measuring 1080 wide and at most 4000 high, then laying out, makes the list bind its
        // rows. Only rows within that height get a holder, so a position beyond it gives null and
        // itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen started next from the activity, checked to be the given one. */
    protected static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so repeated calls check
        // the screens in the order they were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void assertStarted(Activity from, Class<?> screen, int bookId) {
        // A missing extra reads as 0.
        assertEquals(bookId, started(from, screen).getIntExtra("bookId", 0));
    }

    /** Clicks after a second has passed, so ButtonUtils does not take it for a double click. */
    protected static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Idling afterwards runs whatever the click posted to the main looper before the test
        // checks the result.
        idle();
    }
}
