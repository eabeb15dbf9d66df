package cn.eltetor;

/**
 * Implementations supply their upstream ObservableSource of T through source().
 */
public interface ObservableSourceProvider<T> {
    io.reactivex.ObservableSource<T> source();
}
