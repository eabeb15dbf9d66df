// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No recognition engine (microphone input) is part of this build. */
    static final int ENGINE_UNAVAILABLE = 21001;
    /** startSpeaking was given no text. */
    static final int ERROR_EMPTY_TEXT = 10109;
}
