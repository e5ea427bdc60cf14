/*
 * Startup hook that sets the app key before the base initializer runs and switches to host mode
 * when auto-login fails.
 */
package com.elmerio.login;

import android.content.Context;

import com.elmerio.im.config.NimInitializer;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.utils.Logger;

public class LoginStarter extends NimInitializer {

    public LoginStarter(Context context) {
        super(context);
    }



    @Override
    public void init() {

        // Runs before super.init so initialization sees the chosen key.
        AppKeys.initAppKey();

        super.init();



        // On auto-login failure the session is put into host mode.
        observeAutoLoginFailure(new Runnable() {
            @Override
            public void run() {
                Logger.debug("mimiLogin", "");
                UserSessionHelper.setHostModeEnabled(true);
            }
        });

    }


}
