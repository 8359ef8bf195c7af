package com.example.zzproduct.mvp.model.event;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 优惠券选择分类
 */
@Data
@AllArgsConstructor
public class CoupontSortEvent {


    /**
     * ID
     */
    private String[] list_id;

    /**
     * 名称
     */
    private String[] list_name;


}
