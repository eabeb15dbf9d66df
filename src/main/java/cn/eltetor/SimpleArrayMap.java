package cn.eltetor;

import java.util.Arrays;
import java.util.Objects;

/**
 * Small map kept in one array of interleaved keys and values: key i at 2i, its value at 2i+1.
 * Lookups scan the array, which suits the few entries such maps hold.
 */
public class SimpleArrayMap<K, V> {
    Object[] mArray;
    int mSize;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        mArray = new Object[Math.max(capacity, 4) << 1];
    }

    public SimpleArrayMap(SimpleArrayMap<K, V> map) {
        this(map == null ? 0 : map.mSize);
        if (map != null) {
            System.arraycopy(map.mArray, 0, mArray, 0, map.mSize << 1);
            mSize = map.mSize;
        }
    }

    public void ensureCapacity(int minimumCapacity) {
        if (mArray.length < minimumCapacity << 1) {
            mArray = Arrays.copyOf(mArray, minimumCapacity << 1);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[i << 1], key)) return i;
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[(i << 1) + 1], value)) return i;
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) mArray[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) mArray[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) mArray[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        mArray[(index << 1) + 1] = value;
        return old;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        ensureCapacity(mSize + 1 + (mSize >> 1));
        mArray[mSize << 1] = key;
        mArray[(mSize << 1) + 1] = value;
        mSize++;
        return null;
    }

    public V removeAt(int index) {
        V old = valueAt(index);
        System.arraycopy(mArray, (index + 1) << 1, mArray, index << 1, (mSize - index - 1) << 1);
        mSize--;
        mArray[mSize << 1] = null;
        mArray[(mSize << 1) + 1] = null;
        return old;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        Arrays.fill(mArray, null);
        mSize = 0;
    }

    public int size() {
        return mSize;
    }

    public boolean isEmpty() {
        return mSize == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < mSize; i++) {
            result += Objects.hashCode(mArray[i << 1]) ^ Objects.hashCode(mArray[(i << 1) + 1]);
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < mSize; i++) {
            if (i > 0) sb.append(", ");
            sb.append(mArray[i << 1]).append('=').append(mArray[(i << 1) + 1]);
        }
        return sb.append('}').toString();
    }
}
