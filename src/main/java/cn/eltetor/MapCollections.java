/*
 * A map subclass implements the col* hooks over its slot storage, and the three view builders wrap
 * them in live sets and a collection whose size, lookups, clear and iterator removal go back to
 * the map. Iteration runs by slot index through SlotIterator, which reads keys or values by
 * offset. The static helpers give a map containsAll, removeAll and retainAll in terms of its own
 * key lookups and removals.
 */
package cn.eltetor;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Entry, key and value views of an array-backed map, built on the col* accessors the map supplies.
 */
abstract class MapCollections<K, V> {

    protected abstract int colGetSize();

    /**
     * offset 0 gives the key at index and 1 gives the value; the views cast it unchecked, so slots
     * must hold a K and a V at those offsets.
     */
    protected abstract Object colGetEntry(int index, int offset);

    protected abstract int colIndexOfKey(Object key);

    protected abstract int colIndexOfValue(Object value);

    protected abstract Map<K, V> colGetMap();

    protected abstract void colPut(K key, V value);

    /**
     * Must return the value replaced; an entry's setValue returns exactly this.
     */
    protected abstract V colSetValue(int index, V value);

    protected abstract void colRemoveAt(int index);

    protected abstract void colClear();

    /**
     * Walks the map's slots; offset 0 reads keys, 1 values.
     */
    private abstract class SlotIterator<T> implements Iterator<T> {
        int index = 0;
        /**
         * Set by next and cleared by remove, so remove before any next, or twice in a row, throws
         * IllegalStateException.
         */
        boolean canRemove;

        abstract T item(int i);

        @Override
        public boolean hasNext() {
            return index < colGetSize();
        }

        @Override
        public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            canRemove = true;
            return item(index++);
        }

        @Override
        public void remove() {
            if (!canRemove) throw new IllegalStateException();
            // Stepping index back makes the next call read the same slot again, which relies on
            // colRemoveAt moving the following entry into it: after next returned slot 2, index is
            // 3, and remove deletes slot 2 and sets index to 2.
            colRemoveAt(--index);
            canRemove = false;
        }
    }

    Set<Map.Entry<K, V>> getEntrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new SlotIterator<Map.Entry<K, V>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    Map.Entry<K, V> item(final int i) {
                        // The entry holds the key and value read at creation; setValue writes both
                        // the entry and slot i of the map.
                        return new AbstractMap.SimpleEntry<K, V>((K) colGetEntry(i, 0), (V) colGetEntry(i, 1)) {
                            @Override
                            public V setValue(V value) {
                                super.setValue(value);
                                return colSetValue(i, value);
                            }
                        };
                    }
                };
            }

            @Override
            public int size() {
                return colGetSize();
            }
        };
    }

    Set<K> getKeySet() {
        return new AbstractSet<K>() {
            @Override
            public Iterator<K> iterator() {
                return new SlotIterator<K>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    K item(int i) {
                        return (K) colGetEntry(i, 0);
                    }
                };
            }

            @Override
            public boolean contains(Object o) {
                return colIndexOfKey(o) >= 0;
            }

            @Override
            public int size() {
                return colGetSize();
            }

            @Override
            public void clear() {
                colClear();
            }
        };
    }

    Collection<V> getValues() {
        return new AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() {
                return new SlotIterator<V>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    V item(int i) {
                        return (V) colGetEntry(i, 1);
                    }
                };
            }

            @Override
            public boolean contains(Object o) {
                return colIndexOfValue(o) >= 0;
            }

            @Override
            public int size() {
                return colGetSize();
            }

            @Override
            public void clear() {
                colClear();
            }
        };
    }

    /**
     * Stops at the first element that is not a key; an empty collection gives true.
     */
    static <K, V> boolean containsAllHelper(Map<K, V> map, Collection<?> collection) {
        for (Object key : collection) {
            if (!map.containsKey(key)) return false;
        }
        return true;
    }

    static <K, V> boolean removeAllHelper(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        // Change is judged by size, so elements that were not keys, or repeats, count for nothing.
        return oldSize != map.size();
    }

    static <K, V> boolean retainAllHelper(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        // removeIf removes through the key set's iterator, which for a view from getKeySet is
        // SlotIterator.remove.
        map.keySet().removeIf(key -> !collection.contains(key));
        return oldSize != map.size();
    }
}
