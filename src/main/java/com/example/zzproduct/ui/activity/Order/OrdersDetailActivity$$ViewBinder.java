/*
 * Binds the order-detail screen's views into the fields of an OrdersDetailActivity and clears them
 * again. bind looks up each view by resource id in source through the ButterKnife Finder, casts it
 * and stores it in the matching field of target; unbind sets every one of those fields back to
 * null. The activity's click handlers and showData read these fields, so bind has to run before
 * them, and after unbind any use of a field finds null.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.MaxRecyclerView;

/**
 * The type parameter lets this binder also serve subclasses of OrdersDetailActivity, since it only
 * touches fields that OrdersDetailActivity declares.
 */
public class OrdersDetailActivity$$ViewBinder<T extends OrdersDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are bound one at a time in the order written; if any id is missing or a view has the
     * wrong type, the exception stops bind there and the later fields stay unset. The quoted
     * "field '...'" text is the description ButterKnife puts in that error, so it should keep
     * naming the field being set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // castView then narrows the View to the field's declared type, here SwipeRefreshLayout,
        // before the assignment.
        target.srl_orders_detail = finder.castView((View) finder.findRequiredView(source, R.id.srl_orders_detail, "field 'srl_orders_detail'"), R.id.srl_orders_detail, "field 'srl_orders_detail'");
        // The field iv_back is filled from the view with id iv_left, not an id named iv_back; a
        // layout change to iv_left affects this field.
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.rl_status = finder.castView((View) finder.findRequiredView(source, R.id.rl_status, "field 'rl_status'"), R.id.rl_status, "field 'rl_status'");
        target.ll_pay_time = finder.castView((View) finder.findRequiredView(source, R.id.ll_pay_time, "field 'll_pay_time'"), R.id.ll_pay_time, "field 'll_pay_time'");
        target.tv_orders_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_time, "field 'tv_orders_time'"), R.id.tv_orders_time, "field 'tv_orders_time'");
        target.tv_ems_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_ems_name, "field 'tv_ems_name'"), R.id.tv_ems_name, "field 'tv_ems_name'");
        target.tv_ems_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_ems_phone, "field 'tv_ems_phone'"), R.id.tv_ems_phone, "field 'tv_ems_phone'");
        target.tv_ems_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_ems_address, "field 'tv_ems_address'"), R.id.tv_ems_address, "field 'tv_ems_address'");
        target.tv_app_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_app_name'"), R.id.tv_app_name, "field 'tv_app_name'");
        target.tv_shop_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_price, "field 'tv_shop_price'"), R.id.tv_shop_price, "field 'tv_shop_price'");
        target.tv_coupont_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupont_price, "field 'tv_coupont_price'"), R.id.tv_coupont_price, "field 'tv_coupont_price'");
        target.tv_orders_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_price, "field 'tv_orders_price'"), R.id.tv_orders_price, "field 'tv_orders_price'");
        target.ll_remark = finder.castView((View) finder.findRequiredView(source, R.id.ll_remark, "field 'll_remark'"), R.id.ll_remark, "field 'll_remark'");
        target.tv_remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
        target.tv_order_sn = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_sn, "field 'tv_order_sn'"), R.id.tv_order_sn, "field 'tv_order_sn'");
        target.tv_orders_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_status, "field 'tv_orders_status'"), R.id.tv_orders_status, "field 'tv_orders_status'");
        target.tv_orders_create_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_create_time, "field 'tv_orders_create_time'"), R.id.tv_orders_create_time, "field 'tv_orders_create_time'");
        target.rl_orders_under = finder.castView((View) finder.findRequiredView(source, R.id.rl_orders_under, "field 'rl_orders_under'"), R.id.rl_orders_under, "field 'rl_orders_under'");
        target.tv_orders_right = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_right, "field 'tv_orders_right'"), R.id.tv_orders_right, "field 'tv_orders_right'");
        target.tv_orders_left = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_left, "field 'tv_orders_left'"), R.id.tv_orders_left, "field 'tv_orders_left'");
        target.tv_webchat = finder.castView((View) finder.findRequiredView(source, R.id.tv_webchat, "field 'tv_webchat'"), R.id.tv_webchat, "field 'tv_webchat'");
        target.iv_copy = finder.castView((View) finder.findRequiredView(source, R.id.iv_copy, "field 'iv_copy'"), R.id.iv_copy, "field 'iv_copy'");
        target.tv_orders_hours = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_hours, "field 'tv_orders_hours'"), R.id.tv_orders_hours, "field 'tv_orders_hours'");
        target.tv_orders_min = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_min, "field 'tv_orders_min'"), R.id.tv_orders_min, "field 'tv_orders_min'");
        target.tv_orders_second = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_second, "field 'tv_orders_second'"), R.id.tv_orders_second, "field 'tv_orders_second'");
        // rv_order_detail is cast to MaxRecyclerView, so the view with this id in the layout must
        // be that class or a subclass, or the cast fails.
        target.rv_order_detail = finder.castView((View) finder.findRequiredView(source, R.id.rv_order_detail, "field 'rv_order_detail'"), R.id.rv_order_detail, "field 'rv_order_detail'");
        target.rl_join_group = finder.castView((View) finder.findRequiredView(source, R.id.rl_join_group, "field 'rl_join_group'"), R.id.rl_join_group, "field 'rl_join_group'");
        target.tv_group_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_price, "field 'tv_group_price'"), R.id.tv_group_price, "field 'tv_group_price'");
        target.tv_group_cashback = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_cashback, "field 'tv_group_cashback'"), R.id.tv_group_cashback, "field 'tv_group_cashback'");
        target.tv_group_detail = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_detail, "field 'tv_group_detail'"), R.id.tv_group_detail, "field 'tv_group_detail'");
        target.tv_orders_group = finder.castView((View) finder.findRequiredView(source, R.id.tv_orders_group, "field 'tv_orders_group'"), R.id.tv_orders_group, "field 'tv_orders_group'");
    }

    /**
     * Clears exactly the 32 fields that bind sets, so after this the activity keeps no reference
     * to the views of the layout they came from.
     */
    @Override public void unbind(T target) {
        // Nothing here detaches listeners or disposes subscriptions that were attached to these
        // views; this only drops the field references.
        target.srl_orders_detail = null;
        target.iv_back = null;
        target.tv_title = null;
        target.rl_status = null;
        target.ll_pay_time = null;
        target.tv_orders_time = null;
        target.tv_ems_name = null;
        target.tv_ems_phone = null;
        target.tv_ems_address = null;
        target.tv_app_name = null;
        target.tv_shop_price = null;
        target.tv_coupont_price = null;
        target.tv_orders_price = null;
        target.ll_remark = null;
        target.tv_remark = null;
        target.tv_order_sn = null;
        target.tv_orders_status = null;
        target.tv_orders_create_time = null;
        target.rl_orders_under = null;
        target.tv_orders_right = null;
        target.tv_orders_left = null;
        target.tv_webchat = null;
        target.iv_copy = null;
        target.tv_orders_hours = null;
        target.tv_orders_min = null;
        target.tv_orders_second = null;
        target.rv_order_detail = null;
        target.rl_join_group = null;
        target.tv_group_price = null;
        target.tv_group_cashback = null;
        target.tv_group_detail = null;
        target.tv_orders_group = null;
    }
}
