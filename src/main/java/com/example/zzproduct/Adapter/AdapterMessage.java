/*
 * Binds message records into list rows and turns a row tap into navigation. convert fills title,
 * time and description, shows the unread marker when isRead is 0, and attaches a click listener.
 * On a tap, the listener first asks the server to mark an unread message read. Then, without
 * waiting for that reply, it opens the screen chosen by the record's bizType, passing bizData
 * where that screen needs it. A successful read reply updates the record in place, redraws the
 * list and posts EventMsgIsRead on the default EventBus.
 */
package com.example.zzproduct.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.MessageBean;
import com.example.zzproduct.data.sent.EventMsgIsRead;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionPlanListActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.EntryWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.SalerWorkerActivity;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.Coupon.CoupontCenterActivity;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityMyWallet;
import com.example.zzproduct.ui.activity.MessageDetailActivity;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.TShow;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class AdapterMessage extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Time of the last accepted row tap in epoch milliseconds; it is one field for the whole
     * adapter, so the one-second guard applies across all rows, not per row.
     */
    private long mLastClickTime = 0;

    @Override // com.chad.library.adapter.base.BaseMultiItemQuickAdapter
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Every item's data must be a RecordsBean; any other payload makes this cast throw.
        MessageBean.DataBean.RecordsBean data = (MessageBean.DataBean.RecordsBean) item.getData();
        helper.setText(R.id.tv_message_title, data.getTitle());
        helper.setText(R.id.tv_message_time, data.getCreateTime());
        helper.setText(R.id.tv_message_content, data.getDescription());
        TextView tv_is_read = (TextView) helper.getView(R.id.tv_is_read);
        // Only 0 shows the marker; any other value, including 1, hides it.
        if (data.getIsRead() == 0) {
            tv_is_read.setVisibility(View.VISIBLE);
        } else {
            tv_is_read.setVisibility(View.GONE);
        }
        RelativeLayout rl_message_parent = (RelativeLayout) helper.getView(R.id.rl_message_parent);
        rl_message_parent.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // Taps within 1000 ms of the last accepted one are dropped, e.g. after a tap at 5000 a
            // tap at 5600 is ignored and one at 6100 is accepted. The time is saved before
            // navigating, so a second tap while the screen starts is ignored.
            if (currentTime - mLastClickTime > 1000) {
                mLastClickTime = currentTime;
                // Any value other than 1 sends the read request, so a record with isRead 2 hides
                // its marker yet still requests a read.
                if (data.getIsRead() != 1) {
                    setSelected(data, rl_message_parent);
                }
                // A bizType matching no case opens nothing, though the read request above has
                // already been sent; RECHARGE and PEAS_PAGE open the same screen.
                switch (data.getBizType()) {
                    case "NEWS":
                        MessageDetailActivity.start(mContext, MessageDetailActivity.class, data.getBizData());//  消息详情
                        break;
                    case "ORDER":
                        OrdersDetailActivity.start(mContext, data.getBizData());// 订单详情
                        break;
                    case "PRODUCT_DETAIL":
                        PurchaseDetailActivity.start(mContext, data.getBizData());// 商品详情
                        break;
                    case "EXTERNAL_LINKS":
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", data.getBizData());
                        intent.putExtra("title", "");
                        mContext.startActivity(intent);
                        break;
                    case "RECHARGE":
                        ActivityMyZaDou.start(mContext);// 我的充值
                        break;
                    case "COUPON_PAGE":
                        CoupontCenterActivity.start(mContext);// 领券中心
                        break;
                    case "SALE_ORDER":
                        SalesOrdersDetailActivity.start(mContext, data.getBizData());// 销售订单详情
                        break;
                    case "PEAS_PAGE":
                        ActivityMyZaDou.start(mContext);// 我的卡豆
                        break;
                    case "WALLET_PAGE":
                        ActivityMyWallet.start(mContext);// 我的钱包
                        break;
                    case "EXTEND_ORDER_PAGE":
                        Intent intent1 = new Intent(mContext, EntryWorkerActivity.class);
                        intent1.putExtra("id", data.getBizData());
                        // The screen receives bizData as id along with the fixed status 4.
                        intent1.putExtra("status", 4);
                        mContext.startActivity(intent1);
                        break;
                    case "SALESMAN_PAGE":
                        Intent intent2 = new Intent(mContext, SalerWorkerActivity.class);
                        mContext.startActivity(intent2);
                        break;
                    case "DESIGN_LIST":
                        Intent intent3 = new Intent(mContext, ExtensionPlanListActivity.class);
                        // Passes the four-character text "null", not a null reference.
                        intent3.putExtra("data", "null");
                        mContext.startActivity(intent3);
                        break;
                    case "DESIGN_DETAIL":
                        Intent intent4 = new Intent(mContext, ExtensionDetailActivity.class);
                        intent4.putExtra("data", data.getBizData());
                        mContext.startActivity(intent4);
                        break;
                }
            }
        });
    }

    /**
     * Only item type 1 is registered, so every row uses the adapter_message layout.
     */
    public AdapterMessage(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_message);
    }

    /**
     * Sends messageId as a GET query parameter; RxLife binds the subscription to the row view, so
     * the reply is handled on the main thread and dropped once that view goes away.
     */
    private void setSelected(MessageBean.DataBean.RecordsBean recordsBean, RelativeLayout rl_message_parent) {
        RxHttp.get("/zwx-message/message/read")
                .add("messageId", recordsBean.getId())
                .asObject(BaseBean.class)
                .doOnSubscribe(disposable -> {
                })
                .as(RxLife.asOnMain(rl_message_parent))
                .subscribe(baseBeanCommonResp -> {
                    // Both the code 200 and the success flag are required; otherwise, or on a
                    // request error, the message is shown as a toast and the record stays unread,
                    // so a later tap sends the request again.
                    if (baseBeanCommonResp.getCode() == 200 && baseBeanCommonResp.isSuccess()) {
                        recordsBean.setIsRead(1);
                        // Redraws every row because the record's position is not tracked here;
                        // this hides its marker.
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventMsgIsRead());
                    } else {
                        TShow.showShort(baseBeanCommonResp.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
    }
}
