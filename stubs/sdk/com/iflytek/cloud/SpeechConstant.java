// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String PARAMS = "params", ENGINE_TYPE = "engine_type", TYPE_CLOUD = "cloud", VOICE_NAME = "voice_name",
            SPEED = "speed", PITCH = "pitch", VOLUME = "volume", STREAM_TYPE = "stream_type",
            KEY_REQUEST_FOCUS = "request_audio_focus", AUDIO_FORMAT = "audio_format", TTS_AUDIO_PATH = "tts_audio_path";
}
