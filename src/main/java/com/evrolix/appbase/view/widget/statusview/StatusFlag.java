package com.evrolix.appbase.view.widget.statusview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//声明注解保留期
@Retention(RetentionPolicy.RUNTIME)
//声明注解的使用范围  声明参数
@Target({ElementType.PARAMETER})
public @interface StatusFlag {

    //展示空的view
    String SHOW_EMPTY_STATS = "show_empty_stats";

    //展示自定义VIEW
    String SHOW_CUSTOM_STATS = "show_customs_stats";

    //展示错误状态
    String SHOW_ERROR_STATS = "show_error_stats";

    //展示loading
    String SHOW_LOAD_STATS = "show_load_stats";

    //展示数据
    String SHOW_DATA_STATS = "show_data_stats";

    //进入无网路
    String SHOW_NET_WORK_STATS = "show_net_work_stats";
}
