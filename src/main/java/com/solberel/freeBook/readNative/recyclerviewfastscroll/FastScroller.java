/*
 * Links a vertical strip to a RecyclerView in both directions. When the list scrolls, the handle
 * moves to the same fraction of the strip; a touch on the strip moves the handle and jumps the
 * list to the item at that fraction. setRecyclerView and setViewProvider must both be called
 * first: until then scroll events leave the handle alone and touches fall through to LinearLayout.
 * The dragging flag stops the list's own scroll callbacks from fighting the finger.
 */
package com.solberel.freeBook.readNative.recyclerviewfastscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solberel.freeBook.readNative.recyclerviewfastscroll.customview.CustomScrollerViewProvider;

/** A strip beside a RecyclerView whose handle follows the list; touching or dragging it scrolls the list. */
public class FastScroller extends LinearLayout {
    private RecyclerView recyclerView;
    private View handle;
    private boolean dragging;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!dragging && handle != null) {
                    // Range is how far the list can scroll, total height minus visible height. A
                    // list that fits gives 0, and the handle stays at the top instead of dividing
                    // by zero. Example: range 3000, extent 1000, offset 500 gives 500 / 2000 =
                    // 0.25.
                    int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    moveHandle(range > 0 ? rv.computeVerticalScrollOffset() / (float) range : 0);
                }
            }
        });
    }

    public void setViewProvider(CustomScrollerViewProvider provider) {
        removeAllViews();
        handle = provider.provideHandleView(this);
        addView(handle);
    }

    private void moveHandle(float proportion) {
        // The handle travels over the strip height minus its own, so at 1 its bottom meets the
        // strip's bottom.
        handle.setY(proportion * Math.max(0, getHeight() - handle.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || handle == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            return true;
        }
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        float track = Math.max(1, getHeight() - handle.getHeight());
        // Half the handle height is subtracted so the handle centres under the finger, and the
        // result is clamped to 0..1. With strip 800 and handle 80 the track is 720, and a touch at
        // y 400 gives 360 / 720 = 0.5.
        float proportion = Math.max(0, Math.min(1, (event.getY() - handle.getHeight() / 2f) / track));
        moveHandle(proportion);
        int count = recyclerView.getAdapter().getItemCount();
        if (count > 0) {
            // Maps 0..1 onto positions 0..count-1; with 101 items, 0.5 gives 50.
            int position = Math.round(proportion * (count - 1));
            // With a LinearLayoutManager the item lands at the top; plain scrollToPosition only
            // scrolls until it is visible.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
        return true;
    }
}
