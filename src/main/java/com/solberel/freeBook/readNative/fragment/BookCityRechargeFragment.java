/*
 * Shows the user's book-coin balance and a two-column grid of recharge plans, tracks the chosen
 * plan's amount and index, and opens the payment screen with them. onCreateView binds the views
 * and sets up the grid and its click handler. lazyLoad then fetches the balance and the plan list
 * only once the view exists and the page is visible. Both network responses may arrive after the
 * views are unbound, so they null-check before touching them. payMoney and payType are shared by
 * the plan-click handler, the plan-list response and the commit click that passes them to
 * PayActivity.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solberel.freeBook.readNative.activity.PayActivity;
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

public class BookCityRechargeFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.tv_bookstore_balance)
    TextView tvBookstoreBalance;
    @Bind(R.id.rv_bookstore_recharge_money)
    RecyclerView rvBookstoreRechargeMoney;
    @Bind(R.id.tv_bookstore_recharge_money)
    TextView tvBookstoreRechargeMoney;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.tv_chapter_commit)
    TextView tvChapterCommit;
    @Bind(R.id.ll_bookstore_chapter_bottom)
    LinearLayout llBookstoreChapterBottom;
    @Bind(R.id.tv_zongji1)
    TextView tvZongji1;
    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    private String TAG = BookCityRechargeFragment.class.getSimpleName();

    /**
     * Shared by the adapter, the item-click handler and getPayList, which clears and refills it in
     * place.
     */
    private List<RechargeMoneyInfo> datas = new ArrayList<>();
    private RechargeMoneyAdapter rechargeMoneyAdapter;
    /**
     * Amount of the selected plan, 0 until a plan is loaded or tapped; shown in both total labels
     * and sent to PayActivity.
     */
    private int payMoney;
    /**
     * One-based index of the selected plan: the first plan gives 1, and the grid item at position
     * 2 gives 3.
     */
    private int payType;
    /**
     * lazyLoad fetches only when both flags are true at once, and it resets both afterwards.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_city_recharge, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Set after initView, so the adapter already exists before any response can call
        // notifyDataSetChanged on it.
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before onCreateView; in that case only the flag is stored, and the later
        // lazyLoad call from onCreateView does the fetch.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Example: the visible hint arrives first, so isUIVisible is true but isViewCreated is false
     * and nothing loads; onCreateView then sets isViewCreated and loads. After that, hiding and
     * showing the page sets only isUIVisible, so nothing is fetched again until the view is
     * recreated.
     */
    private void lazyLoad() {
        //这里进行双重标记判断,是因为setUserVisibleHint会多次回调,并且会在onCreateView执行前回调,必须确保onCreateView加载完毕且页面可见,才加载数据
        if (isViewCreated && isUIVisible) {
            getPersonData();
            getPayList();
            //恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
            Log.i("zy", "可见,加载数据");
        }
    }

    @OnClick({R.id.tv_chapter_commit})
    @Override
    public void onClick(View v) {
        //防止快速点击
        if (!ButtonUtils.isFastDoubleClick()) {

            switch (v.getId()) {
                case R.id.tv_chapter_commit:
                    // Passes whatever payMoney and payType currently hold; before the plan list
                    // has loaded, both are still 0.
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("payMoney", payMoney);
                    intent.putExtra("payType", payType);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    private void initView() {
        // payMoney is still 0 here, so both total labels start at zero until the list arrives or a
        // plan is tapped.
        String allMoneyTxt = "总计 : <font color='#ff0000'> ￥ <big>" + payMoney + "</big></font> ";
        tvZongji1.setText(Html.fromHtml(allMoneyTxt));
        tvAllMoney.setText(Html.fromHtml(allMoneyTxt));
        rechargeMoneyAdapter = new RechargeMoneyAdapter(getActivity(), datas);

        rvBookstoreRechargeMoney.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvBookstoreRechargeMoney.setNestedScrollingEnabled(false);
        rvBookstoreRechargeMoney.setAdapter(rechargeMoneyAdapter);

        rechargeMoneyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // mSelectedPos is -1 when no plan is marked selected. Only when it differs from
                // the tapped position is the old item unchecked and the new one checked, each
                // redrawn with notifyItemChanged.
                int mSelectedPos = rechargeMoneyAdapter.getmSelectedPos();
                if (mSelectedPos != -1 && mSelectedPos != position) {
                    datas.get(mSelectedPos).setCheck(false);
                    rechargeMoneyAdapter.notifyItemChanged(mSelectedPos);
                    rechargeMoneyAdapter.setmSelectedPos(position);
                    datas.get(position).setCheck(true);
                    rechargeMoneyAdapter.notifyItemChanged(position);
                }
                payMoney = datas.get(position).getMoneyNum();
                String allMoneyTxt = "总计 : <font color='#ff0000'> ￥ <big>" + payMoney + "</big></font> ";
                tvZongji1.setText(Html.fromHtml(allMoneyTxt));
                tvAllMoney.setText(Html.fromHtml(allMoneyTxt));
                payType = position + 1;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; requests still in flight then find null views, which is why
        // both response handlers check for null.
        ButterKnife.unbind(this);
    }


    public void getPersonData() {

        // uid and ukey come from the info preferences file, and missing keys become empty strings
        // in the query.
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "https://api.bookserver.example/interface/UserInterface.php?method=getUserBaseInfo&uid=" + uid + "&ukey=" + ukey;
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("dataJson1---------", dataJson.toString());
                            // Only code 0 updates the balance, and userBookMoney defaults to 0 if
                            // absent.
                            int code = dataJson.optInt("code");
                            if (code == 0) {
                                int userBookMoney = dataJson.optInt("userBookMoney", 0);

                                if (tvBookstoreBalance != null)
                                    tvBookstoreBalance.setText(Html.fromHtml("您的余额: <font color='#ff0000'><big>" + userBookMoney + "</big></font> 书币"));
                            }


                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the balance text is left
                            // unchanged.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.i("" + error.getMessage(), error.toString());
            }
        });

        mQueue.add(stringRequest);
    }

    private void getPayList() {
        String url = "http://api.books.example/interface/RechargeInterface.php?method=getRechargePlan";
        App.getHttpQueue().add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject dataJson = new JSONObject(response);
                    JSONArray jsonArray = dataJson.optJSONArray("planList");
                    // A missing planList or a non-zero code leaves the current list and grid
                    // unchanged.
                    if (dataJson.optInt("code") == 0 && jsonArray != null) {
                        datas.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            RechargeMoneyInfo rechargeMoneyInfo = new RechargeMoneyInfo();
                            rechargeMoneyInfo.setId(jsonObject.optString("id"));
                            rechargeMoneyInfo.setMoneyNum(jsonObject.optInt("moneyNum"));
                            rechargeMoneyInfo.setAwardMoney(jsonObject.optInt("awardMoney"));
                            rechargeMoneyInfo.setAwardBookCoin(jsonObject.optString("awardBookCoin"));
                            rechargeMoneyInfo.setBookCoin(jsonObject.optString("bookCoin"));
                            // Only the first plan is marked checked, matching the selection index
                            // 0 set below.
                            rechargeMoneyInfo.setCheck(i == 0);
                            datas.add(rechargeMoneyInfo);
                        }
                        // tvZongji1 is checked for all bound views, since unbind clears them
                        // together. When it is null, the list and adapter are still refreshed, but
                        // the selection and totals are not set.
                        if (datas.size() > 0 && tvZongji1 != null) {
                            rechargeMoneyAdapter.setmSelectedPos(0);
                            payMoney = datas.get(0).getMoneyNum();
                            // The first plan gets payType 1, the same value a tap on position 0
                            // would give.
                            payType = 1;
                            String allMoneyTxt = "总计 : <font color='#ff0000'> ￥ <big>" + payMoney + "</big></font> ";
                            tvZongji1.setText(Html.fromHtml(allMoneyTxt));
                            tvAllMoney.setText(Html.fromHtml(allMoneyTxt));
                        }
                        rechargeMoneyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the grid keeps its previous content.
                LogUtils.i("" + error.getMessage(), error.toString());
            }
        }));
    }

}
