/*
 * Builds a share card for one product, identified by the id passed to start, and lets the user
 * share or save it. initVariables reads the id, and loadData asks the presenter for the product
 * detail. getMinishopSuccess fills the card and only then requests the QR code. getQRCode draws
 * the code on screen and also inflates a separate, unattached layout that is used when saving the
 * QR image. Owner settings given to getOwnSetting decide whether real prices or a replacement
 * title are shown. Click handlers, throttled to one event per second, share to chat or moments,
 * save the card, or save the QR layout after storage permissions are granted.
 */
package com.example.zzproduct.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.app.GlideRequest;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.MiniShopBean;
import com.example.zzproduct.mvp.presenter.ShareMiniShopPresenter;
import com.example.zzproduct.mvp.presenter.ShareMiniShopView;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.TransformationUtils;
import com.example.zzproduct.views.TopRoundImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

/**
 * 分享小程序
 */
public class ShareMiniShopActivity extends MBaseActivity implements ShareMiniShopView {

    @InjectPresenter
    ShareMiniShopPresenter mPresenter;

    ImageView iv_back;
    TextView tv_title;

    RelativeLayout ll_share_mini;
    TopRoundImageView triv_mini_shop;
    RelativeLayout rl_share_mini;
    TextView tv_minishop_name;
    TextView tv_sale_price;
    TextView tv_orign_price;
    ImageView iv_qr_code;

    LinearLayout ll_share_webchat;
    LinearLayout ll_share_pyq;
    LinearLayout ll_save_mini;
    LinearLayout ll_qr_code;
    LinearLayout ll_loading;
    TextView tv_label;

    /**
     * id comes from the launching intent; url holds the product image from the detail reply;
     * contentView stays null until getQRCode runs; own stays null until getOwnSetting runs.
     */
    private String id = null;
    private String url = null;
    private View contentView = null;
    private OwnerSettingBean.DataBean own = null;

    /**
     * The only way shown to pass the product id, which initVariables reads back under the same
     * "id" key.
     */
    public static void start(Context context,String id){
        Intent intent = new Intent(context, ShareMiniShopActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("分享商品");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        ImageView iv_left = findViewById(R.id.iv_left);
    }

    @Override
    public void initListener() {
        super.initListener();
        //返回
        addDisposable(
        RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()),
        //分享微信
        RxView.clicks(ll_share_webchat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> sentMiniShop()),
        //分享朋友圈
        RxView.clicks(ll_share_pyq)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ShareUtil.getInstance(ShareMiniShopActivity.this).sharePic(true, ImageUtil.getViewBp(ll_share_mini))),
        //保存分享图
        RxView.clicks(ll_save_mini)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(ShareMiniShopActivity.this)
                        .ensure( Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(b->{
                    if (b) {
                        ImageUtil.downLoadSharePoster(getApplicationContext(),ll_share_mini,null);
                    } else {
                        Toast.makeText(ShareMiniShopActivity.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                }),
        //保存小程序码
        RxView.clicks(ll_qr_code)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(ShareMiniShopActivity.this)
                        .ensure( Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(b->{
            // Saves contentView, the off-screen QR layout; if the code has not arrived yet,
            // contentView is still null at this point.
            if (b) {
                ll_loading.setVisibility(View.VISIBLE);
                ImageUtil.downLoadSharePoster(getApplicationContext(), contentView,ll_loading);
            } else {
                Toast.makeText(ShareMiniShopActivity.this, "请先开启权限", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_mini_shop;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the chain: a successful detail reply reaches getMinishopSuccess, which in turn
        // requests the QR code.
        mPresenter.getMiniShopDetail(id);
    }

    @Override
    public void getOwnSetting(OwnerSettingBean.DataBean data) {
        // Only stored: the value matters only if it arrives before getMinishopSuccess, because
        // prices are chosen there and not updated afterwards.
        own = data;
    }

    @Override
    public void getMinishopSuccess(MiniShopBean.DataBean data) {
        //下载图片
        url = data.getProductInfo().getImage();
        rl_share_mini.setVisibility(View.VISIBLE);

        // The "?imageslim" suffix is added to the image address here and again in sentMiniShop;
        // TransformationUtils is the load target for the rounded card image.
        GlideApp.with(ShareMiniShopActivity.this).asBitmap().load(data.getProductInfo().getImage()+"?imageslim")
                .placeholder(R.mipmap.bg_empty_img)
                .into(new TransformationUtils(triv_mini_shop));

        tv_minishop_name.setText(data.getProductInfo().getName());

        // Real prices show when no owner settings are present or isShowCommodityPrice is 1: the
        // minimum sale price, plus "￥" and the maximum original price with a strike-through.
        if (null == own) {
            tv_sale_price.setText(data.getProductInfo().getMinSalePrice());
            tv_orign_price.setText("￥" + data.getProductInfo().getMaxOrignPrice());
            tv_orign_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            if (own.getIsShowCommodityPrice() == 1) {
                tv_sale_price.setText(data.getProductInfo().getMinSalePrice());
                tv_orign_price.setText("￥" + data.getProductInfo().getMaxOrignPrice());
                tv_orign_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // With any other isShowCommodityPrice, for example 0, the sale price slot shows
                // the owner's replacement title and the original price is cleared; tv_label is
                // hidden when that title is blank.
                tv_sale_price.setText(own.getPriceHideTitle());
                tv_orign_price.setText("");

                if(StringUtil.isBlank(own.getPriceHideTitle())){
                    tv_label.setVisibility(View.GONE);
                }else {

                    tv_label.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after the branch above, so it can hide the original price in either case; only
        // null, "0" or "" match, and a value such as "0.00" stays visible.
        if (data.getProductInfo().getMaxOrignPrice() == null || data.getProductInfo().getMaxOrignPrice().equals("0") || data.getProductInfo().getMaxOrignPrice().equals("")) {
            tv_orign_price.setVisibility(View.GONE);
        }

        // Requested last, so tv_minishop_name already holds the product name when getQRCode copies
        // it.
        mPresenter.getQRCode(id);
    }


    @Override
    public void getMinishopFail(int code, String msg) {
        TShow.showShort(msg);
    }

    @Override
    public void getQRCode(Bitmap bitmap) {
        //圆形图片
        GlideRequest<Drawable> circleBitmap = GlideApp.with(ShareMiniShopActivity.this).load(bitmap).placeholder(R.mipmap.bg_empty_img);
        RequestOptions options = new RequestOptions();
        circleBitmap.apply(options.bitmapTransform(new CircleCrop())).into(iv_qr_code);

        //保存图片到本地的小程序码
        contentView = LayoutInflater.from(ShareMiniShopActivity.this).inflate(R.layout.share_mini_shop, null);
        TextView tv_qr_code =  contentView.findViewById(R.id.tv_qr_code1);
        ImageView iv_qr_code1 =  contentView.findViewById(R.id.iv_qr_code1);
        // Copies the on-screen product name into the save layout next to the QR image.
        tv_qr_code.setText(tv_minishop_name.getText().toString());
        GlideApp.with(contentView).asBitmap().load(bitmap).placeholder(R.mipmap.bg_empty_img).into(iv_qr_code1);

    }

    /**
     * Downloads the product image off the main thread, then shares the name, that bitmap, the id
     * and a page path to the chat target.
     */
    public void sentMiniShop() {
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    // submit().get() blocks, which is allowed here because doInBackground runs off
                    // the main thread; any failure is printed and leaves bitmap null.
                    bitmap = GlideApp.with(ShareMiniShopActivity.this).asBitmap().load(url+"?imageslim").submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread and passes the bitmap even when it is null.
                ShareUtil.getInstance(ShareMiniShopActivity.this).shareMiniShop(tv_minishop_name.getText().toString(),bitmap,id,"pages/Product/Detail/index?id=");
            }
        };
        task.execute();
    }
}
