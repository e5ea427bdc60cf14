package com.elmerio;

import android.app.Activity;

import com.elmerio.hilogin.activity.HiLoginActivity;
import com.elmerio.hilogin.activity.HiUserLoginActivity;
import com.elmerio.hilogin.activity.ProfileFillInActivity;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app in its host: Robolectric runs the manifest's Application and launcher activity
 * against the API server stand-in, prints the screen it lands on and saves its picture to
 * target/app-start.png. With -Dstart.mobile=NUMBER it first signs that number in by SMS code
 * (and up, for a new number) through the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        String mobile = System.getProperty("start.mobile");
        if (mobile != null && screen instanceof HiLoginActivity) {
            screen = signIn(screen, mobile);
        }
        System.out.println("== screen: " + screen.getClass().getName());
        System.out.print(AppDriver.texts(screen));
        AppDriver.savePng(screen, new File("target/app-start.png"));
    }

    private static Activity signIn(Activity login, String mobile) {
        AppDriver.tap(login, R.id.hi_mobile_login);
        Activity screen = AppDriver.follow(login);
        if (!(screen instanceof HiUserLoginActivity)) {
            return screen;
        }
        AppDriver.type(screen, R.id.et_phone, mobile);
        AppDriver.tap(screen, R.id.tv_get_sms_code);
        AppDriver.waitUntil(() -> AppDriver.server().lastSmsCode(mobile) != null);
        AppDriver.type(screen, R.id.et_psw, AppDriver.server().lastSmsCode(mobile));
        AppDriver.waitUntil(screen.findViewById(R.id.tv_login)::isEnabled);
        AppDriver.tap(screen, R.id.tv_login);
        Activity from = screen;
        AppDriver.waitUntil(() -> from.isFinishing() || org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        screen = AppDriver.follow(screen);
        if (screen instanceof ProfileFillInActivity) {
            Activity fill = screen;
            AppDriver.waitUntil(() -> ((android.widget.EditText) fill.findViewById(R.id.et_user_name)).length() > 0);
            AppDriver.tap(fill, R.id.cb_female);
            AppDriver.tap(fill, R.id.tv_submit);
            AppDriver.waitUntil(() -> fill.isFinishing());
            screen = AppDriver.follow(fill);
        }
        return screen;
    }
}
