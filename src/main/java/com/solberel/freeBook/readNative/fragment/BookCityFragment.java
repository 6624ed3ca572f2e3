/*
 * Shows four child pages under a tab strip and passes its own visibility on to the child that is
 * showing. The children are created once with this fragment and kept in an array, so the pager
 * adapter always hands out the same instances and their state survives tab changes. onCreateView
 * must run before visibility can reach a child: setUserVisibleHint always records the flag, but
 * forwards it only once the pager exists.
 */
package com.solberel.freeBook.readNative.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solberel.freeBook.R;

/**
 * 书城: 精选, 分类, 排行 and 充值 tabs. isBookCityUI tells the children whether the book city is
 * the page shown; each child loads when both it and the book city are shown.
 */
public class BookCityFragment extends Fragment {
    public boolean isBookCityUI;
    private static final String[] TITLES = {"精选", "分类", "排行", "充值"};
    private final Fragment[] fragments = {new BookCityFeaturedFragment(), new BookCityCategoryFragment(),
            new BookCityRankingFragment(), new BookCityRechargeFragment()};
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_city, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_book_city);
        // A limit of length minus one, here 3, keeps all four pages alive at once, so switching
        // tabs never tears down a child that has already loaded.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tl_book_city)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isBookCityUI = isVisibleToUser;
        if (isVisibleToUser && viewPager != null) {
            // Only the page now current is told it is visible; the other children keep whatever
            // hint the pager gave them.
            fragments[viewPager.getCurrentItem()].setUserVisibleHint(true);
        }
    }
}
