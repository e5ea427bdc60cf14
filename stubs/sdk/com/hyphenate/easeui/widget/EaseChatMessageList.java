// Stand-in for EaseUI's message list (EaseUI is not served): the conversation's messages, each in
// a custom row of the app's provider or in a text, sticker or picture row.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {
    /** Default rows: text, sticker, picture, each sent and received. */
    private static final int DEFAULT_TYPES = 6;
    private final ListView listView;
    private EMConversation conversation;
    private EaseCustomChatRowProvider rowProvider;
    private MessageListItemClickListener itemClickListener;
    private List<EMMessage> messages = new ArrayList<>();

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider rowProvider) {
        this.conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        this.rowProvider = rowProvider;
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Reloads at once, where EaseUI posts the refresh through a handler.
     */
    public void refresh() {
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        listView.setSelection(messages.size() - 1);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return DEFAULT_TYPES + (rowProvider == null ? 0 : rowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage m = getItem(position);
            int custom = rowProvider == null ? 0 : rowProvider.getCustomChatRowType(m);
            if (custom > 0) return DEFAULT_TYPES - 1 + custom;
            // Only pictures and stickers are told apart here; voice, video, file, location and all
            // other types fall to kind 0 and get a text row, where EaseUI has a row for each.
            int kind = m.getType() == EMMessage.Type.IMAGE ? 2 : EaseMsgTypeUtils.GIFExt.isExtTypeGIF(m) ? 1 : 0;
            return kind * 2 + (m.direct() == EMMessage.Direct.SEND ? 0 : 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage m = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null && rowProvider != null) row = rowProvider.getCustomChatRow(m, position, this);
            if (row == null) {
                // Stickers, types 2 and 3, get the picture row here, not a sticker row as in
                // EaseUI.
                row = getItemViewType(position) < 2 ? new EaseChatRowText(getContext(), m, position, this)
                        : new EaseChatRowImage(getContext(), m, position, this);
            }
            row.setUpView(m, position, itemClickListener);
            return row;
        }
    };
}
