package com.elmerio.helper;

/**
 * The entry the screens use to chat, call, send gifts and pass the VIP and private-content gates.
 */
public class CallHelper {
    // [calls] requestCall, Listener, clearCall, startVideoCall, startVoiceCall, startVideoChat
    // [chat] startTextChat, startChat, checkChatAndRun
    // [tracks] runWithPrivateAccess, sendGift
    // [wallet] openVip, call, runWithVip, ActionType, onRechargeSuccess
}
