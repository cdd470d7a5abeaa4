// Stand-in for Baidu TTS's SpeechSynthesizerListener (the SDK is not served by any registry here).
package com.baidu.tts.client;

/**
 * Progress of one utterance: synthesize start, data, synthesize finish, then speech start,
 * progress and finish (or an error).
 */
public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
