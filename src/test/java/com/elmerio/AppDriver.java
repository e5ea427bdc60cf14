package com.elmerio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerio.hilogin.activity.ProfileFillInActivity;
import com.elmerio.ui.activity.SplashActivity;
import com.zenrezo.vchat.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: starts it from its launcher against the API server stand-in,
 * follows the screens it opens, types, taps and waits for the server's answers.
 */
public final class AppDriver {
    private static ApiServer server;

    /**
     * One server for the whole run: the app reads its base URL once.
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("base_url", server.baseUrl());
        }
        return server;
    }

    public static Activity launch() {
        server();
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /**
     * The screen the app ends on after the given one has started others.
     */
    public static Activity follow(Activity screen) {
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                return screen;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * From the login screen: signs the number in by SMS code, and up with a suggested name for a
     * new number; returns the screen the app lands on.
     */
    public static Activity signIn(Activity login, String mobile) {
        tap(login, R.id.hi_mobile_login);
        Activity screen = follow(login);
        type(screen, R.id.et_phone, mobile);
        server().store().smsCodes.remove(mobile);
        tap(screen, R.id.tv_get_sms_code);
        waitUntil(() -> server().lastSmsCode(mobile) != null);
        type(screen, R.id.et_psw, server().lastSmsCode(mobile));
        tap(screen, R.id.tv_login);
        Activity from = screen;
        waitUntil(() -> from.isFinishing() || shadowOf(from).peekNextStartedActivity() != null);
        screen = follow(screen);
        if (screen instanceof ProfileFillInActivity) {
            Activity fill = screen;
            waitUntil(() -> ((EditText) fill.findViewById(R.id.et_user_name)).length() > 0);
            tap(fill, R.id.cb_female);
            tap(fill, R.id.tv_submit);
            waitUntil(fill::isFinishing);
            screen = follow(fill);
        }
        return screen;
    }

    /**
     * Starts the app and signs the number in (seeded: hosts 13800000001-3, visitors
     * 13800000004-5); returns the home screen.
     */
    public static Activity startSignedIn(String mobile) {
        return signIn(launch(), mobile);
    }

    /**
     * Starts the app and logs in as a guest of this device; returns the home screen.
     */
    public static Activity startAsGuest() {
        Activity login = launch();
        tap(login, R.id.hi_guest_login);
        waitUntil(() -> login.isFinishing());
        return follow(login);
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts a user sees on the screen, one a line.
     */
    public static String texts(Activity screen) {
        StringBuilder sb = new StringBuilder();
        collect(screen.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static void savePng(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
