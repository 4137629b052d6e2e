/*
 * Logs the speech engine's callbacks. The start, finish and error events go through the protected
 * sendMessage, which a subclass can override to forward them. The synthesis-data and
 * playback-progress callbacks only log at info level and never reach sendMessage, so an override
 * does not see them.
 */
package com.pellebex.qmreader.utils.tts.listener;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Reports every callback of the speech engine as a message; subclasses pass the messages on
 * (UiMessageListener to a Handler).
 */
public class MessageListener implements SpeechSynthesizerListener {

    private static final String TAG = "MessageListener";

    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        // audioData is not used; progress is written to the log only.
        Log.i(TAG, "合成进度回调, progress：" + progress + ";序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        Log.i(TAG, "播放进度回调, progress：" + progress + ";序列号:" + utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // Only errors set isError, which makes the default sendMessage log at error level.
        sendMessage("错误发生：" + speechError + "，序列号:" + utteranceId, true);
    }

    /**
     * The private one-argument form marks a message as not an error; the protected two-argument
     * form is the one to override.
     */
    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    /**
     * By default this only logs; an override replaces the logging unless it calls super.
     */
    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
