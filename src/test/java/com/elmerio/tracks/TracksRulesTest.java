/*
 * Drives the track screens end to end through AppDriver against the in-process server store: album
 * paging, a failed image upload that is kept as a draft across a manager reset, gifts checked
 * against the coin balance, and a map screen given no place. Each test seeds or reads the store
 * through TracksTestSupport under the store's lock, drives real activities, and then waits for the
 * UI with waitUntil. Private members such as SwipyRefreshLayout.startRefreshing,
 * UploadFileManager.instance and the map screen's locator are reached by reflection, so renaming
 * any of them breaks these tests at run time rather than at compile time.
 */
package com.elmerio.tracks;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.ui.activity.AMapShowActivity;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.elmerio.ui.activity.PublishActivity;
import com.elmerio.ui.main.AlbumActivity;
import com.elmerio.ui.widget.Direction;
import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.elmerio.user.activity.WalletActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import apiserver.TrackApi;

import static com.elmerio.AppDriver.follow;
import static com.elmerio.AppDriver.waitUntil;
import static com.elmerio.tracks.TracksJobsTest.pick;
import static com.elmerio.tracks.TracksTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TracksRulesTest {

    /** 14 posts of one user: page 1 holds 12, the bottom pull asks after the last one and gets 2. */
    @Test
    public void albumPagesByTheLastPostsCursorWithoutRepeats() throws Exception {
        // The seed is changed under the store's monitor, the same one every TracksTestSupport
        // reader takes, so no request reads a half-built list.
        synchronized (store()) {
            JsonArray tracks = store().seed.getAsJsonArray("tracks");
            for (int i = 0; i < 14; i++) {
                JsonObject t = new JsonObject();
                // Ids run from 500 to 513 and times rise with the id, so 513 is the newest. With
                // newest first, page one holds 513 down to 502, and the bottom pull, asking after
                // 502, gets 501 and 500.
                t.addProperty("track_id", 500 + i);
                t.addProperty("user_id", 5);
                t.addProperty("content", "第" + i + "条");
                t.addProperty("time", 1765000000 + i);
                t.add("images", new JsonArray());
                // The empty likes, comments and rewards arrays are given because helpers such as
                // likedBy and comment read them from every post.
                for (String key : new String[]{"likes", "comments", "rewards"}) t.add(key, new JsonArray());
                tracks.add(t);
            }
        }
        Activity home = AppDriver.startSignedIn("13800000005");
        AlbumActivity album = openAlbum(home, 5);
        ListView list = album.findViewById(R.id.listView_new);
        // Waiting for row 513 as well makes sure the first page is both loaded and laid out before
        // the pull starts.
        waitUntil(() -> list.getAdapter().getCount() == 12 && rowOf(list, 513) != null);
        // startRefreshing is private, so it is called by reflection, and Direction.BOTTOM asks for
        // the next page.
        Method pull = SwipyRefreshLayout.class.getDeclaredMethod("startRefreshing", Direction.class, boolean.class);
        pull.setAccessible(true);
        pull.invoke(album.findViewById(R.id.swipyrefreshlayout), Direction.BOTTOM, true);
        waitUntil(() -> list.getAdapter().getCount() == 14);
        // Position 13 is the last row: with no repeats, the fourteen rows end with the oldest
        // post, 500.
        assertEquals(500, ((com.elmerio.model.item.TrackItem) list.getAdapter().getItem(13)).track_id);
    }

    /** A refused upload shows retry and delete, is still there after a restart, and a retry sends it. */
    @Test
    public void failedUploadSurvivesARestartAndIsSentByRetry() throws Exception {
        Activity home = AppDriver.startSignedIn("13800000002");
        AlbumActivity album = openAlbum(home, 2);
        clickText(album, "发布");
        PublishActivity publish = (PublishActivity) follow(album);
        AppDriver.type(publish, R.id.et_content, "坏掉的图片");
        // The file holds plain text under a .png name, so its upload is refused.
        File bad = new File(System.getProperty("java.io.tmpdir"), "bad.png");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not a picture".getBytes(StandardCharsets.UTF_8));
        }
        pick(publish, Uri.fromFile(bad));
        clickText(publish, "发布");
        ListView list = album.findViewById(R.id.listView_new);
        // A draft that is not yet on the server is matched by track id 0, and its send button
        // shows the retry label once the upload has failed.
        waitUntil(() -> rowOf(list, 0) != null && "重试".contentEquals(((Button) rowOf(list, 0).findViewById(R.id.btn_sending_draft)).getText()));
        assertEquals(View.VISIBLE, rowOf(list, 0).findViewById(R.id.btn_deleting_draft).getVisibility());
        // The post must not reach the server while its image upload has failed.
        assertNull(trackWith("坏掉的图片"));

        // Clearing the singleton makes the next getInstance build a new manager, as a restart
        // would, so the draft must come back from what the manager stored.
        Field instance = UploadFileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AlbumActivity again = openAlbum(AppDriver.launch(), 2);
        ListView rows = again.findViewById(R.id.listView_new);
        waitUntil(() -> rowOf(rows, 0) != null && "重试".contentEquals(((Button) rowOf(rows, 0).findViewById(R.id.btn_sending_draft)).getText()));

        // The task keeps the file's path, so writing a real PNG there lets the same task succeed
        // on retry.
        String path = UploadFileManager.getInstance().getTaskModels("PublishTrack_Image").get(0).getFilePaths().get(0);
        writePng(new File(path));
        rowOf(rows, 0).findViewById(R.id.btn_sending_draft).performClick();
        waitUntil(() -> trackWith("坏掉的图片") != null);
        assertEquals(1, trackWith("坏掉的图片").getAsJsonArray("images").size());
        // A null task list for this key shows that the finished task was removed from the manager.
        waitUntil(() -> UploadFileManager.getInstance().getTaskModels("PublishTrack_Image") == null);
    }

    /** A gift costing more than the balance is refused by the server and leaves the balance as it was. */
    @Test
    public void giftAboveTheBalanceIsRefusedAndCostsNothing() {
        Activity home = AppDriver.startSignedIn("13800000003");
        // Balance and reward count are read before the gift so that the asserts below can show
        // nothing changed.
        int coins = coins(3);
        int rewards = track(1).getAsJsonArray("rewards").size();
        final String[] answer = new String[1];
        com.elmerio.ui.main.reward.GiftDialog.requestGiftList(home, new com.elmerio.base.ApiCallback<com.elmerio.logic.httpresult.sys.RsltSysGiftlist>() {
            @Override
            public void onSuccess(com.elmerio.logic.httpresult.sys.RsltSysGiftlist gifts) {
                assertEquals(coins, gifts.getData().getLeft_coins());
                // Index 2 of the gift list is the gift expected to cost more than user 3's
                // balance.
                com.elmerio.logic.httpresult.sys.RsltSysGiftlist.Entity car = gifts.getData().getList().get(2);
                // Only onFailure is overridden, and the message it records is the one the server
                // refused with.
                com.elmerio.helper.CallHelper.sendGift(home, "1", car, 1, false, new com.elmerio.base.ApiCallback<com.elmerio.logic.httpresult.track.RsltTrackReward>() {
                    @Override
                    public void onFailure(com.elmerio.logic.httpresult.track.RsltTrackReward result) {
                        answer[0] = result.msg;
                    }
                });
            }
        });
        waitUntil(() -> answer[0] != null);
        assertEquals("余额不足，请先充值", answer[0]);
        assertEquals(coins, coins(3));
        assertEquals(rewards, track(1).getAsJsonArray("rewards").size());
        assertNotNull(TrackApi.tracks(store()));
    }

    /** A gift that spends the balance below the chosen gift's price sends the next tap to recharge. */
    @Test
    public void aGiftThatSpendsTheBalanceSendsTheNextTapToRecharge() {
        Activity home = AppDriver.startSignedIn("13800000005");
        // Ten coins, stored as a string the way the server keeps them, are what the first gift
        // spends down to zero below.
        user(5).addProperty("left_coins", "10");
        TrackDetailActivity.start(home, 4, 1);
        Activity detail = follow(home);
        detail.findViewById(R.id.reward).performClick();
        Dialog gifts = sendFirstGift();
        // The dialog's balance label reaching 0 shows that the send went through and the dialog
        // took the new balance.
        waitUntil(() -> "0".equals(((TextView) gifts.findViewById(R.id.left_coins)).getText().toString()));
        // With the balance now below the chosen gift's price, this second tap must open the wallet
        // instead of sending.
        gifts.findViewById(R.id.send_gift).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, coins(5));
    }

    /** A place the post doesn't give: the buttons work before a fix, and only the first fix centres the map. */
    @Test
    public void mapWithoutAPlaceCentresOnTheFirstFixOnly() throws Exception {
        Activity home = AppDriver.startSignedIn("13800000004");
        // Empty latitude and longitude mean the post gives no place, so the screen waits for a
        // location fix.
        AMapShowActivity.start(home, "", "");
        Activity waiting = follow(home);
        // Back must already work before any fix has arrived.
        waiting.findViewById(R.id.base_back).performClick();
        assertTrue(waiting.isFinishing());

        AMapShowActivity.start(home, "", "");
        Activity map = follow(home);
        // The first fix centres the map on 31.2, 121.5.
        fix(map, 31.2, 121.5);
        AMap aMap = (AMap) field(map, "aMap");
        // The camera is moved by hand to 31.3, 121.6. The second fix at 31.25, 121.55 must leave
        // it there, which the assert checks to within 1e-4.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.3, 121.6)));
        fix(map, 31.25, 121.55);
        assertEquals(31.3, aMap.getCameraPosition().target.latitude, 1e-4);
    }

    /**
     * Delivers a successful fix, with error code 0, straight to the listener held by the screen's
     * locator, so no real location client is involved.
     */
    private static void fix(Activity map, double latitude, double longitude) throws Exception {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        ((AMapLocationListener) field(field(map, "locator"), "locationListener")).onLocationChanged(fix);
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself, not inherited ones,
     * so a field moved to a superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
