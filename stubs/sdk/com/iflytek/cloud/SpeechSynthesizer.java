// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

/**
 * Keeps its parameters and reads a text out without sound: on the main looper it reports the start,
 * then buffer and speak progress over the text's length (the buffer runs ahead of the voice), then
 * completion. The pace follows the "speed" parameter (0-100, 50 = STEP chars a tick).
 */
public class SpeechSynthesizer {
    static final int STEP = 10, TICK_MS = 100;
    private final HashMap<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private SynthesizerListener listener;
    private int length, buffered, spoken;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear(); else params.put(key, value);
        return true;
    }

    /** Starts reading text (stopping any reading under way); an empty text is refused with its error code. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.trim().isEmpty()) return ErrorCode.ERROR_EMPTY_TEXT;
        stopSpeaking();
        this.listener = listener;
        length = text.length();
        buffered = spoken = 0;
        paused = false;
        handler.post(() -> {
            if (this.listener == listener && listener != null) listener.onSpeakBegin();
        });
        handler.postDelayed(tick, TICK_MS);
        return ErrorCode.SUCCESS;
    }

    private void tick() {
        if (listener == null || paused) return;
        int step;
        try {
            step = Math.max(1, STEP * Integer.parseInt(params.getOrDefault(SpeechConstant.SPEED, "50")) / 50);
        } catch (NumberFormatException e) {
            step = STEP;
        }
        buffered = Math.min(length, buffered + 2 * step);
        listener.onBufferProgress(buffered * 100 / length, 0, buffered, null);
        spoken = Math.min(buffered, spoken + step);
        listener.onSpeakProgress(spoken * 100 / length, Math.max(0, spoken - step), spoken);
        if (spoken < length) {
            handler.postDelayed(tick, TICK_MS);
        } else {
            SynthesizerListener done = listener;
            listener = null;
            done.onCompleted(null);
        }
    }

    public void pauseSpeaking() {
        if (listener == null || paused) return;
        paused = true;
        handler.removeCallbacks(tick);
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (listener == null || !paused) return;
        paused = false;
        listener.onSpeakResumed();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Ends the reading without a completion report. */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public boolean destroy() {
        stopSpeaking();
        params.clear();
        return true;
    }
}
