/*
 * Speech-synthesis listener that passes status messages to a UI Handler as well as to its parent's
 * own handling. Each message becomes a Message whose obj is the text plus a newline.
 */
package com.pellebex.qmreader.utils.tts.listener;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class UiMessageListener extends MessageListener {

    private static final String TAG = UiMessageListener.class.getSimpleName();
    private Handler mHandler;

    public UiMessageListener(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        super.onSynthesizeDataArrived(utteranceId, audioData, progress);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        super.onSpeechFinish(utteranceId);
        // what 3 lets the handler tell speech completion apart from ordinary status messages,
        // which are sent with 0.
        sendMessage("", false, 3);
    }

    protected void sendMessage(String message) {
        sendMessage(message, false);
    }

    @Override
    protected void sendMessage(String message, boolean isSuccess) {
        sendMessage(message, isSuccess, 0);
    }

    /**
     * The parent's handling always runs first. With a null handler nothing is posted or logged.
     * Message.obtain takes an instance from Android's message pool.
     */
    protected void sendMessage(String message, boolean isSuccess, int what) {
        super.sendMessage(message, isSuccess);
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = message + "\n";
            mHandler.sendMessage(msg);
            Log.i(TAG, message);
        }
    }
}
