/*
 * Builds styled text through chained calls. Each text segment stays pending until the next append
 * or create; at that point it is copied into the shared SpannableStringBuilder, and any colour set
 * since the segment was given is applied to its range. setForegroundColor therefore has to come
 * after the text it styles and before the next append. create returns the builder field itself.
 */
package com.example.zzproduct.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：getBuilder(文字).setForegroundColor(颜色).append(文字)...create()，
 * 样式作用于最近一次加入的文字
 */
public class SpannableStringUtil {

    private SpannableStringUtil() {
    }

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;

        private Builder(String text) {
            // Null becomes empty text, so applyLast still runs its normal path.
            this.text = text == null ? "" : text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForegroundColor = true;
            return this;
        }

        public Builder append(String text) {
            applyLast();
            this.text = text == null ? "" : text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            // text is null only after the pending segment was flushed, so a second create appends
            // nothing more.
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            if (hasForegroundColor) {
                // The span covers only the characters just appended: "ab" followed by a red "cd"
                // spans 2 to 4. EXCLUSIVE_EXCLUSIVE keeps text added later at either edge
                // unstyled.
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            // Cleared so the colour does not carry over to the next segment.
            hasForegroundColor = false;
        }
    }
}
