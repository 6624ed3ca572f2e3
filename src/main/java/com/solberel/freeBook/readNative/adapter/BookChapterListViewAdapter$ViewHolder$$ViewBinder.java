/*
 * Binds a chapter row's name text and free or lock icon onto a
 * BookChapterListViewAdapter.ViewHolder from the inflated row view. The finder reports an error if
 * either id is missing, and unbind clears both fields.
 */
package com.solberel.freeBook.readNative.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solberel.freeBook.R;

public class BookChapterListViewAdapter$ViewHolder$$ViewBinder<T extends BookChapterListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_chapter_name, "field 'tvBookChapterName'");
    target.tvBookChapterName = finder.castView(view, R.id.tv_book_chapter_name, "field 'tvBookChapterName'");
    view = finder.findRequiredView(source, R.id.iv_book_chapter_free, "field 'ivBookChapterFree'");
    target.ivBookChapterFree = finder.castView(view, R.id.iv_book_chapter_free, "field 'ivBookChapterFree'");
  }

  @Override public void unbind(T target) {
    target.tvBookChapterName = null;
    target.ivBookChapterFree = null;
  }
}
