package com.pellebex.qmreader.utils.tts.utils;

import com.baidu.tts.client.SpeechSynthesizerListener;

import java.util.Map;

/**
 * What ReadSyntherizer needs to start the speech engine: the app's keys, the engine parameters
 * (TtsParams) and the listener that gets the engine's callbacks.
 */
public class TtsConfig {

    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final Map<String, String> params;
    private final SpeechSynthesizerListener listener;

    public TtsConfig(String appId, String appKey, String secretKey, Map<String, String> params,
                     SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
