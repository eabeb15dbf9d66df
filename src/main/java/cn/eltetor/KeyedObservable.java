package cn.eltetor;

/**
 * Holds a key given at construction. The key is final and cannot change afterward.
 */
public abstract class KeyedObservable<K, T> extends io.reactivex.j<T> {
    final K key;

    protected KeyedObservable(@io.reactivex.annotations.f K key) {
        this.key = key;
    }

    @io.reactivex.annotations.f
    public K getKey() {
        return key;
    }
}
