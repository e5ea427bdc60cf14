/*
 * Masks contact keywords, and runs of four or more Arabic or Chinese numerals, with *** before the
 * text reaches a TextView.
 */
package com.hyphenate.easeui;

import android.widget.TextView;

import java.util.regex.Pattern;

public class HiSensitiveWordUtil {

    private static Pattern contactPattern = Pattern.compile("微信|v信|wei|we|qq|手机|号码");
    private static Pattern numberPattern = Pattern.compile("(?:(?:[0-9]|零|一|二|三|四|五|六|七|八|九|〇|壹|贰|叁|肆|伍|陆|柒|捌|玖)\\s*){4,}");

    public static String replaceSensitiveWord(String content) {
        // Keywords are masked before numbers, so "qq12345" becomes "***12345" and then "******".
        content = contactPattern.matcher(content).replaceAll("***");
        content = numberPattern.matcher(content).replaceAll("***");
        return content;
    }

    public static void setText(TextView textview, String textContent) {
        textview.setText(replaceSensitiveWord(textContent));
    }
}
