package com.elmerio.ui.main.reward.gifteffect;

import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;

/**
 * Told when the gift dialog shows and when a gift went out (giftType carries the receiver's id).
 */
public interface GiftEffectListener {
    void onDialogShow();

    void onGiftSent(int giftType, String senderNick, RsltSysGiftlist.Entity gift);
}
