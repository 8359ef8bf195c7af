/*
 * Binds a product's coupon records in two forms chosen by item type: type 1 is a single label of
 * value and condition, type 2 a full popup row with name, validity and a claim button. valueText
 * and conditionText build the shared parts, so both forms show a coupon the same way. The claim
 * text depends on the user's take count against the coupon's limit, and taps on it reach the
 * child-click listener.
 */
package com.example.zzproduct.Adapter.coupon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ShopDetailCoupontBean;
import com.example.zzproduct.utils.AppUtil;

import java.util.List;

/**
 * Coupons of a product: type 1 is the short label of the detail page's strip, type 2 a row of the
 * coupon popup with its claim button.
 */
public class AdapterPurchaseDetailCoupont extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterPurchaseDetailCoupont(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_purchase_detail_coupont);
        addItemType(2, R.layout.adapter_purchase_detail_coupont_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        ShopDetailCoupontBean.DataBean.RecordsBean coupon = (ShopDetailCoupontBean.DataBean.RecordsBean) item.getData();
        switch (item.getItemType()) {
            case 1:
                // For an amount coupon with usedAmount "10" and withAmount "100" this gives "¥10
                // 满100可用".
                helper.setText(R.id.tv_coupont_label, valueText(coupon) + " " + conditionText(coupon));
                break;
            case 2:
                helper.setText(R.id.tv_coupont_value, valueText(coupon));
                helper.setText(R.id.tv_with_amount, conditionText(coupon));
                helper.setText(R.id.tv_coupont_name, coupon.getName());
                // validType 1 shows fixed start and end; each time keeps only the part before its
                // first space, so a date followed by a clock time shows just the date. Any other
                // validType shows a day count from claiming.
                if (coupon.getValidType() == 1) {
                    helper.setText(R.id.tv_coupont_time, coupon.getValidStartTime().split(" ")[0] + "-" + coupon.getValidEndTime().split(" ")[0]);
                } else {
                    helper.setText(R.id.tv_coupont_time, "领券后" + coupon.getValidDays() + "天内有效");
                }
                // A coupon can be claimed again until the user's count reaches its limit.
                boolean canTake = coupon.getTakeLimit() == 0 || coupon.getMyTakeCount() < coupon.getTakeLimit();
                // A takeLimit of 0 counts as unlimited, so the text stays "立即领取"; with a limit of
                // 2 and 2 already taken it reads "已领取".
                helper.setText(R.id.tv_coupont_use, canTake ? "立即领取" : "已领取");
                helper.addOnClickListener(R.id.tv_coupont_use);
                break;
        }
    }

    /**
     * Type 2 is shown as a discount with "折"; every other type as a yuan amount.
     */
    private String valueText(ShopDetailCoupontBean.DataBean.RecordsBean coupon) {
        if (coupon.getType() == 2) {
            return AppUtil.doubleMult2(coupon.getUsedDiscount(), "10") + "折";
        }
        return "¥" + coupon.getUsedAmount();
    }

    private String conditionText(ShopDetailCoupontBean.DataBean.RecordsBean coupon) {
        // A null threshold and "0" both read as no threshold.
        if (coupon.getWithAmount() == null || coupon.getWithAmount().equals("0")) {
            return "无门槛";
        }
        return "满" + coupon.getWithAmount() + "可用";
    }
}
