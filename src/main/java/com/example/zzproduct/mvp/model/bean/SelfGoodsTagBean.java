/*
 * Holds one node of a tag tree: an id, a name, a path string, a list of child nodes of the same
 * type, and two flags for selection and red text. Equality and hashing rest on id and name alone,
 * so the flags and children can change without moving the bean within a hash set or a SetList.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SelfGoodsTagBean implements Serializable {
    private String id;
    private String name;
    private String treeNamePath;
    /**
     * Children nest recursively, and the list is stored as passed, so null stays null and toString
     * prints it as "null".
     */
    private List<SelfGoodsTagBean> children;
    private boolean isSelect;
    private boolean isRedTxt;

    public void setChildren(List<SelfGoodsTagBean> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedTxt(boolean redTxt) {
        isRedTxt = redTxt;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTreeNamePath(String treeNamePath) {
        this.treeNamePath = treeNamePath;
    }

    @Override
    public String toString() {
        // Printing goes down through getChildren(), so a deep tree yields one long string that
        // holds every descendant.
        return "SelfGoodsTagBean(id=" + getId() +
                ", name=" + getName() +
                ", treeNamePath=" + getTreeNamePath() +
                ", children=" + getChildren() +
                ", isSelect=" + isSelect() +
                ", isRedTxt=" + isRedTxt() +
                ")";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTreeNamePath() {
        return treeNamePath;
    }

    public List<SelfGoodsTagBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isRedTxt() {
        return isRedTxt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelfGoodsTagBean that = (SelfGoodsTagBean) o;
        // Objects.equals treats two null ids as equal, so beans with null ids and the same name
        // match; isSelect, isRedTxt, treeNamePath and children are ignored.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal beans land in the same bucket.
        return Objects.hash(id, name);
    }
}
