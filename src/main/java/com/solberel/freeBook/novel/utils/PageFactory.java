package com.solberel.freeBook.novel.utils;

import android.content.Context;

public class PageFactory {

    public static PageFactory createPageFactory(Context context) {
        return new PageFactory();
    }
}
