/*
 * Confirms a payment by showing the price and order id from the extras, with a currency sign and
 * an order-number label in front. The back arrow and the done button both just finish the screen,
 * and each ignores repeat taps within one second.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 支付成功：显示实付金额和订单号
 */
public class PaySuccessActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title;
    TextView tv_pay_success_price;
    TextView tv_pay_success_order;
    TextView tv_pay_success_done;

    /**
     * Launches the class passed as any, which need not be this one, with price and orderId extras.
     * Only a target that reads those keys shows them.
     */
    public static void start(Context context, Class any, String price, String orderId) {
        Intent intent = new Intent(context, any);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_pay_success_price = findViewById(R.id.tv_pay_success_price);
        tv_pay_success_order = findViewById(R.id.tv_pay_success_order);
        tv_pay_success_done = findViewById(R.id.tv_pay_success_done);
        tv_title.setText("支付成功");
        // A missing extra yields null, and string concatenation turns it into the text "null".
        tv_pay_success_price.setText("￥" + getIntent().getStringExtra("price"));
        tv_pay_success_order.setText("订单号：" + getIntent().getStringExtra("orderId"));
    }

    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_pay_success_done).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }
}
