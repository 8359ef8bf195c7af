/*
 * Binds all the values of one filter attribute; a value's name turns red when its entity's isCheck
 * flag is set and gray otherwise. Taps on the name reach the child-click listener. Only item type
 * 1 has a layout.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.SearchKeyValByCategoryBean;

import java.util.List;

/**
 * 一个可筛选属性的全部属性值，选中的值标红
 */
public class AdapterAttrs extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterAttrs(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_selected_attr2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                SearchKeyValByCategoryBean.DataBean.PropValsBean bean = (SearchKeyValByCategoryBean.DataBean.PropValsBean) item.getData();
                helper.setText(R.id.tv_category_name, bean.getName());
                TextView name = helper.getView(R.id.tv_category_name);
                // Both colours are set on each bind so a recycled row does not keep a previous
                // red.
                name.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.red_440 : R.color.gray_33));
                helper.addOnClickListener(R.id.tv_category_name);
                break;
        }
    }
}
