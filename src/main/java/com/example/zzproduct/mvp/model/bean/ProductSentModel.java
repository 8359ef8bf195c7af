/*
 * Groups order product IDs with a logistics name, a message type and information strings in one
 * serializable Lombok bean.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductSentModel implements Serializable {
    private List<String> salseOrderProductIds;
    private String logisticsName;
    private String messageType;

    private List<String> informations;
}
