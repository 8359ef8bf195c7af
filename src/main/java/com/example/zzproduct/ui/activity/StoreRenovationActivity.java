/*
 * Shows the store's carousel images in a ViewPager with an "n/total" counter, or a placeholder
 * when there are none. On start it loads the image URLs from the server into list. While the
 * activity is alive it also listens on EventBus for a List<String> that replaces the images.
 * Tapping setimage opens SelectImageActivity with the current list. initviewpage rebuilds the
 * pager pages from whatever list holds.
 */
package com.example.zzproduct.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.zzproduct.Adapter.BannerAdapter;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.StoreImageBean;
import com.example.zzproduct.views.RoundImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 店铺装修
 */
public class StoreRenovationActivity extends BaseActivity {
    TextView tvTitle;
    ImageView ivLeft;
    LinearLayout setimage;
    ViewPager banner;
    TextView tvPurchaseDetailNum;
    LinearLayout noimageLinearLayout;
    /**
     * Carousel image URLs. This list is appended to by setData, replaced by onMessageEvent and
     * passed to SelectImageActivity.
     */
    List<String> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is paired with the unregister in onDestroy. Without it onMessageEvent never
        // fires.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {


        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();


        tvTitle.setText("店铺装修");

    }

    @Override
    public void initDisable() {
        // throttleFirst takes one back tap per second, so finish is not called twice in a row.
        addDisposable(RxView.clicks(ivLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> finish()));
    }

    @Override
    public void initData() {
        super.initData();
        setData();
    }

    public void onViewClicked() {
        Intent intent=new Intent(this,SelectImageActivity.class);
        // The cast holds because list is created as an ArrayList and is never reassigned.
        intent.putStringArrayListExtra("images", (ArrayList<String>) list);
        startActivity(intent);
    }

    private void setData() {

        // RxLife.asOnMain delivers results on the main thread and stops them once the activity's
        // lifecycle ends.
        RxHttp.get("/zwx-user/info/getStoredCarouselImages")
                .asObject(StoreImageBean.class)
                .doOnSubscribe(disposable -> {

                })
                .as(RxLife.asOnMain(this))
                .subscribe(it -> {

                            // Fills the carousel only when the code is 200, success is true and
                            // the data is non-empty. Otherwise the views keep their layout
                            // defaults. URLs are appended without clearing list.
                            if (it.getCode()==200&&it.isSuccess()&&it.getData().size()!=0){
                                for (StoreImageBean.DataBean temp:it.getData()){
                                    list.add(temp.getStoreCarouselPath());
                                }
                                initviewpage(list);

                                banner.setVisibility(View.VISIBLE);
                                tvPurchaseDetailNum.setVisibility(View.VISIBLE);
                                // The counter always starts at page 1, for example "1/4" for four
                                // images.
                                tvPurchaseDetailNum.setText(1 + "/" + list.size());
                                noimageLinearLayout.setVisibility(View.GONE);
                            }
                        },
                        it -> {
                            // A request error hides the pager and counter and shows the no-image
                            // layout.
                            banner.setVisibility(View.GONE);
                            tvPurchaseDetailNum.setVisibility(View.GONE);
                            noimageLinearLayout.setVisibility(View.VISIBLE);
                        });
    }

    /**
     * Builds one inflated page per URL, loaded through Glide. An empty list returns early and
     * leaves the old adapter in place.
     */
    private void initviewpage(List<String> list) {
        if (list.size()==0){
            return;
        }

        ArrayList<View> views = new ArrayList<>();

        for (int i = 0; i <list.size() ; i++) {

            View view = View.inflate(getSupportActivity(), R.layout.item_commodity_purchase_image2, null);
            RoundImageView ivImage = view.findViewById(R.id.ivImage);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(getSupportActivity())
                    .asBitmap()
                    .load(list.get(i))
                    .into(ivImage);
            views.add(view);
        }

        BannerAdapter adapter=new BannerAdapter(views);
        banner.setAdapter(adapter);
        banner.setCurrentItem(0);


        // Each call adds another listener without removing earlier ones. All of them write the
        // same counter.
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //position当前页面的下标
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position into a 1-based label, for example position 2 of
                // 5 reads "3/5".
                tvPurchaseDetailNum.setText((position+1)+ "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Receives any List<String> posted on EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<String> str) {
        list.clear();
        // A single "fiest" entry means no images: the pager is emptied and hidden, and the
        // placeholder is shown.
        if (str.size()==1){
            if (str.get(0).equals("fiest")){
                banner.removeAllViews();
                banner.setVisibility(View.GONE);
                tvPurchaseDetailNum.setVisibility(View.GONE);
                noimageLinearLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

        for (String temp:str){
            // Drops every "fiest" marker and keeps only real entries for the pager.
            if (!temp.equals("fiest")) {
                list.add(temp);
            }
        }

        banner.setVisibility(View.VISIBLE);
        tvPurchaseDetailNum.setVisibility(View.VISIBLE);
        noimageLinearLayout.setVisibility(View.GONE);
        tvPurchaseDetailNum.setText(1 + "/" + list.size());
        initviewpage(list);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_renovation;
    }


}
