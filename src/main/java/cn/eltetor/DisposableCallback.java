package cn.eltetor;

/**
 * One object serves both as a result callback and as an RxJava Disposable.
 */
public interface DisposableCallback<T> extends ResultCallback<T>, io.reactivex.disposables.Disposable {

}
