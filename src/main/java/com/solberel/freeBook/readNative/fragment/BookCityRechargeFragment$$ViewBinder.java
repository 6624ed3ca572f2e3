/*
 * Wires the recharge fragment's views to its fields after inflation and clears them again on
 * unbind. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on target. The commit button also gets a debouncing click listener that forwards to
 * target.onClick. unbind must run after bind so the fragment holds no view references once its
 * view is gone.
 */
package com.solberel.freeBook.readNative.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;

public class BookCityRechargeFragment$$ViewBinder<T extends BookCityRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_bookstore_balance, "field 'tvBookstoreBalance'");
    target.tvBookstoreBalance = (TextView) finder.castView(view, R.id.tv_bookstore_balance, "field 'tvBookstoreBalance'");
    view = finder.findRequiredView(source, R.id.rv_bookstore_recharge_money, "field 'rvBookstoreRechargeMoney'");
    target.rvBookstoreRechargeMoney = (RecyclerView) finder.castView(view, R.id.rv_bookstore_recharge_money, "field 'rvBookstoreRechargeMoney'");
    view = finder.findRequiredView(source, R.id.tv_bookstore_recharge_money, "field 'tvBookstoreRechargeMoney'");
    target.tvBookstoreRechargeMoney = (TextView) finder.castView(view, R.id.tv_bookstore_recharge_money, "field 'tvBookstoreRechargeMoney'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = (TextView) finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.tv_chapter_commit, "field 'tvChapterCommit' and method 'onClick'");
    target.tvChapterCommit = (TextView) finder.castView(view, R.id.tv_chapter_commit, "field 'tvChapterCommit'");
    // The debouncing wrapper suppresses rapid repeat clicks before they reach onClick, which then
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bookstore_chapter_bottom, "field 'llBookstoreChapterBottom'");
    target.llBookstoreChapterBottom = (LinearLayout) finder.castView(view, R.id.ll_bookstore_chapter_bottom, "field 'llBookstoreChapterBottom'");
    view = finder.findRequiredView(source, R.id.tv_zongji1, "field 'tvZongji1'");
    target.tvZongji1 = (TextView) finder.castView(view, R.id.tv_zongji1, "field 'tvZongji1'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvBookstoreBalance = null;
    target.rvBookstoreRechargeMoney = null;
    target.tvBookstoreRechargeMoney = null;
    target.tvAllMoney = null;
    target.tvChapterCommit = null;
    target.llBookstoreChapterBottom = null;
    target.tvZongji1 = null;
  }
}
