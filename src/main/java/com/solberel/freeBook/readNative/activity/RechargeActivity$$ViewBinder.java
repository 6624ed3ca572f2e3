/*
 * Connects RechargeActivity's layout views to its fields once the content view is set, and clears
 * those fields again on unbind. bind looks up each view id in the source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. The back icon and the
 * commit text also get a click listener that forwards to the activity's onClick. unbind nulls the
 * same twelve fields, so a field added to one method has to be added to the other.
 */
package com.solberel.freeBook.readNative.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;

/**
 * The type parameter lets a subclass of RechargeActivity use this binder too. The fields it writes
 * are package-private on the activity, which is why this class sits in the same package.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not present in the source. The description string
        // names the field and the method for that error message.
        view = finder.findRequiredView(source, R.id.iv_tittle_back, "field 'ivTittleBack' and method 'onClick'");
        target.ivTittleBack = finder.castView(view, R.id.iv_tittle_back, "field 'ivTittleBack'");
        // DebouncingOnClickListener drops a click that comes right after another one. onClick then
        // applies its own fast-double-click check on top of this.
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
        view = finder.findRequiredView(source, R.id.ll_tittle, "field 'llTittle'");
        target.llTittle = finder.castView(view, R.id.ll_tittle, "field 'llTittle'");
        view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
        target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
        // Only this view and the back icon carry a listener; the other views are bound to fields
        // only.
        view = finder.findRequiredView(source, R.id.tv_chapter_commit, "field 'tvChapterCommit' and method 'onClick'");
        target.tvChapterCommit = finder.castView(view, R.id.tv_chapter_commit, "field 'tvChapterCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bookstore_chapter_bottom, "field 'llBookstoreChapterBottom'");
        target.llBookstoreChapterBottom = finder.castView(view, R.id.ll_bookstore_chapter_bottom, "field 'llBookstoreChapterBottom'");
        view = finder.findRequiredView(source, R.id.tv_bookstore_balance, "field 'tvBookstoreBalance'");
        target.tvBookstoreBalance = finder.castView(view, R.id.tv_bookstore_balance, "field 'tvBookstoreBalance'");
        // castView checks the found view against the RecyclerView field type, so a layout element
        // of another type would make binding fail here.
        view = finder.findRequiredView(source, R.id.rv_bookstore_recharge_money, "field 'rvBookstoreRechargeMoney'");
        target.rvBookstoreRechargeMoney = finder.castView(view, R.id.rv_bookstore_recharge_money, "field 'rvBookstoreRechargeMoney'");
        view = finder.findRequiredView(source, R.id.tv_zongji1, "field 'tvZongji1'");
        target.tvZongji1 = finder.castView(view, R.id.tv_zongji1, "field 'tvZongji1'");
        view = finder.findRequiredView(source, R.id.tv_bookstore_recharge_money, "field 'tvBookstoreRechargeMoney'");
        target.tvBookstoreRechargeMoney = finder.castView(view, R.id.tv_bookstore_recharge_money, "field 'tvBookstoreRechargeMoney'");
    }

    /**
     * Releases the view references so the activity no longer holds them. The listeners set in bind
     * remain attached to the views.
     */
    @Override public void unbind(T target) {
        target.ivTittleBack = null;
        target.tvTittleName = null;
        target.tvTittleRight = null;
        target.tvTittleSearch = null;
        target.llTittle = null;
        target.tvAllMoney = null;
        target.tvChapterCommit = null;
        target.llBookstoreChapterBottom = null;
        target.tvBookstoreBalance = null;
        target.rvBookstoreRechargeMoney = null;
        target.tvZongji1 = null;
        target.tvBookstoreRechargeMoney = null;
    }
}
