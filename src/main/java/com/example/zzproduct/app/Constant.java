/*
 * Holds the shared String and int keys the app uses: keys for SPUtils entries, intent extra names,
 * page jump codes and the type names of page template components. There is no behaviour here; each
 * constant is only a value handed to other classes. A key whose value has been used to store data
 * keeps that data only while the value stays the same, so change such a value only together with
 * the stored data.
 */
package com.example.zzproduct.app;

/**
 * Intent传递数据Key值 Activity跳转传递数据的Key
 */
@SuppressWarnings("ALL")
public class Constant {
    public static final String APP_CODE = "APP_CODE"; // 租户标识

    /**
     * Width and height share the value 300, giving a square default.
     */
    public static final int DEFAULT_IMAGE_WIDTH = 300;

    public static final int DEFAULT_IMAGE_HEIGHT = 300;

    /**
     * AppApplication.onCreate writes the trimmed tenantcode meta-data under this key; APP_CODE
     * above is a separate key with a different value.
     */
    public static final String Tenant_Code = "Tenant-Code"; // 租户标识

    public static final String Zafix_Auth = "Zafix-Auth"; // 授权

    public static final String EXPIRES_IN = "EXPIRES_IN"; // auth过期时间

    public static final String LOGIN_PHONE = "LOGIN_PHONE"; // 用户登陆手机号

    public static final String USER_ID = "USER_ID"; // 用户ID

    public static final String Refresh_Auth = "Refresh_Auth"; // 刷新token密钥

    public static final String IS_LOGIN = ""; // 是否登录

    public static final String HAS_VIP = "HAS_VIP"; // 是否是VIP

    public static final String IS_FIRST_IN = "IS_FIRST_IN"; // 是否第一次运行APK

    public static final String AVATAR = "AVATAR"; // 登录用户头像

    public static final String REAL_NAME = "REAL_NAME"; // 登录用户昵称

    public static final String UPDATE_CODE = "UPDATE_CODE"; // 版本升级 0：推荐升级，1：强制升级，2：暂不升级，3：弹框提示

    public static final String EDITION_SERIAL_CODE = "EDITION_SERIAL_CODE"; // 系统版本

    public static final String UPDATE_AFTER = "UPDATE_AFTER"; // 在WebView中的采集功能升级时判断检查成功后是否有更新

    /**
     * ALIPAY_ID, WECHAT_ID, WECHAT_SHARE_ID and every key from APP_NAME to MINI_ID except APP_LOGO
     * are written by AppApplication.onCreate from manifest meta-data each time the process starts.
     * ALIPAY_ID, SERVICE_PHONE and SERVICE_WEBCHAT hold trimmed values; the others hold the raw
     * ones.
     */
    public static final String ALIPAY_ID = "ALIPAY_ID"; //支付宝APPID

    public static final String WECHAT_ID = "WECHAT_ID"; //微信appid

    public static final String WECHAT_SHARE_ID = "WECHAT_SHARE_ID"; //微信分享appid

    public static final String APP_NAME = "APP_NAME"; //app名称

    public static final String APP_LOGO = "APP_LOGO"; //APP logo

    public static final String COMPANY_NAME = "COMPANY_NAME"; //公司名称

    public static final String START_PIC = "START_PIC"; //启动页名称

    public static final String WELCOME_PIC = "WELCOME_PIC"; //欢迎页名称

    public static final String SERVICE_PHONE = "SERVICE_PHONE"; //客服热线

    public static final String SERVICE_WEBCHAT = "SERVICE_WEBCHAT"; //客服微信

    public static final String MINI_ID = "MINI_ID"; //小程序原始ID

    public static final String IS_FIRST = "IS_FIRST"; //是否第一次安装  或  是否有图片需要更新

    public static final String IS_ADDRESS = "IS_ADDRESS"; //是否设置地址

    public static final String Address = "Address"; //用户信息保存

    public static final String ACCOUNT = "ACCOUNT"; //用户信息保存Key

    /**
     * AUTO_PUSH_NEWS and PUSH_APPMESSAGE_NEWS carry the same description but are distinct keys, so
     * a flag written under one is not seen under the other.
     */
    public static final String AUTO_PUSH_NEWS = "AUTO_PUSH_NEWS"; //是否推送资讯消息

    public static final String AUTO_PUSH_APPVERSION = "AUTO_PUSH_APPVERSION"; //是否推送版本更新消息

    public static final String PUSH_APPMESSAGE_NEWS = "PUSH_APPMESSAGE_NEWS"; //是否推送资讯消息

    /**
     * These three notification flags are independent keys, and each value is identical to its
     * constant name.
     */
    public static final String isOpenTrading = "isOpenTrading"; //交易通知是否开启

    public static final String isOpenAccountNotification = "isOpenAccountNotification"; //资金变更通知是否开启
    public static final String isOpenActivityOffers = "isOpenActivityOffers"; //活动优惠通知是否开启

    /**
     * The ints 0 to 2 tell which data goes with an activity jump; a receiver can only tell the
     * cases apart by value, so they must stay distinct.
     */
    public static final int ACTIVITY_0 = 0; //不带参数跳转
    public static final int ACTIVITY_1 = 1; //携带积分数据跳转
    public static final int ACTIVITY_2 = 2; //携带金额数据跳转

    /**
     * Each value from here on is a String, so two constants are equal only if their values match
     * exactly, case included.
     */
    public static final String ENTIRE = "ENTIRE"; //输入框选择框
    public static final String SIMPLE = "SIMPLE"; //简洁
    public static final String DISTRIBUTOR_CENTER = "DISTRIBUTOR_CENTER"; //分销商户中心跳转码
    public static final String SALESMAN_PAGE = "SALESMAN_PAGE";//销售员落地页
    public static final String WALLET_PAGE = "WALLET_PAGE";//钱包落地页
    /**
     * The name COUPON holds the value "COUPON_PAGE", while COUPON2 holds "COUPON"; pick the
     * constant whose value matches, not the one whose name does.
     */
    public static final String COUPON = "COUPON_PAGE";//优惠券落地页
    public static final String PEAS_PAGE = "PEAS_PAGE";//积分落地页
    public static final String SALE_ORDER = "SALE_ORDER";//销售订单
    public static final String DESIGN_LIST = "DESIGN_LIST";//设计列表页
    public static final String ORDER = "ORDER";//订单
    public static final String DESIGN_DETAIL = "DESIGN_DETAIL";//设计详情
    public static final String PRODUCT = "PRODUCT";//产品中心
    public static final String PRODUCT_GROUP = "PRODUCT_GROUP";//产品中心多产品详情
    public static final String PRODUCT_DETAIL = "PRODUCT_DETAIL";//产品中心单产品详情
    public static final String SCHEME_TAG_SEARCH = "SCHEME_TAG_SEARCH";//方案通过标签搜索
    public static final String SALERMAN_ID = "SALERMAN_ID";//分销商intent携带数据
    public static final String KUJIALE_DESIGN = "KUJIALE_DESIGN";//库家乐
    /**
     * Carousel and CAROUSEL are different keys: their values differ in case, so "Carousel" does
     * not equal "CAROUSEL".
     */
    public static final String Carousel = "Carousel";//轮播图
    public static final String Input = "Input";//输入框
    public static final String Radio = "Radio";//单选框
    public static final String Checkbox = "Checkbox";//多选框
    public static final String Select = "Select";//下拉列表框
    public static final String TextArea = "TextArea";//多行文本框
    public static final String NEWS = "NEWS";//资讯
    public static final String CAROUSEL = "CAROUSEL";
    public static final String COUPON2 = "COUPON";//优惠券
    public static final String RECHARGE = "RECHARGE";//充值
    public static final String EXTEND_ORDER_PAGE = "EXTEND_ORDER_PAGE";
    public static final String EXTERNAL_LINKS = "EXTERNAL_LINKS";//外部链接
    /**
     * ONE to EIGHT are eight advert layouts, and each value is the constant name itself.
     */
    public static final String ADVERT_TEMPLATE_ONE = "ADVERT_TEMPLATE_ONE";//广告模板（单图广告组件）
    public static final String ADVERT_TEMPLATE_TWO = "ADVERT_TEMPLATE_TWO";//广告模板（双图广告组件）左右显示
    public static final String ADVERT_TEMPLATE_THREE = "ADVERT_TEMPLATE_THREE";//广告模板（双图广告组件）上下显示
    public static final String ADVERT_TEMPLATE_FOUR = "ADVERT_TEMPLATE_FOUR";//广告模板（三图广告组件）左右显示
    public static final String ADVERT_TEMPLATE_FIVE = "ADVERT_TEMPLATE_FIVE";//广告模板（三图广告组件）上下显示
    public static final String ADVERT_TEMPLATE_SIX = "ADVERT_TEMPLATE_SIX";//广告模板（四图广告组件）一大三小显示
    public static final String ADVERT_TEMPLATE_SEVEN = "ADVERT_TEMPLATE_SEVEN";//广告模板（四图广告组件）平分显示
    public static final String ADVERT_TEMPLATE_EIGHT = "ADVERT_TEMPLATE_EIGHT";//广告模板（轮播广告组件）
    public static final String CATEGORY_TEMPLATE_ONE = "CATEGORY_TEMPLATE_ONE";//产品类目模板（一排2个）
    public static final String NAVIGATION_TEMPLATE_ONE = "NAVIGATION_TEMPLATE_ONE";//导航模板（一排3-5个）
    public static final String PRODUCT_TEMPLATE_ONE = "PRODUCT_TEMPLATE_ONE";//产品组件模板（一排2个）
    public static final String PRODUCT_TEMPLATE_TWO = "PRODUCT_TEMPLATE_TWO";//产品组件模板（一排3个）
    public static final String PRODUCT_TEMPLATE_THREE = "PRODUCT_TEMPLATE_THREE";//产品组件模板（一大三小）
    public static final String PROMOTION_TEMPLATE_ONE = "PROMOTION_TEMPLATE_ONE";//促销组件模板（横向滚动的促销组件）

    public static final String ACTION_PAGE = "ACTION_PAGE";
    public static final String DOWNLOAD_LINE = "DOWNLOAD_LINE";//下载链接
    public static final String LINE_NAME = "LINE_NAME";
    public static final String RECORD_TIME = "RECORD_TIME";//记录时间
    public static final String WORKER_ID = "WORKER_ID";//服务商登录工号id
    public static final String WORKER_NAME = "WORKER_NAME";//服务商登录工号name

}
