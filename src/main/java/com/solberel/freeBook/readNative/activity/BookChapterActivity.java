/*
 * Shows the chapter list of one book and opens the reader at a tapped chapter. onCreate binds
 * views, reads the book id in initView and loads the first list. getBookChapter sends a Volley GET
 * with the saved user id and key, the current page and a sort flag; its callback refills
 * bookChapterInfos, the same list object the adapter draws from. The sort icon toggles between the
 * two sort values and reloads, and a loading bar stays visible from the request until any response
 * or error.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.readNative.adapter.BookChapterAdapter;
import com.solberel.freeBook.readNative.adapter.BookChapterListViewAdapter;
import com.solberel.freeBook.readNative.bean.BookChapterInfo;
import com.solberel.freeBook.readNative.recyclerviewfastscroll.FastScroller;
import com.solberel.freeBook.readNative.recyclerviewfastscroll.customview.CustomScrollerViewProvider;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.weight.ProgressBar;
import com.solberel.freeBook.util.LogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookChapterActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_tittle_back)
    ImageView ivTittleBack;
    @Bind(R.id.tv_tittle_name)
    TextView tvTittleName;
    @Bind(R.id.tv_tittle_right)
    TextView tvTittleRight;
    @Bind(R.id.tv_book_chapter_pages)
    TextView tvBookChapterPages;
    @Bind(R.id.tv_book_chapter_next_page)
    TextView tvBookChapterNextPage;
    @Bind(R.id.tv_book_chapter_count)
    TextView tvBookChapterCount;
    @Bind(R.id.tv_book_chapter_previous_page)
    TextView tvBookChapterPreviousPage;
    @Bind(R.id.rv_book_chapter)
    RecyclerView rvBookChapter;
    @Bind(R.id.fs_book_chapter)
    FastScroller fsBookChapter;
    @Bind(R.id.iv_chapter_sort)
    ImageView ivChapterSort;
    @Bind(R.id.pb_book_chapter_loading)
    ProgressBar pbBookChapterLoading;
    private BookChapterListViewAdapter bookChapterListViewAdapter;
    private String sectionName;
    private String filePath;
    private int sectionOrder;
    private String content;
    private int bookId;
    /**
     * The adapter keeps a reference to this list, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<BookChapterInfo> bookChapterInfos = new ArrayList<>();
    /**
     * Starts at 0 and is overwritten by each response's nowPage, which the next request then
     * sends, including after a sort toggle.
     */
    private int page;
    private BookList bookList = null;
    private BookChapterAdapter bookChapterAdapter;
    private String TAG = BookChapterActivity.class.getSimpleName();
    /**
     * false matches the first load with sort 0; onClick flips it with each sort request.
     */
    private boolean sortUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_chapter);
        // Views must be bound before initView, which reads them.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        initView();
        // Runs after initView because bookId is read there; called earlier, the field would still
        // be 0 and a request for book 0 would be sent.
        getBookChapter(0);

    }

    private void initView() {
        // A missing extra leaves -1, which makes getBookChapter send nothing.
        bookId = getIntent().getIntExtra("bookId", -1);
        tvTittleRight.setVisibility(View.GONE);

        bookChapterAdapter = new BookChapterAdapter(this, bookChapterInfos);
        rvBookChapter.setLayoutManager(new LinearLayoutManager(this));
        rvBookChapter.setAdapter(bookChapterAdapter);
        fsBookChapter.setRecyclerView(rvBookChapter);
        fsBookChapter.setViewProvider(new CustomScrollerViewProvider());

        bookChapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes bookChapterInfos directly, and a tap on an empty list is
                // skipped.
                if (bookChapterInfos.size() > 0) {
                    BookChapterInfo bookChapterInfo = bookChapterInfos.get(position);
                    Intent intent = new Intent(BookChapterActivity.this, ReadActivity.class);
                    // The server's sectionOrder is passed, not the row position, so the reader
                    // opens the same chapter whichever sort is showing.
                    intent.putExtra("bookSelection", bookChapterInfo.getSectionOrder());
                    intent.putExtra("bookId", bookId);
                    startActivity(intent);
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * @param sort 0 降序  1 升序
     */
    private void getBookChapter(int sort) {
        // With no book id the method returns without showing the loading bar.
        if (bookId != -1) {
            SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
            pbBookChapterLoading.setVisibility(View.VISIBLE);
            String uid = sp.getString("uid", "");
            String ukey = sp.getString("ukey", "");
            String url = "https://books.example/interface/BookInterface.php?method=appGetBookSectionList&page=" + page + "&bookID=" + bookId + "&uid=" + uid + "&ukey=" + ukey + "&sort=" + sort;
            // The key is masked by replacing its exact parameter text before logging.
            Log.i("zy", "url" + url.replace("&ukey=" + ukey, "&ukey=***"));
            RequestQueue mQueue = App.getHttpQueue();
            // The URL-only StringRequest sends a GET, and Volley by default delivers both
            // callbacks on the main thread, so they update views directly.
            StringRequest stringRequest = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                LogUtils.i("dataJson1---------", dataJson.toString());
                                int code = dataJson.optInt("code");
                                // The bar is hidden before the code check, so a nonzero code also
                                // clears it while the shown list stays as it was.
                                pbBookChapterLoading.setVisibility(View.GONE);

                                if (code == 0) {
                                    // Clearing first makes a reload replace rows rather than
                                    // append to them.
                                    if (bookChapterInfos.size() > 0) {
                                        bookChapterInfos.clear();
                                    }
                                    int sectionCount = dataJson.optInt("sectionCount");
                                    // serial 1 picks the finished label and anything else the
                                    // serializing one; for example, serial 1 with sectionCount 120
                                    // gives 完结 本书共120章.
                                    if (dataJson.optInt("serial") == 1) {
                                        tvBookChapterCount.setText("完结 本书共" + sectionCount + "章");

                                    } else {
                                        tvBookChapterCount.setText("连载 本书共" + sectionCount + "章");

                                    }
                                    tvTittleName.setText(dataJson.optString("bookName"));
                                    // A missing nowPage key sets page to 0.
                                    page = dataJson.optInt("nowPage");
                                    JSONArray jsonArray = dataJson.optJSONArray("sectionList");
                                    // A missing or empty sectionList leaves the list empty, and
                                    // the notify below still clears the rows.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            BookChapterInfo bookChapterInfo = new BookChapterInfo();
                                            // Missing keys fall back to optInt's 0 and optString's
                                            // empty string.
                                            bookChapterInfo.setSectionIsFree(jsonObject.optInt("sectionIsFree"));
                                            bookChapterInfo.setSectionOrder(jsonObject.optInt("sectionOrder"));
                                            bookChapterInfo.setSectionName(jsonObject.optString("sectionName"));
                                            bookChapterInfo.setSectionUpTime(jsonObject.optString("sectionUpTime"));
                                            bookChapterInfos.add(bookChapterInfo);

                                        }
                                    }
                                    bookChapterAdapter.notifyDataSetChanged();

                                }

                            } catch (JSONException e) {
                                // getJSONObject throws on a non-object entry; rows added before it
                                // stay in the list and notifyDataSetChanged is skipped.
                                pbBookChapterLoading.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtils.i(volleyError.getMessage() + "", "");
                    // Network failures leave the current list unchanged.
                    pbBookChapterLoading.setVisibility(View.GONE);

                }
            });
            mQueue.add(stringRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here with TAG and ends in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.iv_tittle_back, R.id.iv_chapter_sort})
    @Override
    public void onClick(View view) {
        // ButtonUtils.isFastDoubleClick drops rapid repeats on top of the binder's own debouncing.
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_tittle_back:
                    finish();
                    break;
                case R.id.iv_chapter_sort:
                    // Each tap requests the opposite order: from the start, the first tap sends
                    // sort 1 and selects the icon, and the second sends sort 0 and clears it.
                    if (sortUp) {
                        getBookChapter(0);
                        sortUp = false;
                        ivChapterSort.setSelected(false);

                    } else {
                        getBookChapter(1);
                        sortUp = true;
                        ivChapterSort.setSelected(true);

                    }
                    break;
            }
        }

    }
}
