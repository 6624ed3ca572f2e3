/*
 * Wires BookChapterActivity's annotated fields to views in its layout and later removes those
 * references. bind looks up each required id in source, casts the view to the field's type and
 * stores it on the target; the back and sort views also get a click listener that forwards to
 * target.onClick. unbind nulls the same fields in the same order, so the activity holds no views
 * after unbinding.
 */
package com.solberel.freeBook.readNative.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.recyclerviewfastscroll.FastScroller;
import com.solberel.freeBook.readNative.weight.ProgressBar;

public class BookChapterActivity$$ViewBinder<T extends BookChapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.iv_tittle_back, "field 'ivTittleBack' and method 'onClick'");
    target.ivTittleBack = finder.castView(view, R.id.iv_tittle_back, "field 'ivTittleBack'");
    // DebouncingOnClickListener drops a burst of repeat clicks and passes the rest to doClick,
    // which calls the activity's single onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tittle_name, "field 'tvTittleName'");
    target.tvTittleName = finder.castView(view, R.id.tv_tittle_name, "field 'tvTittleName'");
    view = finder.findRequiredView(source, R.id.tv_tittle_right, "field 'tvTittleRight'");
    target.tvTittleRight = finder.castView(view, R.id.tv_tittle_right, "field 'tvTittleRight'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_pages, "field 'tvBookChapterPages'");
    target.tvBookChapterPages = finder.castView(view, R.id.tv_book_chapter_pages, "field 'tvBookChapterPages'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_next_page, "field 'tvBookChapterNextPage'");
    target.tvBookChapterNextPage = finder.castView(view, R.id.tv_book_chapter_next_page, "field 'tvBookChapterNextPage'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_count, "field 'tvBookChapterCount'");
    target.tvBookChapterCount = finder.castView(view, R.id.tv_book_chapter_count, "field 'tvBookChapterCount'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_previous_page, "field 'tvBookChapterPreviousPage'");
    target.tvBookChapterPreviousPage = finder.castView(view, R.id.tv_book_chapter_previous_page, "field 'tvBookChapterPreviousPage'");
    // rvBookChapter and fsBookChapter are bound here, before initView links the fast scroller to
    // the list.
    view = finder.findRequiredView(source, R.id.rv_book_chapter, "field 'rvBookChapter'");
    target.rvBookChapter = finder.castView(view, R.id.rv_book_chapter, "field 'rvBookChapter'");
    view = finder.findRequiredView(source, R.id.fs_book_chapter, "field 'fsBookChapter'");
    target.fsBookChapter = finder.castView(view, R.id.fs_book_chapter, "field 'fsBookChapter'");
    // The sort icon shares the back button's onClick; that method tells them apart by id.
    view = finder.findRequiredView(source, R.id.iv_chapter_sort, "field 'ivChapterSort' and method 'onClick'");
    target.ivChapterSort = finder.castView(view, R.id.iv_chapter_sort, "field 'ivChapterSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_book_chapter_loading, "field 'pbBookChapterLoading'");
    target.pbBookChapterLoading = finder.castView(view, R.id.pb_book_chapter_loading, "field 'pbBookChapterLoading'");
  }

  /**
   * Every field set in bind is cleared here, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.ivTittleBack = null;
    target.tvTittleName = null;
    target.tvTittleRight = null;
    target.tvBookChapterPages = null;
    target.tvBookChapterNextPage = null;
    target.tvBookChapterCount = null;
    target.tvBookChapterPreviousPage = null;
    target.rvBookChapter = null;
    target.fsBookChapter = null;
    target.ivChapterSort = null;
    target.pbBookChapterLoading = null;
  }
}
