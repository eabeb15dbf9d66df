package cn.eltetor;

/**
 * Implementations supply their upstream ObservableSource of T through source().
 */
public interface SourceProvider2<T> {
    io.reactivex.ObservableSource<T> source();
}
