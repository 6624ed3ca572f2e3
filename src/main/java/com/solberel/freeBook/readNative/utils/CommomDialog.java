/*
 * Collects its text and options through the constructor and chainable setters, then applies them
 * to the layout once, in onCreate. Setters must therefore be called before the dialog is first
 * shown. Both buttons report to the OnCloseListener: the cancel view with false, any other view
 * with true.
 */
package com.solberel.freeBook.readNative.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solberel.freeBook.R;

/** A message dialog with an optional title and 取消 / 确定 buttons. */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String title;
    private boolean showOneButton;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /** An empty title hides the title view. */
    public CommomDialog setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence): a String argument binds here and only stores
        // the text for onCreate, so it has no effect after the dialog has been created.
        this.title = title;
        return this;
    }

    /** True shows only the confirm button. */
    public CommomDialog setShowOneButton(boolean showOneButton) {
        this.showOneButton = showOneButton;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        View cancel = findViewById(R.id.tv_dialog_cancel);
        cancel.setOnClickListener(this);
        findViewById(R.id.tv_dialog_submit).setOnClickListener(this);
        if (showOneButton) {
            cancel.setVisibility(View.GONE);
            findViewById(R.id.v_dialog_divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only cancel dismisses here; on confirm the dialog stays open and the listener must
        // dismiss it through the dialog it receives. The listener is called without a null check,
        // so it must be non-null.
        if (v.getId() == R.id.tv_dialog_cancel) {
            listener.onClick(this, false);
            dismiss();
        } else {
            listener.onClick(this, true);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
