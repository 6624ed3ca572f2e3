package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.adapter.BuyRecordAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.solberel.freeBook.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The books the reader bought chapters of; each row links to that book's consume records. */
public class BuyRecordActivity extends Activity {
    private String TAG = BuyRecordActivity.class.getSimpleName();
    private List<RecordInfo> datas = new ArrayList<>();
    RecyclerView rvRecord;
    TextView tvNoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        App.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("已购书籍");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
        tvNoRecord = (TextView) findViewById(R.id.tv_no_record);
        rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(new BuyRecordAdapter(this, datas));
        getRecordList();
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

    private void getRecordList() {
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        String url = "http://api.example/interface/UserInterface.php?method=getUserBuyBookList&uid=" + sp.getString("uid", "") + "&ukey=" + sp.getString("ukey", "");
        App.getHttpQueue().add(new StringRequest(url, response -> {
            try {
                JSONObject dataJson = new JSONObject(response);
                LogUtils.i("dataJson1---------", dataJson.toString());
                JSONArray list = dataJson.optJSONArray("buyList");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject jsonObject = list.getJSONObject(i);
                    RecordInfo recordInfo = new RecordInfo();
                    recordInfo.setBookID(jsonObject.optInt("bookID"));
                    recordInfo.setBookName(jsonObject.optString("bookName"));
                    recordInfo.setCover(jsonObject.optString("cover"));
                    recordInfo.setBuyScetionNum(jsonObject.optInt("buyScetionNum"));
                    recordInfo.setBuyLastTime(jsonObject.optString("buyLastTime"));
                    datas.add(recordInfo);
                }
                rvRecord.getAdapter().notifyDataSetChanged();
                tvNoRecord.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> LogUtils.i("" + error.getMessage(), error.toString())));
    }
}
