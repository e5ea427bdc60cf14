/*
 * Shows a sent gift as an overlay added to the given root view: an icon and the text "sender 送出
 * gift". init must run before anything else, because it builds the views that show, onDialogShow
 * and the hide timer use. Each gift makes the overlay visible and restarts a 3 second timer that
 * hides it, and the gift dialog showing hides it at once.
 */
package com.elmerio.ui.main.reward.gifteffect;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerio.logic.httpresult.sys.RsltSysGiftlist;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ImageLoader;

/**
 * Shows a sent gift over the root view for a few seconds: its icon and "sender 送出 gift".
 */
public class GiftEffectController implements GiftEffectListener {
    private final ViewGroup root;
    private LinearLayout effectView;
    private ImageView iconView;
    private TextView textView;
    /**
     * Posted on the overlay itself, so removeCallbacks on that view can cancel a pending hide.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            effectView.setVisibility(View.GONE);
        }
    };

    public GiftEffectController(ViewGroup root) {
        this.root = root;
    }

    /**
     * Must be called once before show or either listener method; until then the overlay fields are
     * null.
     */
    public void init() {
        effectView = new LinearLayout(root.getContext());
        effectView.setGravity(Gravity.CENTER_VERTICAL);
        // Black at about 60 percent opacity, so the content behind stays faintly visible.
        effectView.setBackgroundColor(0x99000000);
        iconView = new ImageView(root.getContext());
        effectView.addView(iconView, DensityUtils.dpToPx(48), DensityUtils.dpToPx(48));
        textView = new TextView(root.getContext());
        textView.setTextColor(Color.WHITE);
        effectView.addView(textView);
        effectView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(effectView, params);
    }

    public void show(int giftType, String senderNick, RsltSysGiftlist.Entity gift) {
        ImageLoader.load(gift.getImage_url(), iconView);
        textView.setText(senderNick + " 送出 " + gift.getGift_name());
        effectView.setVisibility(View.VISIBLE);
        // Dropping the pending hide first means a second gift 2 seconds after the first stays up a
        // full 3 seconds more, not just 1.
        effectView.removeCallbacks(hide);
        effectView.postDelayed(hide, 3000);
    }

    @Override
    public void onDialogShow() {
        effectView.setVisibility(View.GONE);
    }

    @Override
    public void onGiftSent(int giftType, String senderNick, RsltSysGiftlist.Entity gift) {
        show(giftType, senderNick, gift);
    }
}
