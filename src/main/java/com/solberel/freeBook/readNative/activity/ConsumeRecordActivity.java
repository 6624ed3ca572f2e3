/*
 * Shows the reader's chapter purchases and hosts showRecords, the screen builder that the buy,
 * invitation and recharge record screens reuse. Each caller passes a title, an adapter over its
 * own list, a server method and a parser. showRecords lays out the screen, fetches the records,
 * runs the parser on every item of the named array, then refreshes the adapter and the empty
 * label. Parsers only append to the list the adapter already holds, so rows appear only after that
 * single notify.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.adapter.ConsumeRecordAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Every chapter the reader bought, or one book's when started with isBookRecord and bookId. */
public class ConsumeRecordActivity extends Activity {
    private String TAG = ConsumeRecordActivity.class.getSimpleName();
    private List<RecordInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With isBookRecord true and bookId 12, method becomes getUserConsumeRecord&bookID=12. The
        // extra parameter rides inside method, and showRecords adds uid and ukey after it. A
        // missing bookId gives bookID=0.
        String method = "getUserConsumeRecord";
        if (getIntent().getBooleanExtra("isBookRecord", false)) {
            method += "&bookID=" + getIntent().getIntExtra("bookId", 0);
        }
        showRecords(this, "消费记录", new ConsumeRecordAdapter(this, datas), method, "consumeList", jsonObject -> {
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.setBookName(jsonObject.optString("bookName"));
            recordInfo.setSectionOrder(jsonObject.optInt("sectionOrder"));
            recordInfo.setSectionName(jsonObject.optString("sectionName"));
            recordInfo.setSectionSpendNum(jsonObject.optInt("sectionSpendNum"));
            recordInfo.setReadTime(jsonObject.optString("readTime"));
            datas.add(recordInfo);
        });
    }

    /**
     * Lays out a record screen (title bar, list, "没有记录" when empty) and fills the list from
     * UserInterface.php's method: each row of the answer's listKey array goes to addRow.
     */
    static void showRecords(final Activity activity, String title, final RecyclerView.Adapter adapter, String method,
                            final String listKey, final Response.Listener<JSONObject> addRow) {
        // The layout has to be set before the findViewById calls below, which all look into it.
        activity.setContentView(R.layout.activity_record_list);
        App.getInstance().addActivity(activity);
        ((TextView) activity.findViewById(R.id.tv_tittle_name)).setText(title);
        activity.findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        activity.findViewById(R.id.iv_tittle_back).setOnClickListener(v -> activity.finish());
        RecyclerView rvRecord = (RecyclerView) activity.findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached while its list is still empty, and rows appear only after the
        // request returns.
        rvRecord.setAdapter(adapter);
        SharedPreferences sp = activity.getSharedPreferences("info", MODE_PRIVATE);
        // uid and ukey are read from the info preferences on every call; these are the same keys
        // SettingActivity removes on logout.
        String url = "https://api.example/interface/UserInterface.php?method=" + method + "&uid=" + sp.getString("uid", "") + "&ukey=" + sp.getString("ukey", "");
        App.get(activity, url, dataJson -> {
            JSONArray list = dataJson.optJSONArray(listKey);
            // A reply without listKey skips the loop and adds no rows, but still reaches the
            // empty-label check below.
            for (int i = 0; list != null && i < list.length(); i++) {
                addRow.onResponse(list.optJSONObject(i));
            }
            adapter.notifyDataSetChanged();
            // The label is decided from the adapter's count after the load; for example, an empty
            // array leaves zero items and shows the label.
            activity.findViewById(R.id.tv_no_record).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        });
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
}
