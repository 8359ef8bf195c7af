/*
 * Binds coupon cards whose layout is picked by item type 1, 2 or 3, while the displayed values all
 * come from the item's CoupontProductModel. Values shown are the face value (amount or discount),
 * the spending threshold, a scope label, taken and remaining counts, and a validity text. Each
 * item type then registers its own set of action view ids for the base adapter's child-click
 * listener, and every card also registers cl_coupont_detail.
 */
package com.example.zzproduct.Adapter.coupon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CoupontProductModel;
import com.example.zzproduct.utils.AppUtil;

import java.util.List;

public class AdapterFragmentCoupont extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterFragmentCoupont(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_coupont_not_start);
        addItemType(2, R.layout.item_coupont_start);
        addItemType(3, R.layout.item_coupont_over);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        CoupontProductModel data = (CoupontProductModel) item.getData();
        // Type 1 shows getUsedAmount with the money label. Type 2 shows getUsedDiscount passed
        // with "10" to AppUtil.doubleMult2, with the discount label. Other values change neither.
        if (data.getType() == 1) {
            holder.setVisible(R.id.tv_label_money, true);
            holder.setVisible(R.id.tv_label_discount, false);
            holder.setText(R.id.tv_coupont_value, data.getUsedAmount());
        } else if (data.getType() == 2) {
            holder.setVisible(R.id.tv_label_money, false);
            holder.setVisible(R.id.tv_label_discount, true);
            holder.setText(R.id.tv_coupont_value, AppUtil.doubleMult2(data.getUsedDiscount(), "10"));
        }
        // This is a string comparison, so only the exact text "0" counts as no threshold; "100"
        // shows as 满100可用.
        if (data.getWithAmount().equals("0")) {
            holder.setText(R.id.tv_with_amount, "无门槛");
        } else {
            holder.setText(R.id.tv_with_amount, "满" + data.getWithAmount() + "可用");
        }
        holder.setText(R.id.tv_coupont_name, data.getName());
        // Usage codes 20, 30 and 40 choose the product, category and shop labels; any other code
        // leaves the text as it was.
        if (data.getUsed() == 20) {
            holder.setText(R.id.tv_coupont_type, "商品券");
        } else if (data.getUsed() == 30) {
            holder.setText(R.id.tv_coupont_type, "类目券");
        } else if (data.getUsed() == 40) {
            holder.setText(R.id.tv_coupont_type, "店铺券");
        }
        holder.setText(R.id.tv_received, "已领" + data.getTakeCount() + "张");
        // Remaining is quota minus taken count, e.g. a quota of 100 with 30 taken shows 剩余70张.
        holder.setText(R.id.tv_surplus, "剩余" + (data.getQuota() - data.getTakeCount()) + "张");
        // Validity type 1 keeps the text before the first space of each time, which drops any
        // time-of-day part. Validity type 2 shows a day count after claiming.
        if (data.getValidType() == 1) {
            holder.setText(R.id.tv_coupont_time, ChangeDate(data.getValidStartTime().split(" ")[0]) + "-" +
                    ChangeDate(data.getValidEndTime().split(" ")[0]));
        } else if (data.getValidType() == 2) {
            holder.setText(R.id.tv_coupont_time, "领券后" + data.getValidDays() + "天内有效");
        }
        // Action ids differ by layout, and tv_coupont_form is registered for both types 2 and 3.
        switch (item.getItemType()) {
            case 1:
                holder.addOnClickListener(R.id.tv_coupont_edit);
                holder.addOnClickListener(R.id.tv_to_void);
                break;
            case 2:
                holder.addOnClickListener(R.id.tv_coupont_share);
                holder.addOnClickListener(R.id.tv_coupont_form);
                holder.addOnClickListener(R.id.tv_coupont_check);
                holder.addOnClickListener(R.id.tv_coupont_stop);
                break;
            case 3:
                holder.addOnClickListener(R.id.tv_coupont_delete);
                holder.addOnClickListener(R.id.tv_coupont_form);
                break;
        }
        holder.addOnClickListener(R.id.cl_coupont_detail);
    }

    //将2019-01-01 格式化为  2019.01.01
    private String ChangeDate(String date) {
        // replaceAll takes a regex, but "-" has no special meaning outside a character class, so
        // every dash becomes a dot.
        return date.replaceAll("-", ".");
    }
}
