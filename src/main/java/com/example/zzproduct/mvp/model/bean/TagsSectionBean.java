/*
 * Wraps one TagsBean as a sectioned-list row: either a header row holding a title string, or an
 * item row holding a tag, with an int and a multiple-selection flag carried alongside.
 */
package com.example.zzproduct.mvp.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TagsSectionBean extends SectionEntity<TagsBean> {

    private int numHead;
    private boolean isMultipleSelected;

    public void setNumHead(int numHead) {
        this.numHead = numHead;
    }

    public void setMultipleSelected(boolean multipleSelected) {
        isMultipleSelected = multipleSelected;
    }

    public int getNumHead() {
        return numHead;
    }

    public boolean isMultipleSelected() {
        return isMultipleSelected;
    }

    /**
     * Item rows leave the flag false and numHead 0 until the setters change them.
     */
    public TagsSectionBean(TagsBean article) {
        super(article);
    }

    /**
     * The header flag and title go to the SectionEntity parent.
     */
    public TagsSectionBean(boolean isHeader, String header, boolean isMultipleSelected) {
        super(isHeader, header);
        this.isMultipleSelected=isMultipleSelected;
    }
}
