/*
 * Test helper around the in-process server's Store and the home screens' views. Instance methods
 * change server data and remember how to undo it. addUser records new ids, and set records each
 * field's value from before its first change. cleanUp removes those users, restores those fields
 * and drops the greets of every user, all while holding the store's monitor. Static methods find
 * fragments, read the MultiTypeAdapter items of a view's recyclerView, scroll a user's row into
 * view, and simulate pulls, tab taps and waits, idling the Robolectric main looper so the views
 * catch up.
 */
package com.elmerio.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrezo.vchat.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.Store;
import me.drakeet.multitype.MultiTypeAdapter;

import static org.robolectric.Shadows.shadowOf;

/** Server users made for a test (removed again), the lists of the home screens, pulls and taps. */
class HomeTestSupport {
    /**
     * Ids of users made by addUser, removed again in cleanUp.
     */
    private final List<Integer> added = new ArrayList<>();
    /**
     * Keys have the form "userId/key". A null value means the field was absent, so cleanUp removes
     * it instead of restoring it.
     */
    private final Map<String, JsonElement> saved = new HashMap<>();

    static Store store() {
        return AppDriver.server().store();
    }

    JsonObject addUser(String userType, String name, String sex, String videoPrice, String coordinate) {
        // Locks the same Store object that the tests and cleanUp synchronise on, so creating and
        // filling the user is one step for other holders of that lock.
        synchronized (store()) {
            JsonObject u = store().newUser(userType);
            u.addProperty("nick_name", name);
            u.addProperty("sex", sex);
            u.addProperty("age", "24");
            // The avatar URL is built from the server's base URL and the new user's id.
            u.addProperty("avatar", store().baseUrl + "/files/seed_avatar_u" + u.get("user_id") + ".png");
            u.addProperty("video_price", videoPrice);
            u.addProperty("coordinate", coordinate);
            added.add(u.get("user_id").getAsInt());
            return u;
        }
    }

    /** Sets a field of a server user (ads: user 0 stands for the seed's "ads"), restored by cleanUp. */
    void set(int userId, String key, JsonElement value) {
        synchronized (store()) {
            JsonObject o = userId == 0 ? store().seed.getAsJsonObject("ads") : store().user(userId);
            // putIfAbsent keeps the value from before the first set, so setting the same field
            // twice still restores the original.
            saved.putIfAbsent(userId + "/" + key, o.has(key) ? o.get(key) : null);
            o.add(key, value);
        }
    }

    void follows(int userId, int... ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(id);
        set(userId, "follows", a);
    }

    void cleanUp() {
        synchronized (store()) {
            for (int id : added) store().users.remove(id);
            for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                // A key such as "0/banner" splits into "0" and "banner". Id 0 maps back to the
                // seed's ads object, as in set.
                String[] k = e.getKey().split("/");
                JsonObject o = k[0].equals("0") ? store().seed.getAsJsonObject("ads") : store().user(Integer.parseInt(k[0]));
                if (e.getValue() == null) o.remove(k[1]); else o.add(k[1], e.getValue());
            }
            // Greets are cleared on every user, not only added ones, so greetings sent in one test
            // do not mark rows in the next.
            for (JsonObject u : store().users.values()) u.remove("greets");
        }
    }

    /** The fragment of exactly this class anywhere under the activity. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
    }

    /**
     * Depth-first search through nested fragment managers. Only an exact class match counts, so
     * subclasses are skipped. Child managers are searched only for added fragments. The result is
     * null when nothing matches.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == cls) return cls.cast(f);
            T t = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (t != null) return t;
        }
        return null;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    static List<?> items(View root) {
        RecyclerView rv = list(root);
        // Returns an empty list when the view has no recycler or no adapter yet, so polling
        // predicates can call it before the screen has loaded.
        return rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((MultiTypeAdapter) rv.getAdapter()).getItems();
    }

    /** The user names a list holds, in order. */
    static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        // Iterates a copy, so the loop is not disturbed if the app changes the list meanwhile.
        for (Object o : new ArrayList<>(items(root))) {
            if (o instanceof UserProfileEntity) names.add(((UserProfileEntity) o).getNick_name());
        }
        return names;
    }

    /** The row of the list that shows this user, scrolled into view. */
    static View row(View root, String name) {
        RecyclerView rv = list(root);
        int position = -1;
        for (int i = 0; i < items(root).size(); i++) {
            Object o = items(root).get(i);
            // The last matching position wins. The name must be in the list: with no match the
            // position stays -1, no holder is found and the last line fails.
            if (o instanceof UserProfileEntity && name.equals(((UserProfileEntity) o).getNick_name())) position = i;
        }
        rv.scrollToPosition(position);
        // Idling runs the layout that the scroll requested, so the holder for that position
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls the list down at its top, or up at its bottom, past the point that starts a load. */
    static void pull(View root, boolean atBottom) {
        RecyclerView rv = list(root);
        SwipyRefreshLayout layout = (SwipyRefreshLayout) rv.getParent();
        // Scrolls to the edge being pulled, so the refresh layout sees the list at its top or
        // bottom.
        rv.scrollToPosition(atBottom ? rv.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag starts at the layout's centre and makes ten moves of 40 px, 400 px in all:
        // downward for a top pull, upward for a bottom pull.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = atBottom ? -40 : 40;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy, 0));
        }
        // The up event comes 20 ms after the last move (t+100), at that move's position.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app and the server run for a while (for what must not happen). */
    static void settle() {
        // The wait ends once the wall clock passes a point 1500 ms ahead.
        long end = System.currentTimeMillis() + 1500;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the home tab with this title. */
    static void tab(Activity home, String title) {
        ViewGroup tabs = home.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each child whose text equals the title is clicked, so every child must be a
            // TextView.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the given one started last, or null. */
    static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Falls back to starts recorded on the application, for screens started through the
        // application context instead of the activity.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
