/*
 * Manages one gift dialog for an activity. The first show() loads the gift list and builds the
 * dialog, and later calls show that same dialog again. Each EventBus ConnectionChanged event
 * refetches the list and pushes the new balance into the dialog. The constructor registers with
 * EventBus, so the owner has to call unregister to stop receiving events.
 */
package com.elmerio.ui.main.reward;

import android.support.v4.app.FragmentActivity;

import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.Callback;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;
import com.elmerio.ui.main.reward.gifteffect.GiftEffectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialogLauncher {
    private Callback<GiftDialog.RewardResult> resultCallback;
    private GiftDialog giftDialog;
    private GiftEffectListener effectListener;
    private FragmentActivity activity;
    private int giftType;
    private boolean dataLoaded;
    /**
     * No method here changes this value, so every dialog built by this launcher gets it as its
     * source id.
     */
    private int sourceId = -999999;

    public GiftDialogLauncher(FragmentActivity activity, int giftType) {
        this.activity = activity;
        this.giftType = giftType;
        register();
    }

    private void loadGiftList() {
        final LoadingDialog loading = LoadingDialog.showLoading(activity);
        GiftDialog.requestGiftList(activity, new ApiCallback<RsltSysGiftlist>() {
            @Override
            public void onSuccess(RsltSysGiftlist response) {
                loading.dismissSafely();
                giftDialog = GiftDialog.create(activity, response.getData(), giftType, sourceId);
                // The callback and listener are handed over when the dialog is built, so setting
                // them on the launcher afterwards does not reach an existing dialog.
                giftDialog.setResultCallback(resultCallback);
                giftDialog.setEffectListener(effectListener);
                giftDialog.showSafely();
            }

            @Override
            public void onFailure(RsltSysGiftlist response) {
                loading.dismissSafely();
                super.onFailure(response);
            }
        });
    }

    private void register() {
        EventBus.getDefault().register(this);
    }

    public void show() {
        // dataLoaded is never set to true in this class, so once a dialog exists it is reused and
        // its gift list is not fetched again.
        if (giftDialog != null && !dataLoaded) {
            giftDialog.showSafely();
        } else {
            loadGiftList();
        }
    }

    public void setResultCallback(Callback<GiftDialog.RewardResult> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setEffectListener(GiftEffectListener effectListener) {
        this.effectListener = effectListener;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceUpdate(EventMessages.ConnectionChanged event) {
        // Only the balance from the fresh list is used. Failures go to ApiCallback's default
        // handling, and if no dialog exists yet the result is dropped.
        GiftDialog.requestGiftList(activity, new ApiCallback<RsltSysGiftlist>() {
            @Override
            public void onSuccess(RsltSysGiftlist response) {
                if (giftDialog != null) {
                    giftDialog.setCoins(response.getData().getLeft_coins());
                }
            }
        });
    }
}
