/*
 * Shows one news item. initView finds the views and sets the header, and initDisable wires the
 * back arrow. initData requests the item's detail using the id from the "data" extra, then fills
 * in the title, creation time and HTML content. A non-200 or unsuccessful reply, or a request
 * error, only shows a short toast and leaves the fields as laid out.
 */
package com.example.zzproduct.ui.activity;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.NewsDetailBean;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 资讯消息详情，extra "data" 为资讯id
 */
public class MessageDetailActivity extends BaseActivity {
    ImageView iv_left;
    TextView tv_title;
    TextView tv_news_title;
    TextView tv_news_time;
    TextView tv_news_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView() {
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_news_title = findViewById(R.id.tv_news_title);
        tv_news_time = findViewById(R.id.tv_news_time);
        tv_news_content = findViewById(R.id.tv_news_content);
        tv_title.setText("消息详情");
    }

    @Override
    public void initDisable() {
        // throttleFirst ignores repeat taps for one second after the first.
        addDisposable(RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }

    @Override
    public void initData() {
        super.initData();
        RxHttp.get("/zwx-message/news/detail")
                .add("id", getIntent().getStringExtra("data"))
                .asObject(NewsDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        tv_news_title.setText(bean.getData().getTitle());
                        tv_news_time.setText(bean.getData().getCreateTime());
                        // Null content becomes an empty string before Html.fromHtml, so the body
                        // shows blank instead of failing. Tags in the content are rendered as
                        // styled text rather than shown raw.
                        tv_news_content.setText(Html.fromHtml(bean.getData().getContent() == null ? "" : bean.getData().getContent()));
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> TShow.showShort(info.getErrorMsg()));
    }
}
