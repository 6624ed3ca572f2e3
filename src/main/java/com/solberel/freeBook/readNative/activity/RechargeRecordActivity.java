/*
 * Lists the reader's recharges through ConsumeRecordActivity.showRecords, using the
 * getUserRechargeRecord method and a RechargeRecordAdapter over datas. Each rechargeList item
 * becomes a RecordInfo holding type, amount, coins and time.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.readNative.adapter.RechargeRecordAdapter;
import com.solberel.freeBook.readNative.bean.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/** The reader's recharges, plain (type 1) and with bonus coins (type 2). */
public class RechargeRecordActivity extends Activity {
    private String TAG = RechargeRecordActivity.class.getSimpleName();
    private List<RecordInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsumeRecordActivity.showRecords(this, "充值记录", new RechargeRecordAdapter(this, datas), "getUserRechargeRecord", "rechargeList", jsonObject -> {
            RecordInfo recordInfo = new RecordInfo();
            // type is copied as given. A missing key gives 0, which is neither of the two types
            // named above.
            recordInfo.setType(jsonObject.optInt("type"));
            recordInfo.setRechargeMoney(jsonObject.optInt("rechargeMoney"));
            // bookCoin is stored separately from rechargeMoney; nothing here derives one from the
            // other.
            recordInfo.setBookCoin(jsonObject.optInt("bookCoin"));
            // RechargeRecordAdapter shows the time through getReadTime.
            recordInfo.setReadTime(jsonObject.optString("rechargeTime"));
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
