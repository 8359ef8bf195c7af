/*
 * Holds the app's server addresses as public static String constants in one class with no methods
 * and no instance state, so every caller reads the same text by class name. Most entries are
 * host-less paths starting with "/", grouped by a first segment such as zwx-payment, zwx-order,
 * zwx-product or zwx-user; a request needs a host joined in front of them. A few are complete http
 * or https addresses. Some page paths end in "id=" so a share id can follow, and the bank icon
 * address carries a %s placeholder meant for String.format. Each field is a compile-time constant,
 * so javac copies its text into calling classes and changing a value means recompiling them.
 */
package com.example.zzproduct.api;

@SuppressWarnings("all")//忽略警告
public class ServerApi {

    /**
     * These three category endpoints carry identical labels but differ in their last segment
     * (tree, treeAndStyle, newTreeAndStyle), so choose between them by path rather than by label.
     */
    public final static String tree = "/zwx-marketing/marketingcategory/tree";//获取三级栏目信息
    public final static String treeAndStyle = "/zwx-marketing/marketingcategory/treeAndStyle";//获取三级栏目信息
    public final static String new_treeAndStyle = "/zwx-marketing/marketingcategory/newTreeAndStyle";//获取三级栏目信息
    /**
     * Two paged product lists come from different modules: this one from the marketing column
     * segment, the next from the product module's purchase segment. The two paths are not
     * interchangeable.
     */
    public final static String product_page = "/zwx-marketing/column/product/page";//获取分页商品信息
    public final static String purchase_page = "/zwx-product/productinfo/purchase/page";//获取分页商品信息
    public final static String advert = "/zwx-marketing/column/app/advert";//获取广告位
    public final static String rule_detail = "/zwx-payment/stored/value/rule/detail";//获取充值金额
    /**
     * Ends with a slash, so a product id is joined straight on: appending "123" gives
     * /zwx-product/productinfo/purchase/detail/123. Adding another slash while joining would
     * produce "//" in the path.
     */
    public final static String priduct_info = "/zwx-product/productinfo/purchase/detail/";//获取商品详情信息
    /**
     * Same trailing-slash rule as the detail path above: the id follows appDetail/ directly, with
     * nothing in between.
     */
    public final static String priduct_info_new = "/zwx-product/productinfo/purchase/appDetail/";//获取商品详情信息
    /**
     * This one and the next are complete https addresses of static pages, unlike the relative
     * paths. Prefixing them with a host would produce an unusable address.
     */
    public final static String user_privacy_policy = "https://static.shop.example/web/user-privacy-policy.html";//隐私协议
    public final static String user_services_protocol = "https://static.shop.example/web/user-services-protocol.html";//服务协议
    /**
     * The wallet paths split across segments: detail under bizuserwallet, history under
     * bizstoredvaluerecord, and the top-up rule under bizstoredvaluerecord/rule. That rule path is
     * separate from the stored/value/rule/detail path above.
     */
    public final static String bizuserwallet = "/zwx-payment/bizuserwallet/app/detail";//获取钱包详情
    public final static String bizstoredvaluerecord_list = "/zwx-payment/bizstoredvaluerecord/list";//获取钱包充值记录
    /**
     * The general SMS code sender sits under zwx-message. The store-account variants for
     * cancellation and registration sit under zwx-user/store, while checking a code goes back to
     * zwx-message/sms.
     */
    public final static String sendValidationCode = "/zwx-message/sms/sendValidationCode";//发送验证码
    public final static String bizuserwallet_rule = "/zwx-payment/bizstoredvaluerecord/rule";//钱包充值规则
    public final static String payPasswordExit = "/zwx-user/store/payPasswordExit";//查询是否存在支付密码
    public final static String updatePasswordOrPayPassword = "/zwx-user/store/updatePasswordOrPayPassword";//重置密码
    public final static String updateCancellationStatus = "/zwx-user/store/updateCancellationStatus";//注销店铺
    /**
     * Login uses the oauth/token path of the OAuth 2 token-endpoint convention, under the auth
     * module rather than zwx-user.
     */
    public final static String login = "/zwx-auth/oauth/token";//门店登录
    public final static String info_my = "/zwx-user/info/my";//门店登录基本信息
    public final static String storeDetail = "/zwx-user/store/storeDetail";//门店详情
    public final static String updateStoreInfo = "/zwx-user/store/updateStoreInfo";//修改门店信息
    public final static String newest = "/zwx-system/edition/newest";//获取最新版本
    /**
     * Saving a top-up order and the unified payment call are separate paths in the payment module;
     * wallet payment further down has its own path again.
     */
    public final static String bizstoredvalueorder_save = "/zwx-payment/bizstoredvalueorder/save";//保存充值记录信息
    public final static String unifiedpay_pay = "/zwx-payment/unifiedpay/pay";//统一支付
    public final static String selectSearchKeyValByCategoryId = "/zwx-product/productpropkeytemplate/selectSearchKeyValByCategoryId";//按分类查询搜索属性
    /**
     * Saving and removing a favourite 3D design both sit under designFavourite and differ only in
     * the final segment. The style and recommend lists are under design instead.
     */
    public final static String designFavourite_save = "/zwx-kujiale/designFavourite/save";//收藏3D设计方案
    public final static String designFavourite_remove = "/zwx-kujiale/designFavourite/remove";//取消收藏3D设计方案
    public final static String design_tagList = "/zwx-kujiale/design/tagList";//3D风格列表
    public final static String design_recommendList = "/zwx-kujiale/design/recommendList";//3D推荐列表
    public final static String checkPayPassword = "/zwx-user/store/checkPayPassword";//验证支付密码
    public final static String getOwnerSetting = "/zwx-user/info/getOwnerSetting";//获取设置信息
    /**
     * Withdrawals are saved under bizwithdrawalrecord, but their history is listed under
     * bizuserwalletdrawcash, so the two are not paired by prefix.
     */
    public final static String bizwithdrawalrecord_save = "/zwx-payment/bizwithdrawalrecord/save";//提现接口
    public final static String bizuserwallet_pay = "/zwx-payment/bizuserwallet/pay";//钱包支付
    public final static String bizuserbankcard_save = "/zwx-payment/bizuserbankcard/save";//添加银行卡
    public final static String bizuserbankcard_list = "/zwx-payment/bizuserbankcard/list";//获取银行卡列表
    public final static String bizuserbankcard_remove = "/zwx-payment/bizuserbankcard/remove";//删除银行卡
    public final static String bizuserwalletdrawcash_list = "/zwx-payment/bizuserwalletdrawcash/list";//获取提现记录
    /**
     * The self-run product helpers all live in the product module. Property parameters and
     * auto-select share the productpropkeytemplate segment with the category search path higher
     * up.
     */
    public final static String self_product_property_parameter = "/zwx-product/productpropkeytemplate/selectValidKeyValByCategoryId";//自营商品属性参数
    public final static String self_product_auto_select = "/zwx-product/productpropkeytemplate/autoSelect";//自营商品属性自动选择
    public final static String self_product_brand_list = "/zwx-product/productbrand/list";//自营商品品牌列表
    public final static String self_product_charge_tree = "/zwx-product/charge/tree";//自营商品收费分类树
    /**
     * Push device removal and registration share the message module's pushdevice segment.
     */
    public final static String pushdevice_remove = "/zwx-message/pushdevice/remove";//移除推送设备
    public final static String pushdevice_register = "/zwx-message/pushdevice/register";//注册推送设备
    public static final String upload = "/zwx-resource/oss/grantToken";
    public final static String self_product_info_save = "/zwx-product/productinfo/self/save";//自营商品保存
    public final static String self_product_update = "/zwx-product/productinfo/self/updateState";//自营商品上下架
    /**
     * The order-record statistics share the bizextendorderrecord segment. The three entries that
     * follow the performance list end in a slash, so a further segment is appended to each.
     */
    public final static String entry_data = "/zwx-order/bizextendorderrecord/app/page";//录入数据汇总
    public final static String performance_page = "/zwx-order/bizextendorderrecord/performancePage";//业绩列表
    /**
     * Ends with a slash; the value joined after it becomes the last path segment, for example
     * ".../salesman/data/" plus "9" gives ".../salesman/data/9".
     */
    public final static String salesman_data = "/zwx-order/bizextendorderrecord/salesman/data/";//获取小结导购数据
    public final static String store_data = "/zwx-order/bizextendorderrecord/store/data/";//获取小店数据
    public final static String statistics_date = "/zwx-order/bizextendorderrecord/statistics/";//每日详情
    public final static String message_unread = "/zwx-message/message/countUnRead";//查询未读消息数量
    /**
     * The invitation path for a logged-in user and the one for a user who is not logged in differ
     * only by the "re" prefix on the last segment. Choosing the wrong one sends the other variant.
     */
    public final static String registeredStoreCreateSalesmanApp = "/zwx-user/sysSalesmanManage/registeredStoreCreateSalesmanApp";//登录状态下单门店分享邀请
    public final static String reRegisteredStoreCreateSalesmanApp = "/zwx-user/sysSalesmanManage/reRegisteredStoreCreateSalesmanApp";//未登录下单门店分享邀请
    public final static String earn_page = "/zwx-order/bizextendorderrecord/earnPage";//我的收益列表
    public final static String message_page = "/zwx-message/message/page";//分页查询用户消息列表
    /**
     * Message detail uses the news segment, while the count, page and read entries use the message
     * segment, even though all sit in the message module.
     */
    public static final String message_detail = "/zwx-message/news/detail";//消息详情
    public final static String message_read = "/zwx-message/message/read";
    /**
     * Self-run product detail ends with a slash for an id to be appended, unlike the paged list
     * path on the next line.
     */
    public final static String self_product_info_details = "/zwx-product/productinfo/self/detail/";
    public final static String self_product_info = "/zwx-product/productinfo/self/page";//自营商品列表
    public final static String yhq_product_info = "/zwx-product/productinfo/self/specifyAppPage";//优惠券指定商品列表
    public final static String getPrintferList = "/zwx-system/printferManagement/getPrintferList";//门店打印机列表
    public final static String getCentreExt = "/zwx-marketing/coupon/getCentreExt";//获取优惠券中心详情
    public final static String getCouponCentre = "/zwx-marketing/coupon/getCouponCentre";//获取优惠券中心列表
    /**
     * Setting and reading store notices both live under zwx-user/store; the field names differ
     * from the path segments updateStoreNotice and getStoreNotice.
     */
    public final static String notifycationSetting = "/zwx-user/store/updateStoreNotice";//门店通知设置
    public final static String getnotifycationSetting = "/zwx-user/store/getStoreNotice";//获取门店通知设置
    public final static String storeSendValidation = "/zwx-user/store/storeSendValidation";//获取验证码(门店账号注销)
    public final static String saveOrUpdateStoreCommissionApp =  "/zwx-user/sysDistributorStoreCommission/saveOrUpdateStoreCommissionApp";//修改门店抽成
    /**
     * The printer actions (list, delete, bind, print, test print, and save-or-update further down)
     * all share the printferManagement segment of the system module.
     */
    public final static String deletePrintfer = "/zwx-system/printferManagement/deletePrintfer";//删除打印机
    public final static String qrCodeBind = "/zwx-system/printferManagement/qrCodeBind";//打开小程序绑定打印机
    public final static String printfOrder = "/zwx-system/printferManagement/printfOrder";//订单打印
    public final static String printfTest = "/zwx-system/printferManagement/printfTest";//订单测试打印
    public final static String checkValidationCode = "/zwx-message/sms/checkValidationCode";//验证验证码
    public final static String registerSendValidation = "/zwx-user/store/registerSendValidation";//注册店铺(获取验证码)
    public final static String createStore = "/zwx-user/store/createStore";//注册店铺
    public final static String forgetPassword = "/zwx-user/store/forgetPassword";//忘记密码
    /**
     * Every shopping cart path shares /zwx-product/shoppingcart/ and differs only in the action
     * segment.
     */
    public final static String  add_shopcard = "/zwx-product/shoppingcart/submit";//加入购物车
    public final static String  shoppingcart_mylist = "/zwx-product/shoppingcart/mylist";//购物车列表
    public final static String  shoppingcart_count = "/zwx-product/shoppingcart/count";//购物车商品数量
    public final static String  shoppingcart_clear = "/zwx-product/shoppingcart/clear";//清空购物车
    public final static String  shoppingcart_remove = "/zwx-product/shoppingcart/remove";//购物车删除
    public final static String  shoppingcart_settle = "/zwx-product/shoppingcart/settle";//购物车结算
    public final static String  bizuseraddress_list = "/zwx-order/bizuseraddress/list";//地址列表
    public final static String  bizuseraddress_detail = "/zwx-order/bizuseraddress/detail";//地址详情
    /**
     * Among the address paths only remove ends with a slash, so the address id is joined onto the
     * path. Update and save have no trailing slash.
     */
    public final static String  bizuseraddress_remove = "/zwx-order/bizuseraddress/remove/";//删除地址
    public final static String  bizuseraddress_update = "/zwx-order/bizuseraddress/update";//修改地址
    public final static String  bizuseraddress_save = "/zwx-order/bizuseraddress/save";//新建收货地址
    public final static String  bizsalesorder_page = "/zwx-order/bizsalesorder/app/page";//订单列表
    /**
     * Order detail expects an id appended after the slash, while the page and create paths next to
     * it are used as they stand.
     */
    public final static String  bizsalesorder_detail = "/zwx-order/bizsalesorder/detail/";//订单详情
    public final static String  bizsalesorder_create = "/zwx-order/bizsalesorder/create";//创建订单
    public final static String  productcategory_tree = "/zwx-product/productcategory/tree";//选品中心分类
    public final static String  productcategory_detail = "/zwx-product/productcategory/detail/";//分类详情
    public final static String  productfavourite_list = "/zwx-product/productfavourite/list";//商品收藏列表
    public final static String  productfavourite_save = "/zwx-product/productfavourite/save";//收藏商品
    public final static String  productfavourite_remove = "/zwx-product/productfavourite/remove";//取消收藏商品
    public final static String  bizminiorderexpress_save = "/zwx-order/bizminiorderexpress/save";//新增小程序订单物流信息
    /**
     * Mini-program order detail and express lookup both end with a slash for the order id. The
     * express save path above has no trailing slash.
     */
    public final static String  bizminiorder_detail = "/zwx-order/bizminiorder/detail/";//获取小程序订单详情
    public final static String  bizminiorder_express = "/zwx-order/bizminiorder/express/";//查询物流信息
    public final static String  bizsalesorder_confirm = "/zwx-order/bizsalesorder/confirm/";//确认收货商品
    public final static String  select_activity_detail = "/zwx-marketing/groupPurchase/app/selectActivityDetail";//拼团详情
    /**
     * Two express-detail paths exist; the second inserts a "new" segment. Both end with a slash
     * for an appended id.
     */
    public final static String  bizsalesorderexpress_detail = "/zwx-order/bizsalesorderexpress/detail/";//查询物流
    public final static String  bizsalesorderexpress_new_detail = "/zwx-order/bizsalesorderexpress/new/detail/";//查询物流
    public final static String  storeimage = "/zwx-user/info/getStoredCarouselImages";//获取轮播图
    public final static String  setstoreimage = "/zwx-user/info/setStoredCarouselImages";//设置轮播图
    /**
     * The component list comes from the custom module. Listing and editing a store's decoration
     * come from the marketing module's storePageItem segment, so these three span two modules.
     */
    public final static String  zujianlist = "/zwx-custom/publishDesignSitePageComponent/getByPageId";//组件列表
    public final static String  storerenovationlist = "/zwx-marketing/storePageItem/getStoreList";//门店页面装修的列表
    public final static String  editadddeletezujian = "/zwx-marketing/storePageItem/saveExt";//装修门店编辑,删除,新增,排序
    /**
     * Adding a product to the store uses productSlave/addSlave; the two following fields both hold
     * productSlave/removeSlave.
     */
    public static final String addshop = "/zwx-product/productSlave/addSlave";//添加商品到我的店铺
    public static final String deleteshop = "/zwx-product/productSlave/removeSlave";
    public static final String deletershop = "/zwx-product/productSlave/removeSlave";
    /**
     * Selected and unselected product pages differ only in the last segment, select versus
     * noSelect.
     */
    public static final String select_product_info = "/zwx-product/productSlave/productPage/select";//已选商品列表
    public static final String waitselect_product_info = "/zwx-product/productSlave/productPage/noSelect";//待选商品列表
    /**
     * 优惠卷列表
     */
    public static final String coupon_pageApp = "/zwx-marketing/coupon/pageApp";

    /**
     * 保存交易优惠卷信息
     */
    public static final String coupon_saveApp = "/zwx-marketing/coupon/saveApp";

    /**
     * 获取优惠卷信息
     */
    public static final String coupon_get = "/zwx-marketing/coupon/get";

    /**
     * 获取优惠卷扩展信息
     */
    public static final String coupon_getExt = "/zwx-marketing/coupon/getExt";

    /**
     * 优惠卷详情
     */
    public static final String coupon_detailApp = "/zwx-marketing/coupon/detailApp";
    /**
     * 优惠券分享页面路径
     */
    public static final String coupont_share = "pages/Coupon/Detail/index?id=";

    /**
     * 获取客服配置信息
     */
    public static final String settingstring = "/zwx-system/config/customer-service/detail";
    /**
     * 获取首页设计
     */
    public static final String jikelist = "/zwx-custom/publishDesignSitePage/getByBusinessCode";

    /**
     * 获取首页设计序列分页
     */
    public static final String jikedetaillist = "/zwx-custom/valInfoSequence/page";

    /**
     * 获取满减信息
     */
    public static final String rule_cash_store = "/zwx-system/syspropertys/detail/rule_cash_store";

    /**
     * 获取首页广告
     */
    public static final String app_get = "/zwx-marketing/advertising/app/get";
    /**
     * 首页是否可弹窗
     */
    public static final String app_active = "/zwx-payment/bizstoredvaluemanagement/app/active";

    /**
     * 获取门店所属分销商id
     */
    public static final String getDistributorIdByStore = "/zwx-user/sysDistributorAccount/getDistributorIdByStore";

    /**
     * 获取门店抽成
     */
    public static final String sub_setting_id = "/zwx-user/sysDistributorStoreCommission/getStoreCommissionApp";

    /**
     * 获取二维码
     */
    public static final String mini_getQr = "/zwx-product/wxQrScene/getQr";

    /**
     * 小程序商品
     */
    public static final String mini_appDetail = "/zwx-product/productinfo/mini/appDetail/";

    /**
     * 分享小程序
     */
    public static final String share_mini_shop = "pages/Product/Detail/index?id=";

    /**
     * 修改3D名称
     */
    public static final String editname = "/zwx-kujiale/design/updateDesignName";

    /**
     * 复制3D设计方案
     */
    public static final String copy3d = "/zwx-kujiale/design/copyDesign";

    /**
     * 删除3D设计方案
     */
    public static final String delete3d = "/zwx-kujiale/design/deleteDesign";

    /**
     * 数据字典
     */
    public static final String dictionary = "/zwx-system/dict/dictionary";

    /**
     * 3D设计方案分享页面路径
     */
    public static final String share_3d_design = "pages/DesignScheme/Detail/index?id=";

    /**
     * 获取产品的优惠券
     */
    public static final String getCouponsByProductInfoId = "/zwx-marketing/coupon/getCouponsByProductInfoId";

    /**
     * 3D设计方案转采购
     */
    public static final String transferPurchase = "/zwx-product/designTransfer/transferPurchaseNew";

    /**
     * This path lacks the "New" suffix of the transferPurchase constant declared just above. Both
     * post to the designTransfer segment.
     */
    public static final String transferPurchase2 = "/zwx-product/designTransfer/transferPurchase";
    public static final String purchaseDesignDetail = "/zwx-product/designTransfer/purchaseDesignDetail";//3D设计方案采购详情
    /**
     * The designer appointment list and the save path share the kjlAppointmentDesign segment of
     * the 3D design module.
     */
    public static final String design = "/zwx-kujiale/kjlAppointmentDesign/getAppointmentDesignPage";//我的设计师预约
    public static final String kjlAppointmentDesign_save = "/zwx-kujiale/kjlAppointmentDesign/save";

    /**
     * 保存或者更新打印机
     */
    public static final String saveOrUpdate = "/zwx-system/printferManagement/saveOrUpdate";

    /**
     * 小程序订单列表
     */
    public static final String bizminiorder_page = "/zwx-order/bizminiorder/app/page";

    /**
     * 取消小程序订单
     */
    public static final String bizminiorder_cancel = "/zwx-order/bizminiorder/cancel";

    /**
     * 取消订单
     */
    public static final String bizsalesorder_cancel = "/zwx-order/bizsalesorder/cancel";

    /**
     * 小程序订单数量统计
     */
    public static final String ordernum = "/zwx-order/bizminiorder/app/appPageCount";

    /**
     * 订单评价
     */
    public static final String apprisePurchase = "/zwx-marketing/couponrecord/apprisePurchase";
    /**
     * The platform-recommended designs and the store's own designs come from separate last
     * segments under design.
     */
    public static final String appPtDesignList = "/zwx-kujiale/design/platformRecommend";//设计方案列表 平台方案
    public static final String appDesignList = "/zwx-kujiale/design/storeSelf";//设计方案列表 门店自己的方案
    /**
     * The get and set paths for the display mode pair on the same productSlave segment.
     */
    public static final String get_selectproduct_mode = "/zwx-product/productSlave/getMode";//获取展示状态
    public static final String set_selectproduct_mode = "/zwx-product/productSlave/setMode";//设置展示状态

    /**
     * 获取我的及绑定上级的上级
     */
    public static final String getBelongSalesmanApp = "/zwx-user/sysSalesmanManage/getBelongSalesmanApp";
    /**
     * 导购入驻说明
     */
    public static final String getSalesmanExtension = "/zwx-system/sysSalesmanSetting/getSalesmanExtension";
    /**
     * 获取导购详情
     */
    public static final String getSalesmanByIdApp = "/zwx-user/sysSalesmanManage/getSalesmanByIdApp";
    /**
     * 我的邀请
     */
    public static final String getSalesmanBelongStoreApp = "/zwx-user/sysSalesmanManage/getMyInvitationApp";
    /**
     * 删除优惠券
     */
    public static final String coupon_remove = "/zwx-marketing/coupon/remove";


    /**
     * 停用优惠券
     */
    public static final String coupon_stop = "/zwx-marketing/coupon/stop";


    /**
     * 我的优惠券记录
     */
    public static final String couponrecord_my = "/zwx-marketing/couponrecord/my";

    /**
     * 充值会员详情
     */
    public static final String chargeVipDetail = "/zwx-user/charge-vip/chargeVipDetail";
    /**
     * The recruitment rule is read from the system module's sysSalesmanSetting segment, next to
     * the salesman extension notes declared above.
     */
    public static final String getRecruitSalesmanRuleApp = "/zwx-system/sysSalesmanSetting/getRecruitSalesmanRuleApp";
    public static final String charge_vip_order = "/zwx-user//charge-vip-order/save";

    /**
     * A complete http address that ends with "?", so query parameters are appended directly as
     * name=value pairs joined by "&", with no separator needed first.
     */
    public static final String QT_URL = "http://qr.liantu.com/api.php?";//生成二维码所需要用到

    /**
     * A complete https page address with no query string and no trailing slash; it is used as a
     * whole rather than joined to a host.
     */
    public static final String worker_url = "https://app-h5.shop.example/agentRegister";
    /**
     * 银行卡图标地址
     */
    public static final String BANK_ICON_URL = "http://icons.shop.example/bankIcon/%s@3x.png";
    /**
     *银行卡识别地址
     */
    public static final String bank_card = "http://ai.exocr.com/ocr/v1/bank_card";
}
