/*
 * Lets the user see and change three notification preferences tied to a phone number, and shows
 * whether the system allows this app's notifications. initView reads the phone extra, asks
 * NotificationPresenter for the current settings and installs the switch listeners.
 * getNotificationData then copies the returned flags into the three int fields and sets the
 * switches. Each switch change sends all three flags back through getData, so these fields are the
 * state shared between loading and saving. onResume refreshes the permission label every time the
 * screen comes back.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.GetNotificationModel;
import com.example.zzproduct.mvp.model.bean.NotificationModel;
import com.example.zzproduct.mvp.presenter.NotificationPresenter;
import com.example.zzproduct.mvp.presenter.NotificationView;
import com.example.zzproduct.utils.NotificationUtil;
import com.evrolix.libmvp.presenter.InjectPresenter;

public class NotificationActivity extends BaseActivity implements NotificationView {
    ImageView ivLeft;
    TextView tvTitle;
    Switch trackDefault;
    Switch activityDefault;
    Switch accountDefault;
    RelativeLayout rlShopPhone;
    TextView zhaungtai;
    @InjectPresenter
    private NotificationPresenter notificationPresenter;
    private String phone;
    /**
     * Preference flags: 0 means enabled (switch checked) and 1 means disabled. All three are 0
     * until getNotificationData loads them.
     */
    private int isOpenTrading;
    private int isOpenActivityOffers;
    private int isOpenAccountNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息通知设置");
        // phone is null if the caller passed no extra, and it is passed unchanged to both
        // presenter calls.
        phone=getIntent().getStringExtra("phone");
        notificationPresenter.getNotification(phone);


        // Each listener rewrites only its own flag and then sends all three, so every request
        // carries the latest value of the other two.
        trackDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isOpenTrading=0;
                }else {
                    isOpenTrading=1;
                }
                notificationPresenter.getData(phone,1,isOpenTrading,isOpenActivityOffers,isOpenAccountNotification);
            }
        });

        activityDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isOpenActivityOffers=0;
                }else {
                    isOpenActivityOffers=1;
                }
                notificationPresenter.getData(phone,1,isOpenTrading,isOpenActivityOffers,isOpenAccountNotification);
            }
        });

        accountDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isOpenAccountNotification=0;
                }else {
                    isOpenAccountNotification=1;
                }
                notificationPresenter.getData(phone,1,isOpenTrading,isOpenActivityOffers,isOpenAccountNotification);
            }
        });
    }

    @Override
    public void initDisable() {

    }

    /**
     * iv_left closes the screen; rl_shop_phone hands off to
     * NotificationUtil.startOpenNotification.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_shop_phone:
                NotificationUtil.startOpenNotification(NotificationActivity.this);
        }
    }

    /**
     * 判断通知权限是否打开
     */
    private boolean isNotificationEnabled(Context context) {

        // Starts as false, so a thrown exception reports notifications as off.
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the label also picks up a change made while another screen
        // was in front.
        if (isNotificationEnabled(NotificationActivity.this)){
            zhaungtai.setText("已开启");
        }else {
            zhaungtai.setText("未开启");
        }
    }

    /**
     * Left empty, so this callback changes nothing on screen.
     */
    @Override
    public void getNotificationSuccess(NotificationModel data) {

    }

    @Override
    public void getgetNotificationFail(String msg) {

    }

    @Override
    public void getNotificationData(GetNotificationModel entity) {
        // The fields are set before the switches because setChecked fires the change listener
        // whenever the state flips, and that listener sends getData with these values. Example:
        // the server returns trading 0 while the switch is off. setChecked(true) fires the
        // listener, isOpenTrading stays 0, and the request carries the other two loaded flags.
        isOpenTrading=entity.getData().getIsOpenTrading();
        isOpenActivityOffers=entity.getData().getIsOpenActivityOffers();
        isOpenAccountNotification=entity.getData().getIsOpenAccountNotification();
        if (isOpenTrading==0){
            trackDefault.setChecked(true);
        }else {
            trackDefault.setChecked(false);
        }
        if (isOpenActivityOffers==0){
            activityDefault.setChecked(true);
        }else {
            activityDefault.setChecked(false);
        }
        if (isOpenAccountNotification==0){
            accountDefault.setChecked(true);
        }else {
            accountDefault.setChecked(false);
        }



    }


    @Override
    public void getNotificationFail(String err) {

    }

    @Override
    public View getFillStatsView() {
        return null;
    }

    /**
     * This callback and the loading, error and retry callbacks after it are empty, so these
     * reports produce no visible change here.
     */
    @Override
    public void showNoDataFail(String msg) {

    }

    @Override
    public void showNoDataFail() {

    }

    @Override
    public void showNetWordFail() {

    }

    @Override
    public void showCustomFail(String msg) {

    }

    @Override
    public void showCustomFail() {

    }

    @Override
    public void showLoadingShade(String msg, boolean cancelable) {

    }

    @Override
    public void showLoadingShade(String msg) {

    }

    @Override
    public void showLoadingShade(int strId, boolean cancelable) {

    }

    @Override
    public void showLoadingShade(int strId) {

    }

    @Override
    public void showLoadingStats(String msg) {

    }

    @Override
    public void showLoadingStats(int strId) {

    }

    @Override
    public void showLoadingSuccess(String msg) {

    }

    @Override
    public void showLoadingSuccess(int strId) {

    }

    @Override
    public void showLoadingSuccess() {

    }

    @Override
    public void showLoadingFail(String msg) {

    }

    @Override
    public void showLoadingFail(int strId) {

    }
    @Override
    public void hindLoading() {

    }

    @Override
    public void showErrorFail() {

    }

    @Override
    public void reLoadDataTry() {

    }
}
