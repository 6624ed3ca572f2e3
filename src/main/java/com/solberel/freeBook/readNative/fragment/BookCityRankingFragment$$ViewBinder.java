/*
 * Wires the ranking fragment's layout views into its fields and sends clicks on both "more" labels
 * to its onClick. bind looks up each id under source through the Finder, which requires that view
 * to exist, then casts it to the field's type. For the two "more" labels it also attaches a
 * debouncing listener that forwards to target.onClick. unbind nulls all seven fields, so the
 * fragment holds no view references once ButterKnife.unbind runs from its onDestroyView.
 */
package com.solberel.freeBook.readNative.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;

public class BookCityRankingFragment$$ViewBinder<T extends BookCityRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the description string passed with each id names
    // the field, plus the method where one is bound, to identify what was not found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_bookstore_women_ranking_txt, "field 'tvBookstoreWomenRankingTxt'");
    target.tvBookstoreWomenRankingTxt = finder.castView(view, R.id.tv_bookstore_women_ranking_txt, "field 'tvBookstoreWomenRankingTxt'");
    view = finder.findRequiredView(source, R.id.rv_bookstore_women_ranking, "field 'rvBookstoreWomenRanking'");
    target.rvBookstoreWomenRanking = finder.castView(view, R.id.rv_bookstore_women_ranking, "field 'rvBookstoreWomenRanking'");
    view = finder.findRequiredView(source, R.id.tv_bookstore_women_ranking_more, "field 'tvBookstoreWomenRankingMore' and method 'onClick'");
    target.tvBookstoreWomenRankingMore = finder.castView(view, R.id.tv_bookstore_women_ranking_more, "field 'tvBookstoreWomenRankingMore'");
    // The debouncing listener filters repeated taps before doClick runs, and target.onClick adds
    // its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bookstore_men_ranking_txt, "field 'tvBookstoreMenRankingTxt'");
    target.tvBookstoreMenRankingTxt = finder.castView(view, R.id.tv_bookstore_men_ranking_txt, "field 'tvBookstoreMenRankingTxt'");
    view = finder.findRequiredView(source, R.id.rv_bookstore_men_ranking, "field 'rvBookstoreMenRanking'");
    target.rvBookstoreMenRanking = finder.castView(view, R.id.rv_bookstore_men_ranking, "field 'rvBookstoreMenRanking'");
    view = finder.findRequiredView(source, R.id.tv_bookstore_men_ranking_more, "field 'tvBookstoreMenRankingMore' and method 'onClick'");
    target.tvBookstoreMenRankingMore = finder.castView(view, R.id.tv_bookstore_men_ranking_more, "field 'tvBookstoreMenRankingMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound last; the fragment later scrolls it back to the top after fresh
    // data arrives.
    view = finder.findRequiredView(source, R.id.nsv_bookstore_ranking, "field 'nsvBookstoreRanking'");
    target.nsvBookstoreRanking = finder.castView(view, R.id.nsv_bookstore_ranking, "field 'nsvBookstoreRanking'");
  }

  @Override
  public void unbind(T target) {
    target.tvBookstoreWomenRankingTxt = null;
    target.rvBookstoreWomenRanking = null;
    target.tvBookstoreWomenRankingMore = null;
    target.tvBookstoreMenRankingTxt = null;
    target.rvBookstoreMenRanking = null;
    target.tvBookstoreMenRankingMore = null;
    target.nsvBookstoreRanking = null;
  }
}
