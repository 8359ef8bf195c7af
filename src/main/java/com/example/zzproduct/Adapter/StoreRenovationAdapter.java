/*
 * Binds a list of store page components, each a BaseEntity whose item type from 1 to 5 picks a
 * layout and whose data is a StoreRenovationModel.DataBean carrying a JSON string payload. convert
 * parses that payload for each type into a banner pager, store info text, or a nested RecyclerView
 * whose child adapter gets entities built by the processData helpers. Every row has up, down,
 * setting and delete controls that report the row's current position to the listener set by
 * setOnItemChildClickListener. Drag moves arrive through onItemMove, which swaps entries in the
 * same list that convert uses to find the last row.
 */
package com.example.zzproduct.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.Adapter.StoreRenovationAdapters.AdapterProduct;
import com.example.zzproduct.Adapter.StoreRenovationAdapters.CouponAdapters;
import com.example.zzproduct.Adapter.StoreRenovationAdapters.Vr_Adapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.drag.ItemTouchMoveListener;
import com.example.zzproduct.drag.StartDragListener;
import com.example.zzproduct.mvp.model.bean.CouponModelm;
import com.example.zzproduct.mvp.model.bean.StoreInfoModelm;
import com.example.zzproduct.mvp.model.bean.StoreProductModelm;
import com.example.zzproduct.mvp.model.bean.StoreRenovationModel;
import com.example.zzproduct.mvp.model.bean.Vr_Modelm;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.views.GridSpacingItemDecoration;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreRenovationAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> implements ItemTouchMoveListener {
    private Context context;
    private StartDragListener mDragListener;
    /**
     * The list given to the constructor; convert reads its size to find the last row, and
     * onItemMove swaps its entries.
     */
    private List<BaseEntity> data;
    public StoreRenovationAdapter(Context context, List<BaseEntity> data, StartDragListener mDragListener){
        super(data);
        this.context=context;
        this.mDragListener=mDragListener;
        this.data=data;
        // The item type of each BaseEntity chooses its layout here, so a type outside 1 to 5 has
        // no registered layout.
        addItemType(1, R.layout.store_renovation_banner);
        addItemType(2, R.layout.store_renovation_storemessage);
        addItemType(3, R.layout.store_coupon);
        addItemType(4, R.layout.choseshopping);
        addItemType(5, R.layout.store_vr_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Every item, whatever its type, is cast to DataBean, so each entity's data must be one.
        StoreRenovationModel.DataBean content = (StoreRenovationModel.DataBean) item.getData();
        // The first row hides its up control and the last hides its down control. With 4 rows, row
        // 0 has no up and row 3 has no down.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.up).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.up).setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == data.size() - 1) {
            helper.getView(R.id.down).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.down).setVisibility(View.VISIBLE);
        }
        // Each handler reads getAdapterPosition when it is clicked, not when the row is bound, so
        // it reports the row's place after any moves.
        helper.getView(R.id.up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.up(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.down(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.setting(helper.getAdapterPosition(),content.getComponentType());
            }
        });
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.delete(helper.getAdapterPosition());
            }
        });
        switch (item.getItemType()){
            case 1:
                List<String> list = new ArrayList<>();
            try {
                // The payload for type 1 is a JSON array of image strings. If parsing fails
                // partway, the list keeps the entries added before the failure.
                JSONArray jsonArray = new JSONArray(content.getComponentDataInfo());
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add((String) jsonArray.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TextView text = helper.getView(R.id.tv_purchase_detail_num);
            ViewPager viewPager = helper.getView(R.id.banner);
            // The pager shows only when the list is not empty and is not the single string
            // compared here. Otherwise the no-image layout shows and the pager's views are
            // removed.
            if (list.size() != 0&&!(list.size() == 1&&list.get(0).equals("fiest"))) {
                viewPager.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                helper.getView(R.id.noimageLinearLayout).setVisibility(View.GONE);
                // The counter starts at the first page, for example "1/3" for three images;
                // initviewpage updates it as pages change.
                text.setText("1/" + list.size());
                initviewpage(list, viewPager, (TextView) helper.getView(R.id.tv_purchase_detail_num));
            }else {
                text.setVisibility(View.GONE);
                helper.getView(R.id.noimageLinearLayout).setVisibility(View.VISIBLE);
                viewPager.removeAllViews();
                viewPager.setVisibility(View.GONE);
            }
                break;
            case 2:
                // The type 2 payload is one JSON object that Gson reads into StoreInfoModelm.
                StoreInfoModelm storeInfoModelm = new Gson().fromJson(content.getComponentDataInfo(), StoreInfoModelm.class);
                helper.setText(R.id.title, storeInfoModelm.getStoreName());
                helper.setText(R.id.phone, storeInfoModelm.getLinkPhone());
                // The address parts are joined with no separator in the order province, city,
                // area, then detailed address.
                helper.setText(R.id.address, storeInfoModelm.getProvinceName() + storeInfoModelm.getCityName() + storeInfoModelm.getAreaName() + storeInfoModelm.getDetailedAddress());
               // The distance comes from the component itself, not from the parsed store info.
               helper.setText(R.id.distance, content.getDdistance());


                break;
            case 3:
                helper.setText(R.id.couponname, content.getName());
                RecyclerView couponRecyclerView = helper.getView(R.id.CouponRecyclerView);
                couponRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                List<CouponModelm> cList = null;
                try {
                    // The list is created before any parsing, so a JSON failure still leaves a
                    // non-null list for the steps below, possibly holding only part of the
                    // coupons.
                    cList = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(content.getComponentDataInfo());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    CouponModelm modelm = new Gson().fromJson(obj.toString(), CouponModelm.class);
                    cList.add(modelm);
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Decorations stack on a recycled RecyclerView, so the one from an earlier bind is
                // removed and a new one is added with this bind's coupon count.
                if (couponRecyclerView.getItemDecorationCount() > 0) {
                    couponRecyclerView.removeItemDecorationAt(0);
                }
                // The coupon count is passed in as the span count, with a spacing of 30, for
                // example 3 for three coupons.
                couponRecyclerView.addItemDecoration(new GridSpacingItemDecoration(cList.size(), 30, false));
                // A new child adapter is built on each bind, so a recycled row never shows the
                // coupons of an earlier one.
                CouponAdapters adapter = new CouponAdapters(context,processData(cList));
                couponRecyclerView.setAdapter(adapter);
                break;
            case 4:
                helper.setText(R.id.name, content.getName());
                RecyclerView ProductRecyclerView = helper.getView(R.id.ProductRecyclerView);
                // Products are laid out in two columns.
                ProductRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                // The spacing decoration is added only when none is present, so rebinding a
                // recycled row does not stack them. The 12 dp gap is converted to pixels first.
                if (ProductRecyclerView.getItemDecorationCount() == 0) {
                    ProductRecyclerView.addItemDecoration(new RecyclerViewGridDecoration(AppUtil.dp2Px(mContext, 12)));
                }
                StoreProductModelm modelm = new Gson().fromJson(content.getComponentDataInfo(), StoreProductModelm.class);
                AdapterProduct adapterProduct = new AdapterProduct(context, processDataproduct(modelm));
                ProductRecyclerView.setAdapter(adapterProduct);
                break;
            case 5:
                helper.setText(R.id.name, content.getName());
                RecyclerView vrRecyclerView = helper.getView(R.id.vrRecyclerView);


                // Each VR record takes one row of a vertical list; Vr_Adapter lays out its tags.
                vrRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
                Vr_Modelm vr_modelm = new Gson().fromJson(content.getComponentDataInfo(), Vr_Modelm.class);
                Vr_Adapter Vr_Adapter = new Vr_Adapter(context, processDatavr(vr_modelm));
                vrRecyclerView.setAdapter(Vr_Adapter);
                break;
        }
    }
    /**
     * This can stay null. The setting and delete handlers check for that, while the up and down
     * handlers call it directly.
     */
    private StoreRenovationAdapter.OnItemChildClickListener mClickListener;

    public void setOnItemChildClickListener(StoreRenovationAdapter.OnItemChildClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemChildClickListener {

        void delete(int position);

        void up(int position);

        void down(int position);


        /**
         * Takes the row position and the component type string from the row's DataBean.
         */
        void setting(int position, String type);

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and then tells the RecyclerView, so the data and the view keep the
        // same order. The up and down controls are set only when a row is bound.
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }
    private void initviewpage(final List<String> message, ViewPager viewPager, final TextView tvPurchaseDetailNum) {
        // With no images there is nothing to page, so the pager is left as it is.
        if (message.size() == 0) return;
        ArrayList<View> mList = new ArrayList<>();
        for (int i = 0; i < message.size(); i++) {
            // One page view is inflated per image, and Glide loads that image into it as a bitmap.
            View inflate = View.inflate(context, R.layout.item_commodity_purchase_image3, null);
            ImageView imageView = inflate.findViewById(R.id.ivImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).asBitmap().load(message.get(i)).into(imageView);
            mList.add(inflate);
        }
        BannerAdapter adapter = new BannerAdapter(mList);
        viewPager.setAdapter(adapter);
        // A new BannerAdapter is set on every bind, and the pager goes back to the first page to
        // match the "1/n" set by the caller.
        viewPager.setCurrentItem(0);
        // Listeners from earlier binds are cleared, so the pager holds only this bind's listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions start at 0, so the counter adds 1. For example, position 2 of 5
                // images shows "3/5".
                tvPurchaseDetailNum.setText(position + 1 + "/" + message.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public List<BaseEntity> processData(Object list) {
        // The argument must be a List of CouponModelm. Each coupon is wrapped as item type 1, the
        // only type CouponAdapters registers.
        List<CouponModelm> data = (List<CouponModelm>) list;
        List<BaseEntity> contentBeanList = new ArrayList<>();
        for (CouponModelm ContentBean : data) {
            contentBeanList.add(new BaseEntity(1, ContentBean));
        }
        return contentBeanList;
    }

    public List<BaseEntity> processDataproduct(Object list) {
        StoreProductModelm data = (StoreProductModelm) list;
        List<BaseEntity> contentBeanList = new ArrayList<>();
        // Each product record becomes an item of type 1 for AdapterProduct; getRecords must not be
        // null.
        for (StoreProductModelm.RecordsBean ContentBean : data.getRecords()) {
            contentBeanList.add(new BaseEntity(1, ContentBean));
        }
        return contentBeanList;
    }

    public List<BaseEntity> processDatavr(Object list) {
        Vr_Modelm data = (Vr_Modelm) list;
        List<BaseEntity> contentBeanList = new ArrayList<>();
        // Each VR record becomes an item of type 1 for Vr_Adapter.
        for (Vr_Modelm.RecordsBean ContentBean : data.getRecords()) {
            contentBeanList.add(new BaseEntity(1, ContentBean));
        }
        return contentBeanList;
    }


}
