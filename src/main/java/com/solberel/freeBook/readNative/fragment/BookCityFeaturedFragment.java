package com.solberel.freeBook.readNative.fragment;

import android.support.v4.app.Fragment;

public class BookCityFeaturedFragment extends Fragment {
}
