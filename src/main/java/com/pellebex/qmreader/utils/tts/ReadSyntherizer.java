/*
 * Wraps the speech engine's shared SpeechSynthesizer for reading aloud. The constructor sets the
 * context, the listener and the parameters before calling initTts in mixed mode, so they are in
 * effect from the start. After a failed start no object exists. Every later method checks the
 * engine field for null, so calls made after release do nothing and batchSpeak returns -1.
 */
package com.pellebex.qmreader.utils.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.pellebex.qmreader.utils.tts.utils.TtsConfig;

import java.util.List;
import java.util.Map;

/**
 * Starts the speech engine with a TtsConfig and speaks through it. When the engine is ready the
 * handler gets message INIT_SUCCESS (2); a failed start throws, so the caller can report it. The
 * engine's callbacks go to the config's listener.
 */
public class ReadSyntherizer {

    public static final int INIT_SUCCESS = 2;
    private static final String TAG = "ReadSyntherizer";

    /**
     * May be null; the constructor then posts no message.
     */
    private final Handler mHandler;
    /**
     * Set to null by release or by a failed start; every method tests it before use.
     */
    private SpeechSynthesizer mSpeechSynthesizer;

    public ReadSyntherizer(Context context, TtsConfig config, Handler handler) {
        mHandler = handler;
        // getInstance returns the engine's shared instance, so the context, listener and
        // parameters set below apply to that shared object.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        // A null parameter map sets nothing and the engine keeps its own defaults.
        setParams(config.getParams());
        int result = mSpeechSynthesizer.initTts(TtsMode.MIX);
        // A non-zero result means the start failed; the instance is released and the field cleared
        // before the throw.
        if (result != 0) {
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
            throw new IllegalStateException("initTts failed: " + result);
        }
        if (mHandler != null) {
            // The message carries what = INIT_SUCCESS and a text as its obj.
            mHandler.sendMessage(Message.obtain(mHandler, INIT_SUCCESS, "合成引擎初始化成功"));
        }
    }

    public void setParams(Map<String, String> params) {
        if (mSpeechSynthesizer == null || params == null) {
            return;
        }
        // Each entry is passed on as a key and value, in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mSpeechSynthesizer.setParam(entry.getKey(), entry.getValue());
        }
    }

    /** Queues the utterances in order; 0 = queued. */
    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (mSpeechSynthesizer == null) {
            return -1;
        }
        // A non-zero result is logged and still returned, so the caller decides what to do with
        // it.
        int result = mSpeechSynthesizer.batchSpeak(bags);
        if (result != 0) {
            Log.e(TAG, "batchSpeak error: " + result);
        }
        return result;
    }

    public void stop() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
        }
    }

    public void release() {
        if (mSpeechSynthesizer != null) {
            // Speech is stopped before release; clearing the field makes a second release do
            // nothing.
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }
}
