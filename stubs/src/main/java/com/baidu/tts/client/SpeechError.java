// Plain stand-in for the Baidu TTS SDK's error value (the speech engine is not rebuilt; see
// SpeechSynthesizer).
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
