// Stand-in for EaseUI's smile helper (EaseUI is not served): shows the codes of the default
// emojis ("[微笑]") in a text as their pictures.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.model.EmojisDefaultResInfo;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        String s = text.toString();
        String[] codes = EmojisDefaultResInfo.getEmojisText();
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < codes.length; i++) {
            for (int at = s.indexOf(codes[i]); at >= 0; at = s.indexOf(codes[i], at + 1)) {
                Drawable d = context.getResources().getDrawable(EmojisDefaultResInfo.getEmojisIcon()[i]);
                d.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(d), at, at + codes[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
