/*
 * Robolectric tests of sign-in and account flows against the test server: guest login, SMS login
 * and its input checks, sign-up of a new number followed by logout, session expiry, restart with a
 * saved login, completing a host profile, changing the password, and push registration and
 * messages. Each test drives screens through AppDriver. It then checks both the app's stored
 * session (TokenStore, UserSessionHelper) and the server's user record for the logged-in id.
 */
package com.elmerio.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elmerio.ui.activity.ClipPictureActivity;
import com.elmerio.ui.activity.FillPersonalInfoActivity;
import com.elmerio.ui.activity.ResetPasswordActivity;

import com.elmerio.AppDriver;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.hilogin.activity.HiLoginActivity;
import com.elmerio.hilogin.activity.HiUserLoginActivity;
import com.elmerio.himainstub.activity.HiMainActivity;
import com.elmerio.hisetting.HiSettingActivity;
import com.elmerio.session.MimiWallet;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.utils.TokenStore;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenrezo.vchat.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static String newMobile() {
        // "139" plus eight zero-padded digits taken from the clock in microseconds modulo 10^8.
        // For example, 5,000,123,456 µs gives "13900123456", a number unlikely to be seeded, so
        // logging in with it signs up.
        return String.format("139%08d", System.nanoTime() / 1000 % 100000000L);
    }

    private static JsonObject serverUser() {
        // Parses the id from the saved login model, so it works only after a login has saved one.
        return AppDriver.server().store().user(Integer.parseInt(UserSessionHelper.loadLoginModel().user_id));
    }

    @Test
    public void guestLogsInAndLandsHome() {
        Activity home = AppDriver.startAsGuest();
        assertTrue(home instanceof HiMainActivity);
        assertFalse(TokenStore.getAccessToken().isEmpty());
        // The server gives guest accounts a nickname with a fixed prefix.
        assertTrue(serverUser().get("nick_name").getAsString().startsWith("游客"));
    }

    @Test
    public void smsLogInRefusesEmptyNumberAndWrongCode() {
        Activity login = AppDriver.launch();
        AppDriver.tap(login, R.id.hi_mobile_login);
        Activity screen = AppDriver.follow(login);
        assertTrue(screen instanceof HiUserLoginActivity);

        // With the phone field still empty, the request is refused at once with a toast, so no
        // wait is needed.
        AppDriver.tap(screen, R.id.tv_get_sms_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        AppDriver.type(screen, R.id.et_phone, "13800000004");
        AppDriver.tap(screen, R.id.tv_get_sms_code);
        AppDriver.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_get_sms_code)).getText().toString().endsWith("秒"));
        String code = AppDriver.server().lastSmsCode("13800000004");
        // Types a code that must differ from the one sent: "1111" if the real code is "0000",
        // otherwise "0000".
        AppDriver.type(screen, R.id.et_psw, code.equals("0000") ? "1111" : "0000");
        AppDriver.tap(screen, R.id.tv_login);
        AppDriver.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(TokenStore.getAccessToken().isEmpty());

        // Clearing both fields checks that login rejects the missing number before anything else.
        AppDriver.type(screen, R.id.et_phone, "");
        AppDriver.type(screen, R.id.et_psw, "");
        AppDriver.tap(screen, R.id.tv_login);
        AppDriver.waitUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TokenStore.getAccessToken().isEmpty());

        AppDriver.type(screen, R.id.et_phone, "13800000004");
        AppDriver.type(screen, R.id.et_psw, code);
        AppDriver.tap(screen, R.id.tv_login);
        AppDriver.waitUntil(screen::isFinishing);
        assertTrue(AppDriver.follow(screen) instanceof HiMainActivity);
        // A seeded number logs in as the existing user 4 instead of signing up.
        assertEquals("4", UserSessionHelper.loadLoginModel().user_id);
    }

    @Test
    public void newNumberSignsUpThenLogsOutFromSettings() {
        String mobile = newMobile();
        Activity home = AppDriver.startSignedIn(mobile);
        assertTrue(home instanceof HiMainActivity);
        JsonObject user = serverUser();
        assertEquals(mobile, user.get("mobile").getAsString());
        // A newly signed-up user is stored with sex "2" on the server.
        assertEquals("2", user.get("sex").getAsString());
        assertEquals(mobile, UserSessionHelper.loadLoginModel().mobile);

        Activity settings = Robolectric.buildActivity(HiSettingActivity.class).setup().get();
        AppDriver.tap(settings, R.id.tv_login_out);
        // Logging out opens the login chooser and clears the stored token.
        assertTrue(AppDriver.follow(settings) instanceof HiLoginActivity);
        assertTrue(TokenStore.getAccessToken().isEmpty());
    }

    @Test
    public void expiredSessionLogsOutOnceToLogin() {
        AppDriver.startAsGuest();
        // After the server expires the tokens, building a fresh home screen sends requests that
        // fail with the old token.
        AppDriver.server().expireTokens();
        Robolectric.buildActivity(HiMainActivity.class).setup();
        AppDriver.waitUntil(() -> TokenStore.getAccessToken().isEmpty());
        // Moves the main looper's clock ahead three seconds, so that delayed tasks posted during
        // the logout also run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        List<String> started = new ArrayList<>();
        // Drains every start recorded on the application. Exactly one login screen shows that the
        // failed requests led to a single logout.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(HiLoginActivity.class.getName()), started);
    }

    @Test
    public void startWithASavedLogInRunsWhatALogInRuns() {
        AppDriver.startSignedIn("13800000005");
        // Running onCreate again imitates a cold start with the saved login still stored. The push
        // callback then hands over a device token.
        RuntimeEnvironment.getApplication().onCreate();
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getRegisterCallback().onSuccess("device-token-2");
        assertTrue(AppDriver.follow(AppDriver.launch()) instanceof HiMainActivity);
        // Waits for both the cached user info and the uploaded token, so the saved-login start has
        // done the same follow-up work as a fresh login.
        AppDriver.waitUntil(() -> MimiWallet.getInstance().getCachedUserInfo() != null && serverUser().has("device_token"));
        assertEquals("device-token-2", serverUser().get("device_token").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hostCompletesProfileInTheOlderFillInScreen() throws Exception {
        AppDriver.startSignedIn("13800000003");
        String oldAvatar = serverUser().get("avatar").getAsString();
        Activity settings = Robolectric.buildActivity(HiSettingActivity.class).setup().get();
        AppDriver.tap(settings, R.id.ll_fill_info);
        Activity fill = AppDriver.follow(settings);
        assertTrue(fill instanceof FillPersonalInfoActivity);

        AppDriver.tap(fill, R.id.profession);
        Intent pick = shadowOf(fill).getNextStartedActivity();
        // Answers the profession picker straight away with id 2 and a name, without running that
        // screen.
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("profession_id", 2).putExtra("name", "设计师"));
        File avatar = new File(fill.getCacheDir(), "photo.png");
        // A 400x300 RGB PNG in the cache directory serves as the gallery photo.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", avatar);
        // The avatar opens a chooser dialog. Item 1 starts a gallery pick, which the next call
        // answers with the file's URI.
        fill.findViewById(R.id.avatar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(avatar)));
        Intent clip = shadowOf(fill).getNextStartedActivity();
        // The clip screen is built from the intent the fill screen started, and its result code
        // and intent are fed back below.
        Activity clipScreen = Robolectric.buildActivity(ClipPictureActivity.class, clip).setup().get();
        AppDriver.tap(clipScreen, R.id.sure);
        shadowOf(fill).receiveResult(clip, shadowOf(clipScreen).getResultCode(), shadowOf(clipScreen).getResultIntent());
        ((TextView) fill.findViewById(R.id.birthday)).setText("1995-06-01");
        AppDriver.type(fill, R.id.nick, "小雨");
        AppDriver.tap(fill, R.id.submit);
        // Submitting without a sex chosen is refused with a toast.
        assertEquals("请选择性别...", ShadowToast.getTextOfLatestToast());

        AppDriver.tap(fill, R.id.girl);
        AppDriver.tap(fill, R.id.submit);
        // peek does not consume the started intent, so the follow call below still finds it.
        AppDriver.waitUntil(() -> shadowOf(fill).peekNextStartedActivity() != null);
        assertEquals("小雨", serverUser().get("nick_name").getAsString());
        assertEquals("2", serverUser().get("profession_id").getAsString());
        assertFalse(serverUser().get("avatar").getAsString().equals(oldAvatar));
        // The password on the server is still the account's seeded one.
        assertEquals("pass0003", serverUser().get("password").getAsString());
        assertTrue(AppDriver.follow(fill) instanceof HiMainActivity);
        assertTrue(UserSessionHelper.loadLoginModel().isHost());
    }

    @Test
    public void passwordIsChangedFromSettingsOnlyWithTheOldOne() {
        AppDriver.startSignedIn("13800000004");
        Activity settings = Robolectric.buildActivity(HiSettingActivity.class).setup().get();
        AppDriver.tap(settings, R.id.ll_reset_password);
        Activity reset = AppDriver.follow(settings);
        assertTrue(reset instanceof ResetPasswordActivity);

        AppDriver.type(reset, R.id.passwordold, "wrong11");
        AppDriver.type(reset, R.id.passwordnew, "secret2");
        AppDriver.tap(reset, R.id.btn_reset_password);
        AppDriver.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        AppDriver.type(reset, R.id.passwordold, "pass0004");
        AppDriver.tap(reset, R.id.btn_reset_password);
        AppDriver.waitUntil(reset::isFinishing);
        assertEquals("secret2", serverUser().get("password").getAsString());
    }

    /**
     * EventBus subscriber that collects RefreshFeed events. Its method is public as EventBus
     * requires.
     */
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMessages.RefreshFeed e) {
            seen.add(e);
        }
    }

    @Test
    public void pushTokenIsUploadedOnceLoggedInAndMessagesRefreshFeed() throws Exception {
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // The token arrives before any login. The test checks that it is uploaded once a guest
        // login exists.
        agent.getRegisterCallback().onSuccess("device-token-1");
        Activity home = AppDriver.startAsGuest();
        AppDriver.waitUntil(() -> serverUser().has("device_token"));
        assertEquals("device-token-1", serverUser().get("device_token").getAsString());

        Events events = new Events();
        EventBus.getDefault().register(events);
        // Passing a custom-display message to the app's handler must post a RefreshFeed event. The
        // count is checked right away, with no wait.
        agent.getMessageHandler().handleMessage(home, new UMessage(new JSONObject("{\"msg_id\":\"1\",\"display_type\":\"custom\",\"body\":{\"title\":\"t\",\"text\":\"x\"}}")));
        assertEquals(1, events.seen.size());
    }
}
