package cn.eltetor;

/**
 * Result listener of an asynchronous request. onStart comes first, then onSuccess or one of the
 * failure methods. A failure reported through onFail reaches onFailure and then onError unless a
 * listener overrides the earlier one.
 */
public interface RequestCallback<T> {

    default void onStart() {
    }

    void onSuccess(T result);

    default void onFail(T msg) {
        onFailure(msg);
    }

    default void onFailure(T msg) {
        onError(msg);
    }

    default void onError(T msg) {
    }
}
