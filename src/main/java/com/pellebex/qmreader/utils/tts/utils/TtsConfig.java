package com.pellebex.qmreader.utils.tts.utils;

import com.baidu.tts.client.SpeechSynthesizerListener;

import java.util.Map;

/**
 * What ReadSyntherizer needs to start the speech engine: the engine parameters (TtsParams) and
 * the listener that gets the engine's callbacks. The callers' app keys are not read (the engine
 * here is a stand-in).
 */
public class TtsConfig {

    private final Map<String, String> params;
    private final SpeechSynthesizerListener listener;

    public TtsConfig(String appId, String appKey, String secretKey, Map<String, String> params,
                     SpeechSynthesizerListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
