/*
 * Keeps at most one loading dialog in a static field. showprogress closes any earlier one and
 * builds a new one in code; dismissprogress closes it and forgets it. Failures in either are
 * printed and swallowed, so callers never see them.
 */
package com.solberel.freeBook.readNative.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solberel.freeBook.R;

/** One shared loading dialog: a spinner and a message. */
public class LoadingCustom {
    private static Dialog dialog;

    public static void showprogress(Context context, String msg, boolean cancelable) {
        dismissprogress();
        try {
            // 16 dp of padding; at density 3 this is 48 px.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.setBackgroundColor(0xCC000000);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(Color.WHITE);
            text.setPadding(pad, 0, 0, 0);
            layout.addView(text);
            dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissprogress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss throws, so the next show starts fresh and the old dialog and
        // its context are not held.
        dialog = null;
    }
}
