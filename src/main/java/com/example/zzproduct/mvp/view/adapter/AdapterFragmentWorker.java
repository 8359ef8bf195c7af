/*
 * Renders one row per team member in a shared layout: type 1 rows hold a worker record from
 * MyTeamWorkerBean, and type 2 rows hold a store record from MySalerBean. For each row, convert
 * loads a circle-cropped avatar, fills in the name, the time and a masked phone number, and sets
 * an audit status tag. It also wires a click that opens a detail activity, passing the record's
 * fields as extras. Either branch writes the phone text into a local variable, which is set on the
 * view once after the switch, so both types share that last step.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.app.GlideRequest;
import com.example.zzproduct.mvp.model.bean.MySalerBean;
import com.example.zzproduct.mvp.model.bean.MyTeamWorkerBean;
import com.example.zzproduct.mvp.view.activity.workercenter.SalerDetailActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.WoerkerDetailActivity;
import com.example.zzproduct.utils.CircleBitmapTarget;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterFragmentWorker extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterFragmentWorker(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_fragment_worker);
        addItemType(2, R.layout.adapter_fragment_worker);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // 设置状态颜色
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        // Makes the status tag's background about half transparent, using 127 out of the 0 to 255
        // alpha range.
        Drawable backgroud = tv_status.getBackground();
        backgroud.setAlpha(127);
        // 进行圆形转换
        GlideRequest<Bitmap> builder = GlideApp.with(mContext).asBitmap();
        // Stays null when the record's phone is blank or the item type is neither 1 nor 2, which
        // leaves the phone field empty after the switch.
        String phoneNumber = null;
        switch (item.getItemType()) {
            case 1:
                MyTeamWorkerBean.DataBean.RecordsBean workerBean = (MyTeamWorkerBean.DataBean.RecordsBean) item.getData();
                ImageView imageView = (ImageView) helper.getView(R.id.iv_worker_head);
                // Shows the empty-image placeholder if the avatar fails to load; the circle crop
                // is applied before the bitmap reaches CircleBitmapTarget.
                builder.load(workerBean.getAvatar())
                        .error(R.mipmap.bg_empty_img)
                        .apply(RequestOptions.circleCropTransform())
                .into(new CircleBitmapTarget(imageView));
                helper.setText(R.id.tv_worker_name,workerBean.getSalesmanName());
                helper.setText(R.id.tv_worker_time,workerBean.getApplyTime());
                if (!StringUtil.isBlank(workerBean.getLinkPhone())) { // 设置隐藏手机号中间四位
                    // Masks digits 4 to 7, e.g. 13812345678 becomes 138****5678; a non-blank
                    // number shorter than 7 characters is shown unmasked.
                    phoneNumber = workerBean.getLinkPhone().length() < 7 ? workerBean.getLinkPhone() : workerBean.getLinkPhone().substring(0, 3) + "****" + workerBean.getLinkPhone().substring(7, workerBean.getLinkPhone().length());
                }
                // 设置点击事件
                RelativeLayout rl_worker = (RelativeLayout) helper.getView(R.id.rl_worker_item);
                // Captures this row's record, and each bind replaces the listener, so a recycled
                // view opens the record it currently shows.
                rl_worker.setOnClickListener(view -> {
                    // 跳转业务详情
                    Intent intent = new Intent(mContext, WoerkerDetailActivity.class);
                    // The detail screen gets the store id under the key id, and it gets the raw,
                    // unmasked phone number.
                    intent.putExtra("id",workerBean.getStoreId());
                    intent.putExtra("avatar",workerBean.getAvatar());
                    intent.putExtra("salesmanname",workerBean.getSalesmanName());
                    intent.putExtra("linkphone",workerBean.getLinkPhone());
                    intent.putExtra("applytime",workerBean.getApplyTime());
                    mContext.startActivity(intent);
                });

                // 设置状态
                if (workerBean.getAuditStatus() == 1) { // 成功
                    tv_status.setVisibility(View.GONE);
                } else if (workerBean.getAuditStatus() == 0) { // 审核中
                    tv_status.setText("审核中...");
                    tv_status.setVisibility(View.VISIBLE);
                } else if (workerBean.getAuditStatus() == 2) { // 无效
                    tv_status.setText("无效");
                    tv_status.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                MySalerBean.DataBean.RecordsBean salerBean = (MySalerBean.DataBean.RecordsBean) item.getData();
                ImageView iv_iocial = (ImageView) helper.getView(R.id.iv_worker_head);
                builder.load(salerBean.getAvatar())
                        .error(R.mipmap.bg_empty_img)
                        .apply(RequestOptions.circleCropTransform())
                        .into(new CircleBitmapTarget(iv_iocial));
                // Store rows reuse the worker layout: the store name goes in the name field and
                // the creation time goes in the time field.
                helper.setText(R.id.tv_worker_name,salerBean.getStoreName());
                helper.setText(R.id.tv_worker_time,salerBean.getCreateTime());
                if (!StringUtil.isBlank(salerBean.getRegisterPhone())) { // 设置隐藏手机号中间四位
                    // Masks the phone the same way as the worker phone above.
                    phoneNumber = salerBean.getRegisterPhone().length() < 7 ? salerBean.getRegisterPhone() : salerBean.getRegisterPhone().substring(0, 3) + "****" + salerBean.getRegisterPhone().substring(7, salerBean.getRegisterPhone().length());
                }

                // 设置点击事件
                RelativeLayout rl_saler = (RelativeLayout) helper.getView(R.id.rl_worker_item);
                rl_saler.setOnClickListener(view -> {
                    // 跳转业务详情
                    Intent intent = new Intent(mContext,SalerDetailActivity.class);
                    // Uses the same extra keys as the worker click, so the name extra carries the
                    // store name here; IsSalesman is added only for this type.
                    intent.putExtra("id",salerBean.getStoreId());
                    intent.putExtra("avatar",salerBean.getAvatar());
                    intent.putExtra("salesmanname",salerBean.getStoreName());
                    intent.putExtra("linkphone",salerBean.getRegisterPhone());
                    intent.putExtra("applytime",salerBean.getCreateTime());
                    intent.putExtra("IsSalesman",salerBean.getIsSalesman());
                    mContext.startActivity(intent);
                });

                // 设置状态
                if (item.getSpanSize() == 1) { // 成功
                    tv_status.setVisibility(View.GONE);
                } else if (item.getSpanSize() == 0) { // 审核中
                    tv_status.setText("审核中...");
                    tv_status.setVisibility(View.VISIBLE);
                } else if (item.getSpanSize() == 2) { // 无效
                    tv_status.setText("无效");
                    tv_status.setVisibility(View.VISIBLE);
                }

                // 设置业务员身份
                TextView tv_shenfen = (TextView) helper.getView(R.id.shenfen);
                // Only the string "1" shows the salesman tag; any other value hides it.
                if(salerBean.getIsSalesman().equals("1")){
                    tv_shenfen.setVisibility(View.VISIBLE);
                    tv_shenfen.setText("业务员");
                }else{
                    tv_shenfen.setVisibility(View.GONE);
                }
                break;
        }
        // Runs after the switch so both item types share this step.
        helper.setText(R.id.tv_worker_phone,phoneNumber);
    }
}
