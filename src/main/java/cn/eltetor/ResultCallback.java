package cn.eltetor;

/**
 * Result of an ApiClient request: convert may rework the parsed data on the worker thread, then
 * onSuccess or onError runs on the main thread, and onFinish after either.
 */
public abstract class ResultCallback<T> {

    /** The type the reply's data is read as. */
    protected final Class<?> dataType;

    public ResultCallback(Class<?> dataType) {
        this.dataType = dataType;
    }

    public T convert(T data) {
        return data;
    }

    public abstract void onSuccess(T data);

    public void onError(Throwable throwable, String msg, int code) {
        Logger3.e("ResultCallback", (dataType != null ? dataType.getSimpleName() : "") + " request failed, code " + code + ": " + msg);
    }

    public void onFinish() {
    }

    public void onRequestUrl(String url) {
    }
}
