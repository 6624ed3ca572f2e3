package com.solberel.freeBook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityWebViewHome extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tittle);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("客服");
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
    }
}
