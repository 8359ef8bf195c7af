/*
 * Shows commission entry records, one card per order. Each card has the entry's source type, store
 * name, settlement status, order details, a copy button for the order number and a horizontal
 * strip of product pictures. processData wraps the pictures as type 6 BaseEntity items, and each
 * bind hands them to a new ItemAdapterOrders.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.Adapter.orders.ItemAdapterOrders;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.EntryWorkerBean;
import com.example.zzproduct.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterWorkerEntry  extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterWorkerEntry(List<BaseEntity> data){
        super(data);
        addItemType(1, R.layout.adapter_worker_entry);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()){
            case 1:
                EntryWorkerBean.DataBean.RecordsBean data = (EntryWorkerBean.DataBean.RecordsBean) item.getData();
                // Extend types 1, 2 and 3 map to the promotion, invitation and area labels; any
                // other value keeps whatever text the recycled view last showed.
                if(data.getExtendTypeNum() == 1){ // 设置状态
                    helper.setText(R.id.tv_entry_status,"推广");
                }else if(data.getExtendTypeNum() == 2){
                    helper.setText(R.id.tv_entry_status,"邀请");
                }else if(data.getExtendTypeNum() == 3){
                    helper.setText(R.id.tv_entry_status,"区域");
                }

                helper.setText(R.id.tv_entyr_name,data.getStoreName()); // 设置名称
                // Recorded status 1 is pending, 2 is settled and 3 is cancelled; any other value
                // likewise leaves the previous text.
                if(data.getRecordedAmountOfStatus() == 1){ // 设置状态
                    helper.setText(R.id.tv_entyr_status,"入账中");
                }else if(data.getRecordedAmountOfStatus() == 2){
                    helper.setText(R.id.tv_entyr_status,"已入账");
                }else if(data.getRecordedAmountOfStatus() == 3){
                    helper.setText(R.id.tv_entyr_status,"已取消");
                }
                helper.setText(R.id.tv_order_time,"下单时间："+data.getCreateTime()); // 设置下单时间
                helper.setText(R.id.tv_order_num,"订单编号："+data.getPurchaseOrderSn()); // 设置订单编号
                helper.setText(R.id.tv_real_money,"实付金额："+data.getTotalMoney()); // 设置实付金额
                helper.setText(R.id.tv_reward_money,"奖励金额："+data.getExtendPrice()); // 设置奖励金额
                helper.setText(R.id.tv_order_pay_time,"入账时间："+data.getIncomeTime()); // 设置入账时间
                // The settle-time text is filled in for every status, and only its visibility
                // follows the status.
                helper.setVisible(R.id.tv_order_pay_time,data.getRecordedAmountOfStatus() == 2 ? true : false); // 判断是否显示入账时间(只有已入账状态下需要显示时间)
                TextView tv_copy = (TextView) helper.getView(R.id.tv_entry_copy); // 设置复制按钮点击事件
                // Copies the order number of the record bound now; each bind replaces the listener
                // from the earlier bind.
                tv_copy.setOnClickListener(view -> {
                    AppUtil.copyString(mContext,data.getPurchaseOrderSn()); // 点击复制订单编号
                });
                // 设置图片列表
                RecyclerView rv_order = (RecyclerView) helper.getView(R.id.rv_item_entry);
                // Sets a new horizontal layout manager on each bind, replacing any earlier one.
                rv_order.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                if (rv_order.getItemDecorationCount() <= 0) { // 避免重复添加间隔
                    // Converts 12dp to pixels for the screen's density.
                    rv_order.addItemDecoration(new SpacingItemDecoration(AppUtil.dp2Px(mContext, 12), 0));
                }
                // Creates a new child adapter on each bind, so the picture strip follows the
                // current record.
                rv_order.setAdapter(new ItemAdapterOrders(processData(data.getPicList())));
                break;
        }
    }

    /** 转换图片列表数据 **/
    private List<BaseEntity> processData(List<EntryWorkerBean.DataBean.RecordsBean.PicListBean> picList){
        // Wraps each picture as a type 6 entity in list order; an empty list gives an empty strip.
        List<BaseEntity> mlist = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(6,picList.get(i));
            mlist.add(baseEntity);
        }
        return mlist;
    }
}
