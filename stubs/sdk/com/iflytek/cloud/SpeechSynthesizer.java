// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;
import java.util.HashMap;

/** Keeps its parameters; there is no synthesis engine, so init reports a failure code and nothing is spoken. */
public class SpeechSynthesizer {
    private final HashMap<String, String> params = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) listener.onInit(ErrorCode.ENGINE_UNAVAILABLE);
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear(); else params.put(key, value);
        return true;
    }

    /** Returns the error code: nothing can be spoken, so the listener is not called. */
    public int startSpeaking(String text, SynthesizerListener listener) { return ErrorCode.ENGINE_UNAVAILABLE; }
    public void pauseSpeaking() { }
    public void resumeSpeaking() { }
    public void stopSpeaking() { }
    public boolean destroy() { params.clear(); return true; }
}
