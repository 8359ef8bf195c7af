/*
 * Wraps whatever BaseModel carries with a nested DataBean, which holds a list of
 * CoupontProductModel records, integer counters and two flags. Values go in through the setters
 * and come out through the getters, with no logic or checks between them.
 */
package com.example.zzproduct.mvp.model.bean;

import com.example.zzproduct.mvp.model.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates only accessors that are not already declared, so the hand-written ones below
 * are used. callSuper = true adds BaseModel's state to equals and hashCode.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CouponListBean extends BaseModel {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Because DataBean is a non-static inner class, each instance needs an enclosing
     * CouponListBean to be constructed. Its equality covers only its own fields.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public class DataBean {
        private List<CoupontProductModel> records;
        private int total;
        private int size;
        private int current;
        /**
         * Elements are typed as Object, so stored entries are not type-checked.
         */
        private List<Object> orders;
        private boolean hitCount;
        private boolean searchCount;
        private int pages;

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOrders(List<Object> orders) {
            this.orders = orders;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<CoupontProductModel> records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CoupontProductModel> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public int getCurrent() {
            return current;
        }

        public List<Object> getOrders() {
            return orders;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public int getPages() {
            return pages;
        }

    }
}
