package cn.eltetor;

/**
 * Writes a user action of a screen to the log under the screen's tag.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(String tag, String event) {
        Logger3.i(tag, event);
    }
}
