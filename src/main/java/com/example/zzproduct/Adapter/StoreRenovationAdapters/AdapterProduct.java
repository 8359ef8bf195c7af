/*
 * Shows the products of one store component in a grid, one cell per record, with an image, a name
 * and a minimum sale price. Its items come from processDataproduct in StoreRenovationAdapter.
 */
package com.example.zzproduct.Adapter.StoreRenovationAdapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.StoreProductModelm;
import com.example.zzproduct.views.TopRoundImageView;

import java.util.List;

public class AdapterProduct extends BaseMultiItemQuickAdapter<BaseEntity,BaseViewHolder> {

    private Context context;
    public AdapterProduct(Context context, List<BaseEntity> data) {
         super(data);
        this.context=context;
         addItemType(1, R.layout.store_shopping_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Only type 1 is registered, so items of any other type are left unbound.
        if (item.getItemType()==1) {
        StoreProductModelm.RecordsBean renovationBean =  (StoreProductModelm.RecordsBean) item.getData();
        // Images load through the application context rather than the row's context.
        GlideApp.with(AppApplication.applictionContext).load(renovationBean.getImage()).into((TopRoundImageView) helper.getView(R.id.image));
        helper.setText(R.id.title, renovationBean.getName());
        // The minimum sale price is set as given, with no currency formatting.
        helper.setText(R.id.money, renovationBean.getMinSalePrice());
    }
    }
}
