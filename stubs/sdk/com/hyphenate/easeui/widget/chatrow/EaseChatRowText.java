// Stand-in for EaseUI's text row (EaseUI is not served; this app's EaseUI masks contact details
// in the shown text): the text with its emojis as pictures.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.HiSensitiveWordUtil;
import com.hyphenate.easeui.model.EmojisDefaultResInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        contentView = new TextView(context);
        contentView.setTextSize(15);
        bubbleLayout.addView(contentView);
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseSmileUtils.getSmiledText(context, mask(EaseCommonUtils.getMessageDigest(message))));
    }

    /** Masks contact details, leaving the emoji codes as they are. */
    static String mask(String text) {
        List<String> codes = Arrays.asList(EmojisDefaultResInfo.getEmojisText());
        StringBuilder out = new StringBuilder();
        int from = 0;
        Matcher m = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(text);
        while (m.find()) {
            if (!codes.contains(m.group())) continue;
            out.append(HiSensitiveWordUtil.replaceSensitiveWord(text.substring(from, m.start()))).append(m.group());
            from = m.end();
        }
        return out.append(HiSensitiveWordUtil.replaceSensitiveWord(text.substring(from))).toString();
    }
}
