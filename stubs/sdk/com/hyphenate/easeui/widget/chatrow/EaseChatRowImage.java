// Stand-in for EaseUI's picture row and sticker row (EaseUI is not served): the picture of an
// image message, or the big picture of a sticker message's code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;

public class EaseChatRowImage extends EaseChatRow {
    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bubbleLayout.addView(imageView, dp(120), dp(120));
    }

    @Override
    protected void onSetUpView() {
        if (message.getType() == EMMessage.Type.IMAGE) {
            // Only the picture's local file is shown; EaseUI's image row shows the thumbnail and
            // fetches the picture from the server when it is not yet on the device.
            imageView.setImageURI(Uri.parse(((EMImageMessageBody) message.getBody()).getLocalUrl()));
        } else {
            EaseEmojicon sticker = EaseUI.getInstance().getEmojiconInfoProvider().getEmojiconInfo(EaseMsgTypeUtils.GIFExt.getCodeId(message));
            imageView.setImageResource(sticker == null ? 0 : sticker.getBigIcon());
        }
    }
}
