/*
 * Fixes the start-up order for subclasses: the layout from getLayoutRes is set first, so initData
 * and then initListener can already find its views.
 */
package com.solberel.freeBook.novel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initData();
        initListener();
    }

    public abstract int getLayoutRes();

    protected abstract void initData();

    protected abstract void initListener();
}
