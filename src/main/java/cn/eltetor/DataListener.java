package cn.eltetor;

/**
 * A result callback that also wants the raw reply body, before any conversion.
 */
public interface DataListener {
    void onData(Object data);
}
