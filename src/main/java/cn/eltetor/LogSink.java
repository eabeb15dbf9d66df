/*
 * Receives one log line as a numeric level, a tag and message text.
 */
package cn.eltetor;

public interface LogSink {
    public void log(int level, String tag, String message);
}
