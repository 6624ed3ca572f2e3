/*
 * Takes the streak length and the coins earned at construction and writes them into the layout in
 * onCreate; its one button only closes the dialog and reports nothing back.
 */
package com.solberel.freeBook.readNative.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.solberel.freeBook.R;

/** Shows the days signed in a row and the coins the sign-in gave. */
public class SignDialog extends Dialog {
    private int sumDay;
    private int bookMoneyNum;

    public SignDialog(Context context, int sumDay, int bookMoneyNum) {
        // The style is fixed; callers pass only the two numbers.
        super(context, R.style.CommonDialog);
        this.sumDay = sumDay;
        this.bookMoneyNum = bookMoneyNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_sign_days)).setText("已连续签到" + sumDay + "天");
        ((TextView) findViewById(R.id.tv_sign_coin)).setText("+" + bookMoneyNum + "书币");
        findViewById(R.id.tv_sign_ok).setOnClickListener(v -> dismiss());
    }
}
