/*
 * Connects the person screen's layout to the fields of a PersonFragment. bind looks up each of
 * twenty views by resource id and stores it in the matching package-private field of the target.
 * It also attaches a click listener to nine of them, and every listener forwards to the fragment's
 * single onClick. unbind clears the same twenty fields. bind must run after the layout has been
 * inflated and before the fragment touches any bound field, and unbind must run once the view
 * hierarchy is being torn down.
 */
package com.solberel.freeBook.readNative.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.view.CircleImageView;
import com.solberel.freeBook.readNative.weight.ProgressBar;

/**
 * The bound T extends PersonFragment so the binder can assign the fragment's package-private view
 * fields directly; it must therefore stay in the same package as PersonFragment.
 */
public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated root view, which finder searches; lookups happen in a fixed order, so
     * the first missing or mistyped view stops the whole bind with ButterKnife's exception.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in ButterKnife's failure message, naming both the
        // field and the click method that depend on this id.
        view = finder.findRequiredView(source, R.id.iv_person_title_right, "field 'ivPersonTitleRight' and method 'onClick'");
        // castView casts the found View to the field's declared type, here ImageView, and fails
        // with the description if the layout uses a different widget class.
        target.ivPersonTitleRight = finder.castView(view, R.id.iv_person_title_right, "field 'ivPersonTitleRight'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
        // itself; onClick adds its own fast-double-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to the same onClick, which chooses its action by
                // switching on the view id, so ids added here must also get a case there.
                target.onClick(p0);
            }
        });
        // From here on, views with no click handling are only looked up and assigned, with no
        // listener.
        view = finder.findRequiredView(source, R.id.civ_person_head_img, "field 'civPersonHeadImg'");
        target.civPersonHeadImg = finder.castView(view, R.id.civ_person_head_img, "field 'civPersonHeadImg'");
        view = finder.findRequiredView(source, R.id.tv_person_nickname, "field 'tvPersonNickname'");
        target.tvPersonNickname = finder.castView(view, R.id.tv_person_nickname, "field 'tvPersonNickname'");
        view = finder.findRequiredView(source, R.id.tv_person_id, "field 'tvPersonId'");
        target.tvPersonId = finder.castView(view, R.id.tv_person_id, "field 'tvPersonId'");
        view = finder.findRequiredView(source, R.id.iv_person_rmb, "field 'ivPersonRmb'");
        target.ivPersonRmb = finder.castView(view, R.id.iv_person_rmb, "field 'ivPersonRmb'");
        view = finder.findRequiredView(source, R.id.tv_book_rmb_txt, "field 'tvBookRmbTxt'");
        target.tvBookRmbTxt = finder.castView(view, R.id.tv_book_rmb_txt, "field 'tvBookRmbTxt'");
        view = finder.findRequiredView(source, R.id.tv_person_book_rmb, "field 'tvPersonBookRmb'");
        target.tvPersonBookRmb = finder.castView(view, R.id.tv_person_book_rmb, "field 'tvPersonBookRmb'");
        // The add-money text is clickable; onClick handles it the same way as the member row.
        view = finder.findRequiredView(source, R.id.tv_person_book_rmb_add, "field 'tvPersonBookRmbAdd' and method 'onClick'");
        target.tvPersonBookRmbAdd = finder.castView(view, R.id.tv_person_book_rmb_add, "field 'tvPersonBookRmbAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_person_book_rmb, "field 'rlPersonBookRmb'");
        target.rlPersonBookRmb = finder.castView(view, R.id.rl_person_book_rmb, "field 'rlPersonBookRmb'");
        // The member row is a LinearLayout, so the cast target is the container rather than its
        // child image and text.
        view = finder.findRequiredView(source, R.id.ll_person_vip, "field 'llPersonVip' and method 'onClick'");
        target.llPersonVip = finder.castView(view, R.id.ll_person_vip, "field 'llPersonVip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_person_read, "field 'llPersonRead' and method 'onClick'");
        target.llPersonRead = finder.castView(view, R.id.ll_person_read, "field 'llPersonRead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_person_consume_record, "field 'tvPersonConsumeRecord' and method 'onClick'");
        target.tvPersonConsumeRecord = finder.castView(view, R.id.tv_person_consume_record, "field 'tvPersonConsumeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_person_bought_book, "field 'tvPersonBoughtBook' and method 'onClick'");
        target.tvPersonBoughtBook = finder.castView(view, R.id.tv_person_bought_book, "field 'tvPersonBoughtBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_person_recharge_record, "field 'tvPersonRechargeRecord' and method 'onClick'");
        target.tvPersonRechargeRecord = finder.castView(view, R.id.tv_person_recharge_record, "field 'tvPersonRechargeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_person_buy_one, "field 'tvPersonBuyOne' and method 'onClick'");
        target.tvPersonBuyOne = finder.castView(view, R.id.tv_person_buy_one, "field 'tvPersonBuyOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_person_customer_service, "field 'tvPersonCustomerService' and method 'onClick'");
        target.tvPersonCustomerService = finder.castView(view, R.id.tv_person_customer_service, "field 'tvPersonCustomerService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scroll container is bound but never given a listener.
        view = finder.findRequiredView(source, R.id.nsv_person, "field 'nsvPerson'");
        target.nsvPerson = finder.castView(view, R.id.nsv_person, "field 'nsvPerson'");
        view = finder.findRequiredView(source, R.id.iv_person_vip_img, "field 'ivPersonVipImg'");
        target.ivPersonVipImg = finder.castView(view, R.id.iv_person_vip_img, "field 'ivPersonVipImg'");
        view = finder.findRequiredView(source, R.id.tv_vip_end_date, "field 'tvVipEndDate'");
        target.tvVipEndDate = finder.castView(view, R.id.tv_vip_end_date, "field 'tvVipEndDate'");
        // This ProgressBar is the app's own widget class, not the android.widget one, so the
        // layout must use that custom class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.pb_person_loading, "field 'pbPersonLoading'");
        target.pbPersonLoading = finder.castView(view, R.id.pb_person_loading, "field 'pbPersonLoading'");
    }

    /**
     * Nulls every field that bind set, in the same order, so a fragment whose view is destroyed
     * holds no references to the old views; click listeners stay attached to the discarded views.
     */
    @Override
    public void unbind(T target) {
        target.ivPersonTitleRight = null;
        target.civPersonHeadImg = null;
        target.tvPersonNickname = null;
        target.tvPersonId = null;
        target.ivPersonRmb = null;
        target.tvBookRmbTxt = null;
        target.tvPersonBookRmb = null;
        target.tvPersonBookRmbAdd = null;
        target.rlPersonBookRmb = null;
        target.llPersonVip = null;
        target.llPersonRead = null;
        target.tvPersonConsumeRecord = null;
        target.tvPersonBoughtBook = null;
        target.tvPersonRechargeRecord = null;
        target.tvPersonBuyOne = null;
        target.tvPersonCustomerService = null;
        target.nsvPerson = null;
        target.ivPersonVipImg = null;
        target.tvVipEndDate = null;
        target.pbPersonLoading = null;
    }
}
