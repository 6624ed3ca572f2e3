/*
 * Runs a book's detail screen. onCreate fetches the book info and its tip list through get, which
 * adds the book id and the reader's uid and ukey to each call and goes through App.get, so every
 * callback here runs only for code 0 replies. The buttons open the reader at the saved chapter,
 * add the book to the shelf or open the chapter list. The gift button fetches gifts and shows a
 * dialog whose send button tips the book and then refreshes the tip list.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.novel.utils.GsonUtils;
import com.solberel.freeBook.readNative.adapter.BookPertentAdapter;
import com.solberel.freeBook.readNative.adapter.DialogAdapter;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.readNative.bean.BookPertentInfo;
import com.solberel.freeBook.readNative.bean.GiftInfo;
import com.solberel.freeBook.readNative.constant.MessageEvent;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One book: info, read, add to shelf, catalogue, its tips and the tip dialog. */
public class BookDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Every call appends its method name here, then bookID, any extra parameters, uid and ukey.
     */
    private static final String URL = "https://books.example/interface/BookInterface.php?method=";
    private String TAG = BookDetailActivity.class.getSimpleName();
    TextView tvName, tvAuthor, tvState, tvIntro;
    ImageView ivCover;
    RecyclerView rvPertent;
    Dialog giftDialog;
    DialogAdapter dialogAdapter;
    /**
     * The adapter holds this very list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<BookPertentInfo> pertents = new ArrayList<>();
    private BookPertentAdapter pertentAdapter;
    /**
     * bookMark is the chapter the Read button opens, as reported by getBookInfo; it is 0 until
     * that reply arrives.
     */
    private int bookId, bookMark;

    /** Row listener that opens the tapped book of books here. */
    public static MultiItemTypeAdapter.OnItemClickListener opener(final Context context, final List<BookInfo> books) {
        return new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                context.startActivity(new Intent(context, BookDetailActivity.class).putExtra("bookId", books.get(position).getBookID()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        App.getInstance().addActivity(this);
        bookId = getIntent().getIntExtra("bookId", 0);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("书籍详情");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        tvName = (TextView) findViewById(R.id.tv_book_detail_name);
        tvAuthor = (TextView) findViewById(R.id.tv_book_detail_author);
        tvState = (TextView) findViewById(R.id.tv_book_detail_state);
        tvIntro = (TextView) findViewById(R.id.tv_book_detail_intro);
        ivCover = (ImageView) findViewById(R.id.iv_book_detail_cover);
        rvPertent = (RecyclerView) findViewById(R.id.rv_book_pertent);
        pertentAdapter = new BookPertentAdapter(this, Glide.with(this), pertents);
        rvPertent.setLayoutManager(new LinearLayoutManager(this));
        rvPertent.setAdapter(pertentAdapter);
        for (int id : new int[]{R.id.iv_tittle_back, R.id.tv_book_detail_read, R.id.tv_book_detail_add, R.id.tv_book_detail_chapter, R.id.tv_book_detail_gift}) {
            findViewById(id).setOnClickListener(this);
        }
        get("getBookInfo", "", json -> {
            tvName.setText(json.optString("bookName"));
            tvAuthor.setText(json.optString("author"));
            tvIntro.setText(json.optString("intro"));
            // serial 1 picks the first status label and any other value the second, followed by
            // the chapter count.
            tvState.setText((json.optInt("serial") == 1 ? "完结" : "连载") + " 本书共" + json.optInt("sectionCount") + "章");
            bookMark = json.optInt("bookMark");
            Glide.with(this).load(json.optString("cover")).into(ivCover);
        });
        getPertentList();
    }

    private void getPertentList() {
        get("getBookPertentList", "", json -> {
            pertents.clear();
            // The array under pertentList is mapped to BookPertentInfo items.
            pertents.addAll(GsonUtils.getListFromJSON(json.optJSONArray("pertentList").toString(), BookPertentInfo.class));
            pertentAdapter.notifyDataSetChanged();
        });
    }

    /** Asks BookInterface for method on this book as the signed-in reader. */
    private void get(String method, String params, Response.Listener<JSONObject> done) {
        // uid and ukey come from the same info preferences ReadActivity reads; empty strings are
        // sent when they are absent.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        App.get(this, URL + method + "&bookID=" + bookId + params + "&uid=" + sp.getString("uid", "") + "&ukey=" + sp.getString("ukey", ""), done);
    }

    @Override
    public void onClick(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
            case R.id.tv_book_detail_read:
                startActivity(new Intent(this, ReadActivity.class).putExtra("bookId", bookId).putExtra("bookSelection", bookMark));
                break;
            case R.id.tv_book_detail_add:
                get("addBookToShelf", "", json -> {
                    ToastUtils.showShortToast(this, "已加入书架");
                    // Other screens learn of the addition through an addBook event on EventBus.
                    EventBus.getDefault().post(new MessageEvent("addBook"));
                });
                break;
            case R.id.tv_book_detail_chapter:
                startActivity(new Intent(this, BookChapterActivity.class).putExtra("bookId", bookId));
                break;
            case R.id.tv_book_detail_gift:
                get("getGiftList", "", json -> showGiftDialog(GsonUtils.getListFromJSON(json.optJSONArray("giftList").toString(), GiftInfo.class)));
                break;
        }
    }

    private void showGiftDialog(final List<GiftInfo> gifts) {
        giftDialog = new Dialog(this, R.style.CommonDialog);
        giftDialog.setContentView(R.layout.dialog_gift);
        // The first gift starts checked.
        gifts.get(0).setCheck(true);
        dialogAdapter = new DialogAdapter(this, gifts);
        dialogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Exactly one gift stays checked: the tapped row is marked, every other row is
                // cleared, and the adapter is given the same position.
                for (int i = 0; i < gifts.size(); i++) {
                    gifts.get(i).setCheck(i == position);
                }
                dialogAdapter.setmSelectedPos(position);
                dialogAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        RecyclerView rvGift = (RecyclerView) giftDialog.findViewById(R.id.rv_gift);
        rvGift.setLayoutManager(new GridLayoutManager(this, 4));
        rvGift.setAdapter(dialogAdapter);
        giftDialog.findViewById(R.id.tv_gift_send).setOnClickListener(v -> {
            // Like the screen's buttons, send drops taps that ButtonUtils counts as fast double
            // clicks.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            get("sendGift", "&num=1&giftID=" + gifts.get(dialogAdapter.getmSelectedPos()).getId(), json -> {
                ToastUtils.showShortToast(this, "打赏成功");
                giftDialog.dismiss();
                getPertentList();
            });
        });
        giftDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the analytics page spans the time the screen is in front.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
