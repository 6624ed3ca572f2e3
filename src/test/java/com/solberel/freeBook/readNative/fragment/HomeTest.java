/*
 * Shared base for the home-screen tests. home() builds and sets up a fresh HomeActivity, keeps its
 * controller for lifecycle steps such as recreate or destroy, switches to a tab and returns a
 * fragment found by class. find() searches the fragment managers depth-first, looking in each
 * fragment's child fragments too.
 */
package com.solberel.freeBook.readNative.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solberel.freeBook.AppTest;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Helpers: HomeActivity on a tab, its fragments, list rows, texts and started screens. */
public abstract class HomeTest extends AppTest {
    /**
     * Reassigned by every home() call, so it always controls the latest HomeActivity, which is
     * also what home holds.
     */
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;

    protected <T> T home(int tab, Class<T> fragment) {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        tab(tab);
        return find(home.getSupportFragmentManager(), fragment);
    }

    protected void tab(int tab) {
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(tab).select();
        idle();
    }

    /**
     * Depth-first: the first match in fragment order wins, and null comes back only when no
     * fragment, nested or not, is an instance of c.
     */
    protected static <T> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            T t = c.isInstance(f) ? c.cast(f) : find(f.getChildFragmentManager(), c);
            if (t != null) return t;
        }
        return null;
    }
}
