// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;
import java.util.HashMap;

/** Keeps its parameters and starts; with no microphone input in this build, listening ends at once with an error. */
public class SpeechRecognizer {
    private final HashMap<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key); else params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (listener != null) listener.onError(new SpeechError(ErrorCode.ENGINE_UNAVAILABLE, "speech recognition is not available"));
        return ErrorCode.ENGINE_UNAVAILABLE;
    }

    public void stopListening() { }
    public boolean destroy() { params.clear(); return true; }
}
