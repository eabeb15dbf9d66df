/*
 * Indexes the nodes of a CacheBase by key in a HashMap, so findNode and contains are single hash
 * lookups. put inserts only for a new key and otherwise returns the value already held without
 * replacing it, and remove lets the superclass drop the entry before removing the key from the
 * index.
 */
package cn.eltetor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CacheMap<K,V> extends CacheBase<K,V> {

    private HashMap<K, CacheBase.Node<K,V>> nodes = new HashMap<>();

    @Override
    protected CacheBase.Node<K, V> findNode(K key) {
        return nodes.get(key);
    }

    public boolean contains(K key) {
        return nodes.containsKey(key);
    }

    @Override
    public V put(@NonNull K key, @NonNull final V v) {
        CacheBase.Node<K,V> existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        nodes.put(key, createNode(key, v));
        return null;
    }

    @Override
    public V remove(@NonNull K key) {
        V val = super.remove(key);
        nodes.remove(key);
        return val;
    }

    public Map.Entry<K, V> getEntry(K k) {
        if (contains(k)) {
            // Returns the previous link of the node for k rather than that node itself; an absent
            // key gives null.
            return nodes.get(k).previous;
        }
        return null;
    }
}
