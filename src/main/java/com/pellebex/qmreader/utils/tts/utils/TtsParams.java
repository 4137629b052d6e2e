package com.pellebex.qmreader.utils.tts.utils;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.HashMap;
import java.util.Map;

/**
 * Speech engine parameters. The readers set the voice before asking for them: mSpeaker 0 is the
 * female voice, 3 the male one; mOfflineVoice names the matching offline voice model ("F" female,
 * "X" male), which the engine only uses when it has that model.
 */
public class TtsParams {

    public static int mSpeaker = 0;
    public static String mOfflineVoice = "F";

    public static Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(mSpeaker));
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        return params;
    }
}
