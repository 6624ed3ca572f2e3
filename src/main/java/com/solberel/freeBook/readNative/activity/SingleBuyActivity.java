/*
 * Shows the signed-in user's single-book purchase records as a paged list. onCreate binds the
 * views, sets up the recycler view and requests page 1, and each load-more raises page and
 * requests the next one. Every response parses the entries of singlePayList into RecordInfo
 * objects and appends them to datas, which the adapter shares, then redraws the list. A failed
 * request steps page back so that the same page is requested again next time.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.adapter.SingleBuyAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.weight.ProgressBar;
import com.solberel.freeBook.util.LogUtils;
import com.solberel.freeBook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleBuyActivity extends Activity implements View.OnClickListener {
    /**
     * Used as the analytics page name in both onResume and onPause, so the start and end events
     * match.
     */
    private String TAG = SingleBuyActivity.class.getSimpleName();
    @Bind(R.id.iv_tittle_back)
    ImageView ivTittleBack;
    @Bind(R.id.tv_tittle_name)
    TextView tvTittleName;
    @Bind(R.id.tv_tittle_right)
    TextView tvTittleRight;
    @Bind(R.id.tv_tittle_search)
    ImageView tvTittleSearch;
    @Bind(R.id.pb_single_buy_loading)
    ProgressBar pbSingleBuyLoading;
    @Bind(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @Bind(R.id.rl_single_buy)
    XRecyclerView rlSingleBuy;
    private SingleBuyAdapter singleBuyAdapter;
    /**
     * Shared by reference with singleBuyAdapter, so appending here and then calling
     * notifyDataSetChanged is how new rows appear; no shown code ever clears it.
     */
    private List<RecordInfo> datas = new ArrayList<>();
    /**
     * Next page number to request: it starts at 1, onLoadMore raises it and the error listener
     * lowers it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_buy);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        // initView must run before getRecordList, because the response listener calls
        // singleBuyAdapter.notifyDataSetChanged, which needs the adapter to exist.
        initView();
        getRecordList(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session that onResume started, keeping the two calls paired.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    /**
     * 获取购买记录数据
     */
    private void getRecordList(final int page) {
        // uid and ukey come from the "info" preferences; if either is missing, an empty string is
        // still put into the query.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        // Only the first page shows the full-screen spinner; later pages are closed through
        // loadMoreComplete instead.
        if (page == 1) {
            pbSingleBuyLoading.setVisibility(View.VISIBLE);
        }
        String url = "https://api.example/interface/UserInterface.php?method=getUserSinglePayBook&uid=" + uid + "&ukey=" + ukey + "&page=" + page;
        // The logged URL has the ukey value replaced with ***; the match needs ukey to be followed
        // by "&", which the URL built above always has.
        Log.i("zy", "url" + url.replace("&ukey=" + ukey + "&", "&ukey=***&"));
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden on every response, including later pages where it was never shown.
                pbSingleBuyLoading.setVisibility(View.GONE);
                try {
                    JSONObject dataJson = new JSONObject(response);
                    LogUtils.i("dataJson1---------", dataJson.toString());
                    // optInt returns 0 when "code" is missing, so a reply with no code is handled
                    // as a success.
                    int code = dataJson.optInt("code");
                    if (code == 0) {
                        JSONArray bookList = dataJson.optJSONArray("singlePayList");
                        // A success with a null or empty list adds nothing and shows neither the
                        // empty view nor the end-of-list toast.
                        if (bookList != null && bookList.length() > 0) {
                            for (int i = 0; i < bookList.length(); i++) {
                                JSONObject jsonObject = bookList.getJSONObject(i);
                                RecordInfo buyRecordInfo = new RecordInfo();
                                buyRecordInfo.setCreateTime(jsonObject.optString("createTime"));
                                buyRecordInfo.setCover(jsonObject.optString("cover"));
                                buyRecordInfo.setCostBKmoney(jsonObject.optInt("costBKmoney"));
                                buyRecordInfo.setBookName(jsonObject.optString("bookName", ""));
                                // Rows are appended in server order after the rows of earlier
                                // pages.
                                datas.add(buyRecordInfo);
                            }
                        }
                    } else if (page == 1) {
                        llNoRecord.setVisibility(View.VISIBLE);
                    } else {//代表请求到最后一页了
                        ToastUtils.showLongToast(SingleBuyActivity.this, "没有更多了~");
                    }
                    // Runs for every reply that parses, so even a page that added nothing still
                    // ends the load-more state on the next line.
                    singleBuyAdapter.notifyDataSetChanged();
                    rlSingleBuy.loadMoreComplete();
                } catch (JSONException e) {
                    // Here page keeps its value, unlike in the error listener, so after page 3
                    // fails to parse the next load-more requests page 4.
                    rlSingleBuy.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The field is reset from this request's own page argument rather than from the
                // field itself. For example, if page 3 fails the field becomes 2, and the next
                // onLoadMore raises it back to 3.
                pbSingleBuyLoading.setVisibility(View.GONE);
                LogUtils.i(error.getMessage() + "", error.toString());
                // The failed page is asked for again on the next load-more.
                SingleBuyActivity.this.page = page - 1;
                rlSingleBuy.loadMoreComplete();
            }
        });
        // Volley runs the request asynchronously and delivers both listeners on the main thread,
        // which is why they can change views directly.
        mQueue.add(stringRequest);
    }

    private void initView() {
        tvTittleName.setText("单本购买");
        tvTittleRight.setVisibility(View.GONE);
        singleBuyAdapter = new SingleBuyAdapter(this, datas);
        rlSingleBuy.setLayoutManager(new LinearLayoutManager(this));
        rlSingleBuy.setAdapter(singleBuyAdapter);
        rlSingleBuy.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-to-refresh reloads nothing: it only ends the refresh indicator.
            @Override
            public void onRefresh() {
                rlSingleBuy.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; the error listener undoes this if the request
                // fails.
                page++;
                getRecordList(page);
            }
        });
    }


    @Override
    @OnClick(R.id.iv_tittle_back)
    public void onClick(View view) {
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_tittle_back://返回键
                    finish();
                    break;
            }
        }
    }
}
