/*
 * Helpers for the profile tests that read or seed the test server's store, wait for the app's
 * requests, and tap popup menus. Most store reads run inside a block synchronized on the store
 * object, and album is meant to be called only from such a block. requestsDone waits for the
 * request pool to go idle and then drains the main looper, so callbacks posted by finished
 * requests have run before a test asserts. menu opens the title bar popup, then uses find to
 * locate the popup's list.
 */
package com.elmerio.profile;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elmerio.AppDriver;
import com.network.request.launch.RequestLauncher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrezo.vchat.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

import apiserver.ProfileApi;
import apiserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Reads and seeds the server's profile state, and taps popup menus. */
final class ProfileTestSupport {

    /**
     * The lookup runs inside a block synchronized on the store, as the other readers here do, so
     * it does not interleave with other code locked on the same object.
     */
    static boolean follows(int userId, int otherId) {
        Store s = AppDriver.server().store();
        synchronized (s) {
            return ProfileApi.follows(s.user(userId), otherId);
        }
    }

    /** Waits until the app's requests have answered and their answers have run on the main thread. */
    static void requestsDone() {
        // The executor is a private static field of RequestLauncher, so it is read by reflection.
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(RequestLauncher.class, "EXECUTOR");
        AppDriver.waitUntil(() -> requests.getActiveCount() == 0);
        // An idle pool is not enough on its own; the answers post to the main thread, and idling
        // the looper runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonArray album(int userId) {
        JsonObject u = AppDriver.server().store().user(userId);
        // A user with no album field gives an empty array, so the size is 0. This method takes no
        // lock itself; its callers hold the store's lock.
        return u.has("album") ? u.getAsJsonArray("album") : new JsonArray();
    }

    static int albumSize(int userId) {
        synchronized (AppDriver.server().store()) {
            return album(userId).size();
        }
    }

    static String lastAlbumId(int userId) {
        synchronized (AppDriver.server().store()) {
            JsonArray a = album(userId);
            // The last entry is the newest. On an empty album, get(-1) throws instead of returning
            // a value.
            return a.get(a.size() - 1).getAsJsonObject().get("album_id").getAsString();
        }
    }

    static boolean isCover(int userId, String albumId) {
        synchronized (AppDriver.server().store()) {
            for (JsonElement e : album(userId)) {
                JsonObject a = e.getAsJsonObject();
                // The first entry with a matching album_id decides the result. If no entry
                // matches, the method returns false.
                if (a.get("album_id").getAsString().equals(albumId)) return a.get("is_cover").getAsInt() == 1;
            }
            return false;
        }
    }

    /** A message from one user to another, as the server keeps it. */
    static void message(JsonObject to, JsonObject from, String title) {
        Store s = AppDriver.server().store();
        synchronized (s) {
            // The numeric arguments 9 and 0 and the empty trailing string are passed to
            // ProfileApi.addMessage unchanged.
            ProfileApi.addMessage(s, to, from, 9, 0, title, "");
        }
    }

    static int unread(JsonObject user) {
        synchronized (AppDriver.server().store()) {
            int n = 0;
            // This counts entries whose is_read is 0. The user must already hold a messages array,
            // because getAsJsonArray gives null for a missing one and the loop would then fail.
            for (JsonElement e : user.getAsJsonArray("messages")) n += e.getAsJsonObject().get("is_read").getAsInt() == 0 ? 1 : 0;
            return n;
        }
    }

    /** Opens the title bar's "more" menu and taps its item. */
    static void menu(Activity screen, int index) {
        screen.findViewById(R.id.title_right_image).performClick();
        // The first idle lets the click handler show the popup before the latest popup window is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView());
        // The item view comes from the adapter at the same index, and the index also serves as the
        // position and the id. The final idle runs the item's handler.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is a depth-first search in pre-order that returns the first ListView found, or null
     * when the tree has none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
