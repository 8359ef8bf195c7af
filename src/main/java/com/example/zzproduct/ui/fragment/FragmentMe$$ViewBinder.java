/*
 * Connects the fields of a FragmentMe to the views of its inflated layout and releases them again.
 * bind looks up each view by its resource id in the given source through the Finder, casts it to
 * the field's declared type and stores it on the target. unbind sets those same fields back to
 * null. Both methods cover the same 46 fields in the same order, so a field added to one must also
 * be added to the other.
 */
package com.example.zzproduct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Generic over any FragmentMe subtype, so the binder also fills fields that a subclass inherits.
 * The fields cannot be private, because they are assigned directly from this package.
 */
public class FragmentMe$$ViewBinder<T extends FragmentMe> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the layout, findRequiredView fails and binding stops at that field,
   * leaving all later fields unset. The quoted text names the field in the resulting error
   * message. In FragmentMe, source is the root view passed to ButterKnife.bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only matters between a find and the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_me_header, "field 'rl_me_header'");
    // castView casts to the type of the field being assigned. A layout element of another class,
    // for example a TextView where a RelativeLayout is declared, fails here, and the message names
    // the field.
    target.rl_me_header = finder.castView(view, R.id.rl_me_header, "field 'rl_me_header'");
    view = finder.findRequiredView(source, R.id.rl_my_shop, "field 'rl_my_shop'");
    target.rl_my_shop = finder.castView(view, R.id.rl_my_shop, "field 'rl_my_shop'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view = finder.findRequiredView(source, R.id.tv_msg_round_red, "field 'tv_msg_round_red'");
    target.tv_msg_round_red = finder.castView(view, R.id.tv_msg_round_red, "field 'tv_msg_round_red'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.iv_icon_gold, "field 'iv_icon_gold'");
    target.iv_icon_gold = finder.castView(view, R.id.iv_icon_gold, "field 'iv_icon_gold'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tv_identity'");
    target.tv_identity = finder.castView(view, R.id.tv_identity, "field 'tv_identity'");
    view = finder.findRequiredView(source, R.id.tv_vip_label, "field 'tv_vip_label'");
    target.tv_vip_label = finder.castView(view, R.id.tv_vip_label, "field 'tv_vip_label'");
    view = finder.findRequiredView(source, R.id.tv_is_vip, "field 'tv_is_vip'");
    target.tv_is_vip = finder.castView(view, R.id.tv_is_vip, "field 'tv_is_vip'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip'");
    target.tv_open_vip = finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
    view = finder.findRequiredView(source, R.id.iv_me_setting, "field 'iv_me_setting'");
    target.iv_me_setting = finder.castView(view, R.id.iv_me_setting, "field 'iv_me_setting'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.rl_zadou, "field 'rl_zadou'");
    target.rl_zadou = finder.castView(view, R.id.rl_zadou, "field 'rl_zadou'");
    view = finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'");
    target.tv_zadou = finder.castView(view, R.id.tv_zadou, "field 'tv_zadou'");
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet'");
    target.rl_wallet = finder.castView(view, R.id.rl_wallet, "field 'rl_wallet'");
    view = finder.findRequiredView(source, R.id.rl_coupont, "field 'rl_coupont'");
    target.rl_coupont = finder.castView(view, R.id.rl_coupont, "field 'rl_coupont'");
    view = finder.findRequiredView(source, R.id.tv_order_all, "field 'tv_order_all'");
    target.tv_order_all = finder.castView(view, R.id.tv_order_all, "field 'tv_order_all'");
    view = finder.findRequiredView(source, R.id.fl_orders_pay, "field 'fl_orders_pay'");
    target.fl_orders_pay = finder.castView(view, R.id.fl_orders_pay, "field 'fl_orders_pay'");
    view = finder.findRequiredView(source, R.id.tv_completeOrderCount, "field 'tv_completeOrderCount'");
    target.tv_completeOrderCount = finder.castView(view, R.id.tv_completeOrderCount, "field 'tv_completeOrderCount'");
    view = finder.findRequiredView(source, R.id.fl_orders_wait_sent, "field 'fl_orders_wait_sent'");
    target.fl_orders_wait_sent = finder.castView(view, R.id.fl_orders_wait_sent, "field 'fl_orders_wait_sent'");
    view = finder.findRequiredView(source, R.id.tv_waitPayOrderCount, "field 'tv_waitPayOrderCount'");
    target.tv_waitPayOrderCount = finder.castView(view, R.id.tv_waitPayOrderCount, "field 'tv_waitPayOrderCount'");
    view = finder.findRequiredView(source, R.id.fl_orders_wait_take, "field 'fl_orders_wait_take'");
    target.fl_orders_wait_take = finder.castView(view, R.id.fl_orders_wait_take, "field 'fl_orders_wait_take'");
    view = finder.findRequiredView(source, R.id.tv_waitDeliveryOrderCount, "field 'tv_waitDeliveryOrderCount'");
    target.tv_waitDeliveryOrderCount = finder.castView(view, R.id.tv_waitDeliveryOrderCount, "field 'tv_waitDeliveryOrderCount'");
    view = finder.findRequiredView(source, R.id.fl_orders_finish, "field 'fl_orders_finish'");
    target.fl_orders_finish = finder.castView(view, R.id.fl_orders_finish, "field 'fl_orders_finish'");
    view = finder.findRequiredView(source, R.id.tv_waitReceiveOrderCount, "field 'tv_waitReceiveOrderCount'");
    target.tv_waitReceiveOrderCount = finder.castView(view, R.id.tv_waitReceiveOrderCount, "field 'tv_waitReceiveOrderCount'");
    view = finder.findRequiredView(source, R.id.rl_purchase_list, "field 'rl_purchase_list'");
    target.rl_purchase_list = finder.castView(view, R.id.rl_purchase_list, "field 'rl_purchase_list'");
    view = finder.findRequiredView(source, R.id.rl_share_app, "field 'rl_share_app'");
    target.rl_share_app = finder.castView(view, R.id.rl_share_app, "field 'rl_share_app'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tv_about'");
    target.tv_about = finder.castView(view, R.id.tv_about, "field 'tv_about'");
    view = finder.findRequiredView(source, R.id.rl_about_me, "field 'rl_about_me'");
    target.rl_about_me = finder.castView(view, R.id.rl_about_me, "field 'rl_about_me'");
    // FragmentMe declares these three fields as ImageView, so the elements with these ids must be
    // images for the cast to pass.
    view = finder.findRequiredView(source, R.id.tv_zadou_value, "field 'tv_zadou_value'");
    target.tv_zadou_value = finder.castView(view, R.id.tv_zadou_value, "field 'tv_zadou_value'");
    view = finder.findRequiredView(source, R.id.tv_wallet_value, "field 'tv_wallet_value'");
    target.tv_wallet_value = finder.castView(view, R.id.tv_wallet_value, "field 'tv_wallet_value'");
    view = finder.findRequiredView(source, R.id.tv_coupont_value, "field 'tv_coupont_value'");
    target.tv_coupont_value = finder.castView(view, R.id.tv_coupont_value, "field 'tv_coupont_value'");
    view = finder.findRequiredView(source, R.id.rl_worker_center, "field 'rl_worker_center'");
    target.rl_worker_center = finder.castView(view, R.id.rl_worker_center, "field 'rl_worker_center'");
    view = finder.findRequiredView(source, R.id.tv_worker_center, "field 'tv_worker_center'");
    target.tv_worker_center = finder.castView(view, R.id.tv_worker_center, "field 'tv_worker_center'");
    view = finder.findRequiredView(source, R.id.rl_3d_design, "field 'rl_3d_design'");
    target.rl_3d_design = finder.castView(view, R.id.rl_3d_design, "field 'rl_3d_design'");
    // This element must be a RecyclerView, because the fragment sets its grid layout manager and
    // adapter right after binding.
    view = finder.findRequiredView(source, R.id.rv_my_shop, "field 'rv_my_shop'");
    target.rv_my_shop = finder.castView(view, R.id.rv_my_shop, "field 'rv_my_shop'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    // rootlayout is the ScrollView that the fragment uses as the anchor when it shows and re-shows
    // its share popup.
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
    target.rootlayout = finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
    // From here on the field names differ from the ids (rl_shop is stored in rlShop), and the
    // message quotes the field name rather than the id.
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rlShop'");
    target.rlShop = finder.castView(view, R.id.rl_shop, "field 'rlShop'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet'");
    target.tvWallet = finder.castView(view, R.id.tv_wallet, "field 'tvWallet'");
    view = finder.findRequiredView(source, R.id.tv_my_coupont, "field 'tvMyCoupont'");
    target.tvMyCoupont = finder.castView(view, R.id.tv_my_coupont, "field 'tvMyCoupont'");
    view = finder.findRequiredView(source, R.id.tv_share2, "field 'tvShare2'");
    target.tvShare2 = finder.castView(view, R.id.tv_share2, "field 'tvShare2'");
    view = finder.findRequiredView(source, R.id.editmessage, "field 'editmessage'");
    target.editmessage = finder.castView(view, R.id.editmessage, "field 'editmessage'");
    view = finder.findRequiredView(source, R.id.rl_design, "field 'rlDesign'");
    target.rlDesign = finder.castView(view, R.id.rl_design, "field 'rlDesign'");
  }

  /**
   * Reached through ButterKnife.unbind, which FragmentMe calls in onDestroyView. Clearing every
   * field drops the fragment's references into the old view tree, and any later access fails with
   * a null reference instead of touching a detached view.
   */
  @Override
  public void unbind(T target) {
    // The order matches bind. Nothing depends on the order, but keeping it makes a field left out
    // of either list easy to spot.
    target.rl_me_header = null;
    target.rl_my_shop = null;
    target.rl_message = null;
    target.tv_msg_round_red = null;
    target.tv_nick_name = null;
    target.iv_icon_gold = null;
    target.tv_identity = null;
    target.tv_vip_label = null;
    target.tv_is_vip = null;
    target.tv_open_vip = null;
    target.iv_me_setting = null;
    target.iv_header = null;
    target.rl_zadou = null;
    target.tv_zadou = null;
    target.rl_wallet = null;
    target.rl_coupont = null;
    target.tv_order_all = null;
    target.fl_orders_pay = null;
    target.tv_completeOrderCount = null;
    target.fl_orders_wait_sent = null;
    target.tv_waitPayOrderCount = null;
    target.fl_orders_wait_take = null;
    target.tv_waitDeliveryOrderCount = null;
    target.fl_orders_finish = null;
    target.tv_waitReceiveOrderCount = null;
    target.rl_purchase_list = null;
    target.rl_share_app = null;
    target.tv_share = null;
    target.tv_about = null;
    target.rl_about_me = null;
    target.tv_zadou_value = null;
    target.tv_wallet_value = null;
    target.tv_coupont_value = null;
    target.rl_worker_center = null;
    target.tv_worker_center = null;
    target.rl_3d_design = null;
    target.rv_my_shop = null;
    target.sc = null;
    target.rootlayout = null;
    // The camelCase fields bound last in bind are cleared by the same field names here.
    target.rlShop = null;
    target.rlShare = null;
    target.tvWallet = null;
    target.tvMyCoupont = null;
    target.tvShare2 = null;
    target.editmessage = null;
    target.rlDesign = null;
  }
}
