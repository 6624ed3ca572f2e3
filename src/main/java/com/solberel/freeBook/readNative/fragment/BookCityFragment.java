package com.solberel.freeBook.readNative.fragment;

import android.support.v4.app.Fragment;

public class BookCityFragment extends Fragment {
    public boolean isBookCityUI;
}
