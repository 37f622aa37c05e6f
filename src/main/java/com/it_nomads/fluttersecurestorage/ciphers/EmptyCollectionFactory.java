/*
 * Maps a kind number to a new, empty collection or map. Each construct call creates a fresh
 * instance, so results share no state. Only kinds 18 to 26 are known.
 */
package com.it_nomads.fluttersecurestorage.ciphers;

import internal.ObjectFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Creates the empty collection or map that stands for an interface type, by kind.
 */
public final class EmptyCollectionFactory implements ObjectFactory {
    public final int kind;

    public EmptyCollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // The tree-based kinds get no comparator and so use natural ordering, which means their
        // keys or elements must be Comparable. The linked kinds keep insertion order, and unknown
        // kinds throw IllegalStateException.
        switch (kind) {
            case 18: // SortedMap
                return new TreeMap<>();
            case 19: // Map with non-String keys
            case 20: // Map with String keys, insertion ordered
                // Kinds 19 and 20 share one implementation.
                return new LinkedHashMap<>();
            case 21: // SortedSet
                return new TreeSet<>();
            case 22: // Set
                return new LinkedHashSet<>();
            case 23: // Queue
                return new ArrayDeque<>();
            case 24: // other Collection
                return new ArrayList<>();
            case 25: // ConcurrentNavigableMap
                return new ConcurrentSkipListMap<>();
            case 26: // ConcurrentMap
                return new ConcurrentHashMap<>();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
