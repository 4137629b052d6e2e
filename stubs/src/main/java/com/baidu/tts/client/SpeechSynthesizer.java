// Plain stand-in for com.baidu.tts.client.SpeechSynthesizer (Baidu's speech engine), which is not
// rebuilt: it speaks nothing, but plays each utterance's callbacks in order on the main thread, so
// the app's listen-aloud loop advances as it would with sound. Per utterance, in queue order:
// onSynthesizeStart, onSynthesizeDataArrived (no audio bytes), onSynthesizeFinish, onSpeechStart at
// once, then onSpeechProgressChanged and onSpeechFinish after the time the text would take to say
// (PARAM_SPEED 0..15, default 5: 100 ms a character at 5, faster above, slower below).
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    /** Returned by the speaking calls before initTts (or after release). */
    private static final int ERROR_NOT_INITIALIZED = -1;

    private static SpeechSynthesizer sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> mQueue = new ArrayDeque<>();
    private SpeechSynthesizerListener mListener;
    private boolean mInitialized;
    /** The utterance being "said" (its finish is pending), or null. */
    private SpeechSynthesizeBag mCurrent;
    private int mNextUtteranceId;

    private final Runnable mStartNext = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    private final Runnable mFinishCurrent = new Runnable() {
        @Override
        public void run() {
            finishCurrent();
        }
    };

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        // nothing is said aloud, so the engine needs no Context
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public synchronized int setParam(String key, String value) {
        mParams.put(key, value);
        return 0;
    }

    /** 0 = ready. */
    public synchronized int initTts(TtsMode mode) {
        mInitialized = true;
        return 0;
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!mInitialized) {
            return ERROR_NOT_INITIALIZED;
        }
        for (SpeechSynthesizeBag bag : bags) {
            if (bag.getUtteranceId() == null) {
                bag.setUtteranceId(String.valueOf(nextUtteranceId()));
            }
            enqueue(bag);
        }
        return 0;
    }

    /** Drops the utterance being said and all queued ones; none of them reports any more. */
    public synchronized int stop() {
        mHandler.removeCallbacks(mStartNext);
        mHandler.removeCallbacks(mFinishCurrent);
        mQueue.clear();
        mCurrent = null;
        return 0;
    }

    public void release() {
        synchronized (SpeechSynthesizer.class) {
            stop();
            synchronized (this) {
                mInitialized = false;
                mListener = null;
                mParams.clear();
            }
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private synchronized int nextUtteranceId() {
        return mNextUtteranceId++;
    }

    private void enqueue(SpeechSynthesizeBag bag) {
        boolean idle = mCurrent == null && mQueue.isEmpty();
        mQueue.add(bag);
        if (idle) {
            mHandler.post(mStartNext);
        }
    }

    private void startNext() {
        SpeechSynthesizeBag bag;
        SpeechSynthesizerListener listener;
        synchronized (this) {
            if (mCurrent != null) {
                return;
            }
            bag = mQueue.poll();
            if (bag == null) {
                return;
            }
            mCurrent = bag;
            listener = mListener;
        }
        String id = bag.getUtteranceId();
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeDataArrived(id, new byte[0], lengthOf(bag));
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        synchronized (this) {
            // a callback may have stopped the engine
            if (mCurrent == bag) {
                mHandler.postDelayed(mFinishCurrent, durationOf(bag));
            }
        }
    }

    private void finishCurrent() {
        SpeechSynthesizeBag bag;
        SpeechSynthesizerListener listener;
        synchronized (this) {
            bag = mCurrent;
            if (bag == null) {
                return;
            }
            mCurrent = null;
            listener = mListener;
            if (!mQueue.isEmpty()) {
                mHandler.post(mStartNext);
            }
        }
        if (listener != null) {
            listener.onSpeechProgressChanged(bag.getUtteranceId(), lengthOf(bag));
            listener.onSpeechFinish(bag.getUtteranceId());
        }
    }

    private static int lengthOf(SpeechSynthesizeBag bag) {
        return bag.getText() == null ? 0 : bag.getText().length();
    }

    private synchronized long durationOf(SpeechSynthesizeBag bag) {
        int speed = 5;
        try {
            String value = mParams.get(PARAM_SPEED);
            if (value != null) {
                speed = Math.max(0, Math.min(15, Integer.parseInt(value.trim())));
            }
        } catch (NumberFormatException ignored) {
            // an unreadable speed keeps the default
        }
        long perCharMs = 1000L / (speed + 5);
        return Math.max(1, lengthOf(bag)) * perCharMs;
    }
}
