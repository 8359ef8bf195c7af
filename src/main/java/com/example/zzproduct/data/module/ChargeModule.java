/*
 * Request body wrapping a single Charge. The Charge's unit id is a boxed Long, so it can be null,
 * and the Charge also carries its list of attribute values.
 */
package com.example.zzproduct.data.module;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 购物车结算时提交的计价单位及其规格值
 */
@Data
public class ChargeModule implements Serializable {

    private Charge charge;

    @Data
    public static class Charge implements Serializable {

        private Long chargeUnitId;
        private List<Attrs> attrs;

        @Data
        public static class Attrs implements Serializable {

            private String attrVal;
        }
    }
}
