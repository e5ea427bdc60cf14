/*
 * Sends one greeting for a profile, keeps the profile's greet flag in step with the result, and
 * reports the outcome to the caller's callback.
 */
package com.elmerio.himainstub.userlist;

import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.logic.httpresult.main.UserProfileEntity;

public class GreetSender {

    public static void sendGreet(final UserProfileEntity profile, final Callback<Void> callback) {
        // Cleared before the request, so a redraw hides the say-hi button at once; the error
        // branch sets it back to true so the user can try again.
        profile.setShowGreet(false);
        new GreetRequest(profile.getUser_id() + "").exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel model, ApiError error) {
                super.onError(model, error);
                // A null error means the greeting was sent successfully
                if (error == null) {
                    profile.setShowGreet(false);
                    callback.onSuccess(null);
                } else {
                    profile.setShowGreet(true);
                    callback.onError(error.code, error.message);
                }
            }
        });
    }
}
