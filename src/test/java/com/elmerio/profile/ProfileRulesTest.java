/*
 * Robolectric tests that drive the app's profile screens against the test server and check that
 * bad input is refused. An empty nickname must leave the old name on screen and on the server, and
 * the interest picker must keep between one and five tags. Do-not-disturb must switch on only
 * after the dialog is confirmed, and a user must not be able to follow their own profile. Each
 * test acts through AppDriver, then reads the server's user records through ProfileJobsTest and
 * ProfileTestSupport.
 */
package com.elmerio.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.elmerio.AppDriver;
import com.elmerio.hiuserpager.HiUserPagerActivity;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.ui.activity.InterestActivity;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Test
    public void emptyNicknameAndInterestsOutsideOneToFiveAreRefused() {
        Activity home = ProfileJobsTest.mine(ProfileJobsTest.newUser());
        int id = ProfileJobsTest.me();
        AppDriver.tap(home, R.id.iv_edit);
        Activity edit = AppDriver.follow(home);
        // The server's name is read before the edit so that both the screen and the server can
        // later be shown unchanged.
        String name = ProfileJobsTest.user(id).get("username").getAsString();

        AppDriver.tap(edit, R.id.nick_layout);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_text)).setText("");
        ProfileJobsTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal must hold in two places: the nick label on the edit screen and the stored
        // username on the server.
        assertEquals(name, ProfileJobsTest.text(edit, R.id.nick));
        assertEquals(name, ProfileJobsTest.user(id).get("username").getAsString());

        // five are taken, a sixth is refused
        AppDriver.tap(edit, R.id.interest_layout);
        InterestActivity interests = ProfileJobsTest.opened(edit, InterestActivity.class);
        AppDriver.waitUntil(() -> interests.getExpandableListAdapter() != null);
        // Each pair is a group and child position. The first five picks are taken, and the sixth,
        // {1, 1}, goes over the limit of five, which produces the toast checked next.
        int[][] picks = {{1, 0}, {2, 0}, {0, 0}, {0, 1}, {0, 2}, {1, 1}};
        for (int[] p : picks) {
            interests.onChildClick(interests.getExpandableListView(), null, p[0], p[1], 0);
        }
        assertEquals("您最多选择5个标签，请不要贪多哦", ShadowToast.getTextOfLatestToast());
        // The first four removals leave only {2, 0} selected. The fifth, on {2, 0}, is refused
        // because one tag must remain, so the saved list holds that single tag.
        int[][] unpicks = {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {2, 0}};
        for (int[] p : unpicks) {
            interests.onChildClick(interests.getExpandableListView(), null, p[0], p[1], 0);
        }
        assertEquals("您至少要选择一个标签", ShadowToast.getTextOfLatestToast());
        interests.findViewById(R.id.save).performClick();
        // Saving finishes the picker, and the server's interests are read only after that.
        AppDriver.waitUntil(interests::isFinishing);
        // Only the tag at {2, 0} survived, so the server's list holds that one id.
        assertEquals("[24]", ProfileJobsTest.user(id).get("interests").toString());
    }

    @Test
    public void noDisturbIsOnlyTurnedOnAfterConfirming() {
        Activity home = ProfileJobsTest.mine(AppDriver.startSignedIn("13800000001"));
        SwitchCompat sw = home.findViewById(R.id.sw_disturb);
        assertTrue(sw.isShown());
        assertFalse(sw.isChecked());

        sw.performClick();
        // Cancelling must leave the switch off and the server without "1". A missing no_disturb
        // field is read as an empty string, so it also passes.
        ProfileJobsTest.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sw.isChecked());
        assertFalse("1".equals(ProfileJobsTest.user(1).has("no_disturb") ? ProfileJobsTest.user(1).get("no_disturb").getAsString() : ""));

        sw.performClick();
        ProfileJobsTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The switch is disabled while its request runs. Waiting for it to be enabled and for the
        // server field to appear means the request has finished before the checks.
        AppDriver.waitUntil(() -> sw.isEnabled() && ProfileJobsTest.user(1).has("no_disturb"));
        assertTrue(sw.isChecked());
        assertEquals("1", ProfileJobsTest.user(1).get("no_disturb").getAsString());
        // Turning the switch off opens no confirmation dialog, so the next wait looks for "0" on
        // the server directly.
        sw.performClick();
        AppDriver.waitUntil(() -> sw.isEnabled() && "0".equals(ProfileJobsTest.user(1).get("no_disturb").getAsString()));
    }

    @Test
    public void followingOneselfIsRefusedAndTheButtonsTurnBack() {
        Activity home = AppDriver.startSignedIn("13800000003");
        // The signed-in user opens profile 3, which is their own, so the page shows its
        // own-profile state.
        ProfileNavigator.openProfile(home, 3);
        Activity page = AppDriver.follow(home);
        assertTrue(page instanceof HiUserPagerActivity);
        // The bottom bar is hidden on one's own page, yet the follow button still appears and is
        // used below.
        assertFalse(page.findViewById(R.id.ll_bottom).isShown());
        AppDriver.waitUntil(() -> page.findViewById(R.id.tv_do_focus).isShown());

        AppDriver.tap(page, R.id.tv_do_focus);
        AppDriver.waitUntil(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the follow button stays and the unfollow button stays hidden, and no
        // follow of 3 by 3 reaches the server.
        assertTrue(page.findViewById(R.id.tv_do_focus).isShown());
        assertFalse(page.findViewById(R.id.tv_do_unfocus).isShown());
        assertFalse(ProfileTestSupport.follows(3, 3));
    }
}
