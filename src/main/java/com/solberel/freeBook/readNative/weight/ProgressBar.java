/*
 * Adds no behaviour to the platform ProgressBar; the three constructors pass straight through, so
 * layouts can inflate it with or without attributes and a default style.
 */
package com.solberel.freeBook.readNative.weight;

import android.content.Context;
import android.util.AttributeSet;

/** The loading spinner the screens place in their layouts. */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
