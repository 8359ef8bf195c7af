/*
 * Builds shareable poster rows. Each row loads a background image with rounded corners, renders a
 * QR code for a registration link, draws the code onto the background at a configured position and
 * shows the result. The work runs in two nested Glide requests, so the QR code is made only after
 * the background is ready. The finished view is then recorded in sharePic at the row's position,
 * and getSharePic returns it from there.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SpreadWorkerBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ZxingUtil;

import java.util.ArrayList;
import java.util.List;

public class AdaterSpread  extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Views are stored at their list position when their poster finishes loading; rebinding a row
     * replaces its entry.
     */
    private List<View> sharePic = new ArrayList<>(); // 生成的分享图片
    private MBaseActivity activity;

    public AdaterSpread(List<BaseEntity> data,MBaseActivity activity) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.adapter_worker_spread);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()){
            case 1:
                SpreadWorkerBean.DataBean.StyleBean styleBean = (SpreadWorkerBean.DataBean.StyleBean) item.getData();
                final ImageView iv_spread = (ImageView) helper.getView(R.id.iv_worker_spread);
                // Index in the data list with header rows subtracted: for example, layout position
                // 3 with one header gives 2.
                final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
                // The 5dp corner radius is converted to pixels.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dp2Px(mContext, 5))); // 定义圆角样式
                StringBuffer stringBuffer = new StringBuffer();
                // The QR code encodes a registration link built from saved tenant, worker, app and
                // company values; each value is URL encoded.
                stringBuffer.append("https://app-h5.shop.example") // 添加域名
                        .append("/agentRegister") // 添加位置
                .append("?tenantCode=")
                .append(Uri.encode(SPUtils.getString("Tenant-Code"))) // 项目代码
                .append("&salesmanId=")
                .append(Uri.encode(SPUtils.getString("WORKER_ID"))) // 业务员ｉｄ
                .append("&app_name=")
                .append(Uri.encode(SPUtils.getString("APP_NAME"))) // 应用名称
                .append("&company=")
                .append(Uri.encode(SPUtils.getString("COMPANY_NAME"))); // 公司名称
                GlideApp.with(mContext) // 设置圆角和生成二维码
                        .asBitmap()
                        .load(styleBean.getBackgroundImg())
                        .apply(options) // 设置圆角
                        .override((int) styleBean.getBackgroundImageWidth(), (int) styleBean.getBackgroundImageHeight()) // 设置背景ｉｍａｇｅ比例大小
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // This request starts only once the rounded background is ready,
                                // so resource is available when the two images are combined.
                                GlideApp.with(mContext)// 设置二维码
                                        .asBitmap()
                                        .load(ZxingUtil.createQT(stringBuffer.toString(), (int) styleBean.getQrCodeWidth(), (int) styleBean.getQrCodeHeight())) // 转图生成的Ｂｉｔｍａｐ
                                        .override((int) styleBean.getQrCodeWidth(), (int) styleBean.getQrCodeHeight()) // 设置二维码比例大小
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap qt, Transition<? super Bitmap> transition) {
                                                // 将图片和二维码合成
                                                Bitmap bitmap = Bitmap.createBitmap((int) styleBean.getBackgroundImageWidth(), (int) styleBean.getBackgroundImageHeight(), resource.getConfig());
                                                Canvas canvas = new Canvas(bitmap); // 创建画布
                                                canvas.drawBitmap(resource, new Matrix(), null); // 将底图画上
                                                // Places the code's top-left corner at the style's
                                                // left and top offsets, cut down to whole pixels.
                                                canvas.drawBitmap(qt, (int) styleBean.getQrCodeLeft(), (int) styleBean.getQrCodeTop(),null); // 画上二维码
                                                GlideApp.with(mContext).load(bitmap).into(iv_spread); // 显示iv上
                                                // getSharePic reads this list by index; a position
                                                // whose load has not finished yet is empty or out of range.
                                                while (sharePic.size() <= pos) {
                                                    sharePic.add(null);
                                                }
                                                // Stores the ImageView that shows the poster, not
                                                // the bitmap.
                                                sharePic.set(pos, iv_spread);
                                            }
                                        });
                            }
                        });
                break;
        }
    }

    /**　返回分享图片　**/
    public View getSharePic(int pos){
        // Returns the view recorded at that position, or null for a padded slot; an index past the
        // list size throws IndexOutOfBoundsException.
        return sharePic.get(pos);
    }
}
