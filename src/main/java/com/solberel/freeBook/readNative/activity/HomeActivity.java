/*
 * Builds the home screen. Four fragments are created once, served by a FragmentPagerAdapter to a
 * NoScrollViewPager, and tied to a TabLayout whose tabs then get custom views. The tabs must be
 * created from the pager before their views are replaced.
 */
package com.solberel.freeBook.readNative.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.constant.DataGenerator;
import com.solberel.freeBook.readNative.fragment.BookCaseFragment;
import com.solberel.freeBook.readNative.fragment.BookCityFragment;
import com.solberel.freeBook.readNative.fragment.BookRecommendFragment;
import com.solberel.freeBook.readNative.fragment.PersonFragment;
import com.solberel.freeBook.readNative.weight.NoScrollViewPager;

/**
 * The start: 书架, 书城, 推荐 and 我的 in a pager that does not swipe, chosen by the tabs below.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        App.getInstance().addActivity(this);
        // getItem always returns these same instances, so each position maps to one fixed fragment
        // object.
        final Fragment[] fragments = {new BookCaseFragment(), new BookCityFragment(), new BookRecommendFragment(), new PersonFragment()};
        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewPager_home);
        // With four pages the limit is 3, which keeps every other page alive beside the current
        // one, so none is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        TabLayout tlHome = (TabLayout) findViewById(R.id.tl_home);
        tlHome.setupWithViewPager(viewPager);
        // setupWithViewPager made one tab per page, so getTabAt(i) is non-null for i below 4.
        // DataGenerator builds the view for index i.
        for (int i = 0; i < fragments.length; i++) {
            tlHome.getTabAt(i).setCustomView(DataGenerator.getTabView(this, i));
        }
    }
}
