package com.elmerio.calls;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elmerio.AppDriver;
import com.elmerio.basemodule.manager.call.CallManager;
import com.elmerio.call.activity.CallFeeActivity;
import com.elmerio.call.activity.CallingActivity;
import com.elmerio.call.activity.PriceListActivity;
import com.elmerio.call.activity.PriceSettingActivity;
import com.elmerio.hijoke.HiSpecialCallingActivity;
import com.elmerio.hilogin.activity.HiLoginActivity;
import com.elmerio.himainstub.mine.HIFaceEffectSettingActivity;
import com.elmerio.im.config.NimSession;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.utils.TokenStore;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.netease.nim.avchatkit.Config;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import apiserver.CallApi;

import static com.elmerio.AppDriver.follow;
import static com.elmerio.AppDriver.tap;
import static com.elmerio.AppDriver.texts;
import static com.elmerio.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    /**
     * The test drives this far side with peerAnswer, peerCall and peerHangUp, and reads back what
     * the app set on it (mute, speaker, camera, the current call).
     */
    static final AVChatManager PEER = AVChatManager.getInstance();

    static JsonObject user(int id) {
        return AppDriver.server().store().user(id);
    }

    static int coins(int id) {
        // The store keeps left_coins as a string, so parseInt throws if the value is missing or
        // not a number.
        return Integer.parseInt(user(id).get("left_coins").getAsString());
    }

    /** Signs in and waits for the NIM log-in that follows. */
    static Activity signedIn(String mobile) {
        Activity home = AppDriver.startSignedIn(mobile);
        // The NIM log-in runs after the app's own sign-in completes, so any test that calls must
        // first wait for LOGINED.
        waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        return home;
    }

    /** From home: the host's page, its video call button, the face choice; returns the call screen. */
    static CallingActivity callHost(Activity home, int hostId) {
        // Granting camera and microphone first keeps the app from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ProfileNavigator.openProfile(home, hostId);
        Activity page = follow(home);
        tap(page, R.id.video_chat);
        // Video chat first opens a list dialog for the face choice, and its first entry is taken.
        pick(0);
        // follow returns page unchanged if nothing was started yet, so the test waits for the call
        // screen's start.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return (CallingActivity) follow(page);
    }

    /** Picks an item of the list dialog that shows. */
    static void pick(int index) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No view is passed for the click; position and id are both the index.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks v itself before its children and returns the first match in
     * child order, or null when nothing matches.
     */
    static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A finished call screen goes away, as Android destroys it. */
    static void gone(Activity screen) {
        // Runs pause, stop and destroy by hand so the screen's teardown in those callbacks happens
        // before the test goes on.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(screen);
        i.callActivityOnStop(screen);
        i.callActivityOnDestroy(screen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Activity mine(Activity home) {
        ViewGroup tabs = home.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Clicks each tab whose label is "我的", which opens the "mine" page holding the beauty
            // setting item.
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        waitUntil(() -> home.findViewById(R.id.item_beauty_setting) != null);
        return home;
    }

    @Test
    public void nimLogsInAfterTheAppAndOutWhenLoggedInElsewhere() {
        // 13800000005 is a seeded visitor, and the NIM account follows from the user id.
        Activity home = signedIn("13800000005");
        assertEquals("vchat5", NimSession.getAccount());
        // The server reports that another client took the account; the app must log NIM out,
        // return to login and clear the access token.
        NIMClient.serverSetStatus(StatusCode.KICK_BY_OTHER_CLIENT);
        waitUntil(() -> NIMClient.getStatus() == StatusCode.UNLOGIN);
        assertTrue(follow(home) instanceof HiLoginActivity);
        assertEquals("", TokenStore.getAccessToken());
    }

    @Test
    public void visitorCallsHostTalksSendsGiftHangsUpAndPays() {
        Activity home = signedIn("13800000004");
        int before = coins(4);
        CallingActivity call = callHost(home, 1);
        // The label "等待对方接听..." means the caller waits for an answer; PEER holds the outgoing call
        // by then.
        waitUntil(() -> PEER.getCall() != null && text(call, R.id.tv_state).equals("等待对方接听..."));
        assertEquals("vchat1", PEER.getCall().getAccount());
        // The call invitation carries host 1's per-minute price of 40.
        assertTrue(PEER.getCall().getExtra().contains("\"price\":\"40\""));
        waitUntil(() -> text(call, R.id.tv_user_name).equals("小雨"));

        PEER.peerAnswer();
        // The close button and a timer at 00:00 show that the answered call is running.
        waitUntil(() -> call.findViewById(R.id.btn_close).isShown() && text(call, R.id.tv_duration).equals("00:00"));
        tap(call, R.id.btn_mute);
        assertTrue(PEER.isLocalAudioMuted());
        tap(call, R.id.btn_speaker_state);
        assertFalse(PEER.speakerEnabled());
        tap(call, R.id.btn_switch_camera);
        assertFalse(PEER.getCapturer().isFront());
        assertEquals("不让TA看我", text(call, R.id.local_video_ctr));
        tap(call, R.id.local_video_ctr);
        assertTrue(PEER.isLocalVideoMuted());
        assertEquals("让TA看我", text(call, R.id.local_video_ctr));

        tap(call, R.id.btn_reward);
        // Waits until the gift dialog shows and its list has bound a view for the first gift.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null
                && first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0) != null);
        Dialog gifts = ShadowDialog.getLatestDialog();
        first(gifts.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        gifts.findViewById(R.id.send_gift).performClick();
        // A successful gift shows a toast and also posts a line naming the sender and gift in the
        // call screen.
        waitUntil(() -> ShadowToast.showedToast("送礼物成功 玫瑰") && texts(call).contains("大海 送出 玫瑰"));
        gifts.dismiss();

        // talked past 01:05 (the clock may run on a little): each begun minute costs the host's 40
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // String order works here because the timer is zero-padded mm:ss.
        waitUntil(() -> text(call, R.id.tv_duration).compareTo("01:05") >= 0);
        tap(call, R.id.btn_close);
        Activity fee = follow(call);
        assertTrue(fee instanceof CallFeeActivity);
        gone(call);
        // substring(2) drops the two-character prefix before mm:ss.
        String talked = text(fee, R.id.tv_call_duration_value).substring(2);
        // Rounds up to begun minutes; for example, "01:05" gives (60 + 5 + 59) / 60 = 2 minutes,
        // so the fee is 80.
        int minutes = (Integer.parseInt(talked.substring(0, 2)) * 60 + Integer.parseInt(talked.substring(3)) + 59) / 60;
        waitUntil(() -> text(fee, R.id.tv_call_fee_value).equals(minutes * 40 + " 钻石"));
        assertTrue(talked, minutes >= 2);
        // The balance fell by 10 besides the call charge; the gift is the only other spend in this
        // test.
        assertEquals(before - 10 - minutes * 40, coins(4));
        // Hanging up clears the call on the far side.
        assertEquals(null, PEER.getCall());
        ((CallFeeActivity) fee).onFinish(null);
        assertTrue(fee.isFinishing());
    }

    @Test
    public void aCallEndsWhenTheTalkHasSpentTheCoinsAndPaysTheHost() throws Exception {
        Activity home = signedIn("13800000005");
        // 40 coins pay for exactly one minute at host 1's price of 40.
        user(5).addProperty("left_coins", "40");
        CallingActivity call = callHost(home, 1);
        waitUntil(() -> PEER.getCall() != null);
        PEER.peerAnswer();
        waitUntil(() -> call.findViewById(R.id.btn_close).isShown());
        // 61 seconds puts the talk into a second minute that the balance can't cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> text(call, R.id.tv_duration).compareTo("01:01") >= 0);
        // the server keeps the machine's time: its call start moves back as far as the app's clock ran on
        Field calls = CallApi.class.getDeclaredField("CALLS");
        calls.setAccessible(true);
        // The server reads the machine's clock, but the app's clock moved 61 seconds ahead. CALLS
        // is private and static, so reflection shifts the start of each recorded call back by the
        // same amount.
        for (JsonObject c : ((Map<Integer, JsonObject>) calls.get(null)).values()) c.addProperty("start", c.get("start").getAsLong() - 61_000);
        // Runs CallManager's periodic ping now instead of waiting for its timer; the server's
        // answer ends the call.
        CallRulesTest.fire(CallManager.getInstance(), "pingTask");
        // The toast "您本次通话已结束" means the call has ended.
        waitUntil(() -> ShadowToast.showedToast("您本次通话已结束") && call.isFinishing());
        Activity fee = follow(call);
        gone(call);
        // Only the one paid minute is charged, which leaves the visitor with zero.
        waitUntil(() -> text(fee, R.id.tv_call_fee_value).equals("40 钻石"));
        assertEquals(0, coins(5));
        assertEquals("280", user(1).get("left_mibill").getAsString());
        // The host's income shows as the latest fund record.
        JsonObject income = AppDriver.server().store().fundRecords.get(AppDriver.server().store().fundRecords.size() - 1);
        assertEquals(1, income.get("user_id").getAsInt());
        assertEquals("+20元", income.get("amount").getAsString());
    }

    @Test
    public void hostAnswersAnIncomingCallAndRefusesTheNext() {
        // 13800000002 is a seeded host.
        Activity home = signedIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The far side calls in from visitor 4's account with a video price of 60.
        PEER.peerCall("vchat4", AVChatType.VIDEO, "{\"price\":\"60\",\"caller_user_id\":\"4\"}");
        CallingActivity call = (CallingActivity) follow(home);
        // "邀请你接听..." is the incoming-call label, and the caller's name is shown.
        waitUntil(() -> text(call, R.id.tv_state).equals("邀请你接听...") && text(call, R.id.tv_user_name).equals("大海"));
        tap(call, R.id.btn_answer);
        waitUntil(() -> PEER.isConnected() && call.findViewById(R.id.btn_close).isShown());
        // When the far side hangs up, the screen must finish by itself.
        PEER.peerHangUp();
        waitUntil(call::isFinishing);
        gone(call);

        // A second, audio call with no price tests refusing.
        PEER.peerCall("vchat4", AVChatType.AUDIO, "{\"caller_user_id\":\"4\"}");
        CallingActivity next = (CallingActivity) follow(call);
        waitUntil(() -> next.findViewById(R.id.btn_refuse).isShown());
        tap(next, R.id.btn_refuse);
        waitUntil(() -> next.isFinishing() && PEER.getCall() == null);
        gone(next);
    }

    @Test
    public void popVideoCallMessageOpensTheInvitationWhichCallsTheHost() {
        Activity home = signedIn("13800000004");
        // A second client logs in as host vchat2 and sends visitor vchat4 a pop_video_call
        // message, which the app turns into an invitation screen.
        EMClient host = new EMClient();
        host.login("vchat2", "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMMessage pop = EMMessage.createTxtSendMessage("视频邀请", "vchat4");
        pop.setAttribute("type", "pop_video_call");
        pop.setAttribute("user_id", "2");
        pop.setAttribute("username", "安琪");
        pop.setAttribute("netease_accid", "vchat2");
        host.chatManager().sendMessage(pop);
        // The invitation is started from the application, so the test watches the application's
        // started activities.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity invitation = follow(home);
        assertTrue(invitation instanceof HiSpecialCallingActivity);
        assertEquals("安琪", text(invitation, R.id.tv_user_name));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(invitation, R.id.btn_answer);
        // Answering leads to the same face-choice dialog as calling from the profile.
        pick(0);
        waitUntil(() -> shadowOf(invitation).peekNextStartedActivity() != null);
        CallingActivity call = (CallingActivity) follow(invitation);
        // The call goes to the host named in the message.
        waitUntil(() -> PEER.getCall() != null && "vchat2".equals(PEER.getCall().getAccount()));
        tap(call, R.id.btn_hangup);
        waitUntil(() -> call.isFinishing() && PEER.getCall() == null);
        gone(call);
        // Logs the second client out.
        host.logout(false);
    }

    @Test
    public void hostSetsVideoPriceAndDoNotDisturb() {
        // 13800000003 is a seeded host with video price 20 and audio price 10.
        Activity home = mine(signedIn("13800000003"));
        tap(home, R.id.item_beauty_setting);
        Activity beauty = follow(home);
        tap(beauty, R.id.tv_call_setting);
        PriceSettingActivity settings = (PriceSettingActivity) follow(beauty);
        waitUntil(() -> text(settings, R.id.tv_video).equals("20金币/分钟") && text(settings, R.id.tv_audio).equals("10金币/分钟"));

        ((View) settings.findViewById(R.id.tv_video).getParent()).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The list is built from the captured intent, and receiveResult below hands its result
        // back as Android would.
        PriceListActivity list = Robolectric.buildActivity(PriceListActivity.class, pick).setup().get();
        ListView prices = list.findViewById(R.id.listView_price);
        // Row 1 holds the current price of 20 and shows the selected mark; row 3 is 60.
        View row = prices.getAdapter().getView(1, null, prices);
        assertEquals("20金币/分钟", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_selected).getVisibility());
        prices.performItemClick(null, 3, 3);
        assertTrue(list.isFinishing());
        shadowOf(settings).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil(() -> text(settings, R.id.tv_video).equals("60金币/分钟"));
        assertEquals("60", user(3).get("video_price").getAsString());

        tap(settings, R.id.sw_disturb);
        // Confirms the do-not-disturb dialog, and the server must then record no_disturb as "1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> user(3).has("no_disturb") && "1".equals(user(3).get("no_disturb").getAsString()));
        // Puts back the seeded values, since the server's store outlives this test.
        user(3).addProperty("no_disturb", "0");
        user(3).addProperty("video_price", "20");
    }

    @Test
    public void beautySettingsAreSavedAndReadBack() {
        Activity home = mine(signedIn("13800000005"));
        tap(home, R.id.item_beauty_setting);
        HIFaceEffectSettingActivity beauty = (HIFaceEffectSettingActivity) follow(home);
        ((SeekBar) beauty.findViewById(R.id.effect_beauty)).setProgress(8);
        ((SeekBar) beauty.findViewById(R.id.effect_contrast_level)).setProgress(59);
        ((SeekBar) beauty.findViewById(R.id.effect_brightness_level)).setProgress(53);
        // Moving a seek bar saves the level right away, before the screen closes.
        assertEquals(8, Config.instance(beauty).getBeautyLevel());
        tap(beauty, R.id.iv_back);

        tap(home, R.id.item_beauty_setting);
        HIFaceEffectSettingActivity again = (HIFaceEffectSettingActivity) follow(home);
        assertEquals(8, ((SeekBar) again.findViewById(R.id.effect_beauty)).getProgress());
        assertEquals(59, ((SeekBar) again.findViewById(R.id.effect_contrast_level)).getProgress());
        // The brightness level 53 is shown as "0.53".
        assertEquals("0.53", text(again, R.id.tv_brightness_val));
    }
}
