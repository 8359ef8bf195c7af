/*
 * Lombok data holder whose generated constructor takes index, selectStatus, startTime and endTime,
 * in that order.
 */
package com.example.zzproduct.mvp.model.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ExtendOrdersBean {

    private int index;

    private int selectStatus;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

}
