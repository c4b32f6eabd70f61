/*
 * Keeps key-value pairs in a HashMap and records each key in a linked list in order of first
 * insertion, so entries can be taken out oldest first. Lookups go to the map, while size,
 * emptiness and iteration go to the queue. enqueue and dequeue update both structures together, so
 * each key in the map appears once in the queue. Only those two methods lock on the instance.
 */
package com.elverex.freetrip.core.container;

import java.io.Serializable;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 以HashMap为基础的Map, 附带保证元素进入Map的先后顺序的队列
 */
public class HashQueue<K, V> implements Serializable {

    private Map<K, V> mMap;
    private Deque<K> mQueue;

    public HashQueue() {
        mMap = new HashMap<K, V>();
        mQueue = new LinkedList<K>();
    }

    public HashQueue(Map<? extends K, ? extends V> map) {
        // Sizes the map so the copied entries fit under the 0.75 load factor without rehashing,
        // with 16 as the floor; a source of 30 entries requests 30/0.75+1 = 41.
        mMap = new HashMap<K, V>(Math.max((int) (map.size() / .75f) + 1, 16));
        mQueue = new LinkedList<K>();
        mMap.putAll(map);
        Set<? extends K> keySet = map.keySet();
        // Queue order follows the source map's key iteration order.
        for (K key : keySet) {
            mQueue.addLast(key);
        }
    }

    public HashQueue(int initialCapacity, float loadFactor) {
        mMap = new HashMap<K, V>(initialCapacity, loadFactor);
        mQueue = new LinkedList<K>();
    }

    public HashQueue(int initialCapacity) {
        mMap = new HashMap<K, V>(initialCapacity);
        mQueue = new LinkedList<K>();
    }

    public Iterator<K> iterator() {
        return mQueue.iterator();
    }

    /**
     * @return 返回队列里的元素个数
     */
    public int size() {
        return mQueue.size();
    }

    public boolean isEmpty() {
        return mQueue.isEmpty();
    }

    /**
     * @return 判断给定的key是否是map中
     */
    public boolean contains(Object key) {
        return mMap.containsKey(key);
    }

    public void clear() {
        mMap.clear();
        mQueue.clear();
    }

    /**
     * 根据key获取到相应的元素
     *
     * @return 返回相应的元素值
     */
    public V get(java.lang.Object key) {
        return mMap.get(key);
    }

    /**
     * 向队尾添加元素
     *
     * @param key   若key已存在, 则保持其在队列中的位置, 只更新值
     * @param value 与对应的元素
     * @return 返回值与Map的返回相同
     */
    public synchronized V enqueue(K key, V value) {
        // An existing key keeps its place in the queue; only its value is replaced, and put
        // returns the old value or null.
        if (mMap.containsKey(key) == false) {
            mQueue.addLast(key);
        }
        return mMap.put(key, value);
    }

    /**
     * 移除队列头部的元素
     *
     * @return 返回值就是移除的元素
     */
    public synchronized V dequeue() {
        // removeFirst throws NoSuchElementException when the queue is empty.
        K key = mQueue.removeFirst();
        V value = mMap.remove(key);
        return value;
    }
}
