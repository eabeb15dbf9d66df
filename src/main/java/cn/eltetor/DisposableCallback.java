/*
 * A ResultCallback that subclasses must also make an RxJava Disposable.
 */
package cn.eltetor;

public abstract class DisposableCallback<T> extends ResultCallback<T> implements io.reactivex.disposables.Disposable {

    public DisposableCallback(Class<?> dataType) {
        super(dataType);
    }
}
