/*
 * Runs the reader screen. loadChapter asks the server for one chapter. A free or bought chapter
 * goes to showChapter, which saves it to a file, builds a BookList and has PageFactory page it. A
 * locked chapter opens a purchase dialog, or is bought at once when auto-buy is on. page and
 * bookSelection track the reading position; the buttons turn pages inside a chapter and load the
 * next or previous chapter at its ends. A TextToSpeech engine reads the shown page in a voice
 * picked from a list.
 */
package com.solberel.freeBook.novel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.adapter.VoicePersonAdapter;
import com.solberel.freeBook.novel.base.VoicePerson;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.novel.dialog.PayBookCoinDialog;
import com.solberel.freeBook.novel.utils.FileUtils;
import com.solberel.freeBook.novel.utils.PageFactory;
import com.solberel.freeBook.readNative.constant.MessageEvent;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.util.LogUtils;
import com.solberel.freeBook.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader: shows a chapter page by page, turns pages and chapters, buys locked chapters and
 * reads the page aloud.
 */
public class ReadActivity extends Activity implements View.OnClickListener {
    private String TAG = ReadActivity.class.getSimpleName();
    TextView tvTittleName;
    TextView tvPage;
    RecyclerView rvVoice;
    PageFactory pageFactory;
    BookList bookList;
    TextToSpeech tts;
    int page;
    private int bookId;
    private int bookSelection;
    /**
     * The chapter total from the last reply; it stays 0 until then, which keeps next from loading
     * another chapter.
     */
    private int sectionCount;
    /**
     * Once true, locked chapters are bought without asking.
     */
    private boolean autoBuy;
    private String uid;
    private String ukey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        App.getInstance().addActivity(this);
        tvTittleName = (TextView) findViewById(R.id.tv_tittle_name);
        tvPage = (TextView) findViewById(R.id.tv_read_page);
        rvVoice = (RecyclerView) findViewById(R.id.rv_read_voice);
        // A chapter that came before the reading view was laid out is paged again at its size.
        tvPage.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only a real size change repaginates, and with bookList still null there is nothing
            // to page. The index is clamped because fewer pages may now exist: going from 12 pages
            // to 9 while on page 11 shows page 8.
            if (bookList != null && (r - l != or - ol || b - t != ob - ot)) {
                openPages();
                showPage(Math.min(page, pageFactory.getPageCount() - 1));
            }
        });
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        for (int id : new int[]{R.id.iv_tittle_back, R.id.tv_read_prev, R.id.tv_read_next, R.id.tv_read_catalogue, R.id.tv_read_listen}) {
            findViewById(id).setOnClickListener(this);
        }
        // The same info preferences the other screens read; without a sign-in, empty uid and ukey
        // are sent.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        uid = sp.getString("uid", "");
        ukey = sp.getString("ukey", "");
        bookId = getIntent().getIntExtra("bookId", 0);
        pageFactory = PageFactory.createPageFactory(this);
        tts = new TextToSpeech(this, null);
        loadChapter(getIntent().getIntExtra("bookSelection", 0), 0, false);
    }

    /** Asks for chapter order (unlock 1 buys it), then shows its first page, or its last when toLast. */
    private void loadChapter(int order, int unlock, boolean toLast) {
        String url = "https://books.example/interface/BookInterface.php?method=getSectionContent&uid=" + uid + "&ukey=" + ukey
                + "&bookID=" + bookId + "&sectionOrder=" + order + "&unlock=" + unlock;
        App.getHttpQueue().add(new StringRequest(url, s -> {
            try {
                JSONObject json = new JSONObject(s);
                LogUtils.i("dataJson-------------", json.toString());
                int code = json.optInt("code");
                // A reply without sectionCount keeps the count already known.
                sectionCount = json.optInt("sectionCount", sectionCount);
                if (code == 0) {
                    showChapter(json, toLast);
                } else if (code == 2 && autoBuy) {
                    loadChapter(json.optInt("sectionOrder"), 1, toLast);
                } else if (code == 2) {
                    // Before any chapter has been shown, the locked chapter becomes the current
                    // one, so next and previous still step from it if the dialog is turned down.
                    if (bookList == null) {
                        bookSelection = json.optInt("sectionOrder");
                    }
                    // The callback records the dialog's auto-buy choice from
                    // PayBookCoinDialog.mflag and then buys this chapter. It keeps toLast, so a
                    // bought previous chapter still opens on its last page.
                    PayBookCoinDialog dialog = new PayBookCoinDialog(this, () -> {
                        autoBuy = PayBookCoinDialog.mflag;
                        loadChapter(json.optInt("sectionOrder"), 1, toLast);
                    });
                    dialog.setNeadTxt("本章需要：<font color='#ff0000'>" + json.optInt("sectionSpendNum") + "</font> 书币");
                    dialog.setTotalTxt("余额：<font color='#ff0000'>" + json.optInt("userBookMoney") + "</font> 书币");
                    dialog.setTv_pay("购买本章");
                    dialog.show();
                } else {
                    ToastUtils.showShortToast(this, json.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, e -> LogUtils.i(e.getMessage(), "")));
    }

    private void showChapter(JSONObject json, boolean toLast) {
        // The server marks line breaks with <br>; turning them into \r\n lets PageFactory split
        // paragraphs on them.
        String content = json.optString("content").replace("<br>", "\r\n");
        bookSelection = json.optInt("sectionOrder");
        // The file name, without its extension, is the section name that goes into the title.
        String filePath = StringTotxt.getFilePath(content, json.optString("sectionName"), bookSelection, bookId);
        bookList = new BookList();
        bookList.setId(bookId);
        bookList.setBookname(" 第" + bookSelection + "章 " + FileUtils.getFileName(filePath));
        bookList.setBookpath(filePath);
        bookList.setBookSelection(bookSelection);
        bookList.setBookCotent(content);
        tvTittleName.setText(bookList.getBookname().trim());
        // Posts a read event on EventBus for any subscriber elsewhere in the app.
        EventBus.getDefault().post(new MessageEvent("read"));
        openPages();
        showPage(toLast ? pageFactory.getPageCount() - 1 : 0);
    }

    private void openPages() {
        // Pages are cut to the text area inside the view's padding and measured with the view's
        // own paint, so lines break where the TextView draws them.
        pageFactory.openBook(bookList, tvPage.getWidth() - tvPage.getPaddingLeft() - tvPage.getPaddingRight(),
                tvPage.getHeight() - tvPage.getPaddingTop() - tvPage.getPaddingBottom(), tvPage.getPaint());
    }

    private void showPage(int i) {
        page = i;
        tvPage.setText(pageFactory.getPage(i));
    }

    /** Lists the engine's voices; picking one checks it, sets it and reads the page aloud. */
    private void showVoices() {
        // The listen button toggles the list: a second tap hides it. The list is also hidden when
        // getVoices returns null.
        if (rvVoice.getVisibility() == View.VISIBLE || tts.getVoices() == null) {
            rvVoice.setVisibility(View.GONE);
            return;
        }
        final List<Voice> voices = new ArrayList<>(tts.getVoices());
        // Sorting by name gives a stable order, and voices and persons are built in that same
        // order, so a row's position indexes both.
        Collections.sort(voices, (a, b) -> a.getName().compareTo(b.getName()));
        List<VoicePerson> persons = new ArrayList<>();
        for (Voice v : voices) {
            persons.add(new VoicePerson(v.getName(), v.getName(), v.equals(tts.getVoice())));
        }
        final VoicePersonAdapter adapter = new VoicePersonAdapter(this, persons);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                adapter.setCheck(voices.get(position).getName());
                adapter.notifyDataSetChanged();
                tts.setVoice(voices.get(position));
                // QUEUE_FLUSH cuts off any speech still playing before the page is read in the
                // chosen voice.
                tts.speak(tvPage.getText(), TextToSpeech.QUEUE_FLUSH, null, "page");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvVoice.setLayoutManager(new LinearLayoutManager(this));
        rvVoice.setAdapter(adapter);
        rvVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // A tap that ButtonUtils counts as a fast double click is dropped.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
            case R.id.tv_read_next:
                // On the last page, next loads the following chapter while bookSelection is below
                // sectionCount.
                if (page < pageFactory.getPageCount() - 1) {
                    showPage(page + 1);
                } else if (bookSelection < sectionCount) {
                    loadChapter(bookSelection + 1, 0, false);
                }
                break;
            case R.id.tv_read_prev:
                // On the first page, previous loads the earlier chapter at its last page, stopping
                // at chapter 1.
                if (page > 0) {
                    showPage(page - 1);
                } else if (bookSelection > 1) {
                    loadChapter(bookSelection - 1, 0, true);
                }
                break;
            case R.id.tv_read_catalogue:
                startActivityForResult(new Intent(this, CatalogueActivity.class).putExtra("bookId", bookId), 1);
                break;
            case R.id.tv_read_listen:
                showVoices();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A catalogue pick comes back as the bookSelection extra and opens on its first page; a
        // cancelled pick changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            loadChapter(data.getIntExtra("bookSelection", 0), 0, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }
}
