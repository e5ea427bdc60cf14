/*
 * Builds styled text one segment at a time. A pending text and the spans added after it are
 * written together to the output when the next text is set or build() is called.
 */
package com.elmerio.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class SpannableBuilder {

    private SpannableStringBuilder builder;
    private CharSequence text;
    private int flags;
    private List spans;

    private SpannableBuilder(CharSequence text) {
        this.text = text == null ? "" : text;
        this.builder = new SpannableStringBuilder();
        this.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        this.spans = new ArrayList();
    }

    public static SpannableBuilder of(CharSequence text) {
        return new SpannableBuilder(text);
    }

    /**
     * Appends the pending text and stretches each pending span over exactly that range; for
     * example, of("Hi ").appendColored("there", c, 14) puts both spans on 3–8 and none on "Hi ".
     */
    private SpannableBuilder applyPending() {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        for (int i = 0; i < spans.size(); i++) {
            builder.setSpan(spans.get(i), start, end, flags);
        }
        spans.clear();
        return this;
    }

    public SpannableStringBuilder build() {
        applyPending();
        return builder;
    }

    public SpannableBuilder addSpan(Object span) {
        spans.add(span);
        return this;
    }

    /**
     * The size is in dip, since AbsoluteSizeSpan gets true for its dip flag.
     */
    public SpannableBuilder appendColored(String text, int color, int textSize) {
        return setText(text)
                .addSpan(new ForegroundColorSpan(color))
                .addSpan(new AbsoluteSizeSpan(textSize, true));
    }

    /**
     * Flushing before the text is replaced keeps earlier spans attached to the previous text; null
     * becomes empty.
     */
    public SpannableBuilder setText(CharSequence text) {
        CharSequence value = text == null ? "" : text;
        applyPending();
        this.text = value;
        return this;
    }
}
