/*
 * Shows two ranking lists of books, women's and men's, filled from one index request, and opens a
 * detail or full-list screen on taps. Loading is lazy: onCreateView sets isViewCreated,
 * setUserVisibleHint sets isUIVisible, and lazyLoad fires the request only when both are set and
 * the parent BookCityFragment reports isBookCityUI. lazyLoad then clears both flags, so each
 * created view loads at most once. The response is parsed by setBookInfo into the same lists the
 * adapters were built on, and then the adapters are notified. Page time is reported to
 * MobclickAgent between onResume and onPause.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.BookDetailActivity;
import com.solberel.freeBook.readNative.activity.BookListActivity;
import com.solberel.freeBook.readNative.adapter.BookStoreBookTwoAdapter;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.readNative.bean.CategoryInfo;
import com.solberel.freeBook.readNative.utils.ButtonUtils;
import com.solberel.freeBook.readNative.utils.LoadingCustom;
import com.solberel.freeBook.util.LogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCityRankingFragment extends Fragment implements View.OnClickListener {


	@Bind(R.id.tv_bookstore_women_ranking_txt)
	TextView tvBookstoreWomenRankingTxt;
	@Bind(R.id.rv_bookstore_women_ranking)
	RecyclerView rvBookstoreWomenRanking;
	@Bind(R.id.tv_bookstore_women_ranking_more)
	TextView tvBookstoreWomenRankingMore;
	@Bind(R.id.tv_bookstore_men_ranking_txt)
	TextView tvBookstoreMenRankingTxt;
	@Bind(R.id.rv_bookstore_men_ranking)
	RecyclerView rvBookstoreMenRanking;
	@Bind(R.id.tv_bookstore_men_ranking_more)
	TextView tvBookstoreMenRankingMore;

	@Bind(R.id.nsv_bookstore_ranking)
	NestedScrollView nsvBookstoreRanking;

	private String TAG = BookCityRankingFragment.class.getSimpleName();
	/**
	 * Backing lists shared with the adapters; they are cleared and refilled in place so the
	 * adapters keep seeing the same objects.
	 */
	private List<BookInfo> womenRankingBooks = new ArrayList<BookInfo>();
	private List<BookInfo> menRankingBooks = new ArrayList<BookInfo>();
	private BookStoreBookTwoAdapter womenRankingBookAdapter;
	private BookStoreBookTwoAdapter menRankingBookAdapter;
	/**
	 * Both flags must be true at once for lazyLoad to fetch; each is reset to false after a fetch.
	 */
	private boolean isViewCreated;
	private boolean isUIVisible;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_book_city_ranking, container, false);
		// Binding must come before initView, which uses the bound RecyclerViews.
		ButterKnife.bind(this, view);
		initView();
		// The flag is set before lazyLoad, so if the visibility hint arrived before the view
		// existed, the deferred load starts here.
		isViewCreated = true;
		lazyLoad();
		return view;
	}


	private void initView() {
		womenRankingBookAdapter = new BookStoreBookTwoAdapter(getActivity(), womenRankingBooks, true);
		menRankingBookAdapter = new BookStoreBookTwoAdapter(getActivity(), menRankingBooks, true);

		rvBookstoreWomenRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvBookstoreWomenRanking.setNestedScrollingEnabled(false); //禁止自滑动
		rvBookstoreWomenRanking.setAdapter(womenRankingBookAdapter);

		rvBookstoreMenRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvBookstoreMenRanking.setNestedScrollingEnabled(false); //禁止自滑动
		rvBookstoreMenRanking.setAdapter(menRankingBookAdapter);

		womenRankingBookAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Position indexes the backing list directly, which matches the rows because the
				// adapter was built on this same list.
				BookInfo bookInfo = womenRankingBooks.get(position);
				Intent intent = new Intent(getActivity(), BookDetailActivity.class);
				intent.putExtra("bookId", bookInfo.getBookID());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

		menRankingBookAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				BookInfo bookInfo = menRankingBooks.get(position);
				Intent intent = new Intent(getActivity(), BookDetailActivity.class);
				intent.putExtra("bookId", bookInfo.getBookID());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

	}


	//这种方式只适用于界面可见性变化时触发
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onCreateView; then isViewCreated is still false and the load
		// waits for onCreateView.
		if (isVisibleToUser) {
			isUIVisible = true;
			lazyLoad();
		} else {
			isUIVisible = false;
		}
	}

	private void lazyLoad() {
		// The parent is expected to be BookCityFragment; with no parent, the load is skipped.
		BookCityFragment parentFragment = (BookCityFragment) getParentFragment();
		if (parentFragment != null && parentFragment.isBookCityUI && isViewCreated && isUIVisible) {
			getBookStoreRankingData();
			// 恢复标记,防止重复加载
			isViewCreated = false;
			isUIVisible = false;
			Log.i("zy", "可见,加载数据");
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}


	@Override
	@OnClick({R.id.tv_bookstore_women_ranking_more, R.id.tv_bookstore_men_ranking_more})
	public void onClick(View view) {

		// A tap that ButtonUtils counts as a fast repeat does nothing.
		if (ButtonUtils.isFastDoubleClick()) {
			return;
		}
		Intent intent;
		switch (view.getId()) {
			case R.id.tv_bookstore_women_ranking_more:
				intent = new Intent(getActivity(), BookListActivity.class);
				// Both lists open the same bookType 16 and differ only in sex, so tapping the
				// men's label sends sex 1.
				intent.putExtra("bookType", 16);
				intent.putExtra("sex", 0);   //0女1男
				startActivity(intent);
				break;

			case R.id.tv_bookstore_men_ranking_more:
				intent = new Intent(getActivity(), BookListActivity.class);
				intent.putExtra("bookType", 16);
				intent.putExtra("sex", 1);
				startActivity(intent);
				break;
		}
	}

	/**
	 * fragment 被销毁 解除butterknife绑定
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	public void getBookStoreRankingData() {
		// The progress dialog is dismissed on every outcome: after the code is read, on a JSON
		// parse failure, and in the error listener.
		LoadingCustom.showprogress(getActivity(), "加载中", true);
		final String url = "http://books.example/interface/IndexInterface.php?method=appGetIndexData";
		RequestQueue mQueue = App.getHttpQueue();
		StringRequest stringRequest = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject dataJson = new JSONObject(response);
							LogUtils.i("dataJson1---------", dataJson.toString());
							int code = dataJson.optInt("code");
							LoadingCustom.dismissprogress();
							// Only code 0 replaces the lists; any other code leaves the previous
							// rankings on screen.
							if (code == 0) {
								// Clearing first keeps repeated loads from appending duplicates.
								// If setBookInfo throws partway, the lists stay partly filled and
								// the adapters are not notified.
								menRankingBooks.clear();
								womenRankingBooks.clear();
								JSONArray manHotList = dataJson.optJSONArray("manHotList");
								setBookInfo(manHotList, true);
								JSONArray womanHotList = dataJson.optJSONArray("womanHotList");
								setBookInfo(womanHotList, false);
								womenRankingBookAdapter.notifyDataSetChanged();
								menRankingBookAdapter.notifyDataSetChanged();
								// The response can arrive after onDestroyView has unbound the
								// views, leaving this field null.
								if (nsvBookstoreRanking != null) {
									nsvBookstoreRanking.scrollTo(0, 0);
								}
							}
						} catch (JSONException e) {
							LoadingCustom.dismissprogress();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.i("" + error.getMessage(), error.toString());
				LoadingCustom.dismissprogress();
			}
		});
		// Volley runs the request asynchronously and delivers the listeners on the main thread.
		mQueue.add(stringRequest); //启动
	}

	/**
	 * Builds one BookInfo per array element and appends it to the men's or women's list. Missing
	 * scalar keys fall back to optInt's 0 and optString's empty string. A non-object element makes
	 * getJSONObject throw, and that exception reaches the caller's catch.
	 */
	private void setBookInfo(JSONArray jsonArray, boolean isMen) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			BookInfo bookInfo = new BookInfo();
			bookInfo.setBookID(jsonObject.optInt("bookID"));
			bookInfo.setCover(jsonObject.optString("cover"));
			bookInfo.setBookName(jsonObject.optString("bookName"));
			bookInfo.setAuthor(jsonObject.optString("author"));
			bookInfo.setIntro(jsonObject.optString("intro"));
			JSONArray categoryList = jsonObject.optJSONArray("categoryList");
			Type listType = new TypeToken<List<CategoryInfo>>() {
			}.getType();
			Gson gson = new Gson();
			// An absent categoryList is parsed as "[]", so the book gets an empty category list
			// rather than null.
			List<CategoryInfo> categoryInfos = gson.fromJson(categoryList == null ? "[]" : categoryList.toString(), listType);
			bookInfo.setCategoryList(categoryInfos);
			if (isMen) {
				menRankingBooks.add(bookInfo);
			} else {
				womenRankingBooks.add(bookInfo);
			}
		}
	}
}
