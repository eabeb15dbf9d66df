package cn.eltetor;

/**
 * Receives a loaded result, alone or together with the active item it belongs to.
 */
public interface ResultView {
    void onResult(Object result);

    void onResultWithActive(Object result, Object active);
}
