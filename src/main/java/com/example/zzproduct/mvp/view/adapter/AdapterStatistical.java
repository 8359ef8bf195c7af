/*
 * Shows one row per statistics period, with its time, salesman count, order count, and estimated
 * and settled income amounts.
 */
package com.example.zzproduct.mvp.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.StatisticalBean;

import java.util.List;

public class AdapterStatistical  extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterStatistical(List<BaseEntity> data){
        super(data);
        addItemType(1, R.layout.adapter_worker_statistical);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()){
            case 1:
                // Only type 1 is handled, so rows of any other type are left unbound.
                StatisticalBean.DataBean data = (StatisticalBean.DataBean) item.getData();
                helper.setText(R.id.tv_statistical_time,data.getCreateTime()); // 设置时间
                helper.setText(R.id.tv_saler_num,data.getSalesmanNum()); // 业务员数量
                helper.setText(R.id.tv_orders_num,data.getOrderNum()); // 收益订单数量
                // Shows both amounts as received with a yuan sign in front and no formatting or
                // rounding: for example, 12.5 shows as ￥12.5.
                helper.setText(R.id.tv_future_income,"￥"+data.getEstimatedAmount()); // 预计收益金额
                helper.setText(R.id.tv_finish_income,"￥"+data.getIncomeAmount()); // 已计收益金额
                break;
        }
    }
}
