/*
 * Binds the recommendation fragment's layout views to its fields and sends clicks on four of them
 * to the fragment's one onClick method. bind must run after the layout is inflated, because every
 * lookup is required and throws, naming the field, if its id is missing. unbind clears the same
 * ten fields, so the fragment stops holding views once its view is torn down.
 */
package com.solberel.freeBook.readNative.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;

public class BookRecommendFragment$$ViewBinder<T extends com.solberel.freeBook.readNative.fragment.BookRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_connect, "field 'tvNoConnect'");
    target.tvNoConnect = finder.castView(view, R.id.tv_no_connect, "field 'tvNoConnect'");
    view = finder.findRequiredView(source, R.id.iv_tittle_back, "field 'ivTittleBack'");
    target.ivTittleBack = finder.castView(view, R.id.iv_tittle_back, "field 'ivTittleBack'");
    view = finder.findRequiredView(source, R.id.tv_tittle_name, "field 'tvTittleName'");
    target.tvTittleName = finder.castView(view, R.id.tv_tittle_name, "field 'tvTittleName'");
    view = finder.findRequiredView(source, R.id.tv_tittle_right, "field 'tvTittleRight'");
    target.tvTittleRight = finder.castView(view, R.id.tv_tittle_right, "field 'tvTittleRight'");
    // The description names both the field and onClick, because this one view feeds a field and is
    // also a click source.
    view = finder.findRequiredView(source, R.id.tv_tittle_search, "field 'tvTittleSearch' and method 'onClick'");
    target.tvTittleSearch = finder.castView(view, R.id.tv_tittle_search, "field 'tvTittleSearch'");
    // ButterKnife's debouncing listener drops a second click that arrives before its re-enable
    // runs. The fragment's own onClick adds a separate fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_in_every_day, "field 'tvSignInEveryDay' and method 'onClick'");
    target.tvSignInEveryDay = finder.castView(view, R.id.tv_sign_in_every_day, "field 'tvSignInEveryDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invitation_a_prize, "field 'tvInvitationAPrize' and method 'onClick'");
    target.tvInvitationAPrize = finder.castView(view, R.id.tv_invitation_a_prize, "field 'tvInvitationAPrize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onClick'");
    target.tvOpenVip = finder.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list and the scroll container are bound without listeners; the fragment sets up their
    // adapter and scrolling itself.
    view = finder.findRequiredView(source, R.id.rv_book_recommend, "field 'rvBookRecommend'");
    target.rvBookRecommend = finder.castView(view, R.id.rv_book_recommend, "field 'rvBookRecommend'");
    view = finder.findRequiredView(source, R.id.nsv_book_recommend, "field 'nsvBookRecommend'");
    target.nsvBookRecommend = finder.castView(view, R.id.nsv_book_recommend, "field 'nsvBookRecommend'");
  }

  @Override
  public void unbind(T target) {
    target.tvNoConnect = null;
    target.ivTittleBack = null;
    target.tvTittleName = null;
    target.tvTittleRight = null;
    target.tvTittleSearch = null;
    target.tvSignInEveryDay = null;
    target.tvInvitationAPrize = null;
    target.tvOpenVip = null;
    target.rvBookRecommend = null;
    target.nsvBookRecommend = null;
  }
}
