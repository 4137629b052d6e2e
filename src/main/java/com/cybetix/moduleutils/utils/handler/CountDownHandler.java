/*
 * Runs a once-a-second countdown on the main thread. Each message carries the seconds left in arg1
 * and posts the next message with one less, until zero brings onComplete.
 */
package com.cybetix.moduleutils.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程倒计时：每秒回调一次剩余毫秒数，到 0 时回调 onComplete
 */
public class CountDownHandler extends Handler {

    private static final int WHAT_COUNT_DOWN = 1;
    private static final long INTERVAL = 1000;

    private final OnCountDownListener mListener;

    public CountDownHandler(OnCountDownListener listener) {
        super(Looper.getMainLooper());
        mListener = listener;
    }

    /**
     * 从 seconds 秒开始倒计时，之前未走完的倒计时被取消。例如 3 依次回调 3000、2000、1000，再回调 onComplete。
     */
    public void sendCountDownMessage(int seconds) {
        removeAll();
        // The first tick is sent at once, so the first update doesn't wait a second. A value of 0
        // or less completes at once.
        sendMessage(obtainMessage(WHAT_COUNT_DOWN, seconds, 0));
    }

    public void removeAll() {
        // A null token removes every pending callback and message of this handler, which stops any
        // countdown that is running.
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        // Without a listener the message is dropped, and the chain of messages ends there.
        if (msg.what != WHAT_COUNT_DOWN || mListener == null) {
            return;
        }
        int left = msg.arg1;
        if (left <= 0) {
            mListener.onComplete();
            return;
        }
        mListener.onTimeUpdate(left * INTERVAL);
        sendMessageDelayed(obtainMessage(WHAT_COUNT_DOWN, left - 1, 0), INTERVAL);
    }

    public interface OnCountDownListener {
        void onTimeUpdate(long millisLeft);

        void onComplete();
    }
}
