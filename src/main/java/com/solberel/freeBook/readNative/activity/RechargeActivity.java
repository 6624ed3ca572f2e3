/*
 * Shows a top-up screen with the user's coin balance, a two-column grid of recharge plans loaded
 * from the server, and a total for the chosen plan. It hands that amount and the plan id to
 * PayActivity. onCreate binds the views and sets up the grid over an empty shared list. Every
 * onResume sends two Volley requests, one for the balance and one for the plan list, and their
 * responses update the views on the main thread. The selection lives in payMoney and payType,
 * which are written by the plan-list response and by grid taps, and read when the commit button is
 * clicked.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.adapter.RechargeMoneyAdapter;
import com.solberel.freeBook.readNative.bean.RechargeMoneyInfo;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.util.LogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_tittle_back)
    ImageView ivTittleBack;
    @Bind(R.id.tv_tittle_name)
    TextView tvTittleName;
    @Bind(R.id.tv_tittle_right)
    TextView tvTittleRight;
    @Bind(R.id.tv_tittle_search)
    ImageView tvTittleSearch;
    @Bind(R.id.ll_tittle)
    LinearLayout llTittle;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.tv_chapter_commit)
    TextView tvChapterCommit;
    @Bind(R.id.ll_bookstore_chapter_bottom)
    LinearLayout llBookstoreChapterBottom;
    @Bind(R.id.tv_bookstore_balance)
    TextView tvBookstoreBalance;
    @Bind(R.id.rv_bookstore_recharge_money)
    RecyclerView rvBookstoreRechargeMoney;
    @Bind(R.id.tv_zongji1)
    TextView tvZongji1;
    @Bind(R.id.tv_bookstore_recharge_money)
    TextView tvBookstoreRechargeMoney;
    /**
     * Used as the page name for the MobclickAgent page start and end calls.
     */
    private String TAG = RechargeActivity.class.getSimpleName();
    /**
     * Amount of the selected plan, taken from moneyNum. It stays 0 until a plan is loaded or
     * tapped, so the first total shows 0.
     */
    private int payMoney;
    /**
     * Id of the selected plan. It is null until the plan list arrives or a plan is tapped, and it
     * is passed to PayActivity as it is.
     */
    private String payType;
    /**
     * The adapter holds this same list instance, so getPayList clears and refills it in place
     * rather than assigning a new list.
     */
    private List<RechargeMoneyInfo> datas = new ArrayList<>();
    private RechargeMoneyAdapter rechargeMoneyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // This has to run after setContentView so the views exist, because initView reads the
        // bound fields right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again on every resume. Returning from PayActivity therefore
        // refreshes the balance and reloads the plans, which resets the selection to the first
        // plan.
        getPersonData();
        getPayList();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Reads uid and ukey from the private "info" preferences, using empty strings when they are
     * missing, and requests the user's base info. Only a code of 0 updates the balance label.
     */
    public void getPersonData() {
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");

        String url = "https://api.books.example/interface/UserInterface.php?method=getUserBaseInfo&uid=" + uid + "&ukey=" + ukey;

        // The queue shared through App runs the request in the background and calls the listener
        // on the main thread.
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("dataJson1---------", dataJson.toString());
                            // 1、Code ： 0
                            int code = dataJson.optInt("code");
                            // optInt returns 0 when code is absent, so a response without a code
                            // field is also treated as success.
                            if (code == 0) {

                                // 4、userBookMoney ： 书币
                                int userBookMoney = dataJson.optInt("userBookMoney", 0);
                                // userBookMoney defaults to 0, so a reply that lacks it shows a
                                // balance of 0.
                                if (tvBookstoreBalance != null) {
                                    // Html.fromHtml turns the markup into styled text, showing the
                                    // amount larger and in red.
                                    tvBookstoreBalance.setText(Html.fromHtml("您的余额: <font color='#ff0000'><big>" + userBookMoney + "</big></font> 书币"));

                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed, and the label keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }
                },
                error -> LogUtils.i("" + error.getMessage(), error.toString()));

        mQueue.add(stringRequest);
    }

    private void initView() {

        // Sets the screen title and hides the right-hand title text.
        tvTittleName.setText("充值");
        tvTittleRight.setVisibility(View.GONE);
        // payMoney is still 0 at this point, so both total labels start at ￥ 0. The same markup is
        // rebuilt in the item click handler and in getPayList, so all three copies must be changed
        // together.
        String all = "总计 : <font color='#ff0000'> ￥ <big>" + payMoney + "</big></font> ";
        tvZongji1.setText(Html.fromHtml(all));
        tvAllMoney.setText(Html.fromHtml(all));

        // 传入上下文，创建RechargeMoneyAdapter对象
        rechargeMoneyAdapter = new RechargeMoneyAdapter(this, datas);
        // Two plans per row, with nested scrolling turned off for the grid.
        rvBookstoreRechargeMoney.setLayoutManager(new GridLayoutManager(this,2));
        rvBookstoreRechargeMoney.setNestedScrollingEnabled(false);
        rvBookstoreRechargeMoney.setAdapter(rechargeMoneyAdapter);
        rechargeMoneyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // mSelectedPos is the adapter's record of the checked plan, where -1 means none,
                // and then this block is skipped. When a different plan is tapped, the old one is
                // unchecked and the new one checked, and only those two cells are redrawn.
                int mSelectedPos = rechargeMoneyAdapter.getmSelectedPos();
                if (mSelectedPos != -1 && mSelectedPos != position) {
                    datas.get(mSelectedPos).setCheck(false);
                    rechargeMoneyAdapter.notifyItemChanged(mSelectedPos);
                    rechargeMoneyAdapter.setmSelectedPos(position);
                    datas.get(position).setCheck(true);
                    rechargeMoneyAdapter.notifyItemChanged(position);
                }

                // The total and payType update on every tap, including a tap on the plan already
                // selected. For example, tapping position 1 with moneyNum 30 sets payMoney to 30
                // and both labels to ￥ 30.
                payMoney = datas.get(position).getMoneyNum();

                String all = "总计 : <font color='#ff0000'> ￥ <big>" + payMoney + "</big></font> ";
                tvZongji1.setText(Html.fromHtml(all));
                tvAllMoney.setText(Html.fromHtml(all));

                payType = datas.get(position).getId();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves a long press unconsumed.
                return false;
            }

        });
    }

    /**
     * Loads the recharge plans. On code 0 it replaces the list contents, checks the first plan and
     * makes it the current selection.
     */
    private void getPayList() {
        String url = "http://api.books.example/interface/RechargeInterface.php?method=getRechargePlan";

        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("dataJson1---------", dataJson.toString());
                            // 1、Code ： 0
                            int code = dataJson.optInt("code");
                            if (code == 0) {
                                // The list is cleared in place because the adapter holds the same
                                // instance.
                                if (datas.size() > 0) {
                                    datas.clear();
                                }
                                // If planList is missing or empty, the list stays empty and the
                                // grid is cleared by the refresh below. In that case payMoney and
                                // payType keep their earlier values.
                                JSONArray jsonArray = dataJson.optJSONArray("planList");
                                if (jsonArray != null) {
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            // An element that is not an object throws
                                            // JSONException. That ends the loop in the catch block
                                            // before notifyDataSetChanged runs.
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            RechargeMoneyInfo rechargeMoneyInfo = new RechargeMoneyInfo();
                                            // The opt getters turn missing fields into an empty
                                            // string or 0 instead of throwing.
                                            rechargeMoneyInfo.setId(jsonObject.optString("id"));
                                            rechargeMoneyInfo.setMoneyNum(jsonObject.optInt("moneyNum"));
                                            rechargeMoneyInfo.setAwardMoney(jsonObject.optInt("awardMoney"));
                                            rechargeMoneyInfo.setAwardBookCoin(jsonObject.optString("awardBookCoin"));
                                            rechargeMoneyInfo.setBookCoin(jsonObject.optString("bookCoin"));

                                            // The first plan is the default. Setting the adapter's
                                            // selected position to 0 means a later tap on another
                                            // plan will uncheck it.
                                            if (i == 0) {
                                                rechargeMoneyInfo.setCheck(true);

                                                payMoney = rechargeMoneyInfo.getMoneyNum();
                                                payType = rechargeMoneyInfo.getId();

                                                rechargeMoneyAdapter.setmSelectedPos(i);
                                                String all = "总计 : <font color='#ff0000'> ￥ <big>" + payMoney + "</big></font> ";
                                                tvZongji1.setText(Html.fromHtml(all));
                                                tvAllMoney.setText(Html.fromHtml(all));

                                            } else {
                                                rechargeMoneyInfo.setCheck(false);
                                            }

                                            datas.add(rechargeMoneyInfo);
                                        }
                                    }
                                }
                                // A single full refresh once the list has been rebuilt.
                                rechargeMoneyAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                error -> LogUtils.i("" + error.getMessage(), error.toString()));

        mQueue.add(stringRequest);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @OnClick({R.id.tv_chapter_commit,R.id.iv_tittle_back})
    @Override
    public void onClick(View v) {
        // ButtonUtils drops rapid repeat clicks before the view id is checked.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.tv_chapter_commit:

                // Passes the current selection to PayActivity. If the plan list never loaded,
                // payMoney is 0 and payType is null.
                Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
                intent.putExtra("payMoney", payMoney);
                intent.putExtra("payType", payType);
                startActivity(intent);

                break;
        }
    }
}
