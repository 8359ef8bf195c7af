/*
 * Binds the seven views of ActivityMyZaDou's layout to its fields through the ButterKnife finder
 * and nulls them on unbind. Each lookup fails with the quoted description if the id is missing or
 * the view has the wrong type.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityMyZaDou$$ViewBinder<T extends ActivityMyZaDou> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The field iv_back receives the view whose id is iv_left. The description text names
        // iv_back, so a failure here reports the field name rather than the id.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
        target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
        view = finder.findRequiredView(source, R.id.tv_zadou_detail, "field 'tv_zadou_detail'");
        target.tv_zadou_detail = finder.castView(view, R.id.tv_zadou_detail, "field 'tv_zadou_detail'");
        view = finder.findRequiredView(source, R.id.rl_zadou_recharge, "field 'rl_zadou_recharge'");
        target.rl_zadou_recharge = finder.castView(view, R.id.rl_zadou_recharge, "field 'rl_zadou_recharge'");
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule'");
        target.tv_rule = finder.castView(view, R.id.tv_rule, "field 'tv_rule'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_back = null;
        target.tv_amount = null;
        target.tv_zadou_detail = null;
        target.rl_zadou_recharge = null;
        target.tv_rule = null;
        target.tv_1 = null;
    }
}
