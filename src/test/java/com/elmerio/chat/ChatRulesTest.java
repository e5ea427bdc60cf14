/*
 * Checks chat rules below the screens: a VIP may send with no messages left, a gift message
 * survives the trip through the IM service as the same gift, and contact details in text are
 * masked. The first two use the sign-in and second-phone helpers from ChatJobsTest; the masking
 * cases call the word filter directly.
 */
package com.elmerio.chat;

import android.app.Activity;
import android.os.Looper;

import com.elmerio.AppDriver;
import com.elmerio.im.chat2.GiftMessageFactory;
import com.elmerio.im.chat2.GiftMessages.GiftMessageBody;
import com.elmerio.im.chat2.GiftMessages.GiftMessageTypes;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.hyphenate.easeui.HiSensitiveWordUtil.replaceSensitiveWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void aVipSendsWithNoMessagesLeft() {
        // User 4 gets no messages left; sending must still succeed without the recharge screen.
        ChatJobsTest.setMessagesLeft(4, 0);
        List<EMMessage> got = new ArrayList<>();
        EMClient peer = ChatJobsTest.otherPhone("vchat3", got);
        Activity chat = ChatJobsTest.openChat(ChatJobsTest.signedIn("13800000004"), "vchat3");

        ChatJobsTest.send(chat, "你好");
        AppDriver.waitUntil(() -> got.size() == 1);
        assertEquals(null, shadowOf(chat).peekNextStartedActivity());
        // The count stays at zero and does not go negative after the send.
        assertEquals(0, ChatJobsTest.messagesLeft(4));
        peer.logout(false);
    }

    @Test
    public void aGiftMessageArrivesAsTheSameGift() {
        List<EMMessage> got = new ArrayList<>();
        EMClient receiver = ChatJobsTest.otherPhone("vchat2", got);
        // Both sides are extra clients from otherPhone, so no app sign-in is needed for this round
        // trip.
        EMClient sender = ChatJobsTest.otherPhone("vchat5", new ArrayList<>());

        EMMessage sent = GiftMessageFactory.createGiftMessage("vchat2", GiftMessageBody.create("跑车", "http://img/car.png"));
        // The body text is built from the gift name, in the same form the chat row shows.
        assertEquals("我给你送礼物[跑车]", ((EMTextMessageBody) sent.getBody()).getMessage());
        sender.chatManager().sendMessage(sent);
        // Draining the main looper delivers the message to the receiver's listener before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GiftMessageTypes.isGiftMessage(got.get(0)));
        GiftMessageBody gift = GiftMessageTypes.fromMessage(got.get(0));
        assertEquals("跑车", gift.getGiftName());
        assertEquals("http://img/car.png", gift.getIconUrl());
        // A plain text message with the same words is not a gift, so detection does not rest on
        // the text alone.
        assertFalse(GiftMessageTypes.isGiftMessage(EMMessage.createTxtSendMessage("我给你送礼物[跑车]", "vchat2")));
        receiver.logout(false);
        sender.logout(false);
    }

    @Test
    public void contactDetailsAreMasked() {
        assertEquals("加我***吧", replaceSensitiveWord("加我微信吧"));
        // Digits split by spaces are still masked as one run.
        assertEquals("电话***", replaceSensitiveWord("电话1 3 9 1 2"));
        // A run of written-out numerals is masked like digits.
        assertEquals("***号", replaceSensitiveWord("五五五五号"));
        assertEquals("我有3个苹果", replaceSensitiveWord("我有3个苹果"));
        // Text that only shares a first character with a masked word, as the emoji code and the
        // next word do, is kept as is.
        assertEquals("[微笑]微风很好vivo", replaceSensitiveWord("[微笑]微风很好vivo"));
    }
}
