/*
 * Connects WorkerCenterActivity's view fields to its layout through ButterKnife's ViewBinder
 * interface: bind looks up each view by resource id, casts it to the field's type and assigns it,
 * and unbind sets every field back to null. The activity reads these fields in initView,
 * initListener, chooseDay and its presenter callbacks, so they must be bound before those run and
 * must not be used after unbind. Each lookup carries a description string naming the field, which
 * shows up when a lookup fails.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Accepts any WorkerCenterActivity subtype and assigns the fields directly, so those fields must
 * stay non-private and in this package.
 */
public class WorkerCenterActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.workercenter.WorkerCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an error naming the field when the id is missing
   * from source, and castView fails when the view has another type, so a layout change shows up at
   * bind time rather than as a null later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The field named title is bound to the id tv_title; several fields have names that differ
    // from their ids like this, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    // iv_back comes from iv_left; initListener finishes the activity when it is clicked.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
    // iv_right comes from iv_right_1 and is the rule icon whose visibility initView and getWorker
    // switch.
    view = finder.findRequiredView(source, R.id.iv_right_1, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right_1, "field 'iv_right'");
    // rl_worker_applying is cast to LinearLayout while its neighbours are RelativeLayouts; the
    // view type in the layout must match, or castView fails.
    view = finder.findRequiredView(source, R.id.rl_worker_applying, "field 'rl_worker_applying'");
    target.rl_worker_applying = (LinearLayout) finder.castView(view, R.id.rl_worker_applying, "field 'rl_worker_applying'");
    // The rules list that initRecycleview gives an adapter and getWorker fills.
    view = finder.findRequiredView(source, R.id.rv_worker_applying, "field 'rv_worker_applying'");
    target.rv_worker_applying = (RecyclerView) finder.castView(view, R.id.rv_worker_applying, "field 'rv_worker_applying'");
    view = finder.findRequiredView(source, R.id.rl_worker_apply, "field 'rl_worker_apply'");
    target.rl_worker_apply = (RelativeLayout) finder.castView(view, R.id.rl_worker_apply, "field 'rl_worker_apply'");
    // tv_back and iv_back both finish the activity when clicked.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.rl_worker_err, "field 'rl_worker_err'");
    target.rl_worker_err = (RelativeLayout) finder.castView(view, R.id.rl_worker_err, "field 'rl_worker_err'");
    view = finder.findRequiredView(source, R.id.tv_worker_err, "field 'tv_worker_err'");
    target.tv_worker_err = (TextView) finder.castView(view, R.id.tv_worker_err, "field 'tv_worker_err'");
    view = finder.findRequiredView(source, R.id.tv_worker_service, "field 'tv_worker_service'");
    target.tv_worker_service = (TextView) finder.castView(view, R.id.tv_worker_service, "field 'tv_worker_service'");
    view = finder.findRequiredView(source, R.id.tv_worker_apply_again, "field 'tv_worker_apply_again'");
    target.tv_worker_apply_again = (TextView) finder.castView(view, R.id.tv_worker_apply_again, "field 'tv_worker_apply_again'");
    view = finder.findRequiredView(source, R.id.tv_worker_applying, "field 'tv_worker_applying'");
    target.tv_worker_applying = (TextView) finder.castView(view, R.id.tv_worker_applying, "field 'tv_worker_applying'");
    // sv_worker is the dashboard container, which getWorker shows only for audit status 1.
    view = finder.findRequiredView(source, R.id.sv_worker, "field 'sv_worker'");
    target.sv_worker = (ScrollView) finder.castView(view, R.id.sv_worker, "field 'sv_worker'");
    view = finder.findRequiredView(source, R.id.tv_worker_income, "field 'tv_worker_income'");
    target.tv_worker_income = (TextView) finder.castView(view, R.id.tv_worker_income, "field 'tv_worker_income'");
    view = finder.findRequiredView(source, R.id.tv_worker_entry_ing_label, "field 'tv_worker_entry_ing_label'");
    target.tv_worker_entry_ing_label = (TextView) finder.castView(view, R.id.tv_worker_entry_ing_label, "field 'tv_worker_entry_ing_label'");
    view = finder.findRequiredView(source, R.id.tv_worker_entry_ing, "field 'tv_worker_entry_ing'");
    target.tv_worker_entry_ing = (TextView) finder.castView(view, R.id.tv_worker_entry_ing, "field 'tv_worker_entry_ing'");
    // label_worker opens EntryWorkerActivity with status 1.
    view = finder.findRequiredView(source, R.id.label_worker, "field 'label_worker'");
    target.label_worker = (TextView) finder.castView(view, R.id.label_worker, "field 'label_worker'");
    view = finder.findRequiredView(source, R.id.tv_worker_entry_finish, "field 'tv_worker_entry_finish'");
    target.tv_worker_entry_finish = (TextView) finder.castView(view, R.id.tv_worker_entry_finish, "field 'tv_worker_entry_finish'");
    // These are the four period tabs that chooseDay restyles.
    view = finder.findRequiredView(source, R.id.tv_worker_today, "field 'tv_worker_today'");
    target.tv_worker_today = (TextView) finder.castView(view, R.id.tv_worker_today, "field 'tv_worker_today'");
    view = finder.findRequiredView(source, R.id.tv_worker_yesterday, "field 'tv_worker_yesterday'");
    target.tv_worker_yesterday = (TextView) finder.castView(view, R.id.tv_worker_yesterday, "field 'tv_worker_yesterday'");
    view = finder.findRequiredView(source, R.id.tv_worker_sevenday, "field 'tv_worker_sevenday'");
    target.tv_worker_sevenday = (TextView) finder.castView(view, R.id.tv_worker_sevenday, "field 'tv_worker_sevenday'");
    view = finder.findRequiredView(source, R.id.tv_worker_thirtyday, "field 'tv_worker_thirtyday'");
    target.tv_worker_thirtyday = (TextView) finder.castView(view, R.id.tv_worker_thirtyday, "field 'tv_worker_thirtyday'");
    view = finder.findRequiredView(source, R.id.tv_dealer_num, "field 'tv_dealer_num'");
    target.tv_dealer_num = (TextView) finder.castView(view, R.id.tv_dealer_num, "field 'tv_dealer_num'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tv_pay_num'");
    target.tv_pay_num = (TextView) finder.castView(view, R.id.tv_pay_num, "field 'tv_pay_num'");
    view = finder.findRequiredView(source, R.id.tv_future_income, "field 'tv_future_income'");
    target.tv_future_income = (TextView) finder.castView(view, R.id.tv_future_income, "field 'tv_future_income'");
    view = finder.findRequiredView(source, R.id.tv_finish_income, "field 'tv_finish_income'");
    target.tv_finish_income = (TextView) finder.castView(view, R.id.tv_finish_income, "field 'tv_finish_income'");
    view = finder.findRequiredView(source, R.id.rl_worker_invite, "field 'rl_worker_invite'");
    target.rl_worker_invite = (RelativeLayout) finder.castView(view, R.id.rl_worker_invite, "field 'rl_worker_invite'");
    view = finder.findRequiredView(source, R.id.rl_worker_share, "field 'rl_worker_share'");
    target.rl_worker_share = (RelativeLayout) finder.castView(view, R.id.rl_worker_share, "field 'rl_worker_share'");
    view = finder.findRequiredView(source, R.id.rl_worker_cash_out, "field 'rl_worker_cash_out'");
    target.rl_worker_cash_out = (RelativeLayout) finder.castView(view, R.id.rl_worker_cash_out, "field 'rl_worker_cash_out'");
    // The two help icons that anchor the shared popup.
    view = finder.findRequiredView(source, R.id.iv_future_question, "field 'iv_future_question'");
    target.iv_future_question = (ImageView) finder.castView(view, R.id.iv_future_question, "field 'iv_future_question'");
    view = finder.findRequiredView(source, R.id.iv_already_question, "field 'iv_already_question'");
    target.iv_already_question = (ImageView) finder.castView(view, R.id.iv_already_question, "field 'iv_already_question'");
    view = finder.findRequiredView(source, R.id.rl_worker_myteam, "field 'rl_worker_myteam'");
    target.rl_worker_myteam = (RelativeLayout) finder.castView(view, R.id.rl_worker_myteam, "field 'rl_worker_myteam'");
    view = finder.findRequiredView(source, R.id.rl_saler, "field 'rl_saler'");
    target.rl_saler = (RelativeLayout) finder.castView(view, R.id.rl_saler, "field 'rl_saler'");
    view = finder.findRequiredView(source, R.id.tv_worker_more, "field 'tv_worker_more'");
    target.tv_worker_more = (TextView) finder.castView(view, R.id.tv_worker_more, "field 'tv_worker_more'");
    view = finder.findRequiredView(source, R.id.rl_extend_orders, "field 'rl_extend_orders'");
    target.rl_extend_orders = (RelativeLayout) finder.castView(view, R.id.rl_extend_orders, "field 'rl_extend_orders'");
    // workerlayout is the area initView hides when the isRecruit extra is not "0".
    view = finder.findRequiredView(source, R.id.workerlayout, "field 'workerlayout'");
    target.workerlayout = (RelativeLayout) finder.castView(view, R.id.workerlayout, "field 'workerlayout'");
  }

  /**
   * Clears every field bound above so the activity no longer holds its views; any later access to
   * them sees null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.rl_worker_applying = null;
    target.rv_worker_applying = null;
    target.rl_worker_apply = null;
    target.tv_back = null;
    target.rl_worker_err = null;
    target.tv_worker_err = null;
    target.tv_worker_service = null;
    target.tv_worker_apply_again = null;
    target.tv_worker_applying = null;
    target.sv_worker = null;
    target.tv_worker_income = null;
    target.tv_worker_entry_ing_label = null;
    target.tv_worker_entry_ing = null;
    target.label_worker = null;
    target.tv_worker_entry_finish = null;
    target.tv_worker_today = null;
    target.tv_worker_yesterday = null;
    target.tv_worker_sevenday = null;
    target.tv_worker_thirtyday = null;
    target.tv_dealer_num = null;
    target.tv_pay_num = null;
    target.tv_future_income = null;
    target.tv_finish_income = null;
    target.rl_worker_invite = null;
    target.rl_worker_share = null;
    target.rl_worker_cash_out = null;
    target.iv_future_question = null;
    target.iv_already_question = null;
    target.rl_worker_myteam = null;
    target.rl_saler = null;
    target.tv_worker_more = null;
    target.rl_extend_orders = null;
    // A field added to bind must also be cleared here, or its view stays referenced after unbind.
    target.workerlayout = null;
  }
}
