/*
 * Binds design records into rows of the design_item layout, showing user name, design name,
 * contact phone and creation time. The phone and content views are registered as child-click
 * targets, so taps on them go to the item-child click listener set on the adapter.
 */
package com.example.zzproduct.Adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.DesignModel;

import java.util.List;

public class DesignAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public DesignAdapter(List<BaseEntity> datas) {
        super(datas);
        addItemType(1, R.layout.design_item);// 设计列表
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Each item must carry a DesignModel RecordsBean; any other payload fails this cast.
        DesignModel.DataBean.RecordsBean recordsBean= (DesignModel.DataBean.RecordsBean) item.getData();
        helper.setText(R.id.name,recordsBean.getUserName());
        helper.setText(R.id.content,recordsBean.getDesignName());
        helper.setText(R.id.phonenumber,recordsBean.getLinkPhone());
        helper.setText(R.id.date,recordsBean.getCreateTime());
        helper.addOnClickListener(R.id.phone);
        helper.addOnClickListener(R.id.content);
    }
}
