/*
 * Binds the purchase-record screen's views onto a SingleBuyActivity. bind looks up each required
 * view by resource id in source, casts it to the field's declared type and stores it on the
 * target, and unbind clears the same fields again. The back icon also gets a debouncing click
 * listener that forwards every accepted tap to target.onClick, where a second double-click filter
 * then decides whether to close the screen.
 */
package com.solberel.freeBook.readNative.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;

public class SingleBuyActivity$$ViewBinder<T extends SingleBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, and is what the finder reports
    // when the id cannot be found in source.
    view = finder.findRequiredView(source, R.id.iv_tittle_back, "field 'ivTittleBack' and method 'onClick'");
    target.ivTittleBack = finder.castView(view, R.id.iv_tittle_back, "field 'ivTittleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tittle_name, "field 'tvTittleName'");
    target.tvTittleName = finder.castView(view, R.id.tv_tittle_name, "field 'tvTittleName'");
    view = finder.findRequiredView(source, R.id.tv_tittle_right, "field 'tvTittleRight'");
    target.tvTittleRight = finder.castView(view, R.id.tv_tittle_right, "field 'tvTittleRight'");
    view = finder.findRequiredView(source, R.id.tv_tittle_search, "field 'tvTittleSearch'");
    target.tvTittleSearch = finder.castView(view, R.id.tv_tittle_search, "field 'tvTittleSearch'");
    view = finder.findRequiredView(source, R.id.pb_single_buy_loading, "field 'pbSingleBuyLoading'");
    target.pbSingleBuyLoading = finder.castView(view, R.id.pb_single_buy_loading, "field 'pbSingleBuyLoading'");
    view = finder.findRequiredView(source, R.id.ll_no_record, "field 'llNoRecord'");
    target.llNoRecord = finder.castView(view, R.id.ll_no_record, "field 'llNoRecord'");
    view = finder.findRequiredView(source, R.id.rl_single_buy, "field 'rlSingleBuy'");
    target.rlSingleBuy = finder.castView(view, R.id.rl_single_buy, "field 'rlSingleBuy'");
  }

  /**
   * Nulls every field that bind set, so the views are no longer held by the target; its view
   * fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.ivTittleBack = null;
    target.tvTittleName = null;
    target.tvTittleRight = null;
    target.tvTittleSearch = null;
    target.pbSingleBuyLoading = null;
    target.llNoRecord = null;
    target.rlSingleBuy = null;
  }
}
