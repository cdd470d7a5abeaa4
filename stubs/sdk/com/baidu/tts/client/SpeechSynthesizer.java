// Stand-in for Baidu TTS's SpeechSynthesizer (the SDK is not served by any registry here). It makes
// no sound: speak() plays the utterance silently over a time that depends on its length and the
// speed parameter, and reports the usual listener events on the main looper.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Silent speech synthesizer. Utterances are queued and "spoken" one after another; each reports
 * onSynthesizeStart, onSynthesizeDataArrived, onSynthesizeFinish, onSpeechStart, then
 * onSpeechProgressChanged in quarters and finally exactly one onSpeechFinish. stop() drops
 * everything without onSpeechFinish; pause() holds the current utterance and resume() continues it.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    /** Progress is reported in this many steps. */
    private static final int STEPS = 4;
    /** Speaking time per character at the normal speed 5. */
    private static final long MS_PER_CHAR = 100;

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private final Map<String, String> params = new HashMap<>();
    private final Runnable tick = this::tick;
    private SpeechSynthesizerListener listener;
    private int nextUtterance;
    private String current;
    private int currentLength;
    private int step;
    private long stepDelay;
    private long tickDueAt;
    private long remaining;
    private boolean paused;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    /** Queues the text; an empty text is reported through onError. */
    public synchronized int speak(String text) {
        String id = String.valueOf(nextUtterance++);
        if (text == null || text.trim().isEmpty()) {
            handler.post(() -> {
                SpeechSynthesizerListener l = listener;
                if (l != null) {
                    l.onError(id, new SpeechError(-1, "text is empty"));
                }
            });
            return -1;
        }
        queue.add(new String[]{id, text});
        if (current == null && !paused) {
            startNext();
        }
        return 0;
    }

    public synchronized int stop() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        paused = false;
        return 0;
    }

    public synchronized int pause() {
        if (!paused) {
            paused = true;
            if (current != null) {
                remaining = Math.max(0, tickDueAt - SystemClock.uptimeMillis());
                handler.removeCallbacks(tick);
            }
        }
        return 0;
    }

    public synchronized int resume() {
        if (paused) {
            paused = false;
            if (current != null) {
                postTick(remaining);
            } else {
                startNext();
            }
        }
        return 0;
    }

    public synchronized void release() {
        stop();
        listener = null;
        synchronized (SpeechSynthesizer.class) {
            instance = null;
        }
    }

    private void startNext() {
        String[] next = queue.poll();
        if (next == null) {
            return;
        }
        String id = next[0];
        int length = next[1].length();
        current = id;
        currentLength = length;
        step = 0;
        int speed = 5;
        try {
            speed = Math.max(1, Integer.parseInt(params.get(PARAM_SPEED)));
        } catch (NumberFormatException e) {
            // keep the normal speed
        }
        stepDelay = Math.max(50, length * MS_PER_CHAR * 5 / speed / STEPS);
        handler.post(() -> {
            SpeechSynthesizerListener l = listener;
            if (l != null) {
                l.onSynthesizeStart(id);
                l.onSynthesizeDataArrived(id, new byte[0], length, 0);
                l.onSynthesizeFinish(id);
                l.onSpeechStart(id);
                l.onSpeechProgressChanged(id, 0);
            }
        });
        postTick(stepDelay);
    }

    private void postTick(long delay) {
        tickDueAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(tick, delay);
    }

    private synchronized void tick() {
        String id = current;
        if (id == null) {
            return;
        }
        step++;
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            l.onSpeechProgressChanged(id, currentLength * step / STEPS);
        }
        if (step < STEPS) {
            postTick(stepDelay);
            return;
        }
        current = null;
        if (l != null) {
            l.onSpeechFinish(id);
        }
        // The listener may already have queued and started the next utterance.
        if (current == null && !paused) {
            startNext();
        }
    }
}
