/*
 * Robolectric tests of the app's posts (tracks) flow from tap to server and back. Covered are
 * discovery playback, likes, follows, comments, replies, gifts, publishing images and videos, and
 * deleting a post. Each test signs in a seeded account by phone number, works the screens through
 * AppDriver and the TracksTestSupport helpers, and checks the server's store. Because requests
 * answer asynchronously, server checks and screen checks go through waitUntil. Started activities
 * are read from Robolectric's shadow queues, and follow moves on to the screen a tap opened.
 */
package com.elmerio.tracks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.elmerio.View.MMVideoPlayer;
import com.elmerio.himainstub.mine.HiVideoListActivity;
import com.elmerio.hiplay.HiPlayActivity;
import com.elmerio.hisetting.HiSettingActivity;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.elmerio.session.MimiWallet;
import com.elmerio.ui.activity.AMapShowActivity;
import com.elmerio.ui.activity.ImagePreviewActivity;
import com.elmerio.ui.activity.PublishActivity;
import com.elmerio.ui.main.AlbumActivity;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.elmerio.user.activity.WalletActivity;
import com.google.gson.JsonObject;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import static com.elmerio.AppDriver.follow;
import static com.elmerio.AppDriver.tap;
import static com.elmerio.AppDriver.waitUntil;
import static com.elmerio.tracks.TracksTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TracksJobsTest {

    @Test
    public void discoveryGridOpensPlayerThatLikesFollowsAndOpensProfile() {
        Activity home = AppDriver.startSignedIn("13800000004");
        // The cached user info must be present before the discovery tab is used.
        waitUntil(() -> MimiWallet.getInstance().getCachedUserInfo() != null);
        clickText(home, "发现");
        RecyclerView grid = firstShown(home.getWindow().getDecorView(), RecyclerView.class);
        // The grid must hold at least three items and have its first cell bound before the first
        // item is clicked.
        waitUntil(() -> grid.getAdapter().getItemCount() >= 3 && grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        HiPlayActivity play = (HiPlayActivity) follow(home);
        // The player reads the track id from the "tackId" extra, so the same key is read here,
        // with 0 as the fallback.
        int trackId = play.getIntent().getIntExtra("tackId", 0);
        JsonObject track = track(trackId);
        waitUntil(() -> track.get("content").getAsString().equals(((TextView) play.findViewById(R.id.tv_title)).getText().toString()));
        MMVideoPlayer player = play.findViewById(R.id.video_player);
        assertEquals(track.getAsJsonObject("video").get("url").getAsString(), player.getCurrentUrl().toString());

        // The like state before the tap is recorded, so the test holds whatever the seed data was.
        // One tap must flip it and a second tap must restore it.
        boolean liked = likedBy(trackId, 4);
        tap(play, R.id.tv_play_praise);
        // Before the second tap, the button must be enabled again as well as the server changed,
        // so the second tap lands after the first request has finished.
        waitUntil(() -> likedBy(trackId, 4) != liked && play.findViewById(R.id.tv_play_praise).isEnabled());
        tap(play, R.id.tv_play_praise);
        waitUntil(() -> likedBy(trackId, 4) == liked && play.findViewById(R.id.tv_play_praise).isEnabled());

        int author = track.get("user_id").getAsInt();
        boolean followed = follows(4, author);
        tap(play, R.id.iv_focus);
        waitUntil(() -> follows(4, author) != followed);

        tap(play, R.id.avatar);
        Intent profile = shadowOf(play).getNextStartedActivity();
        // The profile intent is accepted under either "userId" or "user_id". When "userId" is
        // absent, the "user_id" value is used as the default.
        assertEquals(author, profile.getIntExtra("userId", profile.getIntExtra("user_id", 0)));
    }

    @Test
    public void albumRowLikesOpensDetailAndUnlocksPrivateImagesWithAGift() {
        Activity home = AppDriver.startSignedIn("13800000004");
        // The coin balance is taken first, so the gift check can compare against it.
        int coins = coins(4);
        AlbumActivity album = openAlbum(home, 2);
        ListView list = album.findViewById(R.id.listView_new);
        // This waits until the album list shows a row for track 5.
        waitUntil(() -> rowOf(list, 5) != null);
        int likes = track(5).getAsJsonArray("likes").size();
        rowOf(list, 5).findViewById(R.id.like_layout).performClick();
        // The like must add exactly one entry to the track's likes on the server.
        waitUntil(() -> track(5).getAsJsonArray("likes").size() == likes + 1);

        rowOf(list, 5).findViewById(R.id.commen_layout).performClick();
        Intent detail = shadowOf(album).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the detail from the comment button passes do_comment = 1.
        assertEquals(1, detail.getIntExtra("do_comment", 0));

        rowOf(list, 5).findViewById(R.id.image1).performClick();
        // The image at this point opens a gift dialog rather than a preview, and the first gift is
        // sent from it.
        Dialog gifts = sendFirstGift();
        // The first gift costs 10 coins here: for example, 50 coins before would leave 40 on the
        // server and in the dialog's left_coins label.
        waitUntil(() -> coins(4) == coins - 10 && String.valueOf(coins - 10).equals(((TextView) gifts.findViewById(R.id.left_coins)).getText().toString()));
        // After the gift, the server's reward list for track 5 holds the sender's user_id.
        assertTrue(track(5).getAsJsonArray("rewards").contains(user(4).get("user_id")));

        gifts.dismiss();
        // Once the reward is recorded, the same image tap opens ImagePreviewActivity instead of
        // the gift dialog.
        rowOf(list, 5).findViewById(R.id.image1).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        follow(album);
    }

    @Test
    public void anotherAccountsCommentReachesTheOwnersMessagesAndOpensThePost() {
        Activity home = AppDriver.startSignedIn("13800000005");
        // Account 5 opens the detail of track 1 directly. The test then waits for the post text
        // before commenting.
        TrackDetailActivity.start(home, 1, 1);
        TrackDetailActivity detail = (TrackDetailActivity) follow(home);
        waitUntil(() -> AppDriver.texts(detail).contains("晚上好，来聊天吧"));
        tap(detail, R.id.comment_layout);
        send(detail, "想认识你");
        // The comment must be both stored on the server and listed on the detail screen before the
        // account signs out.
        waitUntil(() -> comment(1, "想认识你") != null && indexOfText(detail.findViewById(R.id.listView_new), "想认识你") >= 0);
        // The settings screen is built directly, and logging out from it returns to the sign-in
        // screen that follow picks up.
        Activity settings = Robolectric.buildActivity(HiSettingActivity.class).setup().get();
        tap(settings, R.id.tv_login_out);

        Activity owner = AppDriver.signIn(follow(settings), "13800000001");
        clickText(owner, "我的");
        tap(owner, R.id.item_message);
        Activity messages = follow(owner);
        waitUntil(() -> withText(messages.getWindow().getDecorView(), "评论了你的动态：想认识你") != null);
        // The matching text view sits inside a list item, so the loop below climbs to the item
        // view that is a direct child of the RecyclerView and clicks that.
        View row = withText(messages.getWindow().getDecorView(), "评论了你的动态：想认识你");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity post = follow(messages);
        // The message row opens the commented post, track 1, through the track_id extra.
        assertEquals(1, post.getIntent().getIntExtra("track_id", 0));
        waitUntil(() -> AppDriver.texts(post).contains("晚上好，来聊天吧"));
    }

    @Test
    public void detailCommentsRepliesLikesAndSendsTheUserToRechargeWithoutCoins() {
        Activity home = AppDriver.startSignedIn("13800000005");
        AlbumActivity album = openAlbum(home, 1);
        ListView list = album.findViewById(R.id.listView_new);
        waitUntil(() -> rowOf(list, 4) != null);
        // Clicking the row in the album list opens the detail for track 4.
        list.performItemClick(rowOf(list, 4), list.getPositionForView(rowOf(list, 4)), 0);
        TrackDetailActivity detail = (TrackDetailActivity) follow(album);
        waitUntil(() -> AppDriver.texts(detail).contains("好美"));

        tap(detail, R.id.comment_layout);
        send(detail, "真不错");
        waitUntil(() -> comment(4, "真不错") != null);
        ListView comments = detail.findViewById(R.id.listView_new);
        waitUntil(() -> AppDriver.texts(detail).contains("真不错"));
        int first = comment(4, "好美").get("comment_id").getAsInt();
        // The list position is one past the index returned by indexOfText: a comment at index 2 is
        // clicked at position 3. Clicking a comment makes the next send a reply to it.
        comments.performItemClick(null, 1 + indexOfText(comments, "好美"), 0);
        send(detail, "谢谢");
        waitUntil(() -> comment(4, "谢谢") != null);
        // The reply's parent_id on the server must be the id of the comment it answered.
        assertEquals(first, comment(4, "谢谢").get("parent_id").getAsInt());

        tap(detail, R.id.like_layout_);
        waitUntil(() -> likedBy(4, 5));

        tap(detail, R.id.poi);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AMapShowActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the post's coordinates in the initLocation extra.
        assertArrayEquals(new double[]{31.2397, 121.5007}, map.getDoubleArrayExtra("initLocation"), 1e-9);
        clickMenu(detail, R.id.title_right_image, "举报");
        // The report menu item opens a page whose url is built from the server's base url with
        // type=1 and the track id.
        assertEquals(AppDriver.server().baseUrl() + "/files/tipoff.html?type=1&track_id=4",
                shadowOf(detail).getNextStartedActivity().getStringExtra("url_key"));

        tap(detail, R.id.reward);
        sendFirstGift();
        // Account 5 has no coins, so sending a gift opens WalletActivity instead, and the balance
        // stays at 0.
        assertEquals(WalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, coins(5));
    }

    @Test
    public void publishesImagesFromTheAlbumAndDeletesTheOwnPost() throws Exception {
        Activity home = AppDriver.startSignedIn("13800000003");
        AlbumActivity album = openAlbum(home, 3);
        clickText(album, "发布");
        PublishActivity publish = (PublishActivity) follow(album);
        AppDriver.type(publish, R.id.et_content, "两张新照片");
        // Two pictures are handed to the publish screen as one multi-item gallery result.
        pick(publish, png("a.png"), png("b.png"));
        clickText(publish, "发布");
        waitUntil(() -> trackWith("两张新照片") != null);
        JsonObject posted = trackWith("两张新照片");
        // The server's new track must hold both images and belong to account 3.
        assertEquals(2, posted.getAsJsonArray("images").size());
        assertEquals(3, posted.get("user_id").getAsInt());

        ListView list = album.findViewById(R.id.listView_new);
        waitUntil(() -> rowOf(list, posted.get("track_id").getAsInt()) != null);
        TrackDetailActivity detail = openDetail(album, posted.get("track_id").getAsInt());
        waitUntil(() -> AppDriver.texts(detail).contains("两张新照片"));
        clickMenu(detail, R.id.title_right_image, "删除");
        // Deleting from the menu finishes the detail screen, and the track is then gone from the
        // server.
        waitUntil(detail::isFinishing);
        assertTrue(trackWith("两张新照片") == null);
    }

    @Test
    public void videoListPublishesAVideoAndListsMyVideos() throws Exception {
        Activity home = AppDriver.startSignedIn("13800000001");
        home.startActivity(new Intent(home, HiVideoListActivity.class));
        HiVideoListActivity videos = (HiVideoListActivity) follow(home);
        RecyclerView grid = videos.findViewById(R.id.recyclerView);
        int mine = videosOf(1);
        // The video grid must start with as many items as the server lists for user 1.
        waitUntil(() -> grid.getAdapter().getItemCount() == mine);

        File clip = new File(System.getProperty("java.io.tmpdir"), "clip.mp4");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(clip)) {
            // A few bytes are written so that the picked file exists and has content.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // This is the path where the app keeps its copy, named from the MD5 of the picked file's
        // path. The fake metadata and frames are registered for that path, not for the temp file.
        String copy = StorageUtil.getWritePath(MD5.getStreamMD5(clip.getPath()) + ".mp4", StorageType.TYPE_VIDEO);
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        // For the copy, the shadow retriever then reports 160×120, a duration of 2000, and a
        // 160×120 frame at both time values.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        for (long time : new long[]{1000, 1000000}) {
            ShadowMediaMetadataRetriever.addFrame(copy, time, android.graphics.Bitmap.createBitmap(160, 120, android.graphics.Bitmap.Config.ARGB_8888));
        }
        clickText(videos, "发布视频");
        Intent request = shadowOf(videos).getNextStartedActivityForResult().intent;
        // The request also sits in the plain started-activities queue. Taking it here keeps later
        // reads of that queue from seeing it.
        shadowOf(videos).getNextStartedActivity();
        shadowOf(videos).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // Publishing must add exactly one video for user 1 on the server and one item to the grid.
        waitUntil(() -> videosOf(1) == mine + 1);
        waitUntil(() -> grid.getAdapter().getItemCount() == mine + 1);
    }

    /** A picture file of the test, as the gallery would hand it over. */
    static Uri png(String name) throws Exception {
        // writePng writes the picture to a temp file of the given name, and the file's Uri is
        // returned.
        return Uri.fromFile(writePng(new File(System.getProperty("java.io.tmpdir"), name)));
    }

    static void pick(Activity screen, Uri... uris) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // The last cell of the grid is the one whose click starts the picker for a result.
        waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        Intent result = new Intent();
        // At least one Uri is required, since the first item builds the ClipData and later ones
        // are added to it.
        ClipData clip = ClipData.newRawUri("media", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        result.setClipData(clip);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        // The grid must then hold at least as many items as Uris were picked.
        waitUntil(() -> grid.getAdapter().getItemCount() >= uris.length);
    }
}
