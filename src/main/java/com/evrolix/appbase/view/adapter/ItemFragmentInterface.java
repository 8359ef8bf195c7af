/*
 * Contract for changing a fragment list paired with optional titles. Items are added as a list,
 * singly or at a position, removed by item, by position or all at once, and update replaces the
 * whole list.
 */
package com.evrolix.appbase.view.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface ItemFragmentInterface<T extends Fragment> {

    void add(List<T> list, List<String> titles);

    void add(List<T> list, String[] titles);

    void add(List<T> list);

    void add(T data, String title);

    void add(T data);

    void add(int position, T data, String title);

    void add(int position, T data);

    void remove(T data);

    void remove(int position);

    void removeAll();

    void update(List<T> list, List<String> titles);

    void update(List<T> list, String[] titles);

    void update(List<T> list);

}
