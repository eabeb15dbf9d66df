// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.record;

public interface RecordCallback {
    void onRecorderStart(boolean isError);
    void onRecorderProcess(int millis);
    void onRecorderComplete(boolean isError, String msg);
}
