/*
 * Looks up the profile screen's widgets once from the root view that MineFragment passes in and
 * exposes them as public fields, plus a few helpers that set text, icons and visibility. The
 * fragment reads and writes these fields directly. The helpers group the visibility changes that
 * depend on VIP status, host mode and identity switching.
 */
package com.elmerio.himainstub.mine;

import android.support.constraint.Group;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ibooker.zcountdownviewlib.CountDownView;

import com.zenrezo.vchat.R;

public class MineViewHolder {
    public ImageView ivSetting;
    public ImageView ivEdit;
    public ImageView ivAvatar;
    public TextView tvUserCode;
    public LinearLayout llNameSex;
    public TextView tvName;
    public ImageView ivSex;
    public TextView tvVipInfo;
    public TextView tvSignature;
    public View lineView0;
    public View lineView1;
    public LinearLayout llPhoto;
    public LinearLayout llVideo;
    public HiMineItemView itemBecomeVip;
    public HiMineItemView itemWallet;
    public HiMineItemView itemBeautySetting;
    public HiMineItemView itemSwitchIdentity;
    public HiMineItemView itemMyFocus;
    public HiMineItemView itemMessage;
    public HiMineItemView itemAlbum;
    public TextView tvSwitchIdentityTips;
    public SwitchCompat swDisturb;
    public TextView tvPhotoCount;
    public TextView tvVideoCount;
    public Group groupHost;
    public Group groupAudience;
    public FrameLayout flAd;
    public ImageView ivAd;
    public ImageView ivAdClose;
    public ImageView ivAcBanner;
    public CountDownView countDown;

    /**
     * All lookups happen here, so every field is set, or null if its id is absent from the layout,
     * before the fragment touches it.
     */
    public MineViewHolder(View root) {
        bindViews(root);
    }

    private void bindViews(View root) {
        // Each cast assumes the layout's widget type; a mismatch throws ClassCastException when
        // the holder is constructed.
        ivSetting = (ImageView) root.findViewById(R.id.iv_setting);
        ivEdit = (ImageView) root.findViewById(R.id.iv_edit);
        ivAvatar = (ImageView) root.findViewById(R.id.iv_avatar);
        tvUserCode = (TextView) root.findViewById(R.id.tv_user_code);
        llNameSex = (LinearLayout) root.findViewById(R.id.ll_name_sex);
        tvName = (TextView) root.findViewById(R.id.name);
        ivSex = (ImageView) root.findViewById(R.id.iv_sex);
        tvVipInfo = (TextView) root.findViewById(R.id.tv_vip_info);
        tvSignature = (TextView) root.findViewById(R.id.tv_signature);
        lineView0 = root.findViewById(R.id.v_line_0);
        lineView1 = root.findViewById(R.id.v_line_1);
        llPhoto = (LinearLayout) root.findViewById(R.id.ll_photo);
        llVideo = (LinearLayout) root.findViewById(R.id.ll_video);
        // Constraint Groups: changing a group's visibility applies to every view it references.
        groupAudience = (Group) root.findViewById(R.id.cg_audience);
        groupHost = (Group) root.findViewById(R.id.cg_host);
        swDisturb = (SwitchCompat) root.findViewById(R.id.sw_disturb);
        itemWallet = (HiMineItemView) root.findViewById(R.id.item_wallet);
        itemBecomeVip = (HiMineItemView) root.findViewById(R.id.item_become_vip);
        itemBeautySetting = (HiMineItemView) root.findViewById(R.id.item_beauty_setting);
        itemMyFocus = (HiMineItemView) root.findViewById(R.id.item_my_focus);
        itemMessage = (HiMineItemView) root.findViewById(R.id.item_message);
        itemAlbum = (HiMineItemView) root.findViewById(R.id.item_album);
        itemSwitchIdentity = (HiMineItemView) root.findViewById(R.id.item_switch_identity);
        tvSwitchIdentityTips = (TextView) root.findViewById(R.id.tv_switch_identity_tips);
        flAd = (FrameLayout) root.findViewById(R.id.fl_ad);
        ivAd = (ImageView) root.findViewById(R.id.iv_ad);
        ivAdClose = (ImageView) root.findViewById(R.id.iv_ad_close);
        tvPhotoCount = (TextView) root.findViewById(R.id.tv_photo_count);
        tvVideoCount = (TextView) root.findViewById(R.id.tv_video_count);
        ivAcBanner = (ImageView) root.findViewById(R.id.iv_ac_banner);
        countDown = (CountDownView) root.findViewById(R.id.countdown);
    }

    /**
     * Prefixing "" turns the ints into strings; an int passed to setText would be read as a string
     * resource id.
     */
    public void setCounts(int imageCount, int videoCount) {
        tvPhotoCount.setText("" + imageCount);
        tvVideoCount.setText("" + videoCount);
    }

    /**
     * An isVip of 0 hides the label but keeps its space (INVISIBLE); any other value shows the
     * grade label.
     */
    public void setVipInfo(int isVip, int vipGrade, String vipGradeLabel) {
        if (isVip == 0) {
            tvVipInfo.setVisibility(View.INVISIBLE);
            return;
        }
        tvVipInfo.setVisibility(View.VISIBLE);
        tvVipInfo.setText(vipGradeLabel);
    }

    /**
     * Host mode shows the host group and hides the audience group, the become-VIP item and the ad
     * frame; audience mode does the reverse. bindUserInfo may later show the ad frame again when
     * an ad is present.
     */
    public void setHostMode(boolean isHost) {
        groupAudience.setVisibility(isHost ? View.GONE : View.VISIBLE);
        groupHost.setVisibility(isHost ? View.VISIBLE : View.GONE);
        itemBecomeVip.setVisibility(isHost ? View.GONE : View.VISIBLE);
        flAd.setVisibility(isHost ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows or hides the tip text and the switch item together.
     */
    public void setSwitchIdentityVisible(boolean visible) {
        tvSwitchIdentityTips.setVisibility(visible ? View.VISIBLE : View.GONE);
        itemSwitchIdentity.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the drawable changes; the icon's visibility is left as it is.
     */
    public void setSexIcon(boolean isMale) {
        ivSex.setImageResource(isMale ? R.drawable.hi_mine_sex_male : R.drawable.hi_mine_sex_female);
    }
}
