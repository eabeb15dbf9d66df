/*
 * Interface for any source that exposes its values as an RxJava Flowable of T.
 */
package cn.eltetor;

public interface ObservableProvider<T> {
    io.reactivex.Flowable<T> observe();
}
