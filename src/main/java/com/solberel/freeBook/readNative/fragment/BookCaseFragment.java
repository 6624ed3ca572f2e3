/*
 * Shows the signed-in user's bookshelf as a three-column grid fetched from a remote service. From
 * the grid the user can open a book in the reader, jump to the store page, or enter an edit mode
 * to select and delete books. Loading is lazy: onCreateView and setUserVisibleHint each raise one
 * flag, and lazyLoad fetches only when both are raised and the network is connected, then lowers
 * them. bookInfos backs the adapter and ends with an empty placeholder entry after every load,
 * while checkList holds the book ids picked in edit mode, which deleteBookCase sends to the server
 * before reloading.
 */
package com.solberel.freeBook.readNative.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solberel.freeBook.novel.ReadActivity;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.readNative.activity.BookSearchActivity;
import com.solberel.freeBook.readNative.adapter.BookCaseAdapter;
import com.solberel.freeBook.readNative.base.BaseFragment;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.readNative.constant.MessageEvent;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.utils.CommomDialog;
import com.solberel.freeBook.readNative.weight.NoScrollViewPager;
import com.solberel.freeBook.readNative.weight.ProgressBar;
import com.solberel.freeBook.util.LogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCaseFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = BookCaseFragment.class.getSimpleName();
    private View view;
    private TabLayout tlHome;
    /**
     * Raised when the pager reports the page visible; lazyLoad lowers it after starting a fetch,
     * so further lazyLoad calls do nothing until visibility is reported again.
     */
    private boolean isUIVisible;
    /**
     * Raised once the view exists; lazyLoad needs both this and isUIVisible, because visibility
     * can be reported before the view is inflated.
     */
    private boolean isViewCreated;
    @Bind(R.id.tv_no_connect)
    TextView tvNoConnect;
    @Bind(R.id.iv_person_title_left)
    ImageView ivPersonTitleLeft;
    @Bind(R.id.iv_person_title_right)
    ImageView ivPersonTitleRight;
    @Bind(R.id.rv_bookcase_list)
    RecyclerView rvBookcaseList;
    @Bind(R.id.pb_bookcase_loading)
    ProgressBar pbBookcaseLoading;
    @Bind(R.id.tv_edit_all_book)
    TextView tvEditAllBook;
    @Bind(R.id.tv_delete_book)
    TextView tvDeleteBook;
    @Bind(R.id.ll_bookcase_edit_bottom)
    LinearLayout llBookcaseEditBottom;
    @Bind(R.id.tv_bookcase_tittle_finish)
    TextView tvBookcaseTittleFinish;
    private String content;
    private BookCaseAdapter bookCaseAdapter;
    /**
     * The adapter is built on this same list instance, so clearing and adding here reach the grid
     * once notifyDataSetChanged is called. The last entry is the store placeholder, which is why
     * selection counts use size() - 1.
     */
    private List<BookInfo> bookInfos = new ArrayList<>();
    /**
     * Decides what a grid tap does: toggle selection while true, open a book or the store while
     * false.
     */
    private boolean isEdit = false;
    private NoScrollViewPager noScrollViewPager;
    private boolean isCheckAllBook;//判断是否全选
    private BookList bookList = null;
    private List<Integer> checkList = new ArrayList<>();//书架被选中的列表
    private String filePath;
    private int sectionOrder;
    private String sectionName;

    /**
     * The inflated view is cached in a field and reused if the fragment's view is created again.
     * ButterKnife rebinds the fields that onDestroyView cleared, and the EventBus registration
     * here is matched by the unregister in onDestroyView. isViewCreated is raised before lazyLoad,
     * so a page that is already visible fetches at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_book_case, container, false);
        }
        ButterKnife.bind(this, view);
        // The tab bar and pager belong to the host activity. Edit mode hides the tab bar, and the
        // store placeholder switches the pager's page.
        tlHome = (TabLayout) getActivity().findViewById(R.id.tl_home);
        noScrollViewPager = (NoScrollViewPager) getActivity().findViewById(R.id.viewPager_home);
        initView();
        // 绑定注册
        EventBus.getDefault().register(this);
        Log.i("zy", "case onCreateView isUIVisible" + isUIVisible);
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    /**
     * The pager may call this before onCreateView. In that case view is null, isViewCreated stays
     * lowered, and lazyLoad returns until onCreateView runs. When the view already exists,
     * isViewCreated is raised again because lazyLoad lowered it after the previous fetch, so each
     * new visibility triggers a reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("zy", "case onResume isVisibleToUser" + isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            if (view != null) {
                isViewCreated = true;
            }
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * The offline banner is refreshed on every resume. Page-start tracking here is paired with
     * onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GetInfo(getActivity())) {
            tvNoConnect.setVisibility(View.GONE);
        } else {
            tvNoConnect.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private void initView() {
        bookCaseAdapter = new BookCaseAdapter(getActivity(), bookInfos);
        // Three columns, so for example seven books plus the placeholder fill three rows.
        rvBookcaseList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvBookcaseList.setAdapter(bookCaseAdapter);
        bookCaseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In edit mode the last position is the placeholder and is ignored. Any other tap
                // flips that book's check state in the adapter and in checkList.
                if (isEdit && bookInfos.size() > 0) {
                    final BookInfo bookInfo = bookInfos.get(position);
                    if (position != bookInfos.size() - 1) {
                        if (bookInfo.isCheck()) {
                            // The second argument false and a real book id target one item, unlike
                            // the select-all path in onClick, which passes true and -1.
                            bookCaseAdapter.setCheck(false, false, bookInfo.getBookID());
                            for (Integer bookId : checkList) {
                                if (bookInfo.getBookID() == bookId) {
                                    // bookId is an Integer, so remove(Object) removes by value
                                    // rather than by index. The break ends the loop right after
                                    // the list changes, so iteration never continues over the
                                    // modified list.
                                    checkList.remove(bookId);
                                    break;
                                }
                            }
                        } else {
                            bookCaseAdapter.setCheck(true, false, bookInfo.getBookID());
                            checkList.add(bookInfo.getBookID());
                        }
                        // The delete label always shows the count, for example two selected books
                        // give "删除(2)" in the accent color; with zero it turns gray.
                        if (checkList.size() > 0) {
                            tvDeleteBook.setTextColor(getResources().getColor(R.color.myAccentColor));
                            tvDeleteBook.setText("删除(" + checkList.size() + ")");
                        } else {
                            tvDeleteBook.setTextColor(getResources().getColor(R.color.gray));
                            tvDeleteBook.setText("删除(" + checkList.size() + ")");
                        }
                    }
                } else if (bookInfos.size() > 0 && !isEdit) {
                    // Tapping the placeholder moves the host pager to page 1 instead of opening a
                    // book.
                    if (position == bookInfos.size() - 1) {
                        noScrollViewPager.setCurrentItem(1);
                    } else {
                        final BookInfo bookInfo = bookInfos.get(position);
                        Intent intent = new Intent(getActivity(), ReadActivity.class);
                        // The reader receives the book id and its bookmark so it can open at the
                        // saved position.
                        intent.putExtra("bookSelection", bookInfo.getBookMark());
                        intent.putExtra("bookId", bookInfo.getBookID());
                        startActivity(intent);
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they have no effect of their
                // own.
                return false;
            }
        });
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        // Both flags must be raised. For example, if onCreateView runs while the page is hidden,
        // isViewCreated is true, isUIVisible is false, and this returns until
        // setUserVisibleHint(true) arrives.
        if (!isViewCreated || !isUIVisible) {
            return;
        }
        boolean b = GetInfo(getActivity());
        Log.i("zy", "b" + b);
        if (b) {
            if (tvNoConnect != null) {
                tvNoConnect.setVisibility(View.GONE);
            }
            getBookCaseList();
            // Flags are lowered only when connected. Offline, they stay raised, so tapping the
            // banner, which calls setUserVisibleHint(true), can retry the load.
            isViewCreated = false;
            isUIVisible = false;
        } else {
            if (tvNoConnect != null) {
                tvNoConnect.setVisibility(View.VISIBLE);
            }
        }
        Log.i("zy", "可见,加载数据");
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and the request callbacks check those fields for null
        // before touching them. The cached view in the view field is kept for reuse.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread in posting order. It behaves as if the page just became
     * visible, so lazyLoad reloads the shelf whenever the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        Log.i("zy", "update");
        setUserVisibleHint(true);
    }

    /**
     * 获取网络状态
     */
    @Override
    public boolean GetInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            boolean available = manager.getActiveNetworkInfo().isAvailable();
            if (available) {
                NetworkInfo.State state = manager.getActiveNetworkInfo().getState();
                if (state == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads uid and ukey from the "info" preferences, using empty strings when they are absent,
     * and queues a GET on the app-wide Volley queue. Volley delivers both callbacks on the main
     * thread, so they update views directly, checking for null in case the view was destroyed
     * meanwhile.
     */
    public void getBookCaseList() {
        if (pbBookcaseLoading != null) {
            pbBookcaseLoading.setVisibility(View.VISIBLE);
        }
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "https://api.bookshelf.example/interface/BookInterface.php?method=getUserBookShelf&uid=" + uid + "&ukey=" + ukey;
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (pbBookcaseLoading != null) {
                            pbBookcaseLoading.setVisibility(View.GONE);
                        }
                        // Cleared before parsing so a repeated load replaces the shelf instead of
                        // appending a second copy.
                        if (bookInfos.size() > 0) {
                            bookInfos.clear();
                        }
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("dataJson1---------", dataJson.toString());
                            int code = dataJson.optInt("code");
                            // Only code 0 fills the list. Any other code, or a JSON parse error,
                            // leaves the list holding just the placeholder added below.
                            if (code == 0) {
                                JSONArray bookList = dataJson.optJSONArray("bookList");
                                if (bookList.length() > 0) {
                                    for (int i = 0; i < bookList.length(); i++) {
                                        JSONObject jsonObject = bookList.optJSONObject(i);
                                        BookInfo bookInfo = new BookInfo();
                                        // The opt getters return 0 or an empty string for absent
                                        // keys, so a book with missing fields is still added with
                                        // those defaults.
                                        bookInfo.setBookID(jsonObject.optInt("bookID"));
                                        bookInfo.setAuthor(jsonObject.optString("author"));
                                        bookInfo.setBookName(jsonObject.optString("bookName"));
                                        bookInfo.setCover(jsonObject.optString("cover"));
                                        bookInfo.setBlock(jsonObject.optInt("block"));
                                        bookInfo.setOriginName(jsonObject.optString("originName"));
                                        bookInfo.setIntro(jsonObject.optString("intro"));
                                        bookInfo.setSerial(jsonObject.optInt("serial"));
                                        bookInfo.setSource(jsonObject.optString("source"));
                                        bookInfo.setCreateTime(jsonObject.optString("createTime"));
                                        bookInfo.setWordTotalNum(jsonObject.optInt("wordTotalNum"));
                                        bookInfo.setIsFree(jsonObject.optInt("isFree"));
                                        bookInfo.setSectionSpendnum(jsonObject.optInt("sectionSpendnum"));
                                        bookInfo.setReadNum(jsonObject.optInt("readNum"));

                                        bookInfo.setFollowNum(jsonObject.optInt("followNum"));
                                        bookInfo.setMFollowNum(jsonObject.optInt("mFollowNum"));
                                        bookInfo.setWFollowNum(jsonObject.optInt("wFollowNum"));
                                        bookInfo.setMReadNum(jsonObject.optInt("mReadNum"));
                                        bookInfo.setWReadNum(jsonObject.optInt("wReadNum"));
                                        bookInfo.setIsDisplay(jsonObject.optInt("isDisplay"));
                                        bookInfo.setWord_total_num(jsonObject.optInt("word_total_num"));
                                        bookInfo.setSecorders(jsonObject.optInt("secorders"));
                                        bookInfo.setSend_orders(jsonObject.optInt("send_orders"));
                                        bookInfo.setIs_single_pay(jsonObject.optInt("is_single_pay"));
                                        bookInfo.setSingle_money(jsonObject.optInt("single_money"));
                                        bookInfo.setSectionName(jsonObject.optString("sectionName"));
                                        bookInfo.setBookMark(jsonObject.optInt("bookMark"));
                                        // Every loaded book starts unchecked and outside edit
                                        // mode, so selections from before a reload are not shown.
                                        bookInfo.setEdit(false);
                                        bookInfo.setCheck(false);
                                        bookInfos.add(bookInfo);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 末尾的空条目用于跳转到书城
                        bookInfos.add(new BookInfo());

                        bookCaseAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pbBookcaseLoading != null) {
                            pbBookcaseLoading.setVisibility(View.GONE);
                        }
                        LogUtils.i("" + error.getMessage(), "");
                    }
                }
        );

        mQueue.add(stringRequest);
    }

    @OnClick({R.id.tv_no_connect, R.id.iv_person_title_left, R.id.iv_person_title_right, R.id.tv_bookcase_tittle_finish, R.id.tv_edit_all_book, R.id.tv_delete_book})
    @Override
    public void onClick(View view) {
        // Taps that ButtonUtils reports as rapid repeats are ignored entirely.
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_no_connect:
                    // Retries loading by simulating the page becoming visible.
                    setUserVisibleHint(true);
                    break;
                case R.id.iv_person_title_left:
                    // After any completed load the list holds at least the placeholder, so edit
                    // mode can be entered even on an empty shelf. The delete label starts from the
                    // current checkList size.
                    if (bookInfos.size() >= 1) {
                        isEdit = true;
                        bookCaseAdapter.setEdit(true);
                        tlHome.setVisibility(View.GONE);
                        llBookcaseEditBottom.setVisibility(View.VISIBLE);
                        tvBookcaseTittleFinish.setVisibility(View.VISIBLE);
                        ivPersonTitleRight.setVisibility(View.GONE);
                        ivPersonTitleLeft.setVisibility(View.GONE);
                        tvDeleteBook.setTextColor(getResources().getColor(R.color.gray));
                        tvDeleteBook.setText("删除(" + checkList.size() + ")");
                    }
                    break;
                case R.id.tv_bookcase_tittle_finish:
                    // Leaves edit mode, resets the select-all toggle and its label, and empties
                    // checkList so the next edit session starts with nothing selected.
                    isEdit = false;
                    bookCaseAdapter.setEdit(false);
                    tlHome.setVisibility(View.VISIBLE);
                    llBookcaseEditBottom.setVisibility(View.GONE);
                    tvBookcaseTittleFinish.setVisibility(View.GONE);
                    ivPersonTitleRight.setVisibility(View.VISIBLE);
                    ivPersonTitleLeft.setVisibility(View.VISIBLE);
                    isCheckAllBook = false;
                    tvEditAllBook.setText("全选");
                    if (checkList.size() > 0) {
                        checkList.clear();
                    }
                    break;
                case R.id.iv_person_title_right:
                    Intent intent = new Intent(getActivity(), BookSearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_edit_all_book:
                    // The same button toggles between selecting and clearing all. Selecting all
                    // skips the placeholder: with three books plus the placeholder the label reads
                    // "删除(3)" and checkList gets the first three ids. checkList is cleared first
                    // so earlier single selections are not added twice.
                    if (isCheckAllBook) {
                        isCheckAllBook = false;
                        bookCaseAdapter.setCheck(isCheckAllBook, true, -1);
                        tvEditAllBook.setText("全选");
                        if (checkList.size() > 0) {
                            checkList.clear();
                        }
                        tvDeleteBook.setTextColor(getResources().getColor(R.color.gray));
                        tvDeleteBook.setText("删除(" + 0 + ")");
                    } else {
                        isCheckAllBook = true;
                        bookCaseAdapter.setCheck(isCheckAllBook, true, -1);
                        tvEditAllBook.setText("取消全选");
                        tvDeleteBook.setTextColor(getResources().getColor(R.color.myAccentColor));
                        tvDeleteBook.setText("删除(" + (bookInfos.size() - 1) + ")");
                        checkList.clear();
                        for (int i = 0; i < bookInfos.size() - 1; i++) {
                            checkList.add(bookInfos.get(i).getBookID());
                        }
                    }
                    break;
                case R.id.tv_delete_book:
                    // Deletion runs only after the user confirms. The dialog is shown with an
                    // empty title and two buttons.
                    new CommomDialog(getActivity(), R.style.alertStyle, "你确认删除书本吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                deleteBookCase();
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("").setShowOneButton(false).show();
                    break;
            }
        }

    }

    /**
     * Sends all ids in checkList as one comma-separated bookID parameter; for example [5, 9]
     * becomes bookID=5,9, and an empty checkList sends an empty bookID.
     */
    private void deleteBookCase() {

        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        String ukey = sp.getString("ukey", "");
        String url = "https://api.bookshelf.example/interface/BookInterface.php?method=deleteBookToShelf&bookID=";
        for (int i = 0; i < checkList.size(); i++) {
            Integer integer = checkList.get(i);
            Log.i("zy", "" + integer);
            if (i < 1) {
                url = url + integer;
            } else {
                url = url + "," + integer;
            }
        }
        url = url + "&uid=" + uid + "&ukey=" + ukey;
        // The log line cuts the URL at "&ukey=" so the key value is left out of it.
        Log.i("zy", "------------url" + url.substring(0, url.indexOf("&ukey=")));
        RequestQueue mQueue = App.getHttpQueue();
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            LogUtils.i("dataJson1---------", dataJson.toString());
                            int code = dataJson.optInt("code");
                            // A non-null llBookcaseEditBottom shows the view is still bound. On
                            // success, edit mode is reset the same way as the finish button, and
                            // the shelf is fetched again so deleted books disappear.
                            if (code == 0 && llBookcaseEditBottom != null) {
                                isEdit = false;
                                bookCaseAdapter.setEdit(false);
                                tlHome.setVisibility(View.VISIBLE);
                                llBookcaseEditBottom.setVisibility(View.GONE);
                                tvBookcaseTittleFinish.setVisibility(View.GONE);
                                ivPersonTitleRight.setVisibility(View.VISIBLE);
                                ivPersonTitleLeft.setVisibility(View.VISIBLE);
                                isCheckAllBook = false;
                                tvEditAllBook.setText("全选");
                                if (checkList.size() > 0) {
                                    checkList.clear();
                                }
                                getBookCaseList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only a log entry is written. Edit mode and the selection stay
                        // as they were, so the user can try deleting again.
                        LogUtils.i("" + error.getMessage(), error.toString());
                    }
                }
        );

        mQueue.add(stringRequest);
    }

}
