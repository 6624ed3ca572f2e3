package com.solberel.freeBook;

import android.os.Looper;
import android.view.View;

import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    @Before
    public void startServer() throws ReflectiveOperationException {
        // ButtonUtils keeps its last click in a static field, while each test starts the clock again.
        Field lastClick = ButtonUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = BookServer.start();
        System.setProperty("freebook.server", server.url());
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit()
                .putString("uid", BookServer.UID).putString("ukey", BookServer.UKEY).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitUntil(BooleanSupplier condition) {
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

    /** Clicks after a second has passed, so ButtonUtils does not take it for a double click. */
    protected static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }
}
