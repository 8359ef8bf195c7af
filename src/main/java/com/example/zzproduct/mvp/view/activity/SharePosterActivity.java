/*
 * Shows a share poster for one item. The activity reads id, title and image from the launching
 * intent, loads the image into triv_mini_shop and asks the presenter for a QR code, which comes
 * back through getQRCode into iv_qr_code. The share buttons snapshot the ll_share_mini layout as a
 * bitmap and pass it to ShareUtil. The save button hands the layout to ImageUtil once storage
 * permissions are granted. Every click is throttled to one per second, so a double tap doesn't
 * share or save twice.
 */
package com.example.zzproduct.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class SharePosterActivity extends MBaseActivity implements ShareMiniShopView {
    TextView cancel;
    ImageView iv_back;
    TextView tv_title;
    RelativeLayout ll_share_mini;
    TopRoundImageView triv_mini_shop;
    RelativeLayout rl_share_mini;
    ImageView iv_qr_code;
    LinearLayout ll_share_webchat;
    LinearLayout ll_share_pyq;
    LinearLayout ll_save_mini;
    @InjectPresenter
    ShareMiniShopPresenter mPresenter;
    private String id = null;
    private View contentView = null;
    private OwnerSettingBean.DataBean own = null;

    private String image;
    private String title;

    /**
     * Packs the three values as string extras under the keys that initVariables reads back. Any of
     * them may be null, and a null id goes on to the presenter as it is.
     */
    public static void start(Context context,String title,String image,String id) {
        Intent intent = new Intent(context, SharePosterActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("集客活动");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        image = getIntent().getStringExtra("image");
        // Loads the image URL as a bitmap into a TransformationUtils target wrapping
        // triv_mini_shop, and shows bg_empty_img until the load finishes.
        GlideApp.with(this).asBitmap().load(image).placeholder(R.mipmap.bg_empty_img).into(new TransformationUtils(triv_mini_shop));
        // id is null until initVariables has read it from the intent. The QR bitmap does not come
        // back here; it arrives later through getQRCode.
        mPresenter.getQRCode2(id);
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> finish()),
                RxView.clicks(ll_share_webchat).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {//微信好友--发送指定图片
                    Bitmap bitmap = null;
                    // A null or empty image string shares the placeholder resource instead of a snapshot.
                    // Any other value shares whatever ll_share_mini is showing at that moment,
                    // even if the image load failed.
                    if (image == null || image.equals("")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_empty_img);
                    } else
                        bitmap = ImageUtil.getViewBp(ll_share_mini);
                    // This handler passes false and the ll_share_pyq handler passes true. Apart
                    // from the empty-image fallback, that flag is the only difference between the
                    // two share buttons.
                    ShareUtil.getInstance(getApplicationContext()).sharePic(false, bitmap);
                }),
                RxView.clicks(ll_share_pyq).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    ShareUtil.getInstance(SharePosterActivity.this).sharePic(true, ImageUtil.getViewBp(ll_share_mini));
                }),
                RxView.clicks(ll_save_mini).throttleFirst(1, TimeUnit.SECONDS).compose(new RxPermissions(this).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)).subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Passes the layout itself rather than a bitmap, so the snapshot is taken
                        // inside ImageUtil.
                        ImageUtil.downLoadSharePoster(getApplicationContext(), ll_share_mini, null);
                    } else {
                        Toast.makeText(SharePosterActivity.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        image = intent.getStringExtra("image");
    }

    @Override
    public void loadData() {
        super.loadData();
    }



    @Override
    public void getOwnSetting(OwnerSettingBean.DataBean data) {
        // Keeps the owner settings the presenter delivers.
        this.own = data;
    }

    @Override
    public void getMinishopSuccess(MiniShopBean.DataBean data) {

    }

    @Override
    public void getMinishopFail(int code, String msg) {
        // Only msg is shown, as a short toast; the code is ignored.
        TShow.showShort(msg);
    }

    /**
     * Presenter callback for the request made in initView. Glide crops the bitmap to a circle and
     * shows bg_empty_img until it is ready.
     */
    @Override
    public void getQRCode(Bitmap bitmap2) {
        //设置生成的二维码
        GlideApp.with(this).load(bitmap2).placeholder(R.mipmap.bg_empty_img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_qr_code);
    }


    /**
     * Downloads a fixed image on a worker thread by blocking on Glide's submit().get(). Then, on
     * the main thread, it shares title, that image, id and a page path through ShareUtil. If the
     * download throws, the stack trace is printed and a null bitmap is shared instead.
     */
    public void sentMiniShop() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    bitmap = GlideApp.with(SharePosterActivity.this).asBitmap().load("https://static.shop.example/web/images/2021-04-14/kOUQbFj69ddfKPOVhhzM.png").submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                ShareUtil.getInstance(SharePosterActivity.this).shareMiniShop(title, bitmap, id, "pages/Product/Detail/index?id=");
            }
        }
        .execute();
    }

    /**
     * The view binder attaches this to the cancel view; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
