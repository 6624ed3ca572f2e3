/*
 * Shows the signed-in user's reading history as a list and opens a book at its saved chapter when
 * a row is tapped. onCreate binds the views and builds the adapter once over the shared datas
 * list. Every onResume fetches the history over HTTP, using the uid and ukey stored in the "info"
 * preferences, refills datas in place and notifies the adapter. The progress bar is shown when a
 * request starts and hidden on success, parse failure or network error. Analytics page timing
 * starts in onResume and ends in onPause.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.solberel.freeBook.readNative.adapter.BookContinueReadAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.weight.ProgressBar;
import com.solberel.freeBook.util.LogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读历史
 */
public class ContinueReadingActivity extends Activity implements View.OnClickListener {

    /**
     * Used as the page name for both the analytics start and end calls, so the two always match.
     */
    private String TAG = ContinueReadingActivity.class.getSimpleName();

    @Bind(R.id.iv_tittle_back)
    ImageView ivTittleBack;
    @Bind(R.id.tv_tittle_name)
    TextView tvTittleName;
    @Bind(R.id.tv_tittle_right)
    TextView tvTittleRight;
    @Bind(R.id.pb_continue_read_loading)
    ProgressBar pbContinueReadLoading;

    /**
     * The adapter holds this same list instance, so the list is cleared and refilled rather than
     * replaced; assigning a new list would leave the adapter showing stale rows.
     */
    List<RecordInfo> datas = new ArrayList<RecordInfo>();
    @Bind(R.id.rv_continue_read)
    RecyclerView rvContinueRead;

    private BookContinueReadAdapter bookContinueReadAdapter;
    /**
     * Declared as ImageView although its id reads like a text view; the binder casts the found
     * view to this declared type.
     */
    @Bind(R.id.tv_tittle_search)
    ImageView tvTittleSearch;
    private String content;
    private int sectionOrder;
    private String filePath;
    private String sectionName;
    private BookList bookList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_reading);
        // Must follow setContentView so the binder can find the views; initView below reads these
        // fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTittleName.setText("阅读记录");
        tvTittleRight.setVisibility(View.GONE);
        // The adapter starts with an empty datas list, which the first onResume fills.
        bookContinueReadAdapter = new BookContinueReadAdapter(this, datas);
        rvContinueRead.setLayoutManager(new LinearLayoutManager(this));
        rvContinueRead.setAdapter(bookContinueReadAdapter);

        bookContinueReadAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes datas directly, which matches the adapter's rows because both
                // use the same list.
                RecordInfo continueReadInfo = datas.get(position);
                Intent intent1 = new Intent(ContinueReadingActivity.this, ReadActivity.class);
                // ReadActivity gets the chapter order under "bookSelection" and the book id under
                // "bookId"; a record with sectionOrder 12 and bookID 305 sends 12 and 305.
                intent1.putExtra("bookSelection", continueReadInfo.getSectionOrder());
                intent1.putExtra("bookId", continueReadInfo.getBookID());
                startActivity(intent1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the history each time the screen returns,
        // for example after reading in ReadActivity.
        getBookContinueReadList();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    @Override
    @OnClick(R.id.iv_tittle_back)
    public void onClick(View view) {
        // Taps that ButtonUtils reports as a fast double click are ignored, on top of the binder's
        // debouncing.
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_tittle_back:
                    finish();
                    break;
            }
        }
    }

    /**
     * 获取阅读记录列表
     */
    public void getBookContinueReadList() {
        // If no uid or ukey was stored, the empty defaults are used and the request is still sent.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        pbContinueReadLoading.setVisibility(View.VISIBLE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "https://books.example/interface/UserInterface.php?method=getUser5ReadLog&uid=" + uid
                + "&ukey=" + ukey;
        // The request goes on the app-wide queue; Volley delivers both listeners on the main
        // thread, so they can update the views directly.
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("dataJson1---------", dataJson.toString());
                            // optInt returns 0 when "code" is absent, so a reply without a code is
                            // handled like a success.
                            int code = dataJson.optInt("code");
                            pbContinueReadLoading.setVisibility(View.GONE);
                            if (code == 0) {
                                // The list is cleared before parsing, so a successful reply with a
                                // missing or empty readList leaves the screen empty.
                                if (datas.size() > 0) {
                                    datas.clear();
                                }
                                JSONArray readList = dataJson.optJSONArray("readList");
                                if (readList != null && readList.length() > 0) {
                                    // Each entry becomes one RecordInfo; absent numeric fields
                                    // become 0 and absent text fields become empty strings through
                                    // the opt getters.
                                    for (int i = 0; i < readList.length(); i++) {
                                        // getJSONObject throws if an entry is not an object;
                                        // control jumps to the catch block with the list only
                                        // partly refilled and the adapter not notified.
                                        JSONObject jsonObject = readList.getJSONObject(i);
                                        RecordInfo continueReadInfo = new RecordInfo();
                                        continueReadInfo.setBookID(jsonObject.optInt("bookID"));
                                        continueReadInfo.setBookName(jsonObject.optString("bookName"));
                                        continueReadInfo.setReadTime(jsonObject.optString("readTime"));
                                        continueReadInfo.setSectionName(jsonObject.optString("sectionName"));
                                        continueReadInfo.setSectionOrder(jsonObject.optInt("sectionOrder"));
                                        datas.add(continueReadInfo);
                                    }
                                }
                                // The adapter is notified only when code is 0; any other code
                                // leaves the previous rows on screen.
                                bookContinueReadAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            pbContinueReadLoading.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the spinner is hidden, so the list keeps
                // whatever it showed before.
                pbContinueReadLoading.setVisibility(View.GONE);
                LogUtils.i("" + error.getMessage(), "");
            }
        });
        mQueue.add(stringRequest);
    }

}
