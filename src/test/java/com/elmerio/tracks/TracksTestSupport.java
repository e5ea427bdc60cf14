/*
 * Gives tests access to the in-process server's store and to the views of the track screens. Every
 * store reader takes the store's monitor, because requests from the app change the same JSON
 * objects while a test waits. The monitor is reentrant, so helpers that call track or user inside
 * their own lock do not block themselves. The view helpers walk the shown view tree depth first,
 * and after each tap they idle the main looper so posted work such as dialogs and list updates has
 * run before the caller checks the result.
 */
package com.elmerio.tracks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.elmerio.model.item.CommentItem;
import com.elmerio.model.item.TrackItem;
import com.elmerio.ui.main.AlbumActivity;
import com.elmerio.ui.main.detail.TrackDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrezo.vchat.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ProfileApi;
import apiserver.Store;
import apiserver.TrackApi;

import static org.robolectric.Shadows.shadowOf;

/** Reads the server's posts and users, and finds and taps what the track screens show. */
final class TracksTestSupport {

    static Store store() {
        return AppDriver.server().store();
    }

    static JsonObject track(int id) {
        synchronized (store()) {
            // Scans the posts in order and returns null when no post has that id.
            for (JsonObject t : TrackApi.tracks(store())) {
                if (t.get("track_id").getAsInt() == id) return t;
            }
            return null;
        }
    }

    /**
     * Needs an exact match on content and returns null if there is none, which tests use to assert
     * that a post never arrived.
     */
    static JsonObject trackWith(String content) {
        synchronized (store()) {
            for (JsonObject t : TrackApi.tracks(store())) {
                if (t.get("content").getAsString().equals(content)) return t;
            }
            return null;
        }
    }

    static int videosOf(int userId) {
        synchronized (store()) {
            int n = 0;
            // A post counts only when it has a video key and belongs to the user.
            for (JsonObject t : TrackApi.tracks(store())) n += t.has("video") && t.get("user_id").getAsInt() == userId ? 1 : 0;
            return n;
        }
    }

    static JsonObject comment(int trackId, String content) {
        synchronized (store()) {
            // The post must exist, because the result of track is used here without a null check.
            for (JsonElement e : track(trackId).getAsJsonArray("comments")) {
                if (e.getAsJsonObject().get("content").getAsString().equals(content)) return e.getAsJsonObject();
            }
            return null;
        }
    }

    static JsonObject user(int id) {
        return store().user(id);
    }

    static boolean likedBy(int trackId, int userId) {
        synchronized (store()) {
            // JsonArray.contains compares elements with Gson's equals, so a like matches only when
            // it is stored as the same JSON value as the user's user_id.
            return track(trackId).getAsJsonArray("likes").contains(user(userId).get("user_id"));
        }
    }

    static boolean follows(int userId, int otherId) {
        synchronized (store()) {
            return ProfileApi.follows(user(userId), otherId);
        }
    }

    static int coins(int userId) {
        synchronized (store()) {
            // left_coins is a decimal string: BigDecimal parses it and intValue drops the
            // fraction, so "99.5" gives 99.
            return new java.math.BigDecimal(user(userId).get("left_coins").getAsString()).intValue();
        }
    }

    /** A user's posts, as the Mine tab opens them. */
    static AlbumActivity openAlbum(Activity from, int userId) {
        // The user id is passed as the user_id extra, and follow returns the activity this start
        // opened.
        from.startActivity(new Intent(from, AlbumActivity.class).putExtra("user_id", userId));
        return (AlbumActivity) AppDriver.follow(from);
    }

    /** The shown row of the post, or null. */
    static View rowOf(ListView list, int trackId) {
        // Only laid-out children are checked, with child i standing for adapter position
        // getFirstVisiblePosition() + i, so a post scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof TrackItem && ((TrackItem) item).track_id == trackId) return list.getChildAt(i);
        }
        return null;
    }

    static TrackDetailActivity openDetail(Activity album, int trackId) {
        ListView list = album.findViewById(R.id.listView_new);
        View row = rowOf(list, trackId);
        // The row must be shown, since its position is taken from the view itself.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return (TrackDetailActivity) AppDriver.follow(album);
    }

    static int indexOfText(ListView comments, String text) {
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            Object item = comments.getAdapter().getItem(i);
            // Adapter positions include the header views, so subtracting them gives the index
            // among the comments. The method returns -1 when no comment has that text.
            if (item instanceof CommentItem && text.equals(((CommentItem) item).content)) return i - comments.getHeaderViewsCount();
        }
        return -1;
    }

    /** In the gift dialog that opens: picks the first gift and taps send. */
    static Dialog sendFirstGift() {
        // Waits until the newest dialog is showing and its first RecyclerView has bound position
        // 0, because a click before that would find no item view.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null
                && firstShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        firstShown(dialog.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.send_gift).performClick();
        // Idling lets the work posted by the send run before the caller reads the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Types into the comment bar of the detail screen and sends. */
    static void send(TrackDetailActivity detail, String text) {
        View menu = detail.findViewById(R.id.input_menu);
        // The text goes into the first shown EditText under the input bar.
        firstShown(menu, EditText.class).setText(text);
        clickText(menu, "发送");
    }

    /** Taps the view and then the item of the popup menu it opened. */
    static void clickMenu(Activity screen, int anchor, String title) {
        screen.findViewById(anchor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup used is the latest one the application shadow recorded, which is the one the
        // anchor tap has just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = firstShown(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item whose toString equals the title is clicked, not only the first, and a
            // fresh item view is built for each click.
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickText(Activity screen, String text) {
        clickText(screen.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        View v = withText(root, text);
        // A missing or hidden text fails the test here instead of doing nothing.
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View v, String text) {
        // A hidden view hides its whole subtree, so the search returns at once. The first match in
        // child order wins, and the whole text must match.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Uses the same depth-first walk as withText, the root included, and returns the first shown
     * view of the given type.
     */
    static <T extends View> T firstShown(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = firstShown(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static File writePng(File file) throws Exception {
        // A 40 by 30 solid-colour bitmap saved as PNG gives a small file that decodes as a real
        // image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3388CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
