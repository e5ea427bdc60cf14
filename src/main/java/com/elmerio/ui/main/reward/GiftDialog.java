/*
 * Shows a gift picker anchored to the bottom of the screen. The fetched gift list is split into
 * pages of eight in a ViewPager, and a tap selects a gift and checks its price against the
 * balance. The send button then sends the selected gift, or opens the wallet when the gift costs
 * more than the balance. A successful send refreshes the balance and notifies an optional effect
 * listener and result callback. Instances come from create or from the static helpers, which fetch
 * the list first. bindView assigns the views, so setCoins works only after binding.
 */
package com.elmerio.ui.main.reward;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hinim.nimavchat.R;
import com.cydalin.mmbaselib.dialog.BaseDialog;
import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.Callback;
import com.elmerio.helper.CallHelper;
import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;
import com.elmerio.logic.httpresult.track.RsltTrackReward;
import com.elmerio.net.system.GiftListRequest;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.main.reward.adapter.GiftPageAdapter;
import com.elmerio.ui.main.reward.adapter.ListChunker;
import com.elmerio.ui.main.reward.gifteffect.GiftEffectListener;
import com.elmerio.user.activity.WalletActivity;
import com.elmerio.utils.NumberParser;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GiftDialog extends BaseDialog {

    /**
     * Holds both the gift list and the balance; setCoins writes the new balance back here so later
     * price checks use it.
     */
    private final RsltSysGiftlist.Data data;
    private GiftPageAdapter giftPagerAdapter;
    private final int giftType;
    private TextView coinsText;
    private Callback<RewardResult> resultCallback;
    private GiftEffectListener effectListener;
    private View actionBarLayout;
    private TextView sendButton;
    /**
     * Set in setupPager and read later in bindView to hide the indicator when there is a single
     * page.
     */
    private int pageCount;
    private int sourceId = -999999;
    private View indicatorView;
    /**
     * Outcome of the last price check, updated only on selection or in setCoins; it stays false
     * until a gift is chosen.
     */
    private boolean insufficientCoins = false;

    private GiftDialog(Context context, RsltSysGiftlist.Data data, int giftType, int sourceId) {
        // The style comes from com.hinim.nimavchat.R, while the layout and view ids come from
        // com.zenrezo.vchat.R.
        super(context, R.style.base_no_dim_dialog);
        this.data = data;
        this.giftType = giftType;
        this.sourceId = sourceId;
        setCanceledOnTouchOutside(true);
    }

    public static GiftDialog create(Context context, RsltSysGiftlist.Data data, int giftType, int sourceId) {
        return new GiftDialog(context, data, giftType, sourceId);
    }

    /**
     * Shows a loading dialog, fetches the gift list and, on success, builds the dialog with the
     * given callback. No effect listener is attached here. On failure the loading dialog is
     * dismissed before the default handler runs.
     */
    @Deprecated
    public static void showGiftDialog(final Context context, final int giftType, final int sourceId, final Callback<RewardResult> callback) {
        final LoadingDialog loading = LoadingDialog.showLoading(context);
        requestGiftList(context, new ApiCallback<RsltSysGiftlist>() {
            @Override
            public void onSuccess(RsltSysGiftlist response) {
                loading.dismissSafely();
                GiftDialog d = GiftDialog.create(context, response.getData(), giftType, sourceId);
                d.setResultCallback(callback);
                d.showSafely();
            }

            @Override
            public void onFailure(RsltSysGiftlist response) {
                loading.dismissSafely();
                super.onFailure(response);
            }
        });
    }

    /**
     * The picker for a gift to userId on the track trackId (a reward, which also unlocks the track's
     * private images).
     */
    public static void showForTrack(Context context, int userId, int trackId, Callback<RewardResult> callback) {
        // Passes userId on as giftType and trackId on as sourceId.
        showGiftDialog(context, userId, trackId, callback);
    }

    public static void requestGiftList(Context context, ApiCallback<RsltSysGiftlist> callback) {
        GiftListRequest request = new GiftListRequest(context, 1);
        request.execute(callback);
    }

    private void setupPager(ViewPager pager, List<RsltSysGiftlist.Entity> list) {
        // Eight gifts fill two rows of the four-column grid. For example, 19 gifts give pages of
        // 8, 8 and 3 and pageCount 3, while an empty list still gives one empty page.
        final List<List<RsltSysGiftlist.Entity>> pages = ListChunker.chunk(list, 8);
        giftPagerAdapter = new GiftPageAdapter(context, pages);
        pager.setAdapter(giftPagerAdapter);
        giftPagerAdapter.setGiftListener(new GiftPageAdapter.OnGiftClickListener() {
            @Override
            public void onClick(RsltSysGiftlist.Entity gift, int pageIndex, int itemIndex) {
                // Selecting only; the send button sends the gift, or leads to recharge when the
                // balance does not cover it
                checkCoins(gift);
            }
        });
        pageCount = pages.size();
    }

    private void checkCoins(RsltSysGiftlist.Entity gift) {
        // A price equal to the balance counts as affordable: a price of 100 gives false with a
        // balance of 100 and true with a balance of 99.
        insufficientCoins = NumberParser.parseInt(gift.getCoins(), 0) > data.getLeft_coins();
    }

    private void sendGift(final RsltSysGiftlist.Entity gift) {
        // giftType is sent as a string. The dialog is not dismissed after sending, so several
        // gifts can be sent in a row.
        CallHelper.sendGift(context, giftType + "", gift,sourceId,true, new ApiCallback<RsltTrackReward>() {
            @Override
            public void onSuccess(RsltTrackReward response) {
                // Updating the balance first also rechecks the selected gift, so the next press of
                // send opens the wallet if the gift is no longer affordable.
                setCoins(response.getData().getLeft_coins());
                if (effectListener != null) {
                    // The logged-in user's nickname is handed to the effect listener together with
                    // the gift.
                    String username = UserSessionHelper.getUserConfig().getNickName();
                    effectListener.onGiftSent(giftType, username, gift);
                }
                if (resultCallback != null) {
                    RewardResult result = new RewardResult().setGiftName(gift.getGift_name()).setRewardData(response.getData());
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(RsltTrackReward response) {
                super.onFailure(response);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(com.zenrezo.vchat.R.layout.dialog_choose_gift, null);
    }

    /**
     * coinsText is assigned in bindView, so this must not be called before the view is bound. The
     * selected gift is checked against the new balance.
     */
    public void setCoins(int coins) {
        data.setLeft_coins(coins);
        RsltSysGiftlist.Entity gift = giftPagerAdapter.getSelectedGift();
        if (gift != null) {
            checkCoins(gift);
        }
        coinsText.setText(coins + "");
    }

    @Override
    protected void bindView(View contentView) {
        // Full width with wrapped height at the bottom of the window makes the dialog appear as a
        // bottom sheet.
        setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(windowParams);
        ViewPager pager = (ViewPager) findViewById(com.zenrezo.vchat.R.id.view_pager);
        // The pager must have its adapter before the indicator is attached to it and before
        // pageCount is read further down.
        setupPager(pager, data.getList());
        CircleIndicator indicator = contentView.findViewById(com.zenrezo.vchat.R.id.indicator);
        indicator.setViewPager(pager);
        coinsText = (TextView) findViewById(com.zenrezo.vchat.R.id.left_coins);
        coinsText.setText(data.getLeft_coins() + "");
        sendButton = (TextView) findViewById(com.zenrezo.vchat.R.id.send_gift);
        actionBarLayout = findViewById(com.zenrezo.vchat.R.id.layout_action_bar);
        indicatorView = findViewById(com.zenrezo.vchat.R.id.indicator);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RsltSysGiftlist.Entity gift = giftPagerAdapter.getSelectedGift();
                // The balance flag is checked before the selection, so with enough coins and no
                // gift selected a tap does nothing.
                if (insufficientCoins) {
                    // The dialog is dismissed before the wallet opens; the recharge link below
                    // opens the wallet and leaves the dialog up.
                    dismissSafely();
                    getContext().startActivity(new Intent(getContext(), WalletActivity.class));
                } else if (gift != null) {
                    sendGift(gift);
                }
            }
        });
        contentView.findViewById(com.zenrezo.vchat.R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletActivity.start(getContext());
            }
        });
        // onDialogShow fires from bindView, so the effect listener must be set before the dialog
        // is shown in order to receive it.
        if (effectListener != null)
            effectListener.onDialogShow();

        // Host accounts never see the action bar layout.
        if (UserSessionHelper.loadLoginModel().isHost()) {
            actionBarLayout.setVisibility(View.GONE);
        }
        if (pageCount == 1) {
            indicatorView.setVisibility(View.GONE);
        }
    }

    public void setResultCallback(Callback<RewardResult> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setEffectListener(GiftEffectListener effectListener) {
        this.effectListener = effectListener;
    }

    /**
     * Result passed to resultCallback after a successful send; the setters return this so calls
     * can be chained. rewardData has no getter here, so only code in this package can read it.
     */
    public static class RewardResult {
        RsltTrackReward.Data rewardData;
        /**
         * 礼物名称
         */
        String giftName;

        public RewardResult setRewardData(RsltTrackReward.Data rewardData) {
            this.rewardData = rewardData;
            return this;
        }

        public RewardResult setGiftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public String getGiftName() {
            return giftName;
        }
    }
}
