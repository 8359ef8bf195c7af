/*
 * Assigns the fourteen package-private view fields of PurchaseListActivity from the views with
 * matching ids in the activity layout, and clears them again. bind must run before the activity
 * uses any of these fields, because initView and initListener dereference them directly.
 */
package com.example.zzproduct.mvp.view.activity.purchaselist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class PurchaseListActivity$$ViewBinder<T extends PurchaseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Some field names differ from their ids: iv_back uses iv_left, tv_search and
        // tv_commit_delete use tv_right_1 and tv_right_2, and the two navigation links use the
        // tv_goback_ ids.
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_search = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_1, "field 'tv_search'"), R.id.tv_right_1, "field 'tv_search'");
        target.tv_commit_delete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_2, "field 'tv_commit_delete'"), R.id.tv_right_2, "field 'tv_commit_delete'");
        target.srl_purchase_list = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_purchase_list, "field 'srl_purchase_list'"), R.id.srl_purchase_list, "field 'srl_purchase_list'");
        target.rv_purchase_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_purchase_list, "field 'rv_purchase_list'"), R.id.rv_purchase_list, "field 'rv_purchase_list'");
        target.ll_purchase_boom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_purchase_boom, "field 'll_purchase_boom'"), R.id.ll_purchase_boom, "field 'll_purchase_boom'");
        target.cb_all_check = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_all_check, "field 'cb_all_check'"), R.id.cb_all_check, "field 'cb_all_check'");
        // The delete handler reads this label's text back as the selected count, so the activity
        // keeps it a plain number.
        target.tv_purchase_list_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_list_num, "field 'tv_purchase_list_num'"), R.id.tv_purchase_list_num, "field 'tv_purchase_list_num'");
        target.tv_purchase_list_delete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_list_delete, "field 'tv_purchase_list_delete'"), R.id.tv_purchase_list_delete, "field 'tv_purchase_list_delete'");
        target.rl_empty_purchase_list = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty_purchase_list, "field 'rl_empty_purchase_list'"), R.id.rl_empty_purchase_list, "field 'rl_empty_purchase_list'");
        target.tv_goto_homepage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goback_homepage, "field 'tv_goto_homepage'"), R.id.tv_goback_homepage, "field 'tv_goto_homepage'");
        target.tv_goto_shopcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goback_shopcard, "field 'tv_goto_shopcard'"), R.id.tv_goback_shopcard, "field 'tv_goto_shopcard'");
        target.ll_purchase_list = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_purchase_list, "field 'll_purchase_list'"), R.id.ll_purchase_list, "field 'll_purchase_list'");
    }

    @Override
    public void unbind(T target) {
        // Sets every bound field back to null. After this, the activity's click handlers and
        // callbacks must not run, since they use these fields without null checks.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_search = null;
        target.tv_commit_delete = null;
        target.srl_purchase_list = null;
        target.rv_purchase_list = null;
        target.ll_purchase_boom = null;
        target.cb_all_check = null;
        target.tv_purchase_list_num = null;
        target.tv_purchase_list_delete = null;
        target.rl_empty_purchase_list = null;
        target.tv_goto_homepage = null;
        target.tv_goto_shopcard = null;
        target.ll_purchase_list = null;
    }
}
