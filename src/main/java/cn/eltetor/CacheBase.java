/*
 * Keeps key/value pairs in a doubly linked list, in the order they were first added, and the first
 * put for a key wins. put and remove both find a node through findNode, a linear scan by equals
 * that a subclass can override. createNode appends at the tail. The iterator walks from start and
 * yields the nodes themselves as read-only entries.
 */
package cn.eltetor;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Insertion-ordered map on a doubly linked list of nodes; lookups walk the list unless a
 * subclass indexes the nodes (findNode).
 */
public class CacheBase<K, V> implements Iterable<Map.Entry<K, V>> {
    private Node<K, V> start;
    private Node<K, V> end;
    private int size = 0;

    /**
     * Stored keys must not be null, since equals is called on each stored key; the cost grows with
     * the list length.
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> current = start;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }
            current = current.next;
        }
        return null;
    }

    /**
     * Keeps the value already stored under key, and returns it.
     */
    public V put(K key, V value) {
        Node<K, V> existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        // null is returned when a node was added; a hit on a stored null value also returns null.
        createNode(key, value);
        return null;
    }

    /**
     * Appends without checking for the key, so callers must call findNode first, as put does.
     */
    protected Node<K, V> createNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        size++;
        if (end == null) {
            start = node;
        } else {
            end.next = node;
            node.previous = end;
        }
        end = node;
        return node;
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        size--;
        // Removing the head or tail moves start or end; removing the only node sets both to null.
        if (node.previous != null) node.previous.next = node.next; else start = node.next;
        if (node.next != null) node.next.previous = node.previous; else end = node.previous;
        // With its links cleared, an iterator whose next step is this node stops after returning
        // it.
        node.next = null;
        node.previous = null;
        return node.value;
    }

    public int size() {
        return size;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new Iterator<Map.Entry<K, V>>() {
            private Node<K, V> next = start;

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public Map.Entry<K, V> next() {
                // Past the last node, as the Iterator contract requires.
                if (next == null) throw new NoSuchElementException();
                Node<K, V> result = next;
                next = next.next;
                return result;
            }
        };
    }

    /**
     * The nodes are handed out as entries; their value is final, so setValue always throws.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> previous;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }
}
