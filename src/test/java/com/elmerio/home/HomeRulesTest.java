/*
 * Robolectric tests for two home-screen rules, run against the in-process test server through
 * HomeTestSupport. One test removes a listed user from the server and then taps its greet button,
 * checking that the failed greeting leaves the button showing. The other empties the ad lists and
 * the blocks field, then checks that the banner row collapses and no popup ad dialog shows. The
 * @After hook undoes each test's server changes.
 */
package com.elmerio.home;

import android.app.Activity;
import android.view.View;

import com.elmerio.AppDriver;
import com.elmerio.himainstub.home.recommend.RecommendFragment;
import com.elmerio.himainstub.userlist.UserListFragment;
import com.elmerio.ui.main.ad.PopupAdDialog;
import com.elmerio.ui.main.userlist.AdListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenrezo.vchat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elmerio.home.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * One helper per test instance; it records the users it adds and the fields it overwrites so
     * that cleanUp can undo them.
     */
    private final HomeTestSupport server = new HomeTestSupport();

    @After
    public void cleanUp() {
        server.cleanUp();
    }

    @Test
    public void aRefusedGreetingLeavesTheGreetButton() {
        JsonObject gone = server.addUser("1", "过客", "1", "0", "");
        gone.addProperty("is_vip", "1");
        Activity home = AppDriver.startSignedIn("13800000002");
        View vip = fragment(home, UserListFragment.class).getView();
        AppDriver.waitUntil(() -> names(vip).contains("过客"));
        // The removal locks the store, as the helper does, so it happens as one step against other
        // users of that lock. The row stays in the app's list, but a greet request for it now
        // finds no server user.
        synchronized (store()) {
            store().users.remove(gone.get("user_id").getAsInt());
        }

        row(vip, "过客").findViewById(R.id.tv_say_hi).performClick();
        // settle waits a fixed span because the check is for something that must not happen, so
        // there is no event to wait for.
        settle();
        assertNotEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(vip, "过客").findViewById(R.id.tv_say_hi).getVisibility());
        assertEquals(View.INVISIBLE, row(vip, "过客").findViewById(R.id.tv_had_say_hi).getVisibility());
    }

    @Test
    public void withoutAdsTheBannerHidesAndNothingPops() {
        server.set(0, "banner", new JsonArray());
        server.set(0, "pop", new JsonArray());
        server.set(0, "last_time", new JsonPrimitive("t" + System.nanoTime()));
        server.set(4, "blocks", new JsonArray());
        Activity home = AppDriver.startSignedIn("13800000004");
        View recommend = fragment(home, RecommendFragment.class).getView();
        // Item 0 must be the ad holder model, and more than one item means user rows have loaded
        // after it.
        AppDriver.waitUntil(() -> items(recommend).size() > 1 && items(recommend).get(0) instanceof AdListModel);
        assertTrue(((AdListModel) items(recommend).get(0)).getAds().isEmpty());
        list(recommend).scrollToPosition(0);
        settle();
        // Scrolling to position 0 binds the banner's view holder. With no ads, its item view stays
        // in the list but is GONE.
        assertEquals(View.GONE, list(recommend).findViewHolderForAdapterPosition(0).itemView.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopupAdDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
