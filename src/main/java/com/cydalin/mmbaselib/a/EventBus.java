/*
 * Keeps one process-wide table from event name to subscriptions and delivers posted data to them.
 * Callers register an EventHandler under a name. post queues delivery on the main looper, and
 * dispatch then runs each subscription for that name in registration order, either calling its
 * handler or invoking a public method on a target by reflection. Registration, removal and
 * dispatch are synchronized on the bus instance, so handlers run while that lock is held.
 */
package com.cydalin.mmbaselib.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * single instance.
 * <p/>
 * send message data to registered handlers.
 */
public final class EventBus {
    /**
     * Maps each event name to its subscriptions in registration order; removal drops a key as soon
     * as its list becomes empty.
     */
    private HashMap<String, ArrayList<Subscription>> subscribers = new HashMap<>();

    private static EventBus instance;

    private EventBus() {
    }

    /**
     * Lazy singleton; synchronizing on the class makes concurrent first calls share one instance.
     */
    public synchronized static EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }


    /**
     * Removes every matching subscription in place, choosing a mode by which arguments are
     * non-null. A non-null handler wins and matches by identity. Otherwise a target alone matches
     * by identity, a target plus methodName also needs equal names, and adding paramType needs the
     * same Class object. A null target with a null handler, or a target and paramType without
     * methodName, removes nothing.
     */
    private void removeMatching(ArrayList<Subscription> subscriptions, Object o, String methodName, Class<?> paramType, EventHandler eventHandler) {
        if (subscriptions != null) {
            Iterator<Subscription> iter = subscriptions.iterator();
            while (iter.hasNext()) {
                Subscription s = iter.next();
                if (eventHandler != null) {
                    if (s.handler != null && s.handler == eventHandler) {
                        iter.remove();
                    }
                } else if (o != null && methodName == null && paramType == null) {
                    if (s.target != null && o == s.target) {
                        iter.remove();
                    }
                } else if (o != null && methodName != null && paramType == null) {
                    if (s.target != null && o == s.target && s.methodName != null && methodName.equals(s.methodName)) {
                        iter.remove();
                    }
                } else if (o != null && methodName != null && paramType != null) {
                    if (s.target != null && o == s.target && s.methodName != null && methodName.equals(s.methodName) && s.paramType != null && paramType == s.paramType) {
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * register for event.
     */
    public synchronized void register(String eventName, EventHandler eventHandler) {
        // Builds a handler-only subscription; registering the same handler twice adds two entries,
        // so it is called twice per dispatch until an unregister removes both.
        Subscription newSubscription = new Subscription();
        newSubscription.target = null;
        newSubscription.methodName = null;
        newSubscription.paramType = null;
        newSubscription.handler = eventHandler;

        ArrayList<Subscription> subs = subscribers.get(eventName);
        if (subs == null) {
            subs = new ArrayList<>();
            subscribers.put(eventName, subs);
        }
        subs.add(newSubscription);
    }

    /**
     * Returns at once and defers dispatch to the main looper, so handlers run on the main thread
     * after the caller's current work.
     */
    public void post(final String event, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatch(event, data);
            }
        });
    }


    /**
     * A null event sweeps every event's list; emptied lists are removed through the entry iterator
     * so the map is not changed behind it.
     */
    public synchronized void unregisterMatching(String event, Object o, String methodName, Class<?> paramType, EventHandler eventHandler) {
        if(event!=null) {
            ArrayList<Subscription> subs = subscribers.get(event);
            removeMatching(subs, o, methodName, paramType, eventHandler);
            if (subs != null && subs.size() == 0) {
                subscribers.remove(event);
            }
        }else{
            Iterator<Map.Entry<String, ArrayList<Subscription>>> entries = subscribers.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, ArrayList<Subscription>> entry = entries.next();
                ArrayList<Subscription> subs = entry.getValue();
                removeMatching(subs, o, methodName, paramType, eventHandler);
                if (subs.size() == 0) {
                    entries.remove();
                }
            }
        }
    }

    public void unregister(String event, EventHandler eventHandler) {
        unregisterMatching(event, null, null, null, eventHandler);
    }


    public synchronized void dispatch(String event, Object data) {
        ArrayList<Subscription> subs = subscribers.get(event);
        if (subs != null) {
            // Iterates over a copy because a handler may register or unregister on the same
            // thread, which the reentrant lock allows; changing the live list mid-loop would throw
            // ConcurrentModificationException.
            for (Subscription s : new ArrayList<>(subs)) {
                if (s.handler != null) {
                    s.handler.onEvent(data);
                } else {
                    // getMethod finds only public methods with exactly these parameter types; any
                    // reflection failure, including an exception inside the invoked method, is
                    // printed and the loop continues, while an exception from onEvent leaves
                    // dispatch.
                    try {
                        if (s.target == null || s.methodName == null)
                            continue;
                        if(s.paramType!=null)
                        s.target.getClass().getMethod(s.methodName, s.paramType).invoke(s.target,data);
                        else
                        s.target.getClass().getMethod(s.methodName).invoke(s.target);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    private static class Subscription {
        private Object target;
        private String methodName;
        private Class<?> paramType;
        private EventHandler handler;
    }
}
