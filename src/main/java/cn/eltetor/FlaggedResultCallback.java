package cn.eltetor;

/**
 * Request listener whose results carry a flag: true on success, false on failure. A failure
 * reported through onFail reaches onFailure and then onError unless a listener overrides the
 * earlier one.
 */
public interface FlaggedResultCallback<T> {

    default void onStart() {
    }

    void onSuccess(boolean success, T result);

    default void onFail(boolean success, T msg) {
        onFailure(success, msg);
    }

    default void onFailure(boolean success, T msg) {
        onError(success, msg);
    }

    default void onError(boolean success, T msg) {
    }
}
