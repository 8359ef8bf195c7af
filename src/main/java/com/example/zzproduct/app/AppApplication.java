/*
 * Boots the app process: it records itself and its context in static fields, copies the build's
 * manifest meta-data values into SPUtils under Constant keys, then sets up the shared helpers, the
 * image picker and two activity lifecycle listeners. One listener keeps ActivityManagerUtils in
 * step with created and destroyed activities. The other counts started activities and posts a
 * VersionEvent on RxBus each time that count leaves zero. getMetaDataValue reads the manifest
 * meta-data and is public and static, so it needs only a Context.
 */
package com.example.zzproduct.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.example.zzproduct.data.sent.VersionEvent;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.evrolix.appbase.presenter.manager.RefreshHeaderFootManager;
import com.evrolix.libutil.ActivityManagerUtils;
import com.evrolix.libutil.config.LibUtilConfig;

public class AppApplication extends Application {
    public IWXAPI api;
    /**
     * Only onCreate writes these four; each keeps a raw meta-data value just long enough to trim
     * its first and last characters before it is stored.
     */
    private String tentcode = null;
    private String service_phone = null;
    private String aplipayid = null;
    private String ervice_webchat = null;
    /**
     * Set in onCreate, so it stays null until this Application's onCreate has run.
     */
    public static Context applictionContext;

    @Override public void onCreate() {
        super.onCreate();
        // Set before any helper below runs, so getInstance is non-null from this point on.
        application = this;
        applictionContext = this.getApplicationContext();
        //RxHttp配置
        RxHttpManager.initRxHttp();
        /** 得到Meta标签Value */
        tentcode = AppApplication.getMetaDataValue(applictionContext, "tenantcode");
        Log.e("----------APP", tentcode);
        // substring(1, length - 1) drops the first and last character, so the meta-data value must
        // be non-null and at least two characters long; a 6-character value keeps its characters 1
        // to 4. The same trim is applied to alipayid, service_phone and service_webchat, while the
        // other values are stored as returned.
        SPUtils.put(Constant.Tenant_Code, tentcode.substring(1, tentcode.length() - 1));
        //各渠道的APPID
        SPUtils.put(Constant.WECHAT_ID, AppApplication.getMetaDataValue(applictionContext, "webchatappid"));
        aplipayid = AppApplication.getMetaDataValue(applictionContext, "alipayid");
        SPUtils.put(Constant.ALIPAY_ID, aplipayid.substring(1, aplipayid.length() - 1));
        SPUtils.put(Constant.WECHAT_SHARE_ID,
            AppApplication.getMetaDataValue(applictionContext, "webchatShareid"));

        /** 得到其他App定制资源 */
        SPUtils.put(Constant.APP_NAME, AppApplication.getMetaDataValue(applictionContext, "appname"));//APP名称
        SPUtils.put(Constant.COMPANY_NAME, AppApplication.getMetaDataValue(applictionContext, "company"));//公司名称
        SPUtils.put(Constant.START_PIC, AppApplication.getMetaDataValue(applictionContext, "start_pic"));//启动页图片名称
        SPUtils.put(Constant.WELCOME_PIC, AppApplication.getMetaDataValue(applictionContext, "welcome_pic"));//欢迎页图片名称
        service_phone = AppApplication.getMetaDataValue(applictionContext, "service_phone");//客服热线
        SPUtils.put(Constant.SERVICE_PHONE, service_phone.substring(1, service_phone.length() - 1));
        ervice_webchat = AppApplication.getMetaDataValue(applictionContext, "service_webchat");//客服微信
        SPUtils.put(Constant.SERVICE_WEBCHAT, ervice_webchat.substring(1, ervice_webchat.length() - 1));
        SPUtils.put(Constant.MINI_ID, AppApplication.getMetaDataValue(applictionContext, "mini_id"));//小程序原始ID

        LibUtilConfig.init(this);
        addActivityStack();//初始化Activity管理器

        RefreshHeaderFootManager.getInstance().setHeaderAndFooter();
        initImagePicker();
        // Registered after the activity-stack listener from addActivityStack, so for each
        // lifecycle step that listener is called first.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Counts activities between onStart and onStop; only onActivityStarted and onActivityStopped
     * do anything.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
        new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override public void onActivityStarted(Activity activity) {
                // Example: on launch the first activity starts with a count of 0, so an event is
                // posted and the count becomes 1. Moving from A to B, B starts (count 2) before A
                // stops (count 1), so no event; once every activity has stopped the count is 0
                // again and the next start posts once more.
                if (activityAount == 0) {   //APP由后台切换到前台
                    RxBus.getDefault().post(new VersionEvent());
                }
                activityAount++;
            }

            @Override public void onActivityResumed(Activity activity) {

            }

            @Override public void onActivityPaused(Activity activity) {

            }

            @Override public void onActivityStopped(Activity activity) {
                activityAount--;
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override public void onActivityDestroyed(Activity activity) {

            }
        };

    /**
     * Read and changed only by the lifecycle callbacks above, which Android calls on the main
     * thread.
     */
    private int activityAount = 0;

    private static AppApplication application;

    /**
     * Looks the key up in this package's application meta-data. Returns null when the key is
     * absent or its value is not a String (Bundle.getString), or when any exception is thrown, for
     * example when the manifest has no meta-data and metaData is null.
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 单例模式中获取唯一的AppApplication实例
     */

    public static synchronized AppApplication getInstance() {
        return application;
    }

    private void addActivityStack() {
        // Each activity is added to ActivityManagerUtils when created and handed to its
        // finishActivity when destroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity,
                Bundle savedInstanceState) {
                ActivityManagerUtils.getInstance().addActivity(activity);
            }

            @Override public void onActivityStarted(Activity activity) {

            }

            @Override public void onActivityResumed(Activity activity) {

            }

            @Override public void onActivityPaused(Activity activity) {

            }

            @Override public void onActivityStopped(Activity activity) {

            }

            @Override public void onActivitySaveInstanceState(Activity activity,
                Bundle outState) {

            }

            @Override public void onActivityDestroyed(Activity activity) {
                ActivityManagerUtils.getInstance().finishActivity(activity);
            }
        });
    }

    /**
     * Sets the picker to single selection with cropping, saving a 1000 x 1000 pixel rectangular
     * crop.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false); //单选模式
        imagePicker.setShowCamera(false);//不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(6);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(1000);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1000);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
