/*
 * Pairs a name with a number kept as text.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class NumBean {

    private String name;
    private String num;

    /**
     * Only constructor, so Lombok adds no no-argument one.
     */
    public NumBean(String name, String num) {
        this.name = name;
        this.num = num;
    }
}
