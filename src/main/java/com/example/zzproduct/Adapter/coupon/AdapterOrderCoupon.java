/*
 * Binds the coupon choices for an order, each with a check box that mirrors the entity's isCheck
 * flag. A row with null data reads "不使用优惠券" with an empty discount; any other row names the coupon
 * from its threshold plus either an amount cut (type "1") or a discount, and shows the discount
 * amount on the right. Taps on the row and on the check box both reach the child-click listener.
 */
package com.example.zzproduct.Adapter.coupon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ApprisePurchaseBean;
import com.example.zzproduct.utils.AppUtil;

import java.util.List;

/**
 * Coupons that can be used on an order. A row whose data is null stands for "no coupon".
 */
public class AdapterOrderCoupon extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterOrderCoupon(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_order_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        ApprisePurchaseBean.DataBean.ValidDatasBean data = (ApprisePurchaseBean.DataBean.ValidDatasBean) item.getData();
        if (data == null) {
            helper.setText(R.id.tv_order_coupon_name, "不使用优惠券");
            // The discount text is cleared explicitly, since a recycled holder would otherwise
            // keep a previous row's "-￥" value.
            helper.setText(R.id.tv_order_coupon_discount, "");
        } else {
            ApprisePurchaseBean.DataBean.ValidDatasBean.CouponRecordBean.CouponBean coupon = data.getCouponRecord().getCoupon();
            // With withAmount "200" and type "1" with usedAmount "20", the name becomes "满200减20";
            // a "0" threshold gives "无门槛减20".
            String threshold = "0".equals(coupon.getWithAmount()) ? "无门槛" : "满" + coupon.getWithAmount();
            // The type is compared as the string "1" here; any other value is shown as a discount.
            if ("1".equals(coupon.getType())) {
                helper.setText(R.id.tv_order_coupon_name, threshold + "减" + coupon.getUsedAmount());
            } else {
                helper.setText(R.id.tv_order_coupon_name, threshold + "打" + AppUtil.doubleMult2(coupon.getUsedDiscount(), "10") + "折");
            }
            helper.setText(R.id.tv_order_coupon_discount, "-￥" + data.getDiscountAmount());
        }
        helper.setChecked(R.id.cb_order_coupon, item.isCheck());
        helper.addOnClickListener(R.id.ll_order_coupon);
        helper.addOnClickListener(R.id.cb_order_coupon);
    }
}
