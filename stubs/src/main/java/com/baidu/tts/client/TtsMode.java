// Plain stand-in for the Baidu TTS SDK's engine modes (the speech engine is not rebuilt; see
// SpeechSynthesizer).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    MIX,
    OFFLINE
}
