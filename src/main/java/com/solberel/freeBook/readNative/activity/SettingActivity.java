/*
 * Shows a settings screen whose only action is logging out. Logging out removes uid and ukey from
 * the info preferences and closes the screen. The record and pay screens read those same keys when
 * they build their requests.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.utils.ButtonUtils;

/** Settings: 退出登录 forgets the signed-in reader's uid and ukey. */
public class SettingActivity extends Activity {
    private String TAG = SettingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        App.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("设置");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> {
            // Taps that ButtonUtils flags as a fast repeat do nothing.
            if (!ButtonUtils.isFastDoubleClick()) {
                // apply writes to disk in the background, but the in-memory preferences already
                // lack both keys, so later reads in this process see them gone.
                getSharedPreferences("info", MODE_PRIVATE).edit().remove("uid").remove("ukey").apply();
                finish();
            }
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
