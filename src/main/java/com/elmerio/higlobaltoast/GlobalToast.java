/*
 * Shows one gift or recharge notice at a time in a floating window over an activity and removes it
 * after 8 seconds. showGift and showRecharge share a showing flag and drop any call made while a
 * notice is up. Each binds data into an inflated layout whose child views are cached in a holder
 * kept in the view's tag, shows it through FloatingWindow with one shared set of layout params,
 * and posts a main-thread timer that clears the flag, forgets the view and dismisses the window.
 * The data classes are Serializable so they can travel as intent extras.
 */
package com.elmerio.higlobaltoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.utils.FloatingWindow;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import java.io.Serializable;

public class GlobalToast {

    /**
     * Bound to the main looper, so the dismiss timer runs on the UI thread whichever thread calls
     * show.
     */
    private final Handler handler;
    private final WindowManager.LayoutParams layoutParams;
    private final Activity activity;
    /**
     * One window serves both kinds of notice, so either timer's dismiss closes whatever it shows.
     */
    private FloatingWindow notifier;
    private View giftView;
    private View rechargeView;
    /**
     * True from a show call until its timer fires; calls in between are dropped, not queued.
     */
    private boolean showing;

    public GlobalToast(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
        notifier = new FloatingWindow(activity);
        layoutParams = createLayoutParams();
    }

    /**
     * Inflates when given null, otherwise rebinds the given view; returning the view lets the
     * caller tell by identity whether it is new.
     */
    private View bindGiftView(View giftView, final SendGiftData data) {
        if (giftView == null) {
            giftView = LayoutInflater.from(activity).inflate(R.layout.layout_global_popup_send_gift, null);
            giftView.setTag(new SendGiftHolder(giftView));
        }
        SendGiftHolder holder = (SendGiftHolder) giftView.getTag();
        ImageLoader.loadThumbnail(data.senderAvatar, holder.senderAvatarView);
        ImageLoader.loadThumbnail(data.receiverAvatar, holder.receiverAvatarView);

        holder.senderNameView.setText(data.senderName);
        holder.receiverNameView.setText(data.receiverName);
        ImageLoader.load(data.giftImage, holder.giftImageView);

        return giftView;
    }

    /**
     * Not focusable and not touch modal, so the activity underneath keeps key focus and still gets
     * touches outside the notice.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Margins are fractions of the screen measured from the top-left gravity corner: on a 1080
        // by 1920 screen, 0.01 gives about 11 px from the left and 0.12 about 230 px from the top.
        layoutParams.horizontalMargin = 0.01f;
        layoutParams.verticalMargin = 0.12f;
        return layoutParams;
    }

    public void showRecharge(RechargeData data) {
        if (showing) return;
        showing = true;
        View view = bindRechargeView(rechargeView, data);
        // A newly inflated view differs from the cached one and is added to the window; a rebound
        // cached view is already showing.
        if (rechargeView != view) {
            rechargeView = view;
            notifier.show(view, layoutParams);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showing = false;
                // Clearing the cached view makes the next notice inflate a fresh layout.
                rechargeView = null;
                notifier.dismiss();
            }
        }, 8000L);
    }

    public View bindRechargeView(View rechargeView, RechargeData data) {
        if (rechargeView == null) {
            rechargeView = LayoutInflater.from(activity).inflate(R.layout.layout_global_popup_recharge, null);
            rechargeView.setTag(new RechargeHolder(rechargeView));
        }
        RechargeHolder holder = (RechargeHolder) rechargeView.getTag();
        holder.nameView.setText(data.name);
        ImageLoader.loadThumbnail(data.avatar, holder.avatarView);
        // The amount is a string, so %s inserts it as given into a fixed template, "100" staying
        // "100" and null becoming "null".
        holder.descView.setText(String.format("充值%s钻石", data.amount));
        return rechargeView;
    }

    /**
     * Works like showRecharge and shares its showing flag, so a gift that arrives while a recharge
     * notice is up is dropped.
     */
    public void showGift(final SendGiftData data) {
        if (showing) return;
        showing = true;
        View view = bindGiftView(giftView, data);
        if (giftView != view) {
            giftView = view;
            notifier.show(view, layoutParams);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showing = false;
                giftView = null;
                notifier.dismiss();
            }
        }, 8000L);
    }

    /**
     * Finds the gift layout's child views once so each rebind skips the lookups.
     */
    public static class SendGiftHolder {
        private View rootView;
        private ImageView senderAvatarView;
        private TextView senderNameView;
        private TextView sendTextView;
        private ImageView receiverAvatarView;
        private TextView receiverNameView;
        private ImageView giftImageView;

        public SendGiftHolder(View view) {
            this.rootView = view;
            bindViews();
        }

        private void bindViews() {

            senderAvatarView = (ImageView) rootView.findViewById(R.id.iv_sender_avatar);
            senderNameView = (TextView) rootView.findViewById(R.id.tv_sender_name);
            sendTextView = (TextView) rootView.findViewById(R.id.tv_send);
            receiverAvatarView = (ImageView) rootView.findViewById(R.id.iv_receiver_avatar);
            receiverNameView = (TextView) rootView.findViewById(R.id.tv_receiver_name);
            giftImageView = (ImageView) rootView.findViewById(R.id.iv_gift);
        }

    }

    /**
     * Finds the recharge layout's child views once for reuse on rebind.
     */
    public static class RechargeHolder {
        private View rootView;
        private ImageView avatarView;
        private TextView nameView;
        private TextView descView;

        public RechargeHolder(View view) {
            this.rootView = view;
            bindViews(view);
        }

        private void bindViews(View view) {

            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            descView = (TextView) view.findViewById(R.id.tv_desc);
        }

    }

    /**
     * Public String fields; the avatar and gift image values are handed to ImageLoader and the
     * names shown as text.
     */
    public static class SendGiftData implements Serializable {
        public String senderName;
        public String senderAvatar;

        public String receiverAvatar;
        public String receiverName;
        public String giftImage;
    }

    /**
     * Carried by GlobalPopup as an intent extra and bound by bindRechargeView.
     */
    public static class RechargeData implements Serializable {
        public String amount;
        public String name;
        public String avatar;
    }
}
