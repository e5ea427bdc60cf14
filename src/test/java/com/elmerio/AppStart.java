package com.elmerio;

import android.app.Activity;

import com.elmerio.hilogin.activity.HiLoginActivity;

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
            screen = AppDriver.signIn(screen, mobile);
        }
        System.out.println("== screen: " + screen.getClass().getName());
        System.out.print(AppDriver.texts(screen));
        AppDriver.savePng(screen, new File("target/app-start.png"));
    }
}
