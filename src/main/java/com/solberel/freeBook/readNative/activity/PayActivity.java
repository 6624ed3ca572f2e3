/*
 * Takes payMoney and payType from the intent and shows the amount. The first tap on commit creates
 * an order and passes its orderID to PayProvider. Every later tap, and every return to the
 * foreground, asks the server for that order's status. orderID is the shared state: it decides
 * between creating and checking, and checkOrder builds on it. All calls go through request, which
 * appends the stored uid and ukey.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.pay.PayProvider;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.util.ToastUtils;

import org.json.JSONObject;

/**
 * Pays a recharge plan: creates an order, hands it to the payment provider, then shows the
 * order's status as the server reports it.
 */
public class PayActivity extends Activity {
    private String TAG = PayActivity.class.getSimpleName();
    /**
     * request appends the method name and its parameters straight after method=.
     */
    private String url = "https://api.books.example/interface/RechargeInterface.php?method=";
    private int payMoney;
    private String payType;
    /**
     * Null until createOrder answers. After that, no new order is created while this activity
     * lives.
     */
    private String orderID;
    TextView tvPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        App.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_tittle_name)).setText("支付");
        findViewById(R.id.tv_tittle_right).setVisibility(View.GONE);
        findViewById(R.id.iv_tittle_back).setOnClickListener(v -> finish());
        payMoney = getIntent().getIntExtra("payMoney", 0);
        // RechargeActivity puts a String plan id, BookCityRechargeFragment an int.
        payType = String.valueOf(getIntent().getExtras().get("payType"));
        ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" + payMoney);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        findViewById(R.id.tv_pay_commit).setOnClickListener(v -> {
            // Taps that ButtonUtils reports as too close together are dropped.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (orderID == null) {
                request("createOrder&payMoney=" + payMoney + "&payType=" + payType, json -> {
                    orderID = json.optString("orderID");
                    // The callback ignores paid and asks the server for the order's status
                    // instead, without paying again.
                    PayProvider.pay(orderID, paid -> checkOrder(false));
                });
            } else {
                checkOrder(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no order there is nothing to check. Once an order exists, its status is refreshed
        // each time the screen comes back.
        if (orderID != null) {
            checkOrder(false);
        }
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /** Shows the order's status; an unpaid order is handed to the provider again when payAgain. */
    private void checkOrder(boolean payAgain) {
        request("getOrderStatus&orderID=" + orderID, json -> {
            // Only status 1 counts as paid. A missing status reads as 0 and is treated as unpaid.
            if (json.optInt("status") == 1) {
                show("支付成功");
            } else if (payAgain) {
                // Only the commit button passes payAgain. This retry's callback passes false, so
                // an unpaid result after it shows 支付未完成 rather than paying again.
                PayProvider.pay(orderID, paid -> checkOrder(false));
            } else {
                show("支付未完成");
            }
        });
    }

    private void show(String text) {
        tvPayResult.setText(text);
        ToastUtils.showShortToast(this, text);
    }

    private void request(String method, Response.Listener<JSONObject> onOk) {
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        App.get(this, url + method + "&uid=" + uid + "&ukey=" + ukey, onOk);
    }
}
