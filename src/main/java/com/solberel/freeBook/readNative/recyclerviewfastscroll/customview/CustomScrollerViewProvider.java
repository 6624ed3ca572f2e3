/*
 * Builds the handle that FastScroller adds to its strip, scaling every size by the screen density
 * so the bar is 6 by 40 dp with 3 dp corners on any screen.
 */
package com.solberel.freeBook.readNative.recyclerviewfastscroll.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solberel.freeBook.R;

/** Makes the fast scroller's handle: a small red rounded bar. */
public class CustomScrollerViewProvider {

    public View provideHandleView(ViewGroup container) {
        Context context = container.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(ContextCompat.getColor(context, R.color.myAccentColor));
        bar.setCornerRadius(3 * density);
        View handle = new View(context);
        handle.setBackground(bar);
        // At density 3 this is 18 by 120 px; LinearLayout params suit the FastScroller it is added
        // to.
        handle.setLayoutParams(new LinearLayout.LayoutParams((int) (6 * density), (int) (40 * density)));
        return handle;
    }
}
