/*
 * Fetches the ad configuration with a cached AdvRequest, gives the banner list to the caller's
 * callback, and may then show the first popup ad in a PopupAdDialog. The result arrives in the
 * ResponseCallback's onError override, where a null error means the response carries data. A
 * static lastPopupTime, shared by every AdLoader, holds the last_time of the popup already shown,
 * so a popup with the same last_time is not shown again. Each loader creates its dialog on first
 * need and reuses it afterwards.
 */
package com.elmerio.ui.main.ad;

import android.content.Context;
import android.text.TextUtils;

import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.logic.httpresult.sys.RsltSysGetadvRsp;
import com.elmerio.net.system.AdvRequest;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    PopupAdDialog popupDialog;

    public void loadAds(final Context context, final Callback<List<RsltSysGetadvRsp.ADEntity>> callback) {
        AdvRequest request = new AdvRequest();
        request.enableCache = true;

        request.exe(new ResponseCallback<RsltSysGetadvRsp>() {
            @Override
            public void onError(RsltSysGetadvRsp rsltBase, ApiError error) {
                super.onError(rsltBase, error);
                // A null error means the response carries data. clear_adv == 1 yields an empty
                // list, and a missing banner_ad reports -1. Both cases return before the popup
                // code runs.
                if (error == null) {
                    if (rsltBase.clear_adv == 1) {
                        callback.onSuccess(new ArrayList());
                        return;
                    } else if (rsltBase.banner_ad == null) {
                        callback.onError(-1, "ad is empty");
                        return;
                    } else {
                        callback.onSuccess(rsltBase.banner_ad.list);
                    }

                    // The popup is considered only after the banners have been delivered, so
                    // clear_adv or a missing banner_ad suppresses it even when pop_ad is present.
                    if (rsltBase.pop_ad != null && rsltBase.pop_ad.list != null && !rsltBase.pop_ad.list.isEmpty()) {
                        // Example: the first response has last_time "a" while the stored value is
                        // null, so they differ and the popup shows, then "a" is stored. A later
                        // response with "a" returns here.
                        if (isAlreadyShown(rsltBase)) return;

                        lastPopupTime = rsltBase.last_time;

                        RsltSysGetadvRsp.ADEntity entity = rsltBase.pop_ad.list.get(0);
                        String image_url = entity.image_url;
                        if (popupDialog == null) {
                            popupDialog = new PopupAdDialog(context);
                        }

                        popupDialog.showSafely();
                        // bindView sets the default height and assigns the views that loadImage
                        // and setTitle use, so these run after showSafely.
                        popupDialog.setHeightDp(entity.height);
                        popupDialog.loadImage(image_url);
                        popupDialog.setTitle(entity.title);
                    }
                } else {
                    callback.onError(error.code, error.message);
                }
            }
        });
    }

    /**
     * Two nulls count as equal under TextUtils.equals, so a popup whose last_time is null is
     * skipped while nothing has been stored yet.
     */
    private boolean isAlreadyShown(RsltSysGetadvRsp rsltBase) {
        String lastTime = lastPopupTime;
        if (!TextUtils.equals(rsltBase.last_time, lastTime)) {
            return false;
        } else {
            return true;
        }

    }

    // last_time of the popup ad that was already shown
    private static String lastPopupTime;
}
