// Stand-in for the Recovery library (com.zxy.recovery, not served): only the members this app calls.
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Catches uncaught exceptions: reports them to the callback and, when recovery is on, starts the
 * app again (the main page, or the activity stack that was open) in a fresh task and ends the
 * crashed process.
 */
public class Recovery {
    public enum SilentMode { RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY }

    private static final Recovery INSTANCE = new Recovery();
    private final List<Activity> stack = new ArrayList<>();
    private boolean debug, recoverInBackground, recoverStack, recoverEnabled, silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private Class<? extends Activity> mainPage;
    private RecoveryCallback callback;

    public static Recovery getInstance() { return INSTANCE; }

    /** In debug mode the crash is also written to the log. */
    public Recovery debug(boolean on) { debug = on; return this; }

    public Recovery recoverInBackground(boolean on) { recoverInBackground = on; return this; }

    public Recovery recoverStack(boolean on) { recoverStack = on; return this; }

    public Recovery mainPage(Class<? extends Activity> page) { mainPage = page; return this; }

    public Recovery recoverEnabled(boolean on) { recoverEnabled = on; return this; }

    public Recovery callback(RecoveryCallback recoveryCallback) { callback = recoveryCallback; return this; }

    public Recovery silent(boolean on, SilentMode mode) { silent = on; silentMode = mode; return this; }

    public void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { stack.add(a); }
            @Override public void onActivityDestroyed(Activity a) { stack.remove(a); }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Unlike the Recovery library, which outside silent mode opens its own recovery screen
        // where the user chooses what to do, this handler never shows a screen and restarts at
        // once whether or not silent is set.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            report(e);
            if (!recoverEnabled || stack.isEmpty() && !recoverInBackground || !restart(app)) {
                if (previous != null) previous.uncaughtException(thread, e);
                return;
            }
            Process.killProcess(Process.myPid());
        });
    }

    private void report(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        // Debug only writes the trace to the log here, while the library also shows it on its
        // recovery screen.
        if (debug) Log.e("Recovery", trace.toString());
        if (callback == null) return;
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        callback.stackTrace(trace.toString());
        callback.cause(String.valueOf(root.getMessage()));
        StackTraceElement at = root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null;
        callback.exception(root.getClass().getName(), at == null ? "" : at.getClassName(),
                at == null ? "" : at.getMethodName(), at == null ? -1 : at.getLineNumber());
        callback.throwable(e);
    }

    /** Starts the pages again in a new task; false when there is nothing to start. */
    private boolean restart(Context context) {
        List<Intent> intents = new ArrayList<>();
        if (mainPage != null && (!silent || silentMode != SilentMode.RECOVER_TOP_ACTIVITY)) intents.add(new Intent(context, mainPage));
        // With RECOVER_TOP_ACTIVITY this still restarts every open page except the main one, where
        // the library brings back only the top activity.
        if (recoverStack && (!silent || silentMode != SilentMode.RESTART)) {
            for (Activity a : stack) if (a.getClass() != mainPage) intents.add(new Intent(a.getIntent()).setClass(context, a.getClass()));
        }
        if (intents.isEmpty()) return false;
        intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivities(intents.toArray(new Intent[0]));
        return true;
    }
}
