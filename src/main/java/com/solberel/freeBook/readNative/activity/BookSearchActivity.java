/*
 * Runs the search screen. On start it fetches hot searches into a two-column grid. The title bar's
 * right button, or a tap on a hot book, runs search, which sends the trimmed, URL-encoded keyword
 * to searchBook. Results replace the previous ones in a list whose rows open the book's details,
 * and the hot section is hidden after the first successful search.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.utils.GsonUtils;
import com.solberel.freeBook.readNative.adapter.BookHotSearchAdapter;
import com.solberel.freeBook.readNative.adapter.BookStoreBookTwoAdapter;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Hot searches, and books whose name or author holds the keyword. */
public class BookSearchActivity extends Activity {
    private static final String URL = "http://books.example/interface/BookInterface.php?method=";
    private String TAG = BookSearchActivity.class.getSimpleName();
    /**
     * Both lists are handed to their adapters, and results also to the row listener, so they are
     * only ever changed in place.
     */
    private final List<BookInfo> hotBooks = new ArrayList<>(), results = new ArrayList<>();
    EditText etSearch;
    View llHotSearch;
    RecyclerView rvHotSearch, rvSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        App.getInstance().addActivity(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_tittle_right).setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick()) {
                search();
            }
        });
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
        llHotSearch = findViewById(R.id.ll_hot_search);
        final BookHotSearchAdapter hotAdapter = new BookHotSearchAdapter(this, hotBooks);
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A hot book's name becomes the keyword: it is shown in the box and searched at
                // once.
                etSearch.setText(hotBooks.get(position).getBookName());
                search();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvHotSearch = (RecyclerView) findViewById(R.id.rv_hot_search);
        rvHotSearch.setLayoutManager(new GridLayoutManager(this, 2));
        rvHotSearch.setAdapter(hotAdapter);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResult.setAdapter(new BookStoreBookTwoAdapter(this, results, false));
        ((BookStoreBookTwoAdapter) rvSearchResult.getAdapter()).setOnItemClickListener(BookDetailActivity.opener(this, results));
        App.get(this, URL + "getHotSearch", json -> {
            hotBooks.addAll(GsonUtils.getListFromJSON(json.optJSONArray("hotList").toString(), BookInfo.class));
            hotAdapter.notifyDataSetChanged();
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // The check comes after trimming, so a keyword of only spaces gets the toast and sends
        // nothing.
        if (keyword.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入关键字");
            return;
        }
        try {
            // Encoding keeps spaces and non-ASCII text intact in the query; for example, "a b"
            // becomes "a+b".
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        App.get(this, URL + "searchBook&keyword=" + keyword, json -> {
            // Each search replaces the earlier results rather than adding to them.
            results.clear();
            results.addAll(GsonUtils.getListFromJSON(json.optJSONArray("bookList").toString(), BookInfo.class));
            rvSearchResult.getAdapter().notifyDataSetChanged();
            // Once hidden, the hot section is not shown again by anything on this screen.
            llHotSearch.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onResume() {
        // Paired with onPause, so MobclickAgent times the page while it is in front.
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
}
