/*
 * Adds the java.util.Map interface on top of the SimpleArrayMap storage it extends. The entry set,
 * key set and values views all come from one MapCollections adapter, created lazily on first use.
 * The adapter's callbacks read mSize and mArray directly and route changes back through this map's
 * own put, setValueAt, removeAt and clear. Bulk operations either delegate to MapCollections
 * static helpers or loop over put.
 */
package cn.eltetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
  
    /**
     * Null until a view is first requested; after that, every view returned by this map shares
     * this one instance.
     */
    @Nullable
    MapCollections<K, V> mCollections;

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(SimpleArrayMap map) {
        super(map);
    }

    /**
     * Creates the adapter once and caches it, so repeated calls to entrySet, keySet and values
     * reuse the same callbacks.
     */
    private MapCollections<K, V> getMapCollections() {
        if (mCollections == null) {
            mCollections = new MapCollections<K, V>() {
                @Override
                protected int colGetSize() {
                    return mSize;
                }

                @Override
                protected Object colGetEntry(int index, int offset) {
                    // Each entry takes two slots, so index << 1 is index * 2; for example, entry 3
                    // with offset 1 reads mArray[7].
                    return mArray[(index<<1) + offset];
                }

                @Override
                protected int colIndexOfKey(Object key) {
                    return indexOfKey(key);
                }

                @Override
                protected int colIndexOfValue(Object value) {
                    return indexOfValue(value);
                }

                @Override
                protected Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                protected void colPut(K key, V value) {
                    put(key, value);
                }

                @Override
                protected V colSetValue(int index, V value) {
                    return setValueAt(index, value);
                }

                @Override
                protected void colRemoveAt(int index) {
                    removeAt(index);
                }

                @Override
                protected void colClear() {
                    clear();
                }
            };
        }
        return mCollections;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getMapCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getMapCollections().getKeySet();
    }

    public boolean containsAll(@NonNull Collection<?> collection) {
        return MapCollections.containsAllHelper(this, collection);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows once up front to mSize plus the incoming size, even if some keys already exist
        // here, so the put loop does not trigger repeated growth.
        ensureCapacity(mSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean removeAll(@NonNull Collection<?> collection) {
        return MapCollections.removeAllHelper(this, collection);
    }

    public boolean retainAll(@NonNull Collection<?> collection) {
        return MapCollections.retainAllHelper(this, collection);
    }

    @Override
    public Collection<V> values() {
        return getMapCollections().getValues();
    }
}
