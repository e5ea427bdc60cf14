/*
 * A chat row that builds its bubble content in code. onInflateView creates the name, address and
 * map views, and onSetUpView fills them from the message, so it relies on inflation having run
 * first. Name and address come from the message's location extension, and the picture comes from
 * its file body.
 */
package com.elmerio.im.chat.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * A shared location: the place's name and address over the map's screenshot.
 */
public class LocationChatRow extends EaseChatRow {
    private TextView nameView;
    private TextView addressView;
    private ImageView mapView;

    public LocationChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        content.addView(nameView);
        addressView = new TextView(context);
        addressView.setTextSize(12);
        content.addView(addressView);
        mapView = new ImageView(context);
        mapView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 200 by 110dp frame; CENTER_CROP fills it and trims whatever part of the
        // screenshot overflows.
        content.addView(mapView, dp(200), dp(110));
        bubbleLayout.addView(content);
    }

    @Override
    protected void onSetUpView() {
        EaseMsgTypeUtils.MsgExtLocationInfo info = EaseMsgTypeUtils.LOCExt.getLocInfo(message);
        nameView.setText(info.getName());
        addressView.setText(info.getAddress());
        // Casts the body to a file body, so the message must carry the screenshot as a file; the
        // picture is read from the local copy's path.
        mapView.setImageURI(Uri.parse(((EMFileMessageBody) message.getBody()).getLocalUrl()));
    }
}
