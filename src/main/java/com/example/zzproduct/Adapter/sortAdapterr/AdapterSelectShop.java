/*
 * Lists products for selection: each type-1 entry wraps a RecordsBean, and convert shows its
 * image, name and a price chosen from the "HAS_VIP" value stored in SPUtils. The select button is
 * made visible on every bind and gets a click listener there as well.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

public class AdapterSelectShop extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterSelectShop(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_select_shop);
    }
    public static final long TIME_INTERVAL = 1000L;
    private long mLastClickTime;
    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                RecordsBean bean = (RecordsBean) item.getData();
                ImageView iv_goods = helper.getView(R.id.image);
                // The image loads through the application context instead of the adapter's
                // context, so the request is not tied to the hosting screen.
                GlideApp.with(AppApplication.applictionContext)
                        .load(bean.getImage()).into(iv_goods);
                helper.setText(R.id.title, bean.getName());
                helper.getView(R.id.selectbutton).setVisibility(View.VISIBLE);
                helper.getView(R.id.selectbutton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // A stored "0" shows the minimum original price; every other value, including a
                // missing flag read as something other than "0", shows the maximum original price.
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.price, bean.getMinOrignPrice().toString());
                } else {
                    helper.setText(R.id.price, bean.getMaxOrignPrice().toString());
                }
                break;
        }
    }
}
