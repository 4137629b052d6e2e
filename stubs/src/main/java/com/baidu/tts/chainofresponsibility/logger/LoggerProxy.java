// Plain stand-in for the Baidu TTS SDK's log switch (the speech engine is not rebuilt; see
// com.baidu.tts.client.SpeechSynthesizer). The stand-in engine writes no log of its own.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {

    public static void printable(boolean printable) {
    }
}
