/*
 * Callback invoked with the display text once speech finishes.
 */
package com.sytelix.novel.listener;

public interface SpeechCallBack {
    void onSpeechFinish(String finishDisplayText);
}
