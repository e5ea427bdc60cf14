/*
 * Drives the call flows end to end and checks each way a video call is refused or ends, using the
 * sign-in, dialing and peer helpers shared from CallJobsTest. PEER plays the other side of each
 * call, and the tests wait on it with waitUntil. Timers are not waited out in real time: fire runs
 * a stored task directly and then drains the main looper. Balances and do-not-disturb flags are
 * changed in the shared user records and put back before the test ends, so the next test sees the
 * seeded values.
 */
package com.elmerio.calls;

import android.app.Activity;
import android.os.Looper;

import com.elmerio.basemodule.manager.call.CallManager;
import com.elmerio.call.activity.CallFeeActivity;
import com.elmerio.call.activity.CallingActivity;
import com.elmerio.navigation.ProfileNavigator;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.elmerio.AppDriver.follow;
import static com.elmerio.AppDriver.tap;
import static com.elmerio.AppDriver.waitUntil;
import static com.elmerio.calls.CallJobsTest.PEER;
import static com.elmerio.calls.CallJobsTest.callHost;
import static com.elmerio.calls.CallJobsTest.gone;
import static com.elmerio.calls.CallJobsTest.signedIn;
import static com.elmerio.calls.CallJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallRulesTest {

    /** Runs a timer task the object holds, as if its time had come. */
    static void fire(Object owner, String field) throws Exception {
        // getDeclaredField searches only the runtime class of owner and not its superclasses, so
        // the named field must be declared there; a wrong name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        ((Runnable) f.get(owner)).run();
        // Draining the main looper runs whatever the task posted to the main thread, so the caller
        // can check screens and toasts right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsWithoutPermissionCoinsOrToADoNotDisturbHostAreRefused() {
        Activity home = signedIn("13800000005");
        // The seeded balance is saved here and written back at the end, since the user record
        // outlives this test.
        String coins = user(5).get("left_coins").getAsString();
        // A zero balance is what makes the second tap end in the balance refusal.
        user(5).addProperty("left_coins", "0");
        ProfileNavigator.openProfile(home, 1);
        Activity page = follow(home);
        // No permissions have been granted yet, so this first tap must stop at the permission
        // toast.
        tap(page, R.id.video_chat);
        assertTrue(ShadowToast.showedToast("呼叫失败:缺少必要的照相机或录音权限，请到设置中打开"));

        // Both camera and record-audio are granted together; only then does the next tap get past
        // the permission check.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        tap(page, R.id.video_chat);
        CallJobsTest.pick(1);
        waitUntil(() -> ShadowToast.showedToast("您的余额不足，请充值后再拨打"));
        // The balance is still zero here, yet the expected toast is the do-not-disturb one, so the
        // test expects that refusal to be reported for this host.
        user(2).addProperty("no_disturb", "1");
        ProfileNavigator.openProfile(page, 2);
        Activity page2 = follow(page);
        tap(page2, R.id.video_chat);
        CallJobsTest.pick(1);
        waitUntil(() -> ShadowToast.showedToast("对方开启了勿扰模式，暂时无法接听"));
        user(2).addProperty("no_disturb", "0");
        user(5).addProperty("left_coins", coins);
        // Three refusals must leave no call registered and must not start a calling screen.
        assertNull(CallManager.getInstance().getCallInfo());
        assertNull(shadowOf(page2).getNextStartedActivity());
    }

    @Test
    public void refusedBusyAndCanceledCallsCloseTheScreenWithoutFee() {
        Activity home = signedIn("13800000004");
        CallingActivity call = callHost(home, 3);
        // Waits until the dial has reached PEER before the peer answers in any way.
        waitUntil(() -> PEER.getCall() != null);
        PEER.peerRefuse();
        waitUntil(() -> call.isFinishing() && ShadowToast.showedToast("对方拒绝接听"));
        gone(call);

        CallingActivity again = callHost(home, 3);
        waitUntil(() -> PEER.getCall() != null);
        PEER.peerBusy();
        waitUntil(() -> again.isFinishing() && ShadowToast.showedToast("对方正忙"));
        // A busy peer must not lead to a fee screen, unlike the call that ends after being
        // answered in the last test.
        assertNull(shadowOf(again).getNextStartedActivity());
        gone(again);

        // The peer now calls in, and follow takes the calling screen started from the last closed
        // one.
        PEER.peerCall("vchat1", AVChatType.VIDEO, "{\"caller_user_id\":\"1\"}");
        CallingActivity incoming = (CallingActivity) follow(again);
        // The answer button showing means the incoming screen is ringing; the peer then hangs up
        // before it is answered.
        waitUntil(() -> incoming.findViewById(R.id.btn_answer).isShown());
        PEER.peerHangUp();
        waitUntil(incoming::isFinishing);
        gone(incoming);
        assertNull(CallManager.getInstance().getCallInfo());
    }

    @Test
    public void unansweredCallTimesOutAndSpentCoinsEndTheCall() throws Exception {
        Activity home = signedIn("13800000004");
        CallingActivity call = callHost(home, 3);
        waitUntil(() -> PEER.getCall() != null);
        // Running the missed-call task stands in for the ringing timeout, so the test does not
        // wait for it.
        fire(call, "missedCallTimerTask");
        waitUntil(() -> call.isFinishing() && PEER.getCall() == null);
        assertTrue(ShadowToast.showedToast("暂无人接听，请稍后再拨。"));
        gone(call);

        String coins = user(4).get("left_coins").getAsString();
        CallingActivity talk = callHost(home, 3);
        waitUntil(() -> PEER.getCall() != null);
        PEER.peerAnswer();
        waitUntil(() -> talk.findViewById(R.id.btn_close).isShown());
        // Ten coins is low enough that the next ping warns without ending the call.
        user(4).addProperty("left_coins", "10");
        fire(CallManager.getInstance(), "pingTask");
        waitUntil(() -> ShadowToast.showedToast("您余额不足，本次通话即将结束"));
        // Moves the main looper clock ten seconds so the duration counter can reach ten seconds of
        // talk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The "mm:ss" text is zero-padded, so comparing strings orders it as time: "00:12"
        // compares at or above "00:10".
        waitUntil(() -> ((android.widget.TextView) talk.findViewById(R.id.tv_duration)).getText().toString().compareTo("00:10") >= 0);
        // A zero balance makes the next ping end the call, which then opens the fee screen.
        user(4).addProperty("left_coins", "0");
        fire(CallManager.getInstance(), "pingTask");
        waitUntil(() -> ShadowToast.showedToast("您本次通话已结束") && talk.isFinishing());
        Activity fee = follow(talk);
        assertTrue(fee instanceof CallFeeActivity);
        gone(talk);
        // The fee screen loads its value after it opens, so the test waits for the text rather
        // than reading it at once.
        waitUntil(() -> ((android.widget.TextView) fee.findViewById(R.id.tv_call_fee_value)).getText().toString().equals("0 钻石"));
        assertEquals(null, PEER.getCall());
        user(4).addProperty("left_coins", coins);
    }
}
