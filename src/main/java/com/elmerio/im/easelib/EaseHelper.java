/*
 * Keeps a process-wide cache of chat users keyed by user name. getUserInfo answers from the cache;
 * on a miss it asks the UserProvider once, and fetching holds the names whose answer is pending.
 * An answer lands through addUser, which tells every listener. init must run before any lookup,
 * since it sets the provider, and signOut empties the cache together with the logged-in name.
 */
package com.elmerio.im.easelib;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.elmerio.im.easelib.provider.UserProvider;
import com.elmerio.im.manager.MMEaseUser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat users the app knows (contacts), fetched through the UserProvider the first time they
 * are asked for; listeners hear when one arrives.
 */
public class EaseHelper {
    private static final EaseHelper instance = new EaseHelper();
    private final Map<String, MMEaseUser> contacts = new HashMap<>();
    /**
     * Names with a request in flight. A name leaves the set on either answer, so a failed fetch is
     * tried again on the next lookup.
     */
    private final Set<String> fetching = new HashSet<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified.
     */
    private final List<UserChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final UserInfoManager userInfoManager = new UserInfoManager();
    private UserProvider userProvider;
    private String currentUserName;

    public static EaseHelper getInstance() {
        return instance;
    }

    /**
     * EaseProvider.init calls this; clearing both collections means a repeated init starts from an
     * empty cache.
     */
    void init(Context context, UserProvider userProvider) {
        this.userProvider = userProvider;
        userProvider.init(context);
        contacts.clear();
        fetching.clear();
    }

    /**
     * The known user, or null while unknown: then it is fetched, and the listeners hear when it
     * arrives.
     */
    public MMEaseUser getUserInfo(final String username) {
        MMEaseUser user = contacts.get(username);
        // add returns false while a request for the name is pending. For example, two lookups of
        // "a" before the answer send one request, and both return null.
        if (user == null && fetching.add(username)) {
            userProvider.getUserInfo(username, new EMValueCallBack<MMEaseUser>() {
                @Override
                public void onSuccess(MMEaseUser value) {
                    fetching.remove(username);
                    addUser(username, value);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    fetching.remove(username);
                }
            });
        }
        return user;
    }

    private void addUser(String username, MMEaseUser user) {
        contacts.put(username, user);
        // Listeners are not told which user changed, so a listener has to look up again whatever
        // it shows.
        for (UserChangeListener l : listeners) l.onUserInfoChanged();
    }

    public MMEaseUser getUser(String username) {
        return contacts.get(username);
    }

    public boolean hasUser(String username) {
        return contacts.containsKey(username);
    }

    public Map<String, MMEaseUser> getContactList() {
        // This is the live map, not a copy, so changes made by the caller change the cache.
        return contacts;
    }

    public void addUserChangeListener(UserChangeListener listener) {
        listeners.add(listener);
    }

    public void removeUserChangeListener(UserChangeListener listener) {
        listeners.remove(listener);
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public UserInfoManager getUserInfoManager() {
        return userInfoManager;
    }

    /** Logs the IM account out; the users known belong to its log-in and go too. */
    public void signOut(boolean unbindDeviceToken) {
        EMClient.getInstance().logout(unbindDeviceToken);
        currentUserName = null;
        contacts.clear();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        signOut(unbindDeviceToken);
        // The callback hears success right after the local logout call returns; nothing here
        // reports a failure.
        callback.onSuccess();
    }

    /**
     * An inner class, so it reads the helper's provider and current user name.
     */
    public class UserInfoManager {
        /** Fetches the logged-in user's own info into the contacts. */
        public void asyncGetCurrentUserInfo() {
            userProvider.getCurrentUserInfo(new EMValueCallBack<MMEaseUser>() {
                @Override
                public void onSuccess(MMEaseUser value) {
                    // Stored under currentUserName as it is when the answer arrives, so
                    // setCurrentUserName must have run by then; an error leaves the cache
                    // unchanged.
                    addUser(currentUserName, value);
                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            });
        }
    }
}
