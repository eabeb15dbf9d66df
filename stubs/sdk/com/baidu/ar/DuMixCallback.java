// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean isError, DuMixInput input, DuMixOutput output);
    void onCaseCreate(boolean isError, String caseId, String message);
    void onCaseDestroy();
    void onRelease();
    void onError(DuMixErrorType type, String msg, String caseId);
}
