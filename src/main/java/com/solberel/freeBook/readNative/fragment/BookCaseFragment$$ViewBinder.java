/*
 * Connects BookCaseFragment's view fields to views in its inflated layout and sends clicks on six
 * of them to the fragment's single onClick method. bind must run before the fragment touches any
 * of these fields. Each lookup is required, so a missing id fails with the quoted field
 * description, and castView converts the found View to the field's declared type. unbind nulls
 * every field so the fragment stops holding views after its view is torn down.
 */
package com.solberel.freeBook.readNative.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;

public class BookCaseFragment$$ViewBinder<T extends com.solberel.freeBook.readNative.fragment.BookCaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each listener attaches to whatever
    // view was found just before it, so a lookup and its listener must stay adjacent and in this
    // order.
    view = finder.findRequiredView(source, R.id.tv_no_connect, "field 'tvNoConnect' and method 'onClick'");
    target.tvNoConnect = finder.castView(view, R.id.tv_no_connect, "field 'tvNoConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person_title_left, "field 'ivPersonTitleLeft' and method 'onClick'");
    target.ivPersonTitleLeft = finder.castView(view, R.id.iv_person_title_left, "field 'ivPersonTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person_title_right, "field 'ivPersonTitleRight' and method 'onClick'");
    target.ivPersonTitleRight = finder.castView(view, R.id.iv_person_title_right, "field 'ivPersonTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups only assign a field and attach no listener, matching views the fragment reads
    // or shows but never handles clicks for.
    view = finder.findRequiredView(source, R.id.rv_bookcase_list, "field 'rvBookcaseList'");
    target.rvBookcaseList = finder.castView(view, R.id.rv_bookcase_list, "field 'rvBookcaseList'");
    view = finder.findRequiredView(source, R.id.pb_bookcase_loading, "field 'pbBookcaseLoading'");
    target.pbBookcaseLoading = finder.castView(view, R.id.pb_bookcase_loading, "field 'pbBookcaseLoading'");
    view = finder.findRequiredView(source, R.id.tv_edit_all_book, "field 'tvEditAllBook' and method 'onClick'");
    target.tvEditAllBook = finder.castView(view, R.id.tv_edit_all_book, "field 'tvEditAllBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_book, "field 'tvDeleteBook' and method 'onClick'");
    target.tvDeleteBook = finder.castView(view, R.id.tv_delete_book, "field 'tvDeleteBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bookcase_edit_bottom, "field 'llBookcaseEditBottom'");
    target.llBookcaseEditBottom = finder.castView(view, R.id.ll_bookcase_edit_bottom, "field 'llBookcaseEditBottom'");
    view = finder.findRequiredView(source, R.id.tv_bookcase_tittle_finish, "field 'tvBookcaseTittleFinish' and method 'onClick'");
    target.tvBookcaseTittleFinish = finder.castView(view, R.id.tv_bookcase_tittle_finish, "field 'tvBookcaseTittleFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNoConnect = null;
    target.ivPersonTitleLeft = null;
    target.ivPersonTitleRight = null;
    target.rvBookcaseList = null;
    target.pbBookcaseLoading = null;
    target.tvEditAllBook = null;
    target.tvDeleteBook = null;
    target.llBookcaseEditBottom = null;
    target.tvBookcaseTittleFinish = null;
  }
}
