package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 店铺信息
 */
@Data
public class StoreInfoModelm {
    //主键id
    private String id;

    /**
     * 创建人id
     */
    private String createUser;
    /**
     * 创建人部门id
     */
    private String createDept;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 最后一次更新人id
     */
    private String updateUser;
    /**
     * 最后一次更新时间
     */
    private String updateTime;
    /**
     * 状态
     */
    private int status;
    /**
     * 是否删除 0-否 1-是
     */
    private int isDeleted;

    /**
     * 租户编码
     */
    private String tenantCode;

    /**
     * 合作方id
     */
    private String partnerId;



    /**
     * 用户id
     */
    private String userId;


    private String storeName;

    /**
     * 门店图片url
     */
    private String storeImgs;

    /**
     * 门店二维码
     */
    private String storeOrcode;
    /**
     * 门店二维码内容url
     */
    private String storeOrcodeRouteUrl;
    /**
     * 门店备注
     */
    private String storeInfo;

    /**
     * 联系人
     */
    private String linkName;

    /**
     * 联系人电话
     */
    private String linkPhone;
    /**
     * 店铺登陆密码
     */
    private String password;

    /**
     * 店铺付款密码
     */

    private String payPassword;

    /**
     * 省id
     */
    private String provinceId;
    /**
     * 市id
     */
    private String cityId;
    /**
     * 区id
     */
    private String areaId;

    /**
     * 省名称
     */
    private String provinceName;
    /**
     * 市名称
     */
    private String cityName;
    /**
     * 区名称
     */
    private String areaName;

    /**
     * 详细地址
     */
    private String detailedAddress;

    /**
     * 经度
     */
    private String lng;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 是否是VIP 0-否 1-是
     */
    private int hasVip;
    /**
     * Vip到期时间
     */
    private String vipExpireTime;
    /**
     * 门店类型
     */
    private String categoryId;
    /**
     * 备注
     */
    private String remark;
    /**
     * 门店主图1
     */
    private String storePhoto1;
    /**
     * 门店主图2
     */
    private String storePhoto2;
    /**
     * 门店主图3
     */
    private String storePhoto3;
    /**
     * 门店主图4
     */
    private String storePhoto4;

    /**
     * 审核状态
     */
    private int auditStatus;

    /**
     * 审核记录
     */
    private String auditLog;

    /**
     * 是否在注销中 0-否 1-是
     */
    private int cancellationStatus;

    /**
     * 门店创建方式
     */
    private int createType;
    /**
     * 账号
     */
    private String account;
    /**
     * 邀请业务员id
     */
    private String invitationSalesmanId;

    /**
     * openId
     */
    private String openId;
    /**
     * 来源
     */
    private String source;
    /**
     * 门店类型名称集合
     */
    private List<String> categoryNames;
}
