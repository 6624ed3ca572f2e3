/*
 * Shows the books the reader bought chapters in by handing ConsumeRecordActivity.showRecords a
 * title, a BuyRecordAdapter, the getUserBuyBookList method and a parser for each item of the
 * reply's buyList array. The parser and the adapter share datas. showRecords feeds the items to
 * the parser one by one and then notifies the adapter once.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.readNative.adapter.BuyRecordAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/** The books the reader bought chapters of; each row links to that book's consume records. */
public class BuyRecordActivity extends Activity {
    private String TAG = BuyRecordActivity.class.getSimpleName();
    /**
     * Starts empty and is only appended to, once per buyList item, while the adapter reads it as
     * it stands.
     */
    private List<RecordInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to the opt defaults, so an item with missing fields still becomes
        // a row instead of failing.
        ConsumeRecordActivity.showRecords(this, "已购书籍", new BuyRecordAdapter(this, datas), "getUserBuyBookList", "buyList", jsonObject -> {
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.setBookID(jsonObject.optInt("bookID"));
            recordInfo.setBookName(jsonObject.optString("bookName"));
            recordInfo.setCover(jsonObject.optString("cover"));
            recordInfo.setBuyScetionNum(jsonObject.optInt("buyScetionNum"));
            recordInfo.setBuyLastTime(jsonObject.optString("buyLastTime"));
            datas.add(recordInfo);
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
