/*
 * Shows the tags of one VR record as text items, with a divider after each tag except the last.
 */
package com.example.zzproduct.Adapter.StoreRenovationAdapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.Vr_Modelm;

import java.util.List;

public class Vr_Tag_Adapter extends BaseMultiItemQuickAdapter<BaseEntity,BaseViewHolder> {

    private Context context;
    /**
     * The same list passed to super; convert uses its size to find the last tag.
     */
    private List<BaseEntity> list;


    public Vr_Tag_Adapter(Context context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        this.list=data;
        addItemType(1, R.layout.tag_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        if (item.getItemType() == 1) {
            Vr_Modelm.RecordsBean.TagsBean renovationBean = (Vr_Modelm.RecordsBean.TagsBean) item.getData();
            helper.setText(R.id.text,renovationBean.getName());
            // The divider is hidden only on the last position. With 3 tags, positions 0 and 1 show
            // it and position 2 does not; the else branch restores it on recycled views.
            if (helper.getAdapterPosition() == list.size() - 1) {
                helper.getView(R.id.line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
            }

        }
    }
}
