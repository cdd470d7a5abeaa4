// Stand-in for Baidu TTS's TtsMode (the SDK is not served by any registry here).
package com.baidu.tts.client;

/**
 * Synthesis mode.
 */
public enum TtsMode {
    ONLINE
}
