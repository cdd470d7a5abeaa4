// Stand-in for Baidu TTS's SpeechError (the SDK is not served by any registry here).
package com.baidu.tts.client;

/**
 * An error reported to SpeechSynthesizerListener.onError.
 */
public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError{code=" + code + ", description='" + description + "'}";
    }
}
