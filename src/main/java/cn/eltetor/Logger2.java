package cn.eltetor;

/**
 * A single log sink. What level values mean is left to implementations.
 */
public interface Logger2 {
    public void log(int level, String tag, String message);
}
