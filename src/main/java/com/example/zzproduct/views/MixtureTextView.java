/*
 * Builds one spannable text from a space-padded tag label, drawn as white letters on a coloured
 * block, followed by a space and the body text.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标签与正文混排：标签带底色显示在正文前，"bl" 为蓝色标签，"or" 为橙色标签
 */
public class MixtureTextView extends AppCompatTextView {

    public MixtureTextView(Context context) {
        super(context);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndTag(String tagColor, String content, String tag) {
        // Only the exact string "bl" selects blue. Any other value, including null, gets orange.
        int background = "bl".equals(tagColor) ? Color.parseColor("#2D8CF0") : Color.parseColor("#FF9900");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The spaces around the tag widen the coloured block, because the spans cover the whole
        // padded label.
        String label = " " + tag + " ";
        builder.append(label);
        // EXCLUSIVE_EXCLUSIVE keeps the text appended after the label from taking on its colours.
        builder.setSpan(new BackgroundColorSpan(background), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null content shows only the tag, not the word null.
        builder.append(" ").append(content == null ? "" : content);
        setText(builder);
    }
}
