/*
 * Connects the views in ActivityMeSetting's layout to its package-visible fields, and clears them
 * again. bind looks up each id in the source through the ButterKnife finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same thirteen fields back to null so
 * the activity no longer holds those views.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityMeSetting$$ViewBinder<T extends ActivityMeSetting> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view, then casts and
        // stores it before the next id overwrites the local.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every one of these views must exist in the layout. castView likewise fails with that
        // text when the view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
        target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.rl_shop_message, "field 'rl_shop_message'");
        target.rl_shop_message = finder.castView(view, R.id.rl_shop_message, "field 'rl_shop_message'");
        view = finder.findRequiredView(source, R.id.rl_update_address, "field 'rl_update_address'");
        target.rl_update_address = finder.castView(view, R.id.rl_update_address, "field 'rl_update_address'");
        view = finder.findRequiredView(source, R.id.rl_update_password, "field 'rl_update_password'");
        target.rl_update_password = finder.castView(view, R.id.rl_update_password, "field 'rl_update_password'");
        view = finder.findRequiredView(source, R.id.rl_update_pay_password, "field 'rl_update_pay_password'");
        target.rl_update_pay_password = finder.castView(view, R.id.rl_update_pay_password, "field 'rl_update_pay_password'");
        view = finder.findRequiredView(source, R.id.rl_out_login, "field 'rl_out_login'");
        target.rl_out_login = finder.castView(view, R.id.rl_out_login, "field 'rl_out_login'");
        view = finder.findRequiredView(source, R.id.rl_cancellation, "field 'rl_cancellation'");
        target.rl_cancellation = finder.castView(view, R.id.rl_cancellation, "field 'rl_cancellation'");
        view = finder.findRequiredView(source, R.id.rlRecommend, "field 'rlRecommend'");
        target.rlRecommend = finder.castView(view, R.id.rlRecommend, "field 'rlRecommend'");
        view = finder.findRequiredView(source, R.id.switchRecommend, "field 'switchRecommend'");
        target.switchRecommend = finder.castView(view, R.id.switchRecommend, "field 'switchRecommend'");
        // The id is notification_layout while the field is notificationLayout. The description
        // string names the field, not the id, so a failure message shows the field name.
        view = finder.findRequiredView(source, R.id.notification_layout, "field 'notificationLayout'");
        target.notificationLayout = finder.castView(view, R.id.notification_layout, "field 'notificationLayout'");
    }

    @Override
    public void unbind(T target) {
        target.iv_left = null;
        target.tv_title = null;
        target.tv_nick_name = null;
        target.tv_phone = null;
        target.rl_shop_message = null;
        target.rl_update_address = null;
        target.rl_update_password = null;
        target.rl_update_pay_password = null;
        target.rl_out_login = null;
        target.rl_cancellation = null;
        target.rlRecommend = null;
        target.switchRecommend = null;
        target.notificationLayout = null;
    }
}
