/*
 * Holds a paged product listing as plain mutable values: an outer object with a numeric code,
 * success flag, text message and a DataBean payload. The DataBean carries page counters, ordering
 * strings and a list of RecordsBean product rows. No method computes anything: each setter stores
 * a field and each getter returns one, so the only state is what a caller puts in. Lombok's @Data
 * adds equals, hashCode and toString over the same fields and skips the accessors already written
 * by hand.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelectShopListModel {

    /**
     * Kept as a double, so comparing it with an integer literal widens the literal, e.g. code ==
     * 200 tests 200.0 == 200.0.
     */
    private double code;
    private boolean success;
    private DataBean data;
    private String msg;

    public void setCode(double code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested and Serializable on its own, while the outer class is not Serializable, so a
     * DataBean can be serialized by itself without its outer object.
     */
    @Data
    public static class DataBean implements Serializable {

        /**
         * All page counters are doubles, so using one as a list index or loop bound needs a cast,
         * e.g. (int) 3.0 gives 3, and a fractional value such as 2.7 would be truncated to 2.
         */
        private double total;
        private double size;
        private double current;
        private boolean hitCount;
        private boolean searchCount;
        private double pages;
        /**
         * Serializing a DataBean succeeds only if the List objects held here are themselves
         * serializable, since the declared type List does not guarantee it.
         */
        private List<RecordsBean> records;
        private List<String> orders;

        public void setTotal(double total) {
            this.total = total;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setCurrent(double current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setPages(double pages) {
            this.pages = pages;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getRecords; null is accepted and is not replaced with an empty list.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setOrders(List<String> orders) {
            this.orders = orders;
        }

        public double getTotal() {
            return total;
        }

        public double getSize() {
            return size;
        }

        public double getCurrent() {
            return current;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public double getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public List<String> getOrders() {
            return orders;
        }

        /**
         * Static nested, so a row can be built without a DataBean instance; each element of
         * records is one such row.
         */
        @Data
        public static class RecordsBean implements Serializable {

            private String id;
            private String name;
            private double miniProductState;
            private String image;
            /**
             * Each min/max price pair is stored exactly as given; nothing here enforces min <=
             * max.
             */
            private double minSalePrice;
            private double maxSalePrice;
            private double minOrignPrice;
            private double maxOrignPrice;
            private String categoryNamePath;
            private double productType;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMiniProductState(double miniProductState) {
                this.miniProductState = miniProductState;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setMinSalePrice(double minSalePrice) {
                this.minSalePrice = minSalePrice;
            }

            public void setMaxSalePrice(double maxSalePrice) {
                this.maxSalePrice = maxSalePrice;
            }

            public void setMinOrignPrice(double minOrignPrice) {
                this.minOrignPrice = minOrignPrice;
            }

            public void setMaxOrignPrice(double maxOrignPrice) {
                this.maxOrignPrice = maxOrignPrice;
            }

            public void setCategoryNamePath(String categoryNamePath) {
                this.categoryNamePath = categoryNamePath;
            }

            public void setProductType(double productType) {
                this.productType = productType;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getMiniProductState() {
                return miniProductState;
            }

            public String getImage() {
                return image;
            }

            public double getMinSalePrice() {
                return minSalePrice;
            }

            public double getMaxSalePrice() {
                return maxSalePrice;
            }

            public double getMinOrignPrice() {
                return minOrignPrice;
            }

            public double getMaxOrignPrice() {
                return maxOrignPrice;
            }

            public String getCategoryNamePath() {
                return categoryNamePath;
            }

            public double getProductType() {
                return productType;
            }
        }
    }
}
