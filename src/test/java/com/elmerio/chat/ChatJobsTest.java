/*
 * Runs the chat features end to end: IM sign-in and sign-out, sending text, emoji and GIFs, the
 * message quota, masking of incoming text, notifications, gifts, broadcast popups, the bubble
 * menu, blocking, and peers that are not yet known. Each test signs in through the screens, opens
 * a chat from a profile, and uses a second EMClient from otherPhone to play the other device,
 * collecting what it receives in a list the test waits on. Coins and message counts are read and
 * set in the test server's store, always inside a block locked on that store. The static helpers
 * at the end are also used by ChatRulesTest; they find views by text or by type, and gather popup
 * texts from the windows the window manager holds.
 */
package com.elmerio.chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.elmerio.hisetting.HiSettingActivity;
import com.elmerio.im.chat.ChatActivity;
import com.elmerio.im.chat.ContactSettingActivity;
import com.elmerio.im.chat.ContextMenuActivity;
import com.elmerio.im.chat.FloatingMenuView;
import com.elmerio.im.chat2.GiftMessageFactory;
import com.elmerio.im.chat2.GiftMessages;
import com.elmerio.im.easelib.EaseHelper;
import com.elmerio.im.manager.SessionManager;
import com.elmerio.navigation.ProfileNavigator;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void imLogsInWithTheAppAndOutWithItsLogOut() {
        signedIn("13800000005");
        // The app's sign-in also signs the IM client in, under the account named from the user id.
        assertEquals("vchat5", EMClient.getInstance().getCurrentUser());

        Activity settings = Robolectric.buildActivity(HiSettingActivity.class).setup().get();
        AppDriver.tap(settings, R.id.tv_login_out);
        // The sign-out button in settings must disconnect the IM client too.
        assertFalse(EMClient.getInstance().isConnected());
    }

    @Test
    public void chatFromAProfileShowsThePeerAndSendsTextAndEmoji() {
        // Collects what the other phone receives, so the test can wait on its size.
        List<EMMessage> got = new ArrayList<>();
        EMClient peer = otherPhone("vchat1", got);
        Activity chat = openChat(signedIn("13800000004"), "vchat1");
        AppDriver.waitUntil(() -> AppDriver.texts(chat).contains("小雨"));

        input(chat).setText("你好");
        // Setting the cursor after the two typed characters makes the picked emoji append at the
        // end, giving the text checked below.
        input(chat).setSelection(2);
        find(chat, "表情").performClick();
        GridView emojis = find(chat.getWindow().getDecorView(), GridView.class);
        // The first item of the default emoji grid is inserted into the input as its text code.
        emojis.performItemClick(null, 0, 0);
        find(chat, "发送").performClick();
        // The message goes through the IM service, so the test waits until the other phone has it.
        AppDriver.waitUntil(() -> got.size() == 1);
        assertEquals("你好[微笑]", ((EMTextMessageBody) got.get(0).getBody()).getMessage());
        assertEquals("vchat4", got.get(0).getFrom());
        AppDriver.waitUntil(() -> AppDriver.texts(chat).contains("你好[微笑]"));

        // The tab row is the second child of the grid's parent; its second tab switches the grid
        // to another emoji set.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) emojis.getParent()).getChildAt(1);
        tabs.getChildAt(1).performClick();
        // The third item of that set is sent at once as a GIF message, whose code id the test
        // checks.
        emojis.performItemClick(null, 2, 2);
        AppDriver.waitUntil(() -> got.size() == 2);
        assertEquals("tuzki_3", EaseMsgTypeUtils.GIFExt.getCodeId(got.get(1)));
        peer.logout(false);
    }

    @Test
    public void aVisitorSendsWhileMessagesAreLeftThenGoesToVip() {
        // Leaves exactly one message to user 5, so the first send spends it and the second runs
        // out.
        setMessagesLeft(5, 1);
        List<EMMessage> got = new ArrayList<>();
        EMClient peer = otherPhone("vchat2", got);
        Activity chat = openChat(signedIn("13800000005"), "vchat2");

        send(chat, "第一条");
        AppDriver.waitUntil(() -> got.size() == 1);
        AppDriver.waitUntil(() -> messagesLeft(5) == 0);

        // With none left, the send must open the VIP recharge screen and not reach the peer.
        send(chat, "第二条");
        AppDriver.waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals("com.elmerio.hifinance.HiVipRechargeActivity", shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, got.size());
        peer.logout(false);
    }

    @Test
    public void aMessageFromTheOtherPhoneShowsInTheChatAndNotifies() {
        EMClient peer = otherPhone("vchat1", new ArrayList<>());
        Activity chat = openChat(signedIn("13800000004"), "vchat1");

        // The text holds a contact word and a phone number, which the receiving chat must mask.
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗？加我微信13912345678", "vchat4"));
        // Both the contact word and the digits are replaced by asterisks in the shown row.
        AppDriver.waitUntil(() -> AppDriver.texts(chat).contains("在吗？加我******"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must name the sender and open the chat for that IM
        // account.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("小雨", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("vchat1", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("userId"));
        peer.logout(false);
    }

    @Test
    public void aGiftSentInChatLowersTheBalanceAndShowsAsAGiftRowOnBothSides() {
        List<EMMessage> got = new ArrayList<>();
        EMClient peer = otherPhone("vchat1", got);
        Activity chat = openChat(signedIn("13800000004"), "vchat1");
        peer.chatManager().sendMessage(GiftMessageFactory.createGiftMessage("vchat4",
                GiftMessages.GiftMessageBody.create("跑车", AppDriver.server().baseUrl() + "/files/seed_gift_3.png")));
        AppDriver.waitUntil(() -> AppDriver.texts(chat).contains("我给你送礼物[跑车]"));
        // The balance is read only after the peer's gift has arrived, so receiving a gift is kept
        // out of the comparison.
        int coins = coins(4);

        find(chat.getWindow().getDecorView(), FloatingMenuView.class).giftButton.performClick();
        // findViewHolderForAdapterPosition returns null until the list has laid out its first
        // item, so the wait covers the dialog, its list and that item.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0) != null);
        Dialog gifts = ShadowDialog.getLatestDialog();
        // Picks the first gift in the list and sends it; the assertions below expect it to cost
        // ten coins.
        find(gifts.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        gifts.findViewById(R.id.send_gift).performClick();
        AppDriver.waitUntil(() -> got.size() == 1);
        assertEquals("玫瑰", GiftMessages.GiftMessageTypes.fromMessage(got.get(0)).getGiftName());
        assertEquals(coins - 10, coins(4));
        gifts.dismiss();
        AppDriver.waitUntil(() -> AppDriver.texts(chat).contains("我给你送礼物[玫瑰]"));
        peer.logout(false);
    }

    @Test
    public void giftAndRechargeBroadcastsPopUpOnTheResumedScreen() {
        Activity home = signedIn("13800000004");
        // Broadcasts are sent from the admin account as command messages built by cmd.
        EMClient helper = otherPhone("admin", new ArrayList<>());

        EMMessage gift = cmd("gift_msg");
        gift.setAttribute("username", "安琪");
        gift.setAttribute("to_username", "阿杰");
        helper.chatManager().sendMessage(gift);
        // The popup is a floating window of its own, so its text is read through popupTexts and
        // not from the screen.
        AppDriver.waitUntil(() -> popupTexts(home).contains("安琪送给阿杰"));

        // Moves the main looper clock nine seconds, running any delayed work posted for the first
        // popup, before the recharge broadcast is sent.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        EMMessage recharge = cmd("recharge_msg");
        recharge.setAttribute("username", "晴天");
        recharge.setAttribute("coins", "100");
        helper.chatManager().sendMessage(recharge);
        AppDriver.waitUntil(() -> popupTexts(home).contains("晴天充值100钻石"));
        helper.logout(false);
    }

    /** Signs in by the screens; a code left from an earlier sign-in of the number is dropped first. */
    @Test
    public void aBubbleMenuDeletesAndTheAvatarAndTitleOpenTheContact() {
        EMClient peer = otherPhone("vchat1", new ArrayList<>());
        Activity chat = openChat(signedIn("13800000004"), "vchat1");
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("第一句", "vchat4"));
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("第二句", "vchat4"));
        AppDriver.waitUntil(() -> AppDriver.texts(chat).contains("第二句"));

        ((View) find(chat, "第一句").getParent()).performLongClick();
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the requested screen, so the menu is built from the same
        // intent and its result fed back by hand.
        Activity menu = Robolectric.buildActivity(ContextMenuActivity.class, request).setup().get();
        find(menu, "删除").performClick();
        shadowOf(chat).receiveResult(request, shadowOf(menu).getResultCode(), null);
        AppDriver.waitUntil(() -> !AppDriver.texts(chat).contains("第一句"));
        assertTrue(AppDriver.texts(chat).contains("第二句"));

        // The row is three parents above the text view; its first child is clicked as the avatar.
        ViewGroup row = (ViewGroup) find(chat, "第二句").getParent().getParent().getParent();
        row.getChildAt(0).performClick();
        // The avatar click must open the profile of user 1, the IM account vchat1.
        assertEquals(1, shadowOf(chat).getNextStartedActivity().getIntExtra("userId", 0));
        chat.findViewById(R.id.title_right_image).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ContactSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(ContactSettingActivity.class, next).setup().get();
        assertTrue(AppDriver.texts(settings).contains("小雨\n加入黑名单"));
        peer.logout(false);
    }

    @Test
    public void aBlockedContactShowsBlockedOnReopeningAndATapUnblocks() {
        Activity chat = openChat(signedIn("13800000005"), "vchat2");
        JsonObject me = AppDriver.server().store().user(5);
        AppDriver.tap(chat, R.id.title_right_image);
        Activity settings = AppDriver.follow(chat);
        // The settings screen's only checkbox is the blacklist toggle, taken as the first CheckBox
        // found.
        find(settings.getWindow().getDecorView(), CheckBox.class).performClick();
        // Blocking must show both in the local contact's extra info and in the user's blocks on
        // the server.
        AppDriver.waitUntil(() -> EaseHelper.getInstance().getUser("vchat2").getExtInfo().getIs_block() == 1);
        assertEquals(1, me.getAsJsonArray("blocks").size());
        settings.onBackPressed();
        AppDriver.tap(chat, R.id.title_right_image);
        // Reopening settings must read the block back, so the toggle starts checked; clicking it
        // again unblocks both sides.
        CheckBox again = find(AppDriver.follow(chat).getWindow().getDecorView(), CheckBox.class);
        assertTrue(again.isChecked());
        again.performClick();
        AppDriver.waitUntil(() -> me.getAsJsonArray("blocks").size() == 0
                && EaseHelper.getInstance().getUser("vchat2").getExtInfo().getIs_block() == 0);
    }

    @Test
    public void aPeerNotKnownYetGetsAToastForTheGiftAndContactButtons() {
        Activity home = signedIn("13800000004");
        // vchat99 has no seeded user, so the chat opens without the peer's details.
        SessionManager.getInstance().openChat(home, "vchat99");
        Activity chat = AppDriver.follow(home);
        find(chat.getWindow().getDecorView(), FloatingMenuView.class).giftButton.performClick();
        assertEquals("聊天没有足够信息", ShadowToast.getTextOfLatestToast());
        // The toast log is cleared so the second assertion can only pass on a new toast from the
        // contact button.
        ShadowToast.reset();
        AppDriver.tap(chat, R.id.title_right_image);
        assertEquals("聊天没有足够信息", ShadowToast.getTextOfLatestToast());
        // Neither button may start a screen for a peer that is not known.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    static Activity signedIn(String mobile) {
        // Locks the store while removing the code, as every store access in this class does.
        synchronized (AppDriver.server().store()) {
            AppDriver.server().store().smsCodes.remove(mobile);
        }
        Activity home = AppDriver.startSignedIn(mobile);
        // Waits for the IM connection, so callers can send and receive as soon as this returns.
        AppDriver.waitUntil(() -> EMClient.getInstance().isConnected());
        return home;
    }

    /** Opens the user's profile, as a row of the home lists does, and taps its text chat button. */
    static Activity openChat(Activity home, String easemobUser) {
        // The user id is the part after the "vchat" prefix: "vchat3" gives 3; any other suffix
        // throws NumberFormatException.
        ProfileNavigator.openProfile(home, Integer.parseInt(easemobUser.substring("vchat".length())));
        Activity profile = AppDriver.follow(home);
        // The chat button gets its listener only after the profile has loaded, so tapping earlier
        // would do nothing.
        AppDriver.waitUntil(() -> profile.findViewById(R.id.text_chat).hasOnClickListeners());
        AppDriver.tap(profile, R.id.text_chat);
        Activity chat = AppDriver.follow(profile);
        assertTrue(chat instanceof ChatActivity);
        return chat;
    }

    /** A second account of this process, playing the other phone; received messages go to got. */
    static EMClient otherPhone(String account, final List<EMMessage> got) {
        // A new client, apart from EMClient.getInstance(), so the app's own account stays signed
        // in.
        EMClient phone = new EMClient();
        phone.login(account, "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // A failed login shows up as an AssertionError thrown from the callback.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        phone.chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Only ordinary messages are collected; command messages are ignored.
                got.addAll(messages);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
        return phone;
    }

    static EMMessage cmd(String type) {
        // A command message with the body action "broadcast" is what the gift and recharge tests
        // send; its "type" attribute picks which popup shows.
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.CMD);
        m.addBody(new EMCmdMessageBody("broadcast"));
        // Always addressed to vchat4, the account of the seeded user 4.
        m.setTo("vchat4");
        m.setAttribute("type", type);
        return m;
    }

    static void send(Activity chat, String text) {
        input(chat).setText(text);
        // The send button is found by its label, so the first view whose text contains that label
        // is clicked.
        find(chat, "发送").performClick();
    }

    static EditText input(Activity chat) {
        // Takes the first EditText found depth-first in the window, which these screens use as the
        // message input.
        return find(chat.getWindow().getDecorView(), EditText.class);
    }

    static int coins(int userId) {
        synchronized (AppDriver.server().store()) {
            // getAsInt fails if the stored value is not a number, as the string balances set by
            // the call tests would need to be numeric.
            return AppDriver.server().store().user(userId).get("left_coins").getAsInt();
        }
    }

    static void setMessagesLeft(int userId, int left) {
        synchronized (AppDriver.server().store()) {
            // Stored as a number, which messagesLeft reads back with getAsInt.
            AppDriver.server().store().user(userId).addProperty("msg_left_times", left);
        }
    }

    static int messagesLeft(int userId) {
        synchronized (AppDriver.server().store()) {
            return AppDriver.server().store().user(userId).get("msg_left_times").getAsInt();
        }
    }

    /** The texts of the floating windows over the screen, one window a line. */
    static String popupTexts(Activity screen) {
        StringBuilder sb = new StringBuilder();
        // Every view the window manager holds is visited; the screen's own decor view is skipped,
        // so only the windows over it remain.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            if (v != screen.getWindow().getDecorView()) sb.append(allTexts(v)).append('\n');
        }
        return sb.toString();
    }

    static String allTexts(View v) {
        // A TextView ends the walk with its own text; buttons are TextViews too and count the same
        // way.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Child texts are joined with no separator, so a search for a phrase can match across
            // two adjacent views.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(allTexts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static View find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when nothing matches, failing the test at this point.
        return found.get(0);
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, starting with v itself; the first match wins and null means no view of the
        // type.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
