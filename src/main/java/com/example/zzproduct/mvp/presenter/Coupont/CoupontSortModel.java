/*
 * One category node, whose children list holds nested nodes of the same type and so forms a tree
 * of any depth.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import java.util.List;

import lombok.Data;

@Data
public class CoupontSortModel {

    private String id;
    private String name;
    private String treeNamePath;
    private List<CoupontSortModel> children;
    private boolean hasChildren;
}
