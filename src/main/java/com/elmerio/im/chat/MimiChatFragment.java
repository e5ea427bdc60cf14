/*
 * Extends the EaseUI chat screen with gift sending, voice and video calls, location sharing and
 * custom bubbles for location, gift and pop-video-call messages. setUpView installs the title bar,
 * plus the top decoration and floating gift/video menu only when a non-host user chats with
 * someone else, registers this fragment as the chat helper, and when the peer's profile isn't
 * cached requests it and waits for an update to set the title. The extend menu and the floating
 * buttons lead into the same showRewardDialog, startVoiceCall and startVideoCall paths, each of
 * which first resolves the peer through findKnownUser. Results of the message context menu and of
 * the location picker return through onActivityResult under request codes 14 and 16. Outgoing
 * messages to another user pass through CallHelper.checkChatAndRun before the base send.
 */
package com.elmerio.im.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.elmerio.View.TitleView;
import com.elmerio.base.Callback;
import com.elmerio.helper.CallHelper;
import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.navigation.ActivityRoutes;
import com.elmerio.im.chat2.GiftMessageFactory;
import com.elmerio.im.chat2.GiftMessages;
import com.elmerio.im.chat2.GiftMessages.GiftMessageTypes;
import com.elmerio.im.chat.widget.LocationChatRow;
import com.elmerio.im.chat.widget.PopVideoCallChatRow;
import com.elmerio.im.chat.widget.RewardChatRow;
import com.elmerio.im.easelib.EaseHelper;
import com.elmerio.im.easelib.UserChangeListener;
import com.elmerio.im.easelib.domain.EmojiconGroupHolder;
import com.elmerio.im.manager.MMEaseUser;
import com.elmerio.model.item.SearchAddressInfo;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.ShareLocationActivity;
import com.elmerio.ui.main.reward.GiftDialog;
import com.elmerio.ui.main.reward.GiftDialogLauncher;
import com.elmerio.ui.main.reward.gifteffect.GiftEffectListener;
import com.elmerio.utils.ToastUtil;

import java.util.List;

/**
 * Acts as its own EaseChatFragmentHelper once setUpView registers it, so the avatar, bubble,
 * extend-menu, message-attribute and row-provider hooks below are called by the base fragment.
 */
public class MimiChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * When true, onSetMessageAttributes tags each outgoing message with the em_robot_message
     * attribute; setUpView sets it to false for single chats.
     */
    private boolean robotMode;

    /**
     * Created and registered in setUpView only while the peer's profile is missing from
     * EaseHelper; it removes itself once the user appears, and onDestroy removes it if it is still
     * set.
     */
    private UserChangeListener userInfoListener;

    private TitleView titleView;

    /**
     * Created on the first showRewardDialog and reused afterwards, so the user id given at
     * creation stays bound for the fragment's lifetime; onDestroyView unregisters it.
     */
    private GiftDialogLauncher rewardDialog;

    /**
     * Coordinates and zoom become strings by concatenation, so a zoom of 15.5f is stored as
     * "15.5"; the snapshot flag and scale are always "0" and "2".
     */
    private EaseMsgTypeUtils.MsgExtLocationInfo buildLocationInfo(SearchAddressInfo val, float mapZoomLevel) {
        EaseMsgTypeUtils.MsgExtLocationInfo locationInfo = new EaseMsgTypeUtils.MsgExtLocationInfo();
        locationInfo.setAddress(val.getAddress())
                .setLatitude("" + val.getLatitude())
                .setLongitude("" + val.getLongitude())
                .setName(val.getPoiName())
                .setDefaultSnapshot("0")
                .setScale("2")
                .setZoomLevel("" + mapZoomLevel);
        return locationInfo;
    }

    private MMEaseUser findUser(String username) {
        return EaseHelper.getInstance().getUser(username);
    }

    /**
     * True when the conversation peer is the logged-in IM account itself; in that case the gift
     * and call entries are not offered and avatar taps and the history action do nothing.
     */
    private boolean isChattingSelf() {
        return toChatUsername.equals(AppPrefs.getImUsername());
    }

    private boolean isHostUser() {
        return UserSessionHelper.loadLoginModel().isHost();
    }

    /**
     * Pins the floating gift/video buttons to the bottom-right corner of the message list mask;
     * measure(0, 0) uses unspecified specs, so the view is sized to its content before being
     * added.
     */
    private void addFloatingMenu() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        final FloatingMenuView floatingMenu = new FloatingMenuView(getContext());
        floatingMenu.measure(0, 0);
        msgListMask.addView(floatingMenu, lp);

        floatingMenu.giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog();
            }
        });

        floatingMenu.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideoCall();
            }
        });
    }

    /**
     * With no known peer only the toast from findKnownUser appears. On a successful gift the list
     * is refreshed and scrolled to the last message.
     */
    protected void showRewardDialog() {
        MMEaseUser user = findKnownUser();
        if (user == null) {
            return;
        }
        int user_id = user.getExtInfo().getUser_id();

        if (rewardDialog == null) {
            rewardDialog = new GiftDialogLauncher(getActivity(), user_id);
            rewardDialog.setResultCallback(new Callback<GiftDialog.RewardResult>() {
                @Override
                public void onSuccess(GiftDialog.RewardResult data) {
                    messageList.refreshSelectLast();
                }
            });
            // A gift that went out also goes to the peer as a gift message (before the result
            // callback runs).
            rewardDialog.setEffectListener(new GiftEffectListener() {
                @Override
                public void onDialogShow() {
                }

                @Override
                public void onGiftSent(int giftType, String senderNick, RsltSysGiftlist.Entity gift) {
                    // Calls the base sendMessage directly, so the gift message skips the
                    // checkChatAndRun gate in this class's own sendMessage override.
                    MimiChatFragment.super.sendMessage(GiftMessageFactory.createGiftMessage(toChatUsername,
                            GiftMessages.GiftMessageBody.create(gift.getGift_name(), gift.getImage_url())));
                }
            });
        }
        rewardDialog.show();
    }

    /**
     * Needs a live IM connection, a known peer, a non-empty call account and call name and a
     * non-zero user id; each failure shows a toast and starts no call. The user id goes out as its
     * decimal string, for example 42 becomes "42".
     */
    protected void startVoiceCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            inputMenu.hideExtendMenuContainer();

            MMEaseUser user = findKnownUser();
            if (user == null) {
                return;
            }
            MMEaseUser.ExtInfo extInfo = user.getExtInfo();
            int uid = extInfo.getUser_id();
            String neteaseAccid = extInfo.getNetease_accid();
            String neteaseName = extInfo.getNetease_name();
            if (TextUtils.isEmpty(neteaseAccid)
                    || TextUtils.isEmpty(neteaseName)
                    || uid == 0) {
                ToastUtil.show("聊天没有足够信息");
                return;
            }

            CallHelper.startVoiceCall(getActivity(), "" + uid, neteaseName, neteaseAccid);
        }
    }

    /**
     * Same checks and order as startVoiceCall, ending in a video call instead of a voice call.
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            inputMenu.hideExtendMenuContainer();

            MMEaseUser user = findKnownUser();
            if (user == null) {
                return;
            }
            MMEaseUser.ExtInfo extInfo = user.getExtInfo();
            int uid = extInfo.getUser_id();
            String neteaseAccid = extInfo.getNetease_accid();
            String neteaseName = extInfo.getNetease_name();
            if (TextUtils.isEmpty(neteaseAccid)
                    || TextUtils.isEmpty(neteaseName)
                    || uid == 0) {
                ToastUtil.show("聊天没有足够信息");
                return;
            }

            CallHelper.startVideoCall(getActivity(), "" + uid, neteaseName, neteaseAccid);
        }
    }

    /**
     * Overrides the base history action to open the peer's contact settings; nothing happens in a
     * self chat or when the peer isn't known.
     */
    @Override
    protected void emptyHistory() {
        if (isChattingSelf()) {
            return;
        }
        MMEaseUser user = findKnownUser();
        if (user != null) {
            ContactSettingActivity.start(getContext(), ContactSettingActivity.Params.from(user));
        }
    }

    /**
     * The peer with its ext info, or null after a toast while it isn't known yet.
     */
    private MMEaseUser findKnownUser() {
        MMEaseUser user = findUser(toChatUsername);
        // Both the profile and its ext info are required because every caller reads the user id or
        // call accounts from the ext info.
        if (user == null || user.getExtInfo() == null) {
            ToastUtil.show("聊天没有足够信息");
            return null;
        }
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; this override then checks request code 14 for
        // any result code and, only on RESULT_OK, request code 16.
        super.onActivityResult(requestCode, resultCode, data);
        // result of the message context menu
        if (requestCode == 14) {
            switch (resultCode) {
                // Result code 1 copies the long-pressed message's text to the clipboard with no
                // label, and 2 removes that message from the conversation and redraws the list;
                // other codes are ignored.
                case 1: // copy
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, (((EMTextMessageBody) contextMenuMessage.getBody())).getMessage()));
                    break;
                case 2: // delete
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;
                default:
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16: // location picked
                    // The picker returns the place under result_select_location, the zoom under
                    // result_map_zoom with 10 as default, and a snapshot string that is turned
                    // into an empty string when null or empty.
                    SearchAddressInfo addressInfo = (SearchAddressInfo) data.getSerializableExtra("result_select_location");
                    float zoomLevel = data.getFloatExtra("result_map_zoom", 10f);
                    String screenShot = data.getStringExtra("result_screen_shot");
                    if (TextUtils.isEmpty(screenShot)) {
                        screenShot = "";
                    }
                    // Without a picked place only a toast is shown and no message is sent.
                    if (addressInfo != null) {
                        sendLocationMessage(screenShot, buildLocationInfo(addressInfo, zoomLevel));
                    } else {
                        Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onAvatarClick(String username) {
        if (isChattingSelf()) {
            return;
        }
        MMEaseUser user = findUser(username);
        // A profile opens only for a cached user with ext info and a positive user id, so ids of 0
        // or below are ignored.
        if (user != null && user.getExtInfo() != null && user.getExtInfo().getUser_id() > 0) {
            ProfileNavigator.openProfile(getContext(), user.getExtInfo().getUser_id());
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onDestroy() {
        // Removed here because the listener stays registered with EaseHelper if the peer's profile
        // never arrived while the fragment was alive.
        if (userInfoListener != null) {
            EaseHelper.getInstance().removeUserChangeListener(userInfoListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The launcher exists only if a gift dialog was opened during this view's lifetime.
        if (rewardDialog != null) {
            rewardDialog.unregister();
        }
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Ids match those given in registerExtendMenuItem; 16 is also the request code whose
        // location result onActivityResult handles.
        switch (itemId) {
            case 18: // take picture
                selectPicFromCamera();
                break;
            case 19: // pick picture
                selectPicFromLocal();
                break;
            case 20: // voice call
                startVoiceCall();
                break;
            case 21: // video call
                startVideoCall();
                break;
            case 17: // gift
                showRewardDialog();
                break;
            case 16: // share location
                ShareLocationActivity.startForResult(MimiChatFragment.this, 16);
                break;
            default:
                break;
        }
        // Returns false for every id, handled or not.
        return false;
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Request code 14 ties the context menu's copy or delete result back to onActivityResult;
        // the extras carry the message and whether this chat is a chatroom.
        startActivityForResult(
                new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message).putExtra("ischatroom", chatType == EaseConstant.CHATTYPE_CHATROOM),
                14);
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomRowProvider();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The attribute is added only in robot mode, so ordinary messages carry no
        // em_robot_message key.
        if (robotMode) {
            message.setAttribute("em_robot_message", robotMode);
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        // Take picture (18), pick picture (19) and location (16) are always registered; the gift
        // item (17) only for a non-host user chatting with someone else, and voice (20) and video
        // (21) for any chat that isn't with oneself.
        inputMenu.registerExtendMenuItem(com.zenrezo.vchat.R.string.attach_take_pic, com.zenrezo.vchat.R.drawable.chat_takephoto_icon, 18, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(com.zenrezo.vchat.R.string.attach_picture, com.zenrezo.vchat.R.drawable.chat_pic_icon, 19, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("位置", com.zenrezo.vchat.R.drawable.chat_location_icon, 16, extendMenuItemClickListener);

        if (!isHostUser() && !isChattingSelf()) {
            inputMenu.registerExtendMenuItem("送礼", com.zenrezo.vchat.R.drawable.chat_gift_icon, 17, extendMenuItemClickListener);
        }

        if (!isChattingSelf()) {
            inputMenu.registerExtendMenuItem("电话", com.zenrezo.vchat.R.drawable.chat_phone_icon, 20, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem("视频", com.zenrezo.vchat.R.drawable.chat_video_icon, 21, extendMenuItemClickListener);
        }
    }

    @Override
    protected void sendMessage(final EMMessage message) {
        // Messages to oneself go straight to the base send; any other message is wrapped in a
        // runnable and sent only if CallHelper.checkChatAndRun runs it.
        if (isChattingSelf()) {
            super.sendMessage(message);
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MimiChatFragment.super.sendMessage(message);
            }
        };
        CallHelper.checkChatAndRun(getActivity(), runnable);
    }

    @Override
    protected void setUpView() {

        // The title view, top decoration, helper and profile listener are all set before
        // super.setUpView runs; the back handler and emoji group are set after it.
        titleView = new TitleView(getContext());
        titleBar.setDelegate(new TitleBarAdapter(titleView));

        if (!isHostUser() && !isChattingSelf()) {
            ChatTopDecorateView chatTopDecorateView = new ChatTopDecorateView(getContext());
            topContent.addView(chatTopDecorateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addFloatingMenu();
        }

        setChatFragmentListener(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) { // 单聊
            robotMode = false;
        }

        // When the peer isn't cached, a fetch is requested and one listener waits; on the first
        // change after which the user exists it unregisters itself and sets the title to the
        // peer's nickname.
        if (!EaseHelper.getInstance().hasUser(toChatUsername)) {
            EaseUserUtils.getUserInfo(toChatUsername);
            if (userInfoListener == null) {
                userInfoListener = new UserChangeListener() {
                    @Override
                    public void onUserInfoChanged() {
                        // Only single chats react; in other chat types the listener stays
                        // registered until onDestroy.
                        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                            if (!EaseHelper.getInstance().hasUser(toChatUsername))
                                return;

                            // 取消listener
                            if (userInfoListener != null)
                                EaseHelper.getInstance().removeUserChangeListener(userInfoListener);

                            // 更新界面
                            EaseUser easeUser = EaseUserUtils.getUserInfo(toChatUsername);
                            if (easeUser != null) {
                                titleBar.setTitle(easeUser.getNick());
                            }
                        }
                    }
                };
                EaseHelper.getInstance().addUserChangeListener(userInfoListener);
            }
        }

        super.setUpView();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If this chat is the only activity in its task, the main activity is started
                // before going back, so leaving the chat returns to the main screen.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), ActivityRoutes.getHiMainActivity());
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconGroupHolder.getEmojiconGroup());
    }

    /**
     * Maps location files, gift texts and pop-video-call texts to custom rows; any other message
     * gets null here and type 0 below.
     */
    private final class CustomRowProvider implements EaseCustomChatRowProvider {
        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // These checks mirror getCustomChatRowType in the same order; if one method changes,
            // the other must change too, or a row gets a type id that doesn't match its view.
            if (message.getType() == EMMessage.Type.FILE && EaseMsgTypeUtils.LOCExt.isEtxTypeLOC(message)) {
                return new LocationChatRow(getActivity(), message, position, adapter);
            }

            if (message.getType() == EMMessage.Type.TXT) {
                // 打赏 消息
                if (GiftMessageTypes.isGiftMessage(message)) {
                    return new RewardChatRow(getActivity(), message, position, adapter);
                } else if (EaseMsgTypeUtils.PopVideoExt.isExtTypePopVideoCall(message)) {
                    return new PopVideoCallChatRow(getActivity(), message, position, adapter);
                }
            }
            return null;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.FILE && EaseMsgTypeUtils.LOCExt.isEtxTypeLOC(message)) {
                // Received location maps to ordinal 1 plus 1, giving type 2; sent location gives 0
                // plus 1, type 1.
                return message.direct() == EMMessage.Direct.RECEIVE ? RowType.MESSAGE_TYPE_RECV_LOCATION.ordinal() + 1 : RowType.MESSAGE_TYPE_SENT_LOCATION.ordinal() + 1;
            }

            if (message.getType() == EMMessage.Type.TXT) {
                if (GiftMessageTypes.isGiftMessage(message)) {
                    // Received gift gives ordinal 3 plus 1, type 4; sent gift gives type 3.
                    return message.direct() == EMMessage.Direct.RECEIVE ? RowType.MESSAGE_TYPE_RECV_REWARD.ordinal() + 1 : RowType.MESSAGE_TYPE_SENT_REWARD.ordinal() + 1;
                } else if (EaseMsgTypeUtils.PopVideoExt.isExtTypePopVideoCall(message)) {
                    // Pop-video-call messages use type 5 whatever their direction.
                    return RowType.MESSAGE_TYPE_RECV_POP_VIDEO_CALL.ordinal() + 1;
                }
            }

            // 0 is returned for every message that is not a custom row; custom types start at 1.
            return 0;
        }

        @Override
        public int getCustomChatRowTypeCount() {
            // Five constants plus one for the non-custom type 0 gives 6, which covers the ids 0 to
            // 5 returned above.
            return RowType.values().length + 1;
        }
    }

    private enum RowType {
        /**
         * The ordinals of these constants plus one are the row type ids returned by
         * getCustomChatRowType, so reordering them changes every custom type id. Adding a constant
         * grows getCustomChatRowTypeCount automatically.
         */
        MESSAGE_TYPE_SENT_LOCATION, MESSAGE_TYPE_RECV_LOCATION, MESSAGE_TYPE_SENT_REWARD, MESSAGE_TYPE_RECV_REWARD, MESSAGE_TYPE_RECV_POP_VIDEO_CALL;
    }
}
