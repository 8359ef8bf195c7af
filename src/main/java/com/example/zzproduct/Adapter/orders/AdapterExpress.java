/*
 * Shows the packages of one shipment: each outer row is a package with a title, its delivery kind,
 * a five-column grid of product images and a list of waybill entries. convert turns the package's
 * products and infos strings into BaseEntity lists through processData and hands both to separate
 * instances of the inner AdapterExpressContent, which draws type 1 entries as images and type 2
 * entries as waybill rows. The messageType value decides both the kind label and whether waybill
 * rows offer a copy action or show the logistics name.
 */
package com.example.zzproduct.Adapter.orders;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.AdapterExpressModel;
import com.example.zzproduct.mvp.model.bean.ExpressBean;
import com.example.zzproduct.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterExpress extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    private AdapterExpressContent adapterExpressContent = null;
    private AdapterExpressContent adapterExpressOrderList = null;

    public AdapterExpress(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_express);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity entity) {
        ExpressBean.DataBean data = (ExpressBean.DataBean) entity.getData();
        helper.getAdapterPosition();
        // The package number comes from the row's adapter position, so the third row holding four
        // products reads 包裹3（4件商品）.
        helper.setText(R.id.tv_express, "包裹"+(helper.getAdapterPosition()+1)+"（"+data.getProductList().size()+"件商品）");
        // messageType "1" shows the logistics name and any other value shows the local-delivery
        // label; messageType must not be null here.
        if (data.getMessageType().equals("1")){
            helper.setText(R.id.tv_express_type,data.getLogisticsName());
        }else {
            helper.setText(R.id.tv_express_type,"同城配送");
        }
        //添加商品
        RecyclerView recyclerView=helper.getView(R.id.rv_express_content);
        // A new GridLayoutManager is set on each bind, placing five product images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,5));
        // The spacing decoration is added only once per view, so a recycled view keeps a
        // single spacing decoration when it is rebound.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(14,10));
        }
        adapterExpressContent=new AdapterExpressContent(processData(data.getProductList(),0));
        recyclerView.setAdapter(adapterExpressContent);
        recyclerView.setNestedScrollingEnabled(false);
        //添加运单列表
        RecyclerView expressOrdersList=helper.getView(R.id.rv_express_orders_list);
        expressOrdersList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // The whole package bean is passed rather than a list, because processData type 1 also
        // reads messageType and logisticsName.
        adapterExpressOrderList=new AdapterExpressContent(processData(data,1));
        expressOrdersList.setAdapter(adapterExpressOrderList);
        expressOrdersList.setNestedScrollingEnabled(false);
    }

    /**
     * Type 0 expects a product list and yields type 1 entries; type 1 expects the package bean and
     * yields one type 2 entry per infos string, carrying that string as the id. Any other type
     * returns an empty list.
     */
    private List<BaseEntity> processData(Object data, int type) {
        List<BaseEntity> list = new ArrayList<>();
        switch (type) {
            case 0:
                List<ExpressBean.DataBean.ProductBean> productList = (List<ExpressBean.DataBean.ProductBean>) data;
                for (int i = 0; i < productList.size(); i++) {
                    list.add(new BaseEntity(1, productList.get(i)));
                }
                break;
            case 1:
                ExpressBean.DataBean dataBean = (ExpressBean.DataBean) data;
                List<String> list1 = dataBean.getInfos();
                for (int y = 0; y < list1.size(); y++) {
                    AdapterExpressModel model = new AdapterExpressModel();
                    // An empty name marks the messageType "1" case for the inner adapter, which
                    // then numbers the rows and offers copying instead of showing a name.
                    if (dataBean.getMessageType().equals("1")) {
                        model.setName("");
                    } else {
                        model.setName(dataBean.getLogisticsName());
                    }
                    model.setId(list1.get(y));
                    list.add(new BaseEntity(2, model));
                }
                break;
        }
        return list;
    }

    /*
     * 内部
     */
    public class AdapterExpressContent extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
        /**
         * Both item types are registered, so one class serves both the product grid and the
         * waybill list.
         */
        public AdapterExpressContent(List<BaseEntity> data) {
            super(data);
            addItemType(1, R.layout.adapter_express_content);
            addItemType(2,R.layout.adapter_express_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseEntity entity) {
            switch (entity.getItemType()) {
                case 1://商品显示
                    ExpressBean.DataBean.ProductBean data = (ExpressBean.DataBean.ProductBean) entity.getData();
                    ImageView ivGood=helper.getView(R.id.iv_express_good);
                    // Images get 5-pixel rounded corners, with the same placeholder shown while
                    // loading and on failure.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
                    GlideApp.with(mContext).load(data.getProductImg()).placeholder(R.mipmap.bg_empty_img)
                            .error(R.mipmap.bg_empty_img)
                            .apply(options)
                            .into(ivGood);
                    break;
                case 2://运单显示
                    AdapterExpressModel model= (AdapterExpressModel) entity.getData();
                    ImageView ivCall=helper.getView(R.id.iv_icon_call);
                    // For an empty name the label is 单号 plus the row position, so the second
                    // waybill reads 单号2, and the icon copies the waybill id through
                    // AppUtil.copyString; named rows show the name and the call icon instead.
                    if (model.getName().equals("")){
                        helper.setText(R.id.tv_express_orders_name,"单号"+(helper.getAdapterPosition()+1));
                        GlideApp.with(mContext).load(R.mipmap.icon_copy).into(ivCall);
                        ivCall.setOnClickListener(v -> {
                            AppUtil.copyString(mContext,model.getId());
                        });
                    }else {
                        helper.setText(R.id.tv_express_orders_name,model.getName());
                        GlideApp.with(mContext).load(R.mipmap.icon_logistics_call).into(ivCall);
                    }
                    helper.setText(R.id.rv_express_orders_list,model.getId());
                    break;
            }
        }
    }


}
