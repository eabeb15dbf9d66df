/*
 * Runs a cloud speech-recognition session for Mandarin Chinese, starting at construction. Partial
 * results collect in a buffer, and the joined text goes to the case script when the recogniser
 * marks the last result. Errors clear the buffer and go to the callback if one is set, so a
 * failure before setCallback is only logged. pause stops listening but keeps the recogniser.
 * release stops and destroys it, after which pause and release do nothing.
 */
package com.galvovex.fangcheng.ar.module;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.ar.DuMixController;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;

import cn.eltetor.Logger3;

/**
 * Voice input for a case that asks for the mic: listens from creation until the final result or
 * pause(), and sends the recognised text to the case script as event_id "mic_result" with
 * event_text. Errors reach the screen's callback.
 */
public class MicModule extends ArModule {

    private static final String TAG = "MicModule";
    private final DuMixController controller;
    /**
     * Pieces of the current utterance. Emptied after each final result and on each error, so the
     * next session starts empty.
     */
    private final StringBuilder text = new StringBuilder();
    private SpeechRecognizer recognizer;

    public MicModule(Activity activity, DuMixController controller) {
        this.controller = controller;
        recognizer = SpeechRecognizer.createRecognizer(activity, new InitListener() {
            @Override
            public void onInit(int code) {
                Logger3.d(TAG, "init : " + code);
            }
        });
        // Plain-text results are requested so each piece can be appended to the buffer as it
        // arrives.
        recognizer.setParameter("result_type", "plain");
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        // recognizerListener is declared below but is a field initializer, so it is already set
        // when the constructor body reaches this call.
        recognizer.startListening(recognizerListener);
    }

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            Logger3.d(TAG, "onBeginOfSpeech");
        }

        @Override
        public void onEndOfSpeech() {
            Logger3.d(TAG, "onEndOfSpeech");
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Example: pieces "hello " and "world", with isLast true on the second, send
            // event_text "hello world".
            text.append(result.getResultString());
            if (isLast) {
                HashMap<String, Object> msg = new HashMap<>();
                msg.put("event_id", "mic_result");
                msg.put("event_text", text.toString());
                // Reset so a following session does not begin with this text.
                text.setLength(0);
                controller.sendMsg2Lua(msg);
            }
        }

        @Override
        public void onError(SpeechError error) {
            Logger3.e(TAG, "onError : " + error.getPlainDescription(true));
            text.setLength(0);
            if (callback != null) callback.showError(error.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public void pause() {
        // Keeps the recogniser, unlike release, which also destroys it and clears the field so
        // later calls are no-ops.
        if (recognizer != null) recognizer.stopListening();
    }

    public void release() {
        if (recognizer != null) {
            recognizer.stopListening();
            recognizer.destroy();
            recognizer = null;
        }
    }
}
