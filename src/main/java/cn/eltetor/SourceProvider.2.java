package cn.eltetor;

/**
 * Implementations supply their Upstream of T through source().
 */
public interface SourceProvider<T> {
    Upstream<T> source();
}
