/*
 * Plain data holder with no logic; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class UpStoreRenovationDataBean {

    private String id;
    private String componentType;
    private String dataSourceType;
    private List<String> componentData;
    private String componentStyle;
    private String name;
    private int serial;
}
