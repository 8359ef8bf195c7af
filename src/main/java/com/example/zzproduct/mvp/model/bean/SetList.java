/*
 * A LinkedList whose add(T) skips any element already present by equals, keeping insertion order.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.Iterator;
import java.util.LinkedList;

public class SetList<T> extends LinkedList<T> {
    @Override
    public boolean add(T t) {
        if (size() == 0) {
            return super.add(t);
        }
        // The scan is linear, so each add costs O(n). With SelfGoodsTagBean, two tags with the
        // same id and name count as one, even when isSelect differs.
        boolean contain = false;
        //集合去重
        Iterator<T> iterator = iterator();
        while (iterator.hasNext()) {
            T k = iterator.next();
            if (k.equals(t)) {
                contain = true;
                break;
            }
        }

        if (!contain) {
            return super.add(t);
        }
        return false;
    }
}
