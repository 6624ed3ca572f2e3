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
import com.solberel.freeBook.readNative.adapter.ConsumeRecordAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.solberel.freeBook.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Every chapter the reader bought, or one book's when started with isBookRecord and bookId. */
public class ConsumeRecordActivity extends Activity {
    private String TAG = ConsumeRecordActivity.class.getSimpleName();
    private List<RecordInfo> datas = new ArrayList<>();
    RecyclerView rvRecord;
    TextView tvNoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        App.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("消费记录");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
        tvNoRecord = (TextView) findViewById(R.id.tv_no_record);
        rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(new ConsumeRecordAdapter(this, datas));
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
        String url = "http://api.example/interface/UserInterface.php?method=getUserConsumeRecord&uid=" + sp.getString("uid", "") + "&ukey=" + sp.getString("ukey", "");
        if (getIntent().getBooleanExtra("isBookRecord", false)) {
            url += "&bookID=" + getIntent().getIntExtra("bookId", 0);
        }
        App.getHttpQueue().add(new StringRequest(url, response -> {
            try {
                JSONObject dataJson = new JSONObject(response);
                LogUtils.i("dataJson1---------", dataJson.toString());
                JSONArray list = dataJson.optJSONArray("consumeList");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject jsonObject = list.getJSONObject(i);
                    RecordInfo recordInfo = new RecordInfo();
                    recordInfo.setBookName(jsonObject.optString("bookName"));
                    recordInfo.setSectionOrder(jsonObject.optInt("sectionOrder"));
                    recordInfo.setSectionName(jsonObject.optString("sectionName"));
                    recordInfo.setSectionSpendNum(jsonObject.optInt("sectionSpendNum"));
                    recordInfo.setReadTime(jsonObject.optString("readTime"));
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
