/*
 * Robolectric tests of profile features against the test server: the Mine tab header and its
 * entries, editing each profile field, visiting a host's page (follow, invite, block, fans rank),
 * a host viewing a visitor's page, album upload, cover and delete, cover marks, and interactive
 * messages. Static helpers select the Mine tab, open the screen an activity started and hand its
 * result back, and write PNG pictures. ProfileTestSupport reads and changes the album, follow and
 * message data.
 */
package com.elmerio.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.elmerio.basemodule.widget.webviewactivity.WebViewActivity;
import com.elmerio.hifinance.HiMyWalletActivity;
import com.elmerio.hihostpager.fansrank.HiFansRankActivity;
import com.elmerio.himainstub.mine.FreeStreamerActivity;
import com.elmerio.himainstub.mine.HiVideoListActivity;
import com.elmerio.himyfollow.HiMyFollowActivity;
import com.elmerio.hisetting.HiSettingActivity;
import com.elmerio.hiuserpager.HiUserPagerActivity;
import com.elmerio.logic.image.ImageLoader;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.ClipPictureActivity;
import com.elmerio.ui.activity.EditUserInfoActivity;
import com.elmerio.ui.activity.InterestActivity;
import com.elmerio.ui.activity.SelectProfessionActivity;
import com.elmerio.ui.main.AlbumActivity;
import com.elmerio.ui.personalprofile.PersonalHomePageActivity;
import com.elmerio.user.activity.AlbumListActivity;
import com.elmerio.user.activity.InteractiveMessageActivity;
import com.google.gson.JsonObject;
import com.zenrezo.vchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Returns the server's live record, so changes made through it change server state.
     */
    static JsonObject user(int id) {
        return AppDriver.server().store().user(id);
    }

    /** Signs a new number up and in, so edits touch no seeded user; answers home. */
    static Activity newUser() {
        // "137" plus eight digits from microseconds modulo 10^8. For example, 5,000,123,456 µs
        // gives "13700123456", which keeps it apart from the "139" numbers the login tests make.
        return AppDriver.startSignedIn(String.format("137%08d", System.nanoTime() / 1000 % 100000000L));
    }

    static int me() {
        return Integer.parseInt(UserSessionHelper.loadLoginModel().user_id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Selects the Mine tab of home and waits for its header. */
    static Activity mine(Activity home) {
        ViewGroup tabs = home.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Clicks every tab whose title is the Mine label.
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // Waits until the header's code view exists and holds more than four characters, meaning
        // it has been filled from the loaded profile.
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_user_code) != null && text(home, R.id.tv_user_code).length() > 4);
        return home;
    }

    /** The screen the given one started (for a result or not). */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the started screen's class before building it. Building it from the same intent
        // carries the intent's extras over.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void back(Activity from, Activity sub) {
        assertTrue(sub.isFinishing());
        // The sub screen was built from the intent its parent started, so that intent identifies
        // the request this result answers.
        shadowOf(from).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery pick the screen asked for; it leaves the started screens. */
    static Intent picked(Activity from) {
        // Robolectric records a start for a result in two places. Consuming it from the plain
        // started list too means a later opened() sees the next screen.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(pick, shadowOf(from).getNextStartedActivity());
        return pick;
    }

    static void clickDialog(int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File picture(String name) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 400x300 RGB image, all black because new pixels are zero.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void mineTabShowsHeaderCountsVipAndOpensEntries() {
        Activity home = mine(AppDriver.startSignedIn("13800000004"));
        String texts = AppDriver.texts(home);
        // The seeded user 4 shows its nickname, its code and the VIP label.
        assertTrue(texts, texts.contains("大海") && texts.contains("ID: 100004") && texts.contains("VIP会员"));
        // The coin balance shown is the server's left_coins value with a suffix.
        assertTrue(texts, texts.contains(user(4).get("left_coins").getAsString() + "钻"));
        assertTrue(texts, texts.contains("我的钱包") && texts.contains("互动消息"));
        // The photo count in the header equals the server's album size.
        assertEquals(String.valueOf(ProfileTestSupport.albumSize(4)), text(home, R.id.tv_photo_count));

        // Pairs of a view id and the screen a tap on it must start. Each check consumes its own
        // start, so the next pair sees only its tap.
        Object[][] entries = {{R.id.iv_edit, EditUserInfoActivity.class}, {R.id.item_album, AlbumListActivity.class},
                {R.id.item_message, InteractiveMessageActivity.class}, {R.id.item_wallet, HiMyWalletActivity.class},
                {R.id.item_my_focus, HiMyFollowActivity.class}, {R.id.iv_setting, HiSettingActivity.class},
                {R.id.ll_photo, AlbumActivity.class}, {R.id.ll_video, HiVideoListActivity.class},
                {R.id.iv_ac_banner, FreeStreamerActivity.class}, {R.id.iv_ad, WebViewActivity.class}};
        for (Object[] entry : entries) {
            AppDriver.tap(home, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // User 4 is already VIP, so this entry only shows a toast.
        AppDriver.tap(home, R.id.item_become_vip);
        assertEquals("您已经是vip会员", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(home, R.id.item_message);
        assertTrue(AppDriver.follow(home) instanceof InteractiveMessageActivity);
    }

    @Test
    public void editProfileSavesEveryFieldAndShowsItAfterRestart() throws Exception {
        // A fresh user, so edits touch no seeded data.
        Activity home = mine(newUser());
        int id = me();
        AppDriver.tap(home, R.id.iv_edit);
        Activity edit = AppDriver.follow(home);

        // Text fields open a dialog with an edit_text, and its positive button saves the value.
        AppDriver.tap(edit, R.id.nick_layout);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_text)).setText("晴天啊");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> text(edit, R.id.nick).equals("晴天啊"));

        AppDriver.tap(edit, R.id.gender_layout);
        AlertDialog gender = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the gender list is stored as sex "1", as checked below.
        gender.getListView().performItemClick(null, 0, 0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> text(edit, R.id.gender).equals("男"));

        AppDriver.tap(edit, R.id.signature_layout);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_text)).setText("爱好摄影");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> text(edit, R.id.signature).equals("爱好摄影"));

        AppDriver.tap(edit, R.id.birthday_layout);
        // The picker is a framework DialogFragment tagged "datePicker". DatePickerDialog months
        // are zero-based, so updateDate(1999, 4, 6) means 6 May and shows as 1999-05-06.
        android.app.DialogFragment picker = (android.app.DialogFragment) edit.getFragmentManager().findFragmentByTag("datePicker");
        ((DatePickerDialog) picker.getDialog()).updateDate(1999, 4, 6);
        ((DatePickerDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> text(edit, R.id.birthday).equals("1999-05-06"));

        AppDriver.tap(edit, R.id.profession_layout);
        SelectProfessionActivity professions = opened(edit, SelectProfessionActivity.class);
        ListView list = professions.findViewById(R.id.listview);
        // The adapter is set once the profession list has loaded.
        AppDriver.waitUntil(() -> list.getAdapter() != null);
        // Clicking row 1 finishes the screen with that profession, and back() delivers the result.
        list.performItemClick(null, 1, 1);
        back(edit, professions);
        AppDriver.waitUntil(() -> text(edit, R.id.profession).equals("教练"));

        AppDriver.tap(edit, R.id.interest_layout);
        InterestActivity interests = opened(edit, InterestActivity.class);
        AppDriver.waitUntil(() -> interests.getExpandableListAdapter() != null);
        // The arguments are the group and child positions: group 0 child 1, then group 2 child 0.
        // These are stored on the server as ids [2,24].
        interests.onChildClick(interests.getExpandableListView(), null, 0, 1, 0);
        interests.onChildClick(interests.getExpandableListView(), null, 2, 0, 0);
        interests.findViewById(R.id.save).performClick();
        AppDriver.waitUntil(interests::isFinishing);
        back(edit, interests);
        assertEquals("游泳,火锅", text(edit, R.id.interest));

        String oldAvatar = user(id).get("avatar").getAsString();
        AppDriver.tap(edit, R.id.avatar_layout);
        // Item 1 of the avatar chooser starts the gallery pick.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = picked(edit);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("avatar.png"))));
        // The clip screen starts only after the pick's result arrives. Its sure button finishes it
        // with the clipped image.
        ClipPictureActivity clip = opened(edit, ClipPictureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.sure).performClick();
        back(edit, clip);
        // The server avatar changes once the upload has finished.
        AppDriver.waitUntil(() -> !user(id).get("avatar").getAsString().equals(oldAvatar));
        assertTrue(user(id).get("avatar").getAsString().contains("/files/"));
        String newAvatar = user(id).get("avatar").getAsString();
        // Also waits until the new URL's image is in the memory cache and set as the avatar view's
        // tag, meaning the screen shows it.
        AppDriver.waitUntil(() -> ImageLoader.getInstance(edit).memoryCache.get(newAvatar) != null
                && newAvatar.equals(edit.findViewById(R.id.avatar).getTag()));

        JsonObject u = user(id);
        // On the server, the nickname is saved as username and the chosen gender as sex "1".
        assertEquals("晴天啊", u.get("username").getAsString());
        assertEquals("1", u.get("sex").getAsString());
        assertEquals("爱好摄影", u.get("signature").getAsString());
        assertEquals("1999-05-06", u.get("birth_day").getAsString());
        assertEquals("教练", u.get("profession_name").getAsString());
        assertEquals("[2,24]", u.get("interests").toString());

        // Relaunching with the saved login returns to home. The header must show the saved values
        // loaded again, not only what the edit screen set.
        Activity again = mine(AppDriver.follow(AppDriver.launch()));
        String texts = AppDriver.texts(again);
        assertTrue(texts, texts.contains("晴天啊") && texts.contains("爱好摄影"));
    }

    @Test
    public void visitorOpensHostProfileFollowsInvitesAndSeesFansRank() {
        Activity home = AppDriver.startSignedIn("13800000004");
        // User 1 is a host, whose profile opens as PersonalHomePageActivity.
        ProfileNavigator.openProfile(home, 1);
        Activity page = AppDriver.follow(home);
        assertTrue(page instanceof PersonalHomePageActivity);
        AppDriver.waitUntil(() -> text(page, R.id.tv_name).equals("小雨"));
        String texts = AppDriver.texts(page);
        assertTrue(texts, texts.contains("40") && texts.contains("喜欢唱歌，晚上常在线"));
        // Exactly one avatar shows in the pay-rank header row.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ll_pay_rank_headers)).getChildCount());
        assertTrue(((android.support.v4.view.ViewPager) page.findViewById(R.id.top_viewpager)).getAdapter().getCount() >= 1);
        AppDriver.waitUntil(() -> ((RecyclerView) page.findViewById(R.id.recycler_view_profile)) != null
                && ((RecyclerView) page.findViewById(R.id.recycler_view_profile)).getAdapter().getItemCount() > 0);

        // Reads the follow state from the server first, so the test holds whatever earlier runs
        // left. If user 4 already followed, the tap unfollows and the later tap follows again, so
        // the state always ends as following.
        boolean wasFollowing = ProfileTestSupport.follows(4, 1);
        AppDriver.tap(page, wasFollowing ? R.id.had_focus : R.id.do_focus);
        AppDriver.waitUntil(() -> ProfileTestSupport.follows(4, 1) != wasFollowing
                && page.findViewById(wasFollowing ? R.id.do_focus : R.id.had_focus).isShown());
        if (wasFollowing) {
            AppDriver.tap(page, R.id.do_focus);
            AppDriver.waitUntil(() -> ProfileTestSupport.follows(4, 1) && page.findViewById(R.id.had_focus).isShown());
        }
        assertTrue(page.findViewById(R.id.had_focus).isShown());

        // The invite must add exactly one message to the host's list.
        int messages = user(1).getAsJsonArray("messages").size();
        AppDriver.tap(page, R.id.flow_layout);
        AppDriver.waitUntil(() -> ShadowToast.showedToast("邀请已发出"));
        assertEquals(messages + 1, user(1).getAsJsonArray("messages").size());

        AppDriver.tap(page, R.id.iv_more);
        // The more button opens a confirmation dialog, and its positive button blocks the host.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user(4).getAsJsonArray("blocks").toString().contains("1"));
        // Empties user 4's block list under the store lock, undoing the block for later steps and
        // tests.
        synchronized (AppDriver.server().store()) {
            user(4).add("blocks", new com.google.gson.JsonArray());
        }

        AppDriver.tap(page, R.id.ll_pay_rank);
        Activity rank = AppDriver.follow(page);
        assertTrue(rank instanceof HiFansRankActivity);
        // The rank lists user 4 first with 520 coins.
        AppDriver.waitUntil(() -> AppDriver.texts(rank).contains("1. 大海    520币"));

        // mine(home) switches home to the Mine tab. The follow list now holds the host, because
        // the step above ended with following.
        AppDriver.tap(mine(home), R.id.item_my_focus);
        Activity follows = AppDriver.follow(home);
        AppDriver.waitUntil(() -> AppDriver.texts(follows).contains("小雨"));
    }

    @Test
    public void hostOpensVisitorProfileWithLocationVipAndRows() {
        Activity home = AppDriver.startSignedIn("13800000002");
        // The host user 2 opens visitor user 4, whose profile opens as HiUserPagerActivity.
        ProfileNavigator.openProfile(home, 4);
        Activity page = AppDriver.follow(home);
        assertTrue(page instanceof HiUserPagerActivity);
        AppDriver.waitUntil(() -> text(page, R.id.tv_localtion).equals("深圳"));
        assertTrue(page.findViewById(R.id.avatar_vip_logo).isShown());
        String texts = AppDriver.texts(page);
        assertTrue(texts, texts.contains("大海") && texts.contains("职业") && texts.contains("程序员"));
        assertTrue(page.findViewById(R.id.ll_favorites).isShown());
        assertTrue(texts, texts.contains("幽默") && texts.contains("靠谱"));
        // a row without a value (no interests) shows the placeholder
        RecyclerView rows = page.findViewById(R.id.recycler_view_profile);
        // Scrolling to the last row binds it. That row has no interests value, so it shows the
        // placeholder.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(() -> AppDriver.texts(page).contains("暂无数据"));
    }

    @Test
    public void albumUploadsSetsCoverAndDeletes() throws Exception {
        Activity home = mine(AppDriver.startSignedIn("13800000003"));
        AppDriver.tap(home, R.id.item_album);
        AlbumListActivity album = (AlbumListActivity) AppDriver.follow(home);
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // Album size before the upload, which the delete later restores.
        int before = ProfileTestSupport.albumSize(3);
        // the album's own list answers first, so it can't replace the list after the upload
        ProfileTestSupport.requestsDone();

        AppDriver.tap(album, R.id.btn_bar);
        Intent pick = picked(album);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png"))));
        // The upload adds one photo on the server, and its id is read next.
        AppDriver.waitUntil(() -> ProfileTestSupport.albumSize(3) == before + 1);
        String id = ProfileTestSupport.lastAlbumId(3);

        // Menu item 1 switches the grid to cover selection, and item 0 switches it to delete
        // selection, as the bar's texts show.
        ProfileTestSupport.menu(album, 1);
        AppDriver.waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Position 0 holds the photo just uploaded, as the cover check on its id shows.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_view).performClick();
        AppDriver.tap(album, R.id.btn_bar);
        AppDriver.waitUntil(() -> text(album, R.id.btn_bar).equals("上传照片"));
        assertTrue(ProfileTestSupport.isCover(3, id));

        ProfileTestSupport.menu(album, 0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_view).performClick();
        // In delete mode the bar counts the selected photos.
        assertEquals("删除所选照片(1)", text(album, R.id.btn_bar));
        AppDriver.tap(album, R.id.btn_bar);
        AppDriver.waitUntil(() -> text(album, R.id.btn_bar).equals("上传照片"));
        assertEquals(before, ProfileTestSupport.albumSize(3));
        // the deleted cover is no cover candidate any more
        ProfileTestSupport.menu(album, 1);
        assertFalse(text(album, R.id.btn_bar).startsWith("设置为封面("));
    }

    @Test
    public void aNewCoverTakesTheMarkFromTheOldOne() {
        Activity home = mine(AppDriver.startSignedIn("13800000001"));
        AppDriver.tap(home, R.id.item_album);
        AlbumListActivity album = (AlbumListActivity) AppDriver.follow(home);
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        ProfileTestSupport.menu(album, 1);
        AppDriver.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Selects positions 0 and 1 in order. The checks below show that the later photo, id 502,
        // becomes the cover and 501 loses it.
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.selected_view).performClick();
        }
        AppDriver.tap(album, R.id.btn_bar);
        AppDriver.waitUntil(() -> text(album, R.id.btn_bar).equals("上传照片"));
        assertTrue(ProfileTestSupport.isCover(1, "502"));
        assertFalse(ProfileTestSupport.isCover(1, "501"));
        // Counts the visible cover marks on the two rows. Exactly one means the old mark was also
        // cleared in the views.
        int marks = 0;
        for (int i = 0; i < 2; i++) {
            marks += grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cover_mark).isShown() ? 1 : 0;
        }
        assertEquals(1, marks);
    }

    @Test
    public void interactiveMessagesListUnreadFirstAndCountDrops() {
        JsonObject host = user(2);
        // Adds a message from user 5 to host 2 before login, so the header has an unread count to
        // show.
        ProfileTestSupport.message(host, user(5), "关注了你");
        Activity home = mine(AppDriver.startSignedIn("13800000002"));
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("条未读"));

        AppDriver.tap(home, R.id.item_message);
        Activity messages = AppDriver.follow(home);
        AppDriver.waitUntil(() -> AppDriver.texts(messages).contains("关注了你"));
        assertTrue(AppDriver.texts(messages).contains(user(5).get("username").getAsString()));
        // Opening the list marks all of the host's messages read on the server.
        assertEquals(0, ProfileTestSupport.unread(host));
    }
}
