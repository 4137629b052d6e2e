/*
 * The bus lives entirely in static state: listeners in a copy-on-write list, sticky events in an
 * insertion-ordered map, and a main-thread Handler that is made on first use. Sticky replay in
 * register runs on whichever thread calls register, not through the Handler.
 */
package com.cybetix.mvp.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内事件总线。事件在主线程交给每个已注册的接收者（在主线程发出时立即交付）。
 * postSticky 的事件按 key 保留最后一个，之后注册的接收者在注册时立即收到所有保留的事件。
 * 界面（BaseActivity / BaseFragment）在 bindEvent() 返回 true 时自动注册，由 onEventComing 接收。
 */
public class EventManager {

    /**
     * Copy-on-write, so dispatch iterates a snapshot and a listener can unregister itself or
     * others while an event is being delivered.
     */
    private static final List<OnEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Event> STICKY = new LinkedHashMap<>();
    private static Handler sMainHandler;

    public interface OnEventListener {
        void onEventComing(Event event);
    }

    public static void register(OnEventListener listener) {
        // contains uses equals, which is identity for listeners that do not override it.
        if (listener == null || LISTENERS.contains(listener)) {
            return;
        }
        LISTENERS.add(listener);
        List<Event> sticky;
        // Copied under the lock and delivered outside it, so a listener that calls postSticky
        // during replay does not modify the map being iterated.
        synchronized (STICKY) {
            sticky = new ArrayList<>(STICKY.values());
        }
        for (Event event : sticky) {
            listener.onEventComing(event);
        }
    }

    public static void unregister(OnEventListener listener) {
        LISTENERS.remove(listener);
    }

    public static void post(final Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    public static void postSticky(Event event) {
        synchronized (STICKY) {
            // Removing first moves the key to the end of the LinkedHashMap, because a plain put
            // would keep its old place. For example, stickies A, B and then A again replay as B,
            // A.
            STICKY.remove(event.getKey());
            STICKY.put(event.getKey(), event);
        }
        post(event);
    }

    private static void dispatch(Event event) {
        for (OnEventListener listener : LISTENERS) {
            listener.onEventComing(event);
        }
    }

    /**
     * Synchronized so that concurrent first posts from worker threads create only one Handler.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
