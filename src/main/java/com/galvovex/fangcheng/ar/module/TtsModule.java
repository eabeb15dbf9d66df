/*
 * Wraps a cloud speech synthesiser for the AR case script. speak starts reading a text aloud,
 * pause and resume hold and continue it, and release stops and destroys the synthesiser. When
 * speech finishes, with or without an error, the listener sends event_id "tts_complete" to the
 * script through the controller. Failures to start, and errors at completion, reach the callback
 * only if one has been set.
 */
package com.galvovex.fangcheng.ar.module;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.ar.DuMixController;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.HashMap;

import cn.eltetor.Logger3;

/**
 * Speaks the case script's text and tells the script when speech ends (event_id "tts_complete").
 * A text that cannot be spoken reaches the screen's callback as an error.
 */
public class TtsModule extends ArModule {

    private static final String TAG = "TtsModule";
    private final DuMixController controller;
    /**
     * Null after release. Each public method checks it, so calls after release do nothing.
     */
    private SpeechSynthesizer synthesizer;

    public TtsModule(Activity activity, DuMixController controller) {
        this.controller = controller;
        synthesizer = SpeechSynthesizer.createSynthesizer(activity, new InitListener() {
            @Override
            public void onInit(int code) {
                Logger3.d(TAG, "init : " + code);
            }
        });
        // Only the engine type is set; every other synthesis parameter is left as the library sets
        // it.
        synthesizer.setParameter("engine_type", "cloud");
    }

    private final SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Logger3.d(TAG, "onSpeakBegin");
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // An error is reported, but it does not stop the completion message below.
            if (error != null) {
                Logger3.e(TAG, "onCompleted : " + error.getPlainDescription(true));
                if (callback != null) callback.showError(error.getPlainDescription(true));
            }
            // Sent on every completion, so a script waiting for the speech to end is not left
            // waiting after a failure.
            HashMap<String, Object> msg = new HashMap<>();
            msg.put("event_id", "tts_complete");
            controller.sendMsg2Lua(msg);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public void speak(String text) {
        if (synthesizer == null) return;
        // startSpeaking returns a code at once; only ErrorCode.SUCCESS counts as started.
        int code = synthesizer.startSpeaking(text, synthesizerListener);
        if (code != ErrorCode.SUCCESS) {
            Logger3.e(TAG, "startSpeaking failed : " + code);
            // Example: a failing code c shows the message with c appended after the colon.
            if (callback != null) callback.showError("语音合成失败，错误码：" + code);
        }
    }

    public void pause() {
        if (synthesizer != null) synthesizer.pauseSpeaking();
    }

    public void resume() {
        if (synthesizer != null) synthesizer.resumeSpeaking();
    }

    public void release() {
        // Stop, destroy, then clear the field, in that order, so the null guard in the other
        // methods holds from then on.
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            synthesizer = null;
        }
    }
}
