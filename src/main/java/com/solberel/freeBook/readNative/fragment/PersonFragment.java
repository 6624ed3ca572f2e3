/*
 * Shows the signed-in user's profile: nickname, id, book balance, member status and avatar. It
 * also links each row to another screen. Loading happens only once both the view exists and the
 * fragment is visible: onCreateView and setUserVisibleHint each set one flag and call lazyLoad.
 * lazyLoad then calls getPersonInfo, which reads uid and ukey from the "info" preferences and
 * sends a Volley request. The response fills the bound views. onClick opens an activity based on
 * the tapped view's id, and the customer-service link passes uid, ukey and the stored url along in
 * a Bundle.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solberel.freeBook.ActivityWebViewHome;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.view.CircleImageView;
import com.solberel.freeBook.readNative.activity.BuyRecordActivity;
import com.solberel.freeBook.readNative.activity.ConsumeRecordActivity;
import com.solberel.freeBook.readNative.activity.ContinueReadingActivity;
import com.solberel.freeBook.readNative.activity.RechargeActivity;
import com.solberel.freeBook.readNative.activity.RechargeRecordActivity;
import com.solberel.freeBook.readNative.activity.SettingActivity;
import com.solberel.freeBook.readNative.activity.SingleBuyActivity;
import com.solberel.freeBook.readNative.base.BaseFragment;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.weight.ProgressBar;
import com.solberel.freeBook.util.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound views are non-private so the binder in this package can assign them; they are null before
 * onCreateView and again after onDestroyView.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {
    /**
     * TAG doubles as the page name reported to the analytics agent in onResume and onPause.
     */
    private String TAG = PersonFragment.class.getSimpleName();
    @Bind(R.id.iv_person_title_right)
    ImageView ivPersonTitleRight;
    @Bind(R.id.civ_person_head_img)
    CircleImageView civPersonHeadImg;
    @Bind(R.id.tv_person_nickname)
    TextView tvPersonNickname;
    @Bind(R.id.tv_person_id)
    TextView tvPersonId;
    @Bind(R.id.iv_person_rmb)
    ImageView ivPersonRmb;
    @Bind(R.id.tv_book_rmb_txt)
    TextView tvBookRmbTxt;
    @Bind(R.id.tv_person_book_rmb)
    TextView tvPersonBookRmb;
    @Bind(R.id.tv_person_book_rmb_add)
    TextView tvPersonBookRmbAdd;
    @Bind(R.id.rl_person_book_rmb)
    RelativeLayout rlPersonBookRmb;
    @Bind(R.id.ll_person_vip)
    LinearLayout llPersonVip;
    @Bind(R.id.ll_person_read)
    LinearLayout llPersonRead;
    @Bind(R.id.tv_person_consume_record)
    TextView tvPersonConsumeRecord;
    @Bind(R.id.tv_person_bought_book)
    TextView tvPersonBoughtBook;
    @Bind(R.id.tv_person_recharge_record)
    TextView tvPersonRechargeRecord;
    @Bind(R.id.tv_person_buy_one)
    TextView tvPersonBuyOne;
    @Bind(R.id.tv_person_customer_service)
    TextView tvPersonCustomerService;
    @Bind(R.id.nsv_person)
    NestedScrollView nsvPerson;
    /**
     * Assigned in onCreateView; getPersonInfo reads from it, so getPersonInfo must not run before
     * the view is created.
     */
    SharedPreferences sp;
    @Bind(R.id.iv_person_vip_img)
    ImageView ivPersonVipImg;
    @Bind(R.id.tv_vip_end_date)
    TextView tvVipEndDate;
    @Bind(R.id.pb_person_loading)
    ProgressBar pbPersonLoading;
    /**
     * Both flags must be true for lazyLoad to fetch; each lifecycle callback sets only its own
     * flag.
     */
    private boolean isViewCreated;// 界面是否已创建完成
    private boolean isUIVisible;// 是否可见状态
    /**
     * uid, ukey and url are refreshed on every getPersonInfo and later reused by onClick for the
     * customer-service page.
     */
    private String uid;
    private String ukey;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        // Binding comes first so the views are in place before lazyLoad may start a request whose
        // callbacks write to them.
        ButterKnife.bind(this, view);
        sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        isViewCreated = true;
        // If setUserVisibleHint(true) already arrived before the view existed, this call performs
        // the deferred load.
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can be delivered before onCreateView, so the flag is recorded either way and
        // lazyLoad decides whether it can act yet.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    protected void lazyLoad() {
        // Example: hint true first sets isUIVisible, nothing loads; onCreateView then sets
        // isViewCreated and the load runs. Afterwards both flags are false, so a later hint true
        // alone will not reload until the view is created again.
        if (isViewCreated && isUIVisible) {
            getPersonInfo();
            // 恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
            Log.i("zy", "可见,加载数据");
        }
    }

    public void getPersonInfo() {

        // Shown here and hidden in every outcome: success, JSON failure and network error.
        if (pbPersonLoading != null) {
            pbPersonLoading.setVisibility(View.VISIBLE);
        }
        // Missing credentials default to empty strings and are still sent in the query.
        uid = sp.getString("uid", "");
        ukey = sp.getString("ukey", "");
        // The field keeps the stored preference value for the customer-service Bundle, while the
        // request below builds its own local address.
        url = sp.getString("url", null);
        String url = "https://api.example/interface/UserInterface.php?method=getUserBaseInfo&uid=" + uid + "&ukey=" + ukey;
        // The request runs asynchronously on the app-wide Volley queue; its listeners are
        // delivered on the main thread, so they may touch views directly.
        RequestQueue mQueue = App.getHttpQueue();

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Text that is not a JSON object throws here and goes to the catch,
                            // which only hides the spinner.
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("person--dataJson1---------", dataJson.toString());
                            Log.e("tester", "dataJson.toString()=" + dataJson.toString());
                            // optInt returns 0 when "code" is absent, so a response with no code
                            // field is treated as success.
                            int code = dataJson.optInt("code");
                            if (pbPersonLoading != null) {
                                pbPersonLoading.setVisibility(View.GONE);
                            }
                            // The response can arrive after onDestroyView has nulled the bound
                            // views; since unbind clears them all together, checking
                            // tvPersonNickname stands in for the others.
                            if (code == 0 && tvPersonNickname != null) {
                                String userHeadImg = dataJson.optString("userHeadImg", "");
                                String userNickName = dataJson.optString("userNickName", "");
                                // Absent numeric fields fall back to 0, so a partial response
                                // shows balance 0 and "id : 0".
                                int userBookMoney = dataJson.optInt("userBookMoney", 0);
                                long userID = dataJson.optLong("userID", 0);
                                int isVip = dataJson.optInt("isVip", 0);
                                // optString with no default yields an empty string when "endDay"
                                // is missing.
                                String endDay = dataJson.optString("endDay");
                                tvPersonNickname.setText(userNickName);
                                // Appending "" turns the int into a String; setText with a bare
                                // int would be taken as a string resource id.
                                tvPersonBookRmb.setText(userBookMoney + "");
                                tvPersonId.setText("id : " + userID);

                                // Only the value 1 counts as a member; any other number, including
                                // a missing field, shows the non-member state.
                                if (isVip==1){
                                    ivPersonVipImg.setVisibility(View.VISIBLE);
                                    tvVipEndDate.setText(endDay+"到期");
                                }else {
                                    ivPersonVipImg.setVisibility(View.GONE);
                                    tvVipEndDate.setText("会员中心");

                                }

                                // When the avatar fails to load, Glide shows the bundled
                                // icon_test_img drawable instead.
                                Glide.with(PersonFragment.this.getActivity()).load(Uri.parse(userHeadImg)).error(R.drawable.icon_test_img).into(civPersonHeadImg);

                            }
                        } catch (JSONException e) {
                            // The spinner is hidden here because the early hide above is skipped
                            // when parsing fails.
                            if (pbPersonLoading != null) {
                                pbPersonLoading.setVisibility(View.GONE);
                            }
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can be null; appending "" keeps the log tag a non-null string.
                LogUtils.i(error.getMessage() + "", error.toString());
                if (pbPersonLoading != null) {
                    pbPersonLoading.setVisibility(View.GONE);
                }
            }
        });

        // Adding to the queue starts the request; getPersonInfo returns right away.
        mQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics agent times this page while it is in
        // the foreground.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields through the binder; pending request callbacks then see null
        // fields and skip the view updates.
        ButterKnife.unbind(this);
    }

    /**
     * These nine ids must match the ones the binder attaches listeners to; view ids not listed
     * here fall to the default case.
     */
    @OnClick({R.id.iv_person_title_right, R.id.tv_person_book_rmb_add, R.id.ll_person_vip, R.id.ll_person_read, R.id.tv_person_consume_record, R.id.tv_person_bought_book, R.id.tv_person_recharge_record, R.id.tv_person_buy_one, R.id.tv_person_customer_service})
    @Override
    public void onClick(View view) {
        // A second guard against rapid repeat taps, applied after the binder's own debouncing.
        if (ButtonUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_person_title_right:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_person_buy_one:
                Intent intent2 = new Intent(getActivity(), SingleBuyActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_person_read:
                Intent intent3 = new Intent(getActivity(), ContinueReadingActivity.class);
                startActivity(intent3);
                break;
            // The add-money text and the member row both fall through to the recharge screen.
            case R.id.tv_person_book_rmb_add://及ll_person_vip
            case R.id.ll_person_vip:
                Intent intent1 = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent1);
                break;

            // Sends the uid and ukey read by the last getPersonInfo; if no load has run yet, these
            // are still null.
            case R.id.tv_person_customer_service:
                Intent intent5 = new Intent(getActivity(), ActivityWebViewHome.class);
                Bundle b = new Bundle();
                b.putString("uid", uid);
                b.putString("ukey", ukey);
                LogUtils.i("url2222222222222", url);
                b.putString("url", url);
                b.putString("pageUrl", "https://api.example/ceshi_app/pages/service.php?pid=-2&uid=" + uid + "&ukey=" + ukey);
                // formPage 1 tells the web-view activity which screen opened it.
                b.putInt("formPage", 1);
                intent5.putExtras(b);

                startActivity(intent5);
                break;
            case R.id.tv_person_consume_record:
                Intent intent6 = new Intent(getActivity(), ConsumeRecordActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_person_bought_book:
                Intent intent7 = new Intent(getActivity(), BuyRecordActivity.class);
                startActivity(intent7);
                break;
            case R.id.tv_person_recharge_record:
                Intent intent8 = new Intent(getActivity(), RechargeRecordActivity.class);
                startActivity(intent8);
                break;

            default:
                break;
        }
    }

    // 注销，解除微信授权
    private void logout() {
        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> map) {
                String text = "解除" + share_media.toString() + "平台授权成功";
                if (status != 200) {
                    text = "解除" + share_media.toString() + "平台授权失败[" + status + "]";
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

}
