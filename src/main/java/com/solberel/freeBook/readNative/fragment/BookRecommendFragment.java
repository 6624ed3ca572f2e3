/*
 * Shows a list of recommended books fetched from a remote endpoint, with header actions for daily
 * sign-in, invitation sharing, recharge and search. Loading is lazy: onResume and
 * setUserVisibleHint each set one flag and call lazyLoad, which fetches only when both flags are
 * set and GetInfo returns true. The fetched entries are written into the bookInfos list that the
 * adapter was built over, and item clicks read the same list to open the reader. The sign-in and
 * share requests read uid and ukey from the "info" preferences, and their Volley callbacks check
 * that the fragment is still attached before showing dialogs.
 */
package com.solberel.freeBook.readNative.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.readNative.activity.BookSearchActivity;
import com.solberel.freeBook.readNative.activity.InvitationActivity;
import com.solberel.freeBook.readNative.activity.RechargeActivity;
import com.solberel.freeBook.readNative.adapter.BookRecommendAdapter;
import com.solberel.freeBook.readNative.base.BaseFragment;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.utils.CommomDialog;
import com.solberel.freeBook.readNative.utils.SignDialog;
import com.solberel.freeBook.util.LogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookRecommendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used as the page name that onResume starts and onPause ends for analytics page tracking.
     */
    private String TAG = BookRecommendFragment.class.getSimpleName();
    /**
     * The bound fields are package-private so the generated binder can assign them. They are null
     * after onDestroyView, which is why the response handlers null-check views.
     */
    @Bind(R.id.tv_no_connect)
    TextView tvNoConnect;
    @Bind(R.id.iv_tittle_back)
    ImageView ivTittleBack;
    @Bind(R.id.tv_tittle_name)
    TextView tvTittleName;
    @Bind(R.id.tv_tittle_right)
    TextView tvTittleRight;
    @Bind(R.id.tv_tittle_search)
    ImageView tvTittleSearch;
    @Bind(R.id.tv_sign_in_every_day)
    TextView tvSignInEveryDay;
    @Bind(R.id.tv_invitation_a_prize)
    TextView tvInvitationAPrize;
    @Bind(R.id.tv_open_vip)
    TextView tvOpenVip;
    @Bind(R.id.rv_book_recommend)
    RecyclerView rvBookRecommend;
    @Bind(R.id.nsv_book_recommend)
    NestedScrollView nsvBookRecommend;
    private BookList bookList = null;
    /**
     * The adapter holds this exact instance, so the list is only ever cleared and refilled in
     * place, never reassigned. Replacing it would leave the adapter showing the old list.
     */
    private List<BookInfo> bookInfos = new ArrayList<>();
    private BookRecommendAdapter bookRecommendAdapter;
    private String sectionName;
    private int sectionOrder;
    private String filePath;
    private String content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_recommend, container, false);
        // Binding must happen before initView, which dereferences the bound title and list views
        // right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        ivTittleBack.setVisibility(View.GONE);
        tvTittleName.setText("小说推荐");
        tvTittleRight.setVisibility(View.GONE);
        tvTittleSearch.setVisibility(View.VISIBLE);
        bookRecommendAdapter = new BookRecommendAdapter(getActivity(), bookInfos);
        rvBookRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list scrolls as part of the enclosing
        // NestedScrollView instead of on its own.
        rvBookRecommend.setNestedScrollingEnabled(false);
        rvBookRecommend.setAdapter(bookRecommendAdapter);
        bookRecommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position can index bookInfos directly because the adapter renders
                // this same list.
                BookInfo bookInfo = bookInfos.get(position);
                Intent intent = new Intent(getActivity(), ReadActivity.class);
                intent.putExtra("bookSelection", 0);
                intent.putExtra("bookId", bookInfo.getBookID());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they fall through to default
                // handling.
                return false;
            }
        });
    }

    /**
     * isViewCreated is set in onResume and isUIVisible in setUserVisibleHint. lazyLoad needs both
     * to be true, whichever order the two calls arrive in.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView. In that case lazyLoad only records the
        // visibility and skips, and the later onResume performs the load.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    protected void lazyLoad() {
        // Example: visibility arrives first, so isUIVisible is true and isViewCreated is false,
        // and nothing happens. onResume then sets isViewCreated and calls again, and this time the
        // fetch runs.
        if (isViewCreated && isUIVisible) {
            if (GetInfo(getActivity())) {
                // The null check covers calls that arrive before binding or after onDestroyView.
                if (tvNoConnect != null) {
                    tvNoConnect.setVisibility(View.GONE);
                }
                getRecommendData();
                // Both flags are cleared only after a successful start, so a failed GetInfo leaves
                // them armed for the next call. After a load, another fetch needs a fresh resume
                // and a fresh visibility hint.
                isViewCreated = false;
                isUIVisible = false;
            } else {
                if (tvNoConnect != null) {
                    tvNoConnect.setVisibility(View.VISIBLE);
                }
            }
            // The log line runs whether or not GetInfo allowed the fetch.
            Log.i("zy", "可见,加载数据");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set on every resume rather than once in onCreateView, so each resume re-arms
        // the lazy load.
        isViewCreated = true;
        lazyLoad();
        nsvBookRecommend.scrollTo(0,0);
        // The no-connection banner is refreshed here on every resume, even when lazyLoad skips
        // because the page is not currently visible.
        if (GetInfo(getActivity())) {
            tvNoConnect.setVisibility(View.GONE);
        } else {
            tvNoConnect.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This ends the analytics page that onResume started, keeping each start paired with an
        // end.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, all bound fields are null; Volley callbacks that run later must not
        // assume the views exist.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_sign_in_every_day, R.id.tv_invitation_a_prize, R.id.tv_open_vip,R.id.tv_tittle_search})
    @Override
    public void onClick(View view) {
        // All four buttons are ignored while ButtonUtils.isFastDoubleClick reports true, on top of
        // the binder's own debouncing.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.tv_sign_in_every_day:
                    sign();
                    break;
                case R.id.tv_invitation_a_prize:
                    showInvitationDialog();
                    break;
                case R.id.tv_open_vip:
                    intent = new Intent(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_tittle_search:
                    intent = new Intent(getActivity(), BookSearchActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * This is the callback for both share platforms used in shareTo. Result, error and cancel each
     * show a toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds a centred dialog with two share buttons, a link to the invitation screen and a close
     * icon; every action dismisses the dialog.
     */
    private void showInvitationDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.alertStyle);
        dialog.setContentView(R.layout.layout_invitation_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // Example: on a 1080x1920 display the dialog is 864 pixels wide and 960 high.
        p.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5

        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

        dialogWindow.setAttributes(p);
        TextView tv_invitation_by_wx = (TextView) dialog.findViewById(R.id.tv_invitation_by_wx);
        tv_invitation_by_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Value 1 shares to SHARE_MEDIA.WEIXIN; shareTo treats any other value, such as
                // the 2 below, as WEIXIN_CIRCLE.
                shareTo(1);
                dialog.dismiss();
            }
        });
        TextView tv_invitation_by_pyq = (TextView) dialog.findViewById(R.id.tv_invitation_by_pyq);
        tv_invitation_by_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTo(2);
                dialog.dismiss();
            }
        });
        TextView tv_see_invitation = (TextView) dialog.findViewById(R.id.tv_see_invitation);
        tv_see_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InvitationActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        ImageView iv_close_dialog = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Logs a share on the server and uses the reply as the shared web page. The request parameters
     * do not depend on shareTo; the argument only picks the platform once the reply arrives.
     */
    private void shareTo(final int shareTo) {
        SharedPreferences sp = getActivity().getSharedPreferences("info",
                Context.MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "https://bookapi.example/interface/ShareInterface.php?method=appCreateShareLog" +
                "&uid=" + uid + "&ukey=" + ukey + "&share_type=2";
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject dataJson = new JSONObject(s);
                    LogUtils.i("dataJson111111------------", dataJson.toString());
                    // getString throws if any of these keys is missing, and that happens before
                    // code is read. A reply without them ends in the catch, and nothing is shared.
                    String appUrl = dataJson.getString("url");
                    String title = dataJson.getString("title");
                    String description = dataJson.getString("description");
                    String img = dataJson.getString("img");
                    // The server returns a path, which is prefixed with the API host to form the
                    // shared link.
                    appUrl = "http://bookapi.example" + appUrl;
                    LogUtils.i("appUrl---------", appUrl);
                    LogUtils.i("img---------", img);
                    int code = dataJson.getInt("code");
                    // The share goes out only when code is 0 and the fragment is still attached,
                    // since the reply can arrive after it leaves its activity.
                    if (code == 0 && getActivity() != null) {
                        UMImage thumb = new UMImage(getActivity(), img);
                        UMWeb web = new UMWeb(appUrl);
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(description);//描述
                        web.setTitle(title);//标题
                        if (shareTo == 1) {
                            new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .withText("")
                                    .share();
                        } else {
                            new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .withText("")
                                    .share();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        mQueue.add(request);
    }

    private void showSignDialog(int sumDay, int bookMoneyNum) {
        SignDialog bottomStyleDialog = new SignDialog(getActivity(), sumDay, bookMoneyNum);
        bottomStyleDialog.setCanceledOnTouchOutside(true);
        bottomStyleDialog.show();
    }


    /**
     * Asks the server to record today's sign-in. Code 1 shows a one-button notice dialog, code 0
     * shows SignDialog with the totals, and any other code shows nothing.
     */
    private void sign() {
        SharedPreferences sp = getActivity().getSharedPreferences("info",
                Context.MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "https://bookapi.example/interface/BookInterface.php?method=getUserSignIn&uid=" + uid +
                "&ukey=" + ukey + "&bookID=0&sectionOrder=0&pid=-2";
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject dataJson = new JSONObject(response);
                    LogUtils.i("dataJson1---------", dataJson.toString());
                    int  code = dataJson.optInt("code");
                    // This attach check comes after parsing but before any dialog is built,
                    // because a dialog needs a live activity.
                    if (getActivity() == null) {
                        return;
                    }
                    if(code == 1){
                        new CommomDialog(getActivity(), R.style.alertStyle, "今日签到的奖励已领取，明日再来哦", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("签到成功").setShowOneButton(true).show();
                    }else if(code==0){
                        // optInt returns 0 for a missing sumDay or book_coin, so the dialog still
                        // opens, showing zeros.
                        showSignDialog(dataJson.optInt("sumDay"), dataJson.optInt("book_coin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.i(error.getMessage() + "", error.toString());
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * Fetches today's recommendations. Only code 0 changes the list; any other code, or a network
     * error, keeps the entries already shown.
     */
    private void getRecommendData() {
        SharedPreferences sp = getActivity().getSharedPreferences("info",
                Context.MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "http://bookapi.example/interface/IndexInterface.php?method=getTodayRecommend" +
                "&more=2";
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject dataJson = new JSONObject(response);
                    LogUtils.i("dataJson1---------", dataJson.toString());
                    int code = dataJson.optInt("code");
                    if (code == 0) {
                        if (bookInfos.size() > 0) {
                            // The list is cleared even if recommendList turns out to be empty, so
                            // an empty reply empties the screen.
                            bookInfos.clear();
                        }
                        JSONArray recommendList = dataJson.optJSONArray("recommendList");
                        if (recommendList != null && recommendList.length() > 0) {
                            for (int i = 0; i < recommendList.length(); i++) {
                                BookInfo bookInfo = new BookInfo();
                                JSONObject jsonObject = recommendList.getJSONObject(i);
                                // The opt getters fill missing fields with 0 or an empty string
                                // instead of throwing.
                                bookInfo.setBookID(jsonObject.optInt("bookID"));
                                bookInfo.setDescribe(jsonObject.optString("describe"));
                                JSONArray cover = jsonObject.optJSONArray("cover");
                                if (cover != null && cover.length() > 0) {
                                    // Only the first cover entry is used; without one, the book's
                                    // cover is never set.
                                    bookInfo.setCover(cover.get(0).toString());
                                }
                                bookInfo.setReadNum(jsonObject.optInt("readNum"));
                                bookInfo.setIntro(jsonObject.optString("intro"));
                                bookInfos.add(bookInfo);
                            }
                        }
                        // One notify after the whole rebuild redraws the list from the refilled
                        // bookInfos.
                        bookRecommendAdapter.notifyDataSetChanged();
                        // The scroll view may already be unbound if the reply arrives after
                        // onDestroyView, hence the null check.
                        if(nsvBookRecommend!=null) {
                            nsvBookRecommend.smoothScrollTo(0, 20);
                        }
                    }
                } catch (JSONException e) {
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

}
