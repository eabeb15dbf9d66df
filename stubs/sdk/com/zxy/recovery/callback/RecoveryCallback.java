// Stand-in for the Recovery library (com.zxy.recovery, not served): only the members this app calls.
package com.zxy.recovery.callback;

/** Told about an uncaught exception before the app is restarted. */
public interface RecoveryCallback {
    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}
