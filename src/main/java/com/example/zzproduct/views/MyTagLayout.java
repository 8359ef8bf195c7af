/*
 * Extends com.dl7.tag's TagLayout so that, after the tags are set, single tag views can be greyed
 * out and made unclickable from a parallel list of string flags.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dl7.tag.TagLayout;

import java.util.List;

/**
 * 规格标签：在TagLayout基础上可标记不可选（无库存）的标签，不可选的标签置灰且不能点击
 */
public class MyTagLayout extends TagLayout {

    private static final float DISABLED_ALPHA = 0.4f;

    public MyTagLayout(Context context) {
        super(context);
    }

    public MyTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置标签，usable与tags按下标对应，值为"0"的标签不可选；usable较短时其余标签可选
     */
    public void addTags(List<String> tags, List<String> usable) {
        setTags(tags);
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is matched to usable.get(i) by index. A null list, or an index past its end,
            // leaves the tag enabled. For example, tags [S, M, L] with usable [1, 0] disable only
            // M.
            boolean enabled = usable == null || i >= usable.size() || !"0".equals(usable.get(i));
            View child = getChildAt(i);
            child.setEnabled(enabled);
            child.setClickable(enabled);
            child.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        }
    }
}
