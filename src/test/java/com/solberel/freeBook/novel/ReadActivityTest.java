/*
 * Drives ReadActivity against BookServer: loading and saving a chapter, turning pages across
 * chapters, picking a chapter from the catalogue, paying for locked chapters, auto buy, and
 * reading a page aloud. Results are checked both on screen and in server.data(), the JSON in which
 * the server keeps balances, read logs, shelves and purchases. A loaded chapter shows as a
 * non-null bookList, which stays null while a locked chapter waits for payment.
 */
package com.solberel.freeBook.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.Voice;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.adapter.VoicePersonAdapter;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.novel.dialog.PayBookCoinDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest extends AppTest {

    /**
     * Idles 100 ms of main looper time so the first request goes out, but does not wait for its
     * answer; this suits locked chapters, whose bookList never fills until paid.
     */
    private static ReadActivity open(int bookId, int bookSelection) {
        Intent intent = new Intent().putExtra("bookId", bookId).putExtra("bookSelection", bookSelection);
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static ReadActivity read(int bookId, int bookSelection) {
        ReadActivity activity = open(bookId, bookSelection);
        waitUntil(() -> activity.bookList != null);
        return activity;
    }

    /**
     * Waits for a pay dialog other than old, so a test can wait for the next prompt after one it
     * has already seen; null waits for the first.
     */
    private static PayBookCoinDialog payDialog(Object old) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayBookCoinDialog && ShadowDialog.getLatestDialog() != old);
        return (PayBookCoinDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets an answer land if a request was sent. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 20 ms, about 200 ms, for checks that nothing changed, where there is no
        // condition to wait for.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Index 0 is the reader whose credentials AppTest stores; index 1 is the one
     * tooFewCoinsAreRefused signs in as.
     */
    private JsonObject user(int i) {
        return server.data().getAsJsonArray("users").get(i).getAsJsonObject();
    }

    private String title(ReadActivity activity) {
        return activity.tvTittleName.getText().toString();
    }

    @Test
    public void showsTheFirstChapterAndSavesItsText() throws Exception {
        // Selection 0 opens chapter 1, as the title and the read log's sectionOrder 1 show.
        ReadActivity activity = read(390, 0);
        assertEquals("第1章 夜渡", title(activity));
        assertEquals(activity.pageFactory.getPage(0), activity.tvPage.getText().toString());
        assertTrue(activity.tvPage.getText().toString().startsWith("入秋以后，青石镇的雨就没有停过。"));
        // More idling lets tvPage lay out before its line count and layout height are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.pageFactory.getPage(0).split("\n").length, activity.tvPage.getLineCount());  // the page fits the view
        TextView view = activity.tvPage;
        // The text's height fitting within the padded inner height means no line is cut off at the
        // bottom.
        assertTrue(view.getLayout().getHeight() <= view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "freeBook/390/1/夜渡.txt");
        assertEquals(file.getPath(), activity.bookList.getBookpath());
        String saved = new String(Files.readAllBytes(file.toPath()), UTF_8);
        assertTrue(saved.contains("却始终亮着。\r\n渡口只有一条船。"));
        assertEquals(saved, activity.bookList.getBookCotent());
        // Reading records a log under reader 10001 with the book and the chapter number.
        JsonObject log = server.data().getAsJsonObject("readLogs").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals("390 1", log.get("bookID") + " " + log.get("sectionOrder"));
    }

    @Test
    public void turnsPagesAcrossChaptersAndStopsAtTheEnds() throws Exception {
        ReadActivity activity = read(390, 1);
        BookList first = activity.bookList;
        int pages = activity.pageFactory.getPageCount();
        assertTrue(pages > 1);
        // Previous on chapter 1's first page goes nowhere: after settling, bookList is still the
        // same object.
        click(activity.findViewById(R.id.tv_read_prev));
        settle();
        assertSame(first, activity.bookList);
        for (int i = 1; i < pages; i++) {
            click(activity.findViewById(R.id.tv_read_next));
            assertEquals(activity.pageFactory.getPage(i), activity.tvPage.getText().toString());
        }
        // Next past the last page loads chapter 2 at page 0 and moves the shelf bookmark to 2.
        click(activity.findViewById(R.id.tv_read_next));
        waitUntil(() -> activity.bookList != first);
        assertEquals("第2章 州城", title(activity));
        assertEquals(0, activity.page);
        JsonObject shelf = server.data().getAsJsonObject("shelves").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals(2, shelf.get("bookMark").getAsInt());
        BookList second = activity.bookList;
        // Previous from page 0 of chapter 2 returns to chapter 1 at its last page, pages minus 1.
        click(activity.findViewById(R.id.tv_read_prev));
        waitUntil(() -> activity.bookList != second);
        assertEquals("第1章 夜渡", title(activity));
        assertEquals(pages - 1, activity.page);

        // Next on book 391's chapter 4 keeps the same BookList and title, so no further chapter is
        // loaded.
        ReadActivity last = read(391, 4);
        BookList end = last.bookList;
        click(last.findViewById(R.id.tv_read_next));
        settle();
        assertSame(end, last.bookList);
        assertEquals("第4章 心事", title(last));
    }

    @Test
    public void catalogueListsChaptersAndItsPickIsLoaded() {
        ReadActivity activity = read(390, 1);
        click(activity.findViewById(R.id.tv_read_catalogue));
        // The catalogue is started for a result, which Robolectric does not deliver back. The test
        // therefore builds the catalogue from the same intent and later hands its result to the
        // reader by hand.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CatalogueActivity.class.getName(), request.getComponent().getClassName());
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, request).setup().get();
        ListView list = catalogue.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 5);
        View row = list.getAdapter().getView(2, null, list);
        // The catalogue row puts extra spaces between the number and the name, unlike the reader's
        // title.
        assertEquals("第3章     砚中字", text(row, R.id.catalogue_tv));
        // Chapter 3's row has no lock; chapter 4's row, the chapter
        // lockedChapterIsShownAfterPaying pays for, has one.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ic_lock).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.ic_lock).getVisibility());
        list.performItemClick(row, 2, 2);
        ShadowActivity result = shadowOf(catalogue);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Position 2 comes back as bookSelection 3, one more than the position.
        assertEquals(3, result.getResultIntent().getIntExtra("bookSelection", 0));
        assertTrue(catalogue.isFinishing());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result.getResultIntent());
        waitUntil(() -> title(activity).equals("第3章 砚中字"));
    }

    @Test
    public void lockedChapterIsShownAfterPaying() {
        ReadActivity activity = open(390, 4);
        PayBookCoinDialog dialog = payDialog(null);
        View content = dialog.getWindow().getDecorView();
        assertEquals("本章需要：30 书币", text(content, R.id.tv_nead));
        assertEquals("余额：100 书币", text(content, R.id.tv_total));
        assertEquals("购买本章", text(content, R.id.tv_pay));
        click(content.findViewById(R.id.tv_pay));
        waitUntil(() -> activity.bookList != null);
        assertEquals("第4章 旧案", title(activity));
        // The balance falls from the 100 shown to 70 by the 30 price, and the purchase is recorded
        // as 390 4 30.
        assertEquals(70, user(0).get("userBookMoney").getAsInt());
        JsonObject bought = server.data().getAsJsonObject("purchases").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals("390 4 30", bought.get("bookID") + " " + bought.get("sectionOrder") + " " + bought.get("sectionSpendNum"));
    }

    @Test
    public void aDeclinedLockedChapterKeepsItsPlace() {
        // Declining book 394's locked chapter 3 keeps the place at 3: previous then loads chapter
        // 2, and on a fresh reader next asks for chapter 4, which loads once paid.
        ReadActivity back = open(394, 3);
        PayBookCoinDialog declined = payDialog(null);
        declined.cancel();
        click(back.findViewById(R.id.tv_read_prev));
        waitUntil(() -> back.bookList != null);
        assertEquals("第2章 奏本", title(back));
        ReadActivity on = open(394, 3);
        // Passing the declined dialog makes the wait skip it and catch the new prompt.
        PayBookCoinDialog again = payDialog(declined);
        again.cancel();
        click(on.findViewById(R.id.tv_read_next));
        click(payDialog(again).findViewById(R.id.tv_pay));
        waitUntil(() -> on.bookList != null);
        assertEquals("第4章 星落", title(on));
    }

    @Test
    public void tooFewCoinsAreRefused() throws Exception {
        // Switches to reader 10002 before the activity is built, so its requests carry these
        // credentials.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit()
                .putString("uid", "10002").putString("ukey", "5d81e0c4f9a2").commit();
        ReadActivity activity = open(390, 4);
        click(payDialog(null).findViewById(R.id.tv_pay));
        waitUntil(() -> "书币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.bookList);
        // With 5 coins against the 30 price, the purchase is refused: a toast appears, no chapter
        // loads and the balance is unchanged.
        assertEquals(5, user(1).get("userBookMoney").getAsInt());
    }

    @Test
    public void autoBuyPaysTheNextLockedChapterWithoutAsking() {
        ReadActivity activity = open(394, 3);
        PayBookCoinDialog dialog = payDialog(null);
        click(dialog.findViewById(R.id.tv_pay));
        waitUntil(() -> activity.bookList != null);
        // With auto buy on after the first purchase, the next locked chapter loads with no new
        // dialog, the latest dialog still being the first.
        click(activity.findViewById(R.id.tv_read_next));
        waitUntil(() -> title(activity).equals("第4章 星落"));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(40, user(0).get("userBookMoney").getAsInt());

        ReadActivity off = open(390, 4);
        PayBookCoinDialog asked = payDialog(dialog);
        // After the iv_pay click the static mflag is false, a setting that outlives any one
        // dialog.
        click(asked.findViewById(R.id.iv_pay));
        assertFalse(PayBookCoinDialog.mflag);
        click(asked.findViewById(R.id.tv_pay));
        waitUntil(() -> off.bookList != null);
        click(off.findViewById(R.id.tv_read_next));
        // With auto buy off, next asks again; the balance shown is 40 less the 30 just spent,
        // which is 10.
        assertEquals("余额：10 书币", text(payDialog(asked).getWindow().getDecorView(), R.id.tv_total));
    }

    @Test
    public void listensToThePageInTheChosenVoice() {
        // Voices are registered before the activity is built, so its text to speech sees both.
        for (String name : new String[]{"zh-cn-b", "zh-cn-a"}) {
            ShadowTextToSpeech.addVoice(new Voice(name, Locale.CHINA, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        }
        ReadActivity activity = read(390, 1);
        View listen = activity.findViewById(R.id.tv_read_listen);
        click(listen);
        assertEquals(View.VISIBLE, activity.rvVoice.getVisibility());
        VoicePersonAdapter adapter = (VoicePersonAdapter) activity.rvVoice.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(-1, adapter.getmSelectedPos());
        // Row 1 maps to zh-cn-b although that voice was added first, so the list order is not the
        // order of addition.
        click(activity.rvVoice.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(adapter.getDatas().get(1).isCheck());
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        assertEquals("zh-cn-b", tts.getCurrentVoice().getName());
        assertEquals(activity.pageFactory.getPage(0), tts.getLastSpokenText());
        // After two more clicks on listen, the adapter is fetched again and still marks position
        // 1.
        click(listen);
        click(listen);
        assertEquals(1, ((VoicePersonAdapter) activity.rvVoice.getAdapter()).getmSelectedPos());
    }
}
