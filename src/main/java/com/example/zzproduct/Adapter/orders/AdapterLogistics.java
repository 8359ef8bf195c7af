/*
 * Shows one card per shipped package. Each type-1 entity holds a list of LogisticsBean.DataBean
 * items. Its span size and list size make the header, and its first item picks the carrier label.
 * The same list feeds two nested lists through AdapterItemLogisticsShop: processData turns every
 * product into a cell of a five-column grid, and processLogistics keeps one entry per distinct
 * information value for a vertical list.
 */
package com.example.zzproduct.Adapter.orders;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.LogisticsBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.views.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdapterLogistics extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterLogistics(List<BaseEntity> data) {
        super(data);
        // Only item type 1 has a layout, so each entity given to this adapter is expected to be
        // type 1 and to carry a List of LogisticsBean.DataBean.
        addItemType(1, R.layout.adapter_logistics);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity data) {
        List<LogisticsBean.DataBean> productList = (List<LogisticsBean.DataBean>) data.getData();
        // The span size serves as the package number. For example, span size 2 with three products
        // gives "包裹2（3件商品）".
        holder.setText(R.id.tv_package,new StringBuffer().append("包裹").append(data.getSpanSize()).append("（"+(productList.size())+"件商品）").toString());
        // The list must not be empty, since get(0) is read. A messageType of "1" shows the first
        // item's logistics name; any other value shows the same-city delivery label.
        if(((List<LogisticsBean.DataBean>) data.getData()).get(0).getMessageType().equals("1")) {
            holder.setText(R.id.tv_fast_mail,((List<LogisticsBean.DataBean>) data.getData()).get(0).getLogisticsName());
        }
        else {
            holder.setText(R.id.tv_fast_mail,"同城配送");
        }
        RecyclerView mIrvList = (RecyclerView) holder.getView(R.id.rv_item_logistics1);
        RecyclerView mIrvList2 = (RecyclerView) holder.getView(R.id.rv_item_logistics2);
        mIrvList.setLayoutManager(new GridLayoutManager(mContext,5));
        // Recycled holders keep their decorations, so adding one only when none exists stops the
        // spacing from growing on each rebind. The layout manager and adapter are still replaced
        // on every bind.
        if (mIrvList.getItemDecorationCount() == 0){
            // 添加ItemDecoration
            mIrvList.addItemDecoration(new GridSpacingItemDecoration(AppUtil.dp2Px(mContext,3.5f),0,false));
        }
        mIrvList.setAdapter(new AdapterItemLogisticsShop(processData(productList)));
        mIrvList2.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mIrvList2.setAdapter(new AdapterItemLogisticsShop(processLogistics(productList)));
    }

    /**
     * 处理数据
     * @param data 传入源数据
     * @return 返回处理好的数据
     */
    public List<BaseEntity> processData(Object data){
        List<BaseEntity> entities = new ArrayList<>();
        // The argument must really be a List of LogisticsBean.DataBean, otherwise this cast fails.
        List<LogisticsBean.DataBean> productList = (List<LogisticsBean.DataBean>) data;
        for (int i = 0; i < productList.size(); i++) {
            entities.add(new BaseEntity(1, productList.get(i)));
        }
        return  entities;
    }

    /**
     * Removes repeats by information, keeping only the first item for each value and the input
     * order. For example, information values A, B, A give two entities numbered 1 and 2. The check
     * compares each item with every kept item, so the cost grows with the square of the list size.
     */
    public List<BaseEntity> processLogistics(Object data){
        List<BaseEntity> entities = new ArrayList<>();
        List<LogisticsBean.DataBean> productList = (List<LogisticsBean.DataBean>) data;
        List<LogisticsBean.DataBean> productList1 = new ArrayList<>();
        //按物流信息去重
        for (int i = 0; i < productList.size(); i++) {
            // The first item has nothing to compare against and is always kept.
            if(productList1.size() == 0) {
                productList1.add(productList.get(i));
            }
            else {
                boolean exists = false;
                for(int x = 0;x<=productList1.size()-1;x++) {
                    if(productList1.get(x).getInformation().equals(productList.get(i).getInformation())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    productList1.add(productList.get(i));
                }
            }
        }
        for (int i = 0; i < productList1.size(); i++) {
            // Type 2 is used for these rows, and i + 1 numbers the kept entries from 1.
            entities.add(new BaseEntity(2, i + 1, productList1.get(i)));
        }
        return  entities;
    }

}
