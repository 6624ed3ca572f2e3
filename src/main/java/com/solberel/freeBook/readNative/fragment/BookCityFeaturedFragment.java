/*
 * Shows the book-city featured page: a banner, a list of today's picks and a three-column grid of
 * hot books. As on the category page, lazyLoad sends one index request once the view exists, the
 * page is visible and the parent reports isBookCityUI. show then fills all three views from that
 * single reply. Each list is handed both to its adapter and to BookDetailActivity.opener, so a
 * tapped position refers to the same book in both.
 */
package com.solberel.freeBook.readNative.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.utils.GsonUtils;
import com.solberel.freeBook.readNative.activity.BookDetailActivity;
import com.solberel.freeBook.readNative.adapter.BookStoreBookOneAdapter;
import com.solberel.freeBook.readNative.adapter.BookStoreTodayRecommendAdapter;
import com.solberel.freeBook.readNative.adapter.NetworkImageHolderView;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.List;

/** 精选: banner, today's recommendations and hot books from one index request, loaded once when shown. */
public class BookCityFeaturedFragment extends Fragment {
    private String TAG = BookCityFeaturedFragment.class.getSimpleName();
    ConvenientBanner<BookInfo> cbBanner;
    RecyclerView rvToday, rvHot;
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_city_featured, container, false);
        // The cast is unchecked; the banner's pages are set as BookInfo items in show.
        cbBanner = (ConvenientBanner<BookInfo>) view.findViewById(R.id.cb_featured_banner);
        rvToday = (RecyclerView) view.findViewById(R.id.rv_featured_today);
        rvToday.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToday.setNestedScrollingEnabled(false);
        rvHot = (RecyclerView) view.findViewById(R.id.rv_featured_hot);
        // Three columns means the hot books fill the grid three per row; for example, seven books
        // make three rows.
        rvHot.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvHot.setNestedScrollingEnabled(false);
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible && ((BookCityFragment) getParentFragment()).isBookCityUI) {
            // Clearing both flags first means the page is fetched once for this view, whatever
            // visibility calls arrive later.
            isViewCreated = false;
            isUIVisible = false;
            App.get(getActivity(), "http://books.example/interface/IndexInterface.php?method=appGetIndexData", this::show);
        }
    }

    private void show(JSONObject json) {
        // NetworkImageHolderView::new supplies a new holder for each banner page.
        cbBanner.setPages(NetworkImageHolderView::new, books(json, "bannerList"));
        // today and hot are each parsed once, and the same instance goes to both the adapter and
        // the opener.
        List<BookInfo> today = books(json, "todayList"), hot = books(json, "hotList");
        BookStoreTodayRecommendAdapter todayAdapter = new BookStoreTodayRecommendAdapter(getActivity(), today);
        todayAdapter.setOnItemClickListener(BookDetailActivity.opener(getActivity(), today));
        rvToday.setAdapter(todayAdapter);
        // Adapters are created fresh in show, after the reply arrives, so neither list has an
        // adapter until the data is in.
        BookStoreBookOneAdapter hotAdapter = new BookStoreBookOneAdapter(getActivity(), hot, true);
        hotAdapter.setOnItemClickListener(BookDetailActivity.opener(getActivity(), hot));
        rvHot.setAdapter(hotAdapter);
    }

    private static List<BookInfo> books(JSONObject json, String key) {
        // key names an array of book objects in the reply. That array is turned back into text and
        // parsed into a new list of BookInfo on each call.
        return GsonUtils.getListFromJSON(json.optJSONArray(key).toString(), BookInfo.class);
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
}
