/*
 * Holds a response envelope with an integer code, a success flag, a message and a nested payload,
 * plus the payload's design details, tags grouped by category and listed products. All state is
 * plain fields reached through hand-written getters and setters, and nothing is computed or
 * validated, so whatever a caller sets is returned unchanged. The nested types are non-static
 * inner classes, so each DataBean, BasicInfo, Product or Tags created in code must be built from
 * an enclosing instance, e.g. outer.new DataBean(). Lombok annotations add equality, hashing and
 * string rendering that walk down through the nested objects.
 */
package com.example.zzproduct.mvp.model.bean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok skips generating any accessor that already exists by name, and every getter and setter is
 * written out here. This annotation therefore effectively adds only equals, hashCode, toString and
 * canEqual, all of which include data and so recurse into DataBean's generated methods.
 */
@Data
public class ExtensionDetailBean {

    /**
     * Primitive, so a response without a code reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int code;
    /**
     * Defaults to false when never set, the same as an explicit failure.
     */
    private boolean success;
    private String msg;
    /**
     * May be null, so callers reaching into getData().getBasicInfo() or the lists need to check
     * each level.
     */
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Non-static, so each instance holds a hidden reference to its ExtensionDetailBean. The
     * generated equals and hashCode compare only the four declared fields, not that enclosing
     * instance.
     */
    @ToString
    @EqualsAndHashCode
    public class DataBean {

        private BasicInfo basicInfo;
        /**
         * Each Tags entry is one tag category whose own tags field holds the individual TagsBean
         * items, so reaching a single tag takes two list levels.
         */
        private List<Tags> tags;
        /**
         * List equality in the generated equals is order-sensitive, so the same products in a
         * different order make two DataBeans unequal.
         */
        private List<Product> products;
        /**
         * Primitive flag, false both when unset and when the payload says so.
         */
        private boolean myFavourite;

        public void setBasicInfo(BasicInfo basicInfo) {
            this.basicInfo = basicInfo;
        }

        public void setMyFavourite(boolean myFavourite) {
            this.myFavourite = myFavourite;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public BasicInfo getBasicInfo() {
            return basicInfo;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public void setTags(List<Tags> tags) {
            this.tags = tags;
        }

        public List<Product> getProducts() {
            return products;
        }

        public boolean isMyFavourite() {
            return myFavourite;
        }

        /**
         * Nested inside DataBean, so creating one needs a DataBean instance, which itself needs an
         * ExtensionDetailBean.
         */
        @ToString
        @EqualsAndHashCode
        public class BasicInfo {

            private String designId;
            private String planId;
            /**
             * Primitive, so a missing status reads as 0.
             */
            private int status;
            private String commName;
            private String city;
            private String name;
            private String srcArea;
            private String specName;
            /**
             * Kept as BigDecimal, unlike the string fields. The generated equals uses
             * BigDecimal.equals, which also compares scale, so areas 1.0 and 1.00 make two
             * BasicInfo objects unequal even though compareTo returns 0.
             */
            private BigDecimal area;
            private String created;
            private String modifiedTime;
            private String planPic;
            private String coverPic;
            /**
             * The accessors keep this spelling, so property names derived from them are descrption
             * as well.
             */
            private String descrption;
            private String tagId;
            private String designPanoUrl;

            public void setDesignId(String designId) {
                this.designId = designId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCommName(String commName) {
                this.commName = commName;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSrcArea(String srcArea) {
                this.srcArea = srcArea;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            /**
             * Stores the reference as given, with no rounding or null check.
             */
            public void setArea(BigDecimal area) {
                this.area = area;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public void setPlanPic(String planPic) {
                this.planPic = planPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public void setDescrption(String descrption) {
                this.descrption = descrption;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public void setDesignPanoUrl(String designPanoUrl) {
                this.designPanoUrl = designPanoUrl;
            }

            public String getDesignId() {
                return designId;
            }

            public String getPlanId() {
                return planId;
            }

            public int getStatus() {
                return status;
            }

            public String getCommName() {
                return commName;
            }

            public String getCity() {
                return city;
            }

            public String getName() {
                return name;
            }

            public String getSrcArea() {
                return srcArea;
            }

            public String getSpecName() {
                return specName;
            }

            public BigDecimal getArea() {
                return area;
            }

            public String getCreated() {
                return created;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public String getPlanPic() {
                return planPic;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getDescrption() {
                return descrption;
            }

            public String getTagId() {
                return tagId;
            }

            public String getDesignPanoUrl() {
                return designPanoUrl;
            }
        }

        /**
         * Each entry of DataBean.products, and every field here is copied in and out unchanged by
         * its accessor.
         */
        @EqualsAndHashCode
        @ToString
        public class Product {

            private String id;
            private String name;
            private int productState;
            private String image;
            /**
             * Prices are strings here, so any comparison or arithmetic needs parsing first.
             * Compared as text, "9.5" sorts after "10".
             */
            private String minPurchasePrice;
            private String maxPurchasePrice;
            private String minVipPurchasePrice;
            private String maxVipPurchasePrice;
            private int mini;
            private int sample;
            private int shareProfit;
            private String categoryNamePath;
            private String createTime;
            private String updateTime;
            private int serial;
            /**
             * The generated equals, hashCode and toString delegate to ChargeUnitBean's own methods
             * for this field.
             */
            private ChargeUnitBean chargeUnit;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProductState(int productState) {
                this.productState = productState;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setMinPurchasePrice(String minPurchasePrice) {
                this.minPurchasePrice = minPurchasePrice;
            }

            public void setMaxPurchasePrice(String maxPurchasePrice) {
                this.maxPurchasePrice = maxPurchasePrice;
            }

            public void setMinVipPurchasePrice(String minVipPurchasePrice) {
                this.minVipPurchasePrice = minVipPurchasePrice;
            }

            public void setMaxVipPurchasePrice(String maxVipPurchasePrice) {
                this.maxVipPurchasePrice = maxVipPurchasePrice;
            }

            public void setMini(int mini) {
                this.mini = mini;
            }

            public void setSample(int sample) {
                this.sample = sample;
            }

            public void setShareProfit(int shareProfit) {
                this.shareProfit = shareProfit;
            }

            public void setCategoryNamePath(String categoryNamePath) {
                this.categoryNamePath = categoryNamePath;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setSerial(int serial) {
                this.serial = serial;
            }

            public void setChargeUnit(ChargeUnitBean chargeUnit) {
                this.chargeUnit = chargeUnit;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getProductState() {
                return productState;
            }

            public String getImage() {
                return image;
            }

            public String getMinPurchasePrice() {
                return minPurchasePrice;
            }

            public String getMaxPurchasePrice() {
                return maxPurchasePrice;
            }

            public String getMinVipPurchasePrice() {
                return minVipPurchasePrice;
            }

            public String getMaxVipPurchasePrice() {
                return maxVipPurchasePrice;
            }

            public int getMini() {
                return mini;
            }

            public int getSample() {
                return sample;
            }

            public int getShareProfit() {
                return shareProfit;
            }

            public String getCategoryNamePath() {
                return categoryNamePath;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getSerial() {
                return serial;
            }

            public ChargeUnitBean getChargeUnit() {
                return chargeUnit;
            }
        }

        /**
         * One tag category inside DataBean.tags, holding its flags and its own list of TagsBean
         * items.
         */
        @EqualsAndHashCode
        @ToString
        public class Tags {

            private String tagCategoryId;
            private String tagCategoryName;
            private int type;
            /**
             * The field keeps the is prefix while the setter drops it. JavaBeans introspection
             * therefore sees a property named multipleSelected, whereas reflection over fields
             * sees isMultipleSelected, and renaming either changes only one of these names.
             */
            private boolean isMultipleSelected;
            private boolean isDisabled;
            /**
             * Same name as DataBean.tags but one level down, holding TagsBean items rather than
             * Tags.
             */
            private List<TagsBean> tags;

            public void setTagCategoryId(String tagCategoryId) {
                this.tagCategoryId = tagCategoryId;
            }

            public void setTagCategoryName(String tagCategoryName) {
                this.tagCategoryName = tagCategoryName;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Assigns without this. because the parameter name differs from the field name.
             */
            public void setMultipleSelected(boolean multipleSelected) {
                isMultipleSelected = multipleSelected;
            }

            /**
             * Same pattern as setMultipleSelected: the parameter drops the is prefix while the
             * field keeps it.
             */
            public void setDisabled(boolean disabled) {
                isDisabled = disabled;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            public String getTagCategoryId() {
                return tagCategoryId;
            }

            public String getTagCategoryName() {
                return tagCategoryName;
            }

            public int getType() {
                return type;
            }

            /**
             * Returns the raw field, which is false when never set.
             */
            public boolean isMultipleSelected() {
                return isMultipleSelected;
            }

            public boolean isDisabled() {
                return isDisabled;
            }

            /**
             * May be null when never set, so callers iterating the tag items should check it.
             */
            public List<TagsBean> getTags() {
                return tags;
            }

        }
    }
}
