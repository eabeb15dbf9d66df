/*
 * Abstract Flowable that carries a key, possibly null, fixed at construction and readable through
 * getKey.
 */
package cn.eltetor;

public abstract class KeyedObservable<K, T> extends io.reactivex.Flowable<T> {
    final K key;

    protected KeyedObservable(@io.reactivex.annotations.Nullable K key) {
        this.key = key;
    }

    @io.reactivex.annotations.Nullable
    public K getKey() {
        return key;
    }
}
