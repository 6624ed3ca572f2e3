/*
 * Shows one page of books for a ranking or a category. The intent's bookType, sex and categoryID
 * go into a single getBookList request. The reply fills the list that both the adapter and the row
 * listener hold, so tapping a row opens that book's details.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.utils.GsonUtils;
import com.solberel.freeBook.readNative.adapter.BookStoreBookTwoAdapter;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/** Books of a ranking (bookType 16 and sex, numbered) or of a category (categoryID and title). */
public class BookListActivity extends Activity {
    private String TAG = BookListActivity.class.getSimpleName();
    private final List<BookInfo> books = new ArrayList<>();
    RecyclerView rvBookList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        App.getInstance().addActivity(this);
        int bookType = getIntent().getIntExtra("bookType", 0), sex = getIntent().getIntExtra("sex", 0);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_tittle_name)).setText(title != null ? title : sex == 1 ? "男生排行" : "女生排行");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
        // Only bookType 16 turns on the adapter's third argument.
        final BookStoreBookTwoAdapter adapter = new BookStoreBookTwoAdapter(this, books, bookType == 16);
        adapter.setOnItemClickListener(BookDetailActivity.opener(this, books));
        rvBookList = (RecyclerView) findViewById(R.id.rv_book_list);
        rvBookList.setLayoutManager(new LinearLayoutManager(this));
        rvBookList.setAdapter(adapter);
        // Only page 1 is requested, and a missing extra is sent as 0.
        String url = "http://books.example/interface/BookInterface.php?method=getBookList&page=1&bookType=" + bookType
                + "&sex=" + sex + "&categoryID=" + getIntent().getIntExtra("categoryID", 0);
        App.get(this, url, json -> {
            // The books are appended to the shared list and the adapter is notified, so the rows
            // appear once the reply lands.
            books.addAll(GsonUtils.getListFromJSON(json.optJSONArray("bookList").toString(), BookInfo.class));
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so MobclickAgent times the page while it is in front.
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
