// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) { super(description); this.code = code; }

    public String getPlainDescription(boolean withCode) { return getMessage() + (withCode ? " (" + code + ")" : ""); }
}
