/*
 * Confirm-order screen for a group-buy item. start() packs the product id, detail bean, charge
 * bean, spec text, quantity and remark into extras, and initView reads them back to fill the
 * summary and wire the commit button. loadData asks the presenter for addresses, and showAddress
 * keeps the chosen address id. A tap on commit sends that id, the typed remark and the extras to
 * the presenter's checkData. checkResult then opens PayOrdersActivity on success and closes this
 * screen, or shows the server message.
 */
package com.example.zzproduct.mvp.view.activity.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolix.libmvp.presenter.InjectPresenter;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.OrderListBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.mvp.model.bean.GroupBuyDetailBean;
import com.example.zzproduct.mvp.presenter.GroupBuyOrdersPresenter;
import com.example.zzproduct.mvp.presenter.GroupBuyOrdersView;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;

import java.util.List;

/**
 * 拼团下单：收货地址、拼团商品与数量，提交后去支付
 */
public class GroupBuyOrdersActivity extends MBaseActivity implements GroupBuyOrdersView {

    @InjectPresenter
    GroupBuyOrdersPresenter mPresenter;

    private String mProductId;
    private GroupBuyDetailBean.DetailBean mDetailBean;
    private ChargeBean mChargeBean;
    private String mBuyNum;
    private String mProductRemark;
    /**
     * Stays null until showAddress finds an address, so a commit tapped earlier passes null to
     * checkData.
     */
    private String mAddressId;
    private TextView mAddressTv;
    private EditText mRemarkEdt;

    /**
     * Extra keys here must match the ones initView reads; detail and charge beans travel as
     * Serializable extras.
     */
    public static void start(Context context, String productId, GroupBuyDetailBean.DetailBean detailBean,
                             ChargeBean chargeBean, String specNames, String buyNum, String remark, int productPosition) {
        Intent starter = new Intent(context, GroupBuyOrdersActivity.class);
        starter.putExtra("id", productId);
        starter.putExtra("data", detailBean);
        starter.putExtra("charge", chargeBean);
        starter.putExtra("spec", specNames);
        starter.putExtra("buy_num", buyNum);
        starter.putExtra("remark", remark);
        starter.putExtra("position", productPosition);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_orders;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("id");
        // Dereferenced right below without a null check, so callers must pass a non-null detail
        // bean.
        mDetailBean = (GroupBuyDetailBean.DetailBean) intent.getSerializableExtra("data");
        mChargeBean = (ChargeBean) intent.getSerializableExtra("charge");
        mBuyNum = intent.getStringExtra("buy_num");
        mProductRemark = intent.getStringExtra("remark");
        ((TextView) findViewById(R.id.tv_title)).setText("确认订单");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        mAddressTv = findViewById(R.id.group_order_tv_address);
        mRemarkEdt = findViewById(R.id.group_order_edt_remark);
        ((TextView) findViewById(R.id.group_order_tv_name)).setText(mDetailBean.getActivityName());
        ((TextView) findViewById(R.id.group_order_tv_spec)).setText(intent.getStringExtra("spec"));
        ((TextView) findViewById(R.id.group_order_tv_num)).setText("x" + mBuyNum);
        ((TextView) findViewById(R.id.group_order_tv_price)).setText("￥" + mDetailBean.getPrice());
        ((TextView) findViewById(R.id.group_order_tv_total)).setText("￥" + AppUtil.doubleMult(mDetailBean.getPrice(), mBuyNum));
        GlideApp.with(this).load(mDetailBean.getActivityProductImg()).placeholder(R.mipmap.bg_empty_img)
                .into((ImageView) findViewById(R.id.group_order_iv_image));
        // The remark is read and trimmed at tap time, while the quantity, product remark and beans
        // are the values read in initView.
        findViewById(R.id.group_order_tv_commit).setOnClickListener(v ->
                mPresenter.checkData(mAddressId, mRemarkEdt.getText().toString().trim(), mProductId, mBuyNum,
                        mProductRemark, mChargeBean, mDetailBean));
    }

    @Override
    public void loadData() {
        super.loadData();
        // showAddress writes to mAddressTv, so its answer must arrive after initView has assigned
        // that view.
        mPresenter.getAddress();
    }

    @Override
    public void showAddress(BizuseraddressListBean bean) {
        // getData() is dereferenced directly; only the records list is checked for null.
        List<BizuseraddressListBean.DataBean.RecordsBean> records = bean.getData().getRecords();
        // A null or empty list shows a prompt and leaves mAddressId as it was.
        if (records == null || records.isEmpty()) {
            mAddressTv.setText("请先添加收货地址");
            return;
        }
        // Falls back to the first record, and the loop replaces it with the first record flagged
        // default; e.g. [A, B default, C default] picks B.
        BizuseraddressListBean.DataBean.RecordsBean address = records.get(0);
        for (BizuseraddressListBean.DataBean.RecordsBean record : records) {
            if (record.isDefault()) {
                address = record;
                break;
            }
        }
        mAddressId = address.getId();
        // Address parts are joined without separators, and a null part appears as the text "null".
        mAddressTv.setText(address.getName() + " " + address.getPhone() + "\n" + address.getProvince()
                + address.getCity() + address.getArea() + address.getStreet() + address.getAddress());
    }

    @Override
    public void checkResult(OrderListBean bean) {
        // Success needs both code 200 and the success flag.
        if (bean.getCode() == 200 && bean.isSuccess()) {
            Intent intent = new Intent(this, PayOrdersActivity.class);
            // Extras for the payment screen: the order's total money, a fixed type string, the
            // order id and a title built from the stored APP_NAME and the order id.
            intent.putExtra("price", bean.getData().getTotalMoney());
            intent.putExtra("type", "PurchaseOrder");
            intent.putExtra("orderId", bean.getData().getId());
            intent.putExtra("title", SPUtils.getString("APP_NAME") + "-订单号" + bean.getData().getId());
            startActivity(intent);
            // Finishing means Back from the payment screen does not return to this confirm screen.
            finish();
        } else {
            // On failure the server's msg is shown and the screen stays open for another try.
            TShow.showShort(bean.getMsg());
        }
    }
}
