/*
 * Binds category tabs (item type 6) whose text is red when the category's isSelected flag is set
 * and gray otherwise. A tap does not use the adapter's own listeners; it posts an
 * AdapterSortOneSent carrying the holder's position on the default RxBus, where a subscriber can
 * react to it.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.sent.AdapterSortOneSent;
import com.example.zzproduct.utils.RxBus;

import java.util.List;

/**
 * The category tabs of a category row (item type 6); a tap posts the tab index so the row shows
 * that category's products.
 */
public class AdapterSortOne extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private Context context;

    public AdapterSortOne(Context context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        addItemType(6, R.layout.adapter_sort_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 6:
                HomepageColumnBean.DataBean.Content.CategoryInfos category = (HomepageColumnBean.DataBean.Content.CategoryInfos) item.getData();
                TextView name = helper.getView(R.id.tv_sort_one);
                name.setText(category.getName());
                // Both colours are set on each bind so a recycled tab does not keep a previous
                // red.
                name.setTextColor(context.getResources().getColor(category.isSelected() ? R.color.red_440 : R.color.gray_33));
                // The position is read when the tap happens, not at bind time, so it follows later
                // moves; RecyclerView returns NO_POSITION (-1) while the holder is being removed.
                name.setOnClickListener(v -> RxBus.getDefault().post(new AdapterSortOneSent(helper.getAdapterPosition())));
                break;
        }
    }
}
