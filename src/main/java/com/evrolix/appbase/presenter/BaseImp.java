package com.evrolix.appbase.presenter;

/**
 * Model层标记接口
 */
public interface BaseImp {
}
