// Plain stand-in for the Baidu TTS SDK's utterance (the speech engine is not rebuilt; see
// SpeechSynthesizer): a text and the id its callbacks report.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {

    private String mText;
    private String mUtteranceId;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setUtteranceId(String utteranceId) {
        mUtteranceId = utteranceId;
    }

    public String getUtteranceId() {
        return mUtteranceId;
    }
}
