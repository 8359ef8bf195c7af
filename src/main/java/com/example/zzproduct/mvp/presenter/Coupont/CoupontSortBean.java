/*
 * Response envelope for the category tree: a code, a success flag, a message, and the top-level
 * category nodes.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import java.util.List;

import lombok.Data;

@Data
public class CoupontSortBean {

    private int code;
    private boolean success;
    private String msg;
    private List<CoupontSortModel> data;
}
