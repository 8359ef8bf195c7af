/*
 * Serializable holder for a parameter selection: all parameters, the selected ones, and four
 * string arrays of key and value IDs and names. Lombok supplies accessors only.
 */
package com.example.zzproduct.mvp.model.event;

import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelfParameterSelectEvent implements Serializable {

    /**
     * 所有参数
     */
    private List<SelfPropertyParameterBean> parameterAllBeans;
    /**
     * 选中参数
     */
    private List<SelfPropertyParameterBean> selectParameterList;

    private String[] paramPropKeyIds;
    private String[] paramPropKeyNames;
    private String[] paramValIds;
    private String[] paramVals;

}
