/*
 * Connects the reading-history screen's views to its activity. bind looks up each required view by
 * id in the source, casts it to the field's declared type and stores it on the target. unbind
 * clears the same six fields. The back button also gets a click listener that passes taps to the
 * activity's onClick, so bind must run after the layout is set and before any of these fields are
 * read.
 */
package com.solberel.freeBook.readNative.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.weight.ProgressBar;

public class ContinueReadingActivity$$ViewBinder<T extends ContinueReadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder reports this description if the id is missing from the layout; this view is
    // required by both a field and a method.
    view = finder.findRequiredView(source, R.id.iv_tittle_back, "field 'ivTittleBack' and method 'onClick'");
    target.ivTittleBack = finder.castView(view, R.id.iv_tittle_back, "field 'ivTittleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tittle_name, "field 'tvTittleName'");
    target.tvTittleName = finder.castView(view, R.id.tv_tittle_name, "field 'tvTittleName'");
    view = finder.findRequiredView(source, R.id.tv_tittle_right, "field 'tvTittleRight'");
    target.tvTittleRight = finder.castView(view, R.id.tv_tittle_right, "field 'tvTittleRight'");
    view = finder.findRequiredView(source, R.id.tv_tittle_search, "field 'tvTittleSearch'");
    target.tvTittleSearch = finder.castView(view, R.id.tv_tittle_search, "field 'tvTittleSearch'");
    view = finder.findRequiredView(source, R.id.pb_continue_read_loading, "field 'pbContinueReadLoading'");
    target.pbContinueReadLoading = finder.castView(view, R.id.pb_continue_read_loading, "field 'pbContinueReadLoading'");
    view = finder.findRequiredView(source, R.id.rv_continue_read, "field 'rvContinueRead'");
    target.rvContinueRead = finder.castView(view, R.id.rv_continue_read, "field 'rvContinueRead'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.ivTittleBack = null;
    target.tvTittleName = null;
    target.tvTittleRight = null;
    target.tvTittleSearch = null;
    target.pbContinueReadLoading = null;
    target.rvContinueRead = null;
  }
}
