/*
 * Immutable event value: a string key that listeners and the sticky store match on, plus an
 * optional payload.
 */
package com.cybetix.mvp.event;

/**
 * 事件：key 见 EventKey，data 为附带的数据（可为 null）
 */
public class Event {

    private final String key;
    private final Object data;

    public Event(String key) {
        this(key, null);
    }

    public Event(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null payload prints as "null".
        return "Event{" + key + ", " + data + "}";
    }
}
