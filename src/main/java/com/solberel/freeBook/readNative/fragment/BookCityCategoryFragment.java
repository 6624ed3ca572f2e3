/*
 * Shows the book-city category list in a RecyclerView and loads it lazily. onCreateView and
 * setUserVisibleHint both call lazyLoad, which fetches only once the view exists, the page is
 * visible and the parent BookCityFragment reports isBookCityUI. categories is shared by the
 * adapter, the click handler and the load callback. A tap opens BookListActivity with the tapped
 * category's id and name.
 */
package com.solberel.freeBook.readNative.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.utils.GsonUtils;
import com.solberel.freeBook.readNative.activity.BookListActivity;
import com.solberel.freeBook.readNative.adapter.BookStoreCategoryAdapter;
import com.solberel.freeBook.readNative.bean.CategoryBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/** 分类: the categories, loaded once when shown; a category opens its BookListActivity. */
public class BookCityCategoryFragment extends Fragment {
    private String TAG = BookCityCategoryFragment.class.getSimpleName();
    private final List<CategoryBean> categories = new ArrayList<>();
    private BookStoreCategoryAdapter adapter;
    RecyclerView rvCategory;
    /**
     * Set in onCreateView and cleared by the first load. Together with isUIVisible, it makes the
     * request run once per created view.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_city_category, container, false);
        adapter = new BookStoreCategoryAdapter(getActivity(), categories);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes categories, the same list the adapter shows, so the tapped row
                // and the category match.
                CategoryBean category = categories.get(position);
                startActivity(new Intent(getActivity(), BookListActivity.class)
                        .putExtra("categoryID", category.getCategoryID()).putExtra("title", category.getCategoryName()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvCategory = (RecyclerView) view.findViewById(R.id.rv_bookstore_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategory.setAdapter(adapter);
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
        // setUserVisibleHint can run before onCreateView, so both call orders end here, and
        // whichever call comes second finds both flags set. The parent must be a BookCityFragment,
        // or the cast fails.
        if (isViewCreated && isUIVisible && ((BookCityFragment) getParentFragment()).isBookCityUI) {
            // Both flags are cleared before the request, so showing the page again while this view
            // lives does not fetch again.
            isViewCreated = false;
            isUIVisible = false;
            App.get(getActivity(), "http://books.example/interface/IndexInterface.php?method=getCategoryList", json -> {
                // addAll appends to whatever categories already holds, and then the adapter is
                // told to redraw.
                categories.addAll(GsonUtils.getListFromJSON(json.optJSONArray("categoryList").toString(), CategoryBean.class));
                adapter.notifyDataSetChanged();
            });
        }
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
