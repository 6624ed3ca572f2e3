package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.solberel.freeBook.R;

public class BuyRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tittle);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("已购书籍");
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
    }
}
