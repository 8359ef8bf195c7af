/*
 * Declares the data operations a list adapter offers: adding, removing, reading and updating
 * items, one at a time, by position or as a list, plus paged replacement through updateForPage.
 */
package com.evrolix.appbase.view.adapter;

import java.util.List;

/**
 * 列表数据操作
 */
public interface ItemDataInterface<T> {

    void add(T data);

    void add(int position, T data);

    void add(List<T> list);

    void add(int start, List<T> list);

    void removeAll();

    void remove(int position);

    void remove(T data);

    void remove(List<T> data);

    T getItem(int position);

    List<T> getArray();

    int getArraySize();

    void update(List<T> list);

    void update(int position);

    void update(int position, T data);

    //page大于1时追加，否则替换
    void updateForPage(int page, List<T> list);

    boolean isEmpty();
}
