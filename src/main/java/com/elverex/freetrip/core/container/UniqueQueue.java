/*
 * Holds distinct elements in arrival order. A HashSet answers membership, and a linked list keeps
 * the order for taking elements from the head. enqueue and dequeue change both structures
 * together, so the list never holds an element twice; only those two methods lock on the instance.
 */
package com.elverex.freetrip.core.container;

import java.io.Serializable;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * 为了实现只需要知道元素的存在性，而无需知道元素本身的。
 * 我们希望带有基本的队列功能
 */
public class UniqueQueue<E> implements Serializable {

    private Set<E> mSet;
    private Deque<E> mQueue;

    public UniqueQueue() {
        mSet = new HashSet<E>();
        mQueue = new LinkedList<E>();
    }

    public UniqueQueue(Collection<? extends E> c) {
        // Uses the same sizing rule as HashQueue: size/0.75+1, at least 16, so filling never
        // rehashes.
        mSet = new HashSet<E>(Math.max((int) (c.size() / .75f) + 1, 16));
        mQueue = new LinkedList<E>();
        // 重复的元素只保留第一次出现的位置
        for (E e : c) {
            if (mSet.add(e)) {
                mQueue.addLast(e);
            }
        }
    }

    public UniqueQueue(int initialCapacity, float loadFactor) {
        mSet = new HashSet<E>(initialCapacity, loadFactor);
        mQueue = new LinkedList<E>();
    }

    public UniqueQueue(int initialCapacity) {
        mSet = new HashSet<E>(initialCapacity);
        mQueue = new LinkedList<E>();
    }

    public Iterator<E> iterator() {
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

    public boolean contains(Object o) {
        return mSet.contains(o);
    }

    public void clear() {
        mSet.clear();
        mQueue.clear();
    }


    /**
     * 向队尾添加元素
     *
     * @return true: 若队列中不包括该元素, 否则false
     */
    public synchronized boolean enqueue(E e) {
        // Set.add returns false for an element already present. That leaves the queue unchanged
        // and keeps the element's first position.
        if (mSet.add(e)) {
            mQueue.addLast(e);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 移除队列头部的元素
     *
     * @return 返回值就是移除的元素
     */
    public synchronized E dequeue() {
        // removeFirst throws NoSuchElementException on an empty queue. Dropping the set entry
        // afterwards lets the same element be enqueued again.
        E value = mQueue.removeFirst();
        mSet.remove(value);
        return value;
    }
}
