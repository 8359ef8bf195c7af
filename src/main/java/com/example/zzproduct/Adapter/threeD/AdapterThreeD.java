/*
 * Binds design-plan records in two forms. Type 1 is a list card with a cover, a panorama entry, an
 * ownership tag, wrapping tag chips and a one-click-buy button. Type 2 is a share poster with a
 * cover, the name, a horizontal tag row and a QR code fetched from the server. Both forms read the
 * same AppDesignListBean record from the entity's data. The owner setting stored by
 * setOwnerSetting decides whether the buy button shows, and a change takes effect at the row's
 * next bind. Share, buy, card and "more" taps reach the caller as item child clicks.
 */
package com.example.zzproduct.Adapter.threeD;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.AppDesignListBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.ui.activity.ShopDetail.ThreeDActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MixtureTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class AdapterThreeD extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private View view = null;
    private Bitmap bmp = null;
    private OwnerSettingBean.DataBean own = null;
    private FragmentManager manager;


    public AdapterThreeD(List<BaseEntity> data, FragmentManager manager) {
        super(data);
        this.manager = manager;
        // Both types carry the same data class; only the layout and the convert branch differ.
        addItemType(1, R.layout.adapter_three_d);
        addItemType(2, R.layout.view_share_3d);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The cast runs before the switch, so an item of either type must carry a RecordsBean.
        AppDesignListBean.DataBean.RecordsBean data = (AppDesignListBean.DataBean.RecordsBean) item.getData();
        switch (item.getItemType()) {
            case 1:
                // The corner radius is 5dp converted to pixels for the device density, so the
                // rounding looks the same on any screen.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dp2Px(mContext, 5)));
                // Passing the application context ties the Glide request to the application's
                // lifecycle rather than to the hosting screen's.
                GlideApp.with(mContext.getApplicationContext()).load(data.getCoverPic())
                        .placeholder(R.mipmap.bg_empty_img).apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.iv_3d_head));

                ImageView mm = helper.getView(R.id.iv_3d);
                LinearLayout mmmmm = helper.getView(R.id.morel);
                // The "more" block shows only when the source type is exactly "API"; a null source
                // type hides it.
                if("API".equals(data.getSourceType())){
                    mmmmm.setVisibility(View.VISIBLE);
                }else {
                    mmmmm.setVisibility(View.GONE);
                }

                // The panorama icon is hidden for a null, empty or blank URL, so its click
                // listener below can only fire when a URL exists.
                if (StringUtil.isBlank(data.getDesignPanoUrl())) {
                    mm.setVisibility(View.GONE);
                } else {
                    mm.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every bind so it captures the record this holder
                // currently shows. The URL is passed to ThreeDActivity under the key "data".
                mm.setOnClickListener(v -> {//点击查看3D图片进入全景图界面
                    Intent intent = new Intent(mContext, ThreeDActivity.class);
                    intent.putExtra("data", data.getDesignPanoUrl());
                    mContext.startActivity(intent);
                });

                MixtureTextView mixtureTextView = helper.getView(R.id.mtv_3d_content);
                // A null owner id on the record makes equals return false, so such records take
                // the second branch.
                if (SPUtils.getString("USER_ID").equals(data.getAppuid())) {//判断是否为当前用户自己的方案
                    mixtureTextView.setContentAndTag("bl", data.getName(), "原创");
                } else {
                    mixtureTextView.setContentAndTag("or", data.getName(), "平台");
                }
                RecyclerView item_three = helper.getView(R.id.rv_item_three);
                AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
                autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
                item_three.setLayoutManager(autoLineFeedLayoutManager);
                item_three.setAdapter(new AdapterItem3d(processData(data.getTags())));

                TextView one_pay = helper.getView(R.id.tv_one_pay);//判断当前用户设置是否添加一键购买
                // Without an owner setting the buy button stays visible. With one, only a flag of
                // 0 hides it, and any other value shows it.
                if (own == null) {
                    one_pay.setVisibility(View.VISIBLE);
                } else {
                    if (own.getIsShowAddShoppingCart() == 0) {
                        one_pay.setVisibility(View.GONE);
                    } else {
                        one_pay.setVisibility(View.VISIBLE);
                    }
                }

                helper.addOnClickListener(R.id.tv_3d_share);
                helper.addOnClickListener(R.id.tv_one_pay);
                helper.addOnClickListener(R.id.fl_three_d_parent);
                helper.addOnClickListener(R.id.morel);
                break;
            case 2:
                ImageView iv_share_head = helper.getView(R.id.iv_share_head);
                TextView iv_share_content = helper.getView(R.id.tv_content_parent);
                RecyclerView iv_rv_3d_share = helper.getView(R.id.rv_3d_share);
                ImageView iv_qr_code = helper.getView(R.id.iv_qr_code);

                // The poster's holder is kept out of recycling because its QR image arrives later,
                // asynchronously, into this same view.
                helper.setIsRecyclable(false);
                iv_share_content.setText(data.getName());
                // A horizontal linear layout keeps the poster's tags on one line, unlike the
                // wrapping layout used on the card.
                iv_rv_3d_share.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                iv_rv_3d_share.setAdapter(new AdapterItem3d(processData(data.getTags())));
                // A new QR request is sent each time a poster row is bound.
                getQT(data.getDesignId(), iv_qr_code);

                GlideApp.with(mContext.getApplicationContext()).load(data.getCoverPic())
                        .error(R.mipmap.bg_empty_img)
                        .into(iv_share_head);
                break;
        }
    }


    /**
     * The unchecked cast requires a List of TagBean, and a null list throws at size(). Each tag
     * becomes a type-1 entity holding only its name, for AdapterItem3d to display.
     */
    public List<BaseEntity> processData(Object listObject) {//标签转为列表项
        List<AppDesignListBean.DataBean.RecordsBean.TagBean> list = (List<AppDesignListBean.DataBean.RecordsBean.TagBean>) listObject;
        List<BaseEntity> listData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listData.add(new BaseEntity(1, list.get(i).getName()));
        }
        return listData;
    }

    /**
     * Requests a QR image for the design's detail page and shows it in iv on the main thread. When
     * a salesperson id is stored, it is appended as a second query parameter. For example, id 42
     * with salesperson 7 gives "pages/DesignScheme/Detail/index?id=42&bindingDistributorId=7". On
     * failure, only a short toast with the error message appears and iv keeps its current image.
     */
    public void getQT(String id, ImageView iv) {
        String params = "";
        if (!StringUtil.isBlank(SPUtils.getString("SALERMAN_ID"))) {
            params = "&bindingDistributorId=" + SPUtils.getString("SALERMAN_ID");
        }
        // The body is sent as JSON carrying width, path and two false flags, and the response is
        // decoded as a Bitmap.
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", "pages/DesignScheme/Detail/index?id=" + id + params)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Glide crops the returned bitmap to a circle before displaying it.
                    GlideApp.with(mContext.getApplicationContext()).load(bitmap).apply(RequestOptions.circleCropTransform()).into(iv);
                }, (OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                });
    }

    /**
     * A null argument is ignored, so a stored setting cannot be cleared through this method. The
     * default-visible buy button applies only until the first non-null setting arrives.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean data) {
        if (data == null) {
            return;
        }
        this.own = data;
    }
}
