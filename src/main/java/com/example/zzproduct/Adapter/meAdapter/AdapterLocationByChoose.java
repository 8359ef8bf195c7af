/*
 * Binds the chain of chosen regions, one row per level, and reports taps on a whole row through
 * the child-click listener.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.LinkageInfo;

import java.util.List;

/**
 * The regions chosen so far, one per level; a blank entry is the level still to choose.
 */
public class AdapterLocationByChoose extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterLocationByChoose(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_location_by_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        LinkageInfo data = (LinkageInfo) item.getData();
        // A null or empty name shows the "请选择" prompt for the level not yet chosen.
        helper.setText(R.id.tv_choose_location, data.getName() == null || data.getName().isEmpty() ? "请选择" : data.getName());
        helper.addOnClickListener(R.id.ll_choose_location_item);
    }
}
