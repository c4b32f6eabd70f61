/*
 * Sorts a list by a parallel array of int keys into a new LinkedList. A sorted key array is kept
 * aligned with the output, so each insert position is found by comparing ints.
 */
package com.elverex.freetrip.core.algorithm.sort;

import java.util.LinkedList;
import java.util.List;

/**
 * 插入排序
 */
public class InsertSort {

    /**
     * 按keys（与list一一对应）对list做稳定的插入排序，返回新的链表；list与keys都不改变。
     * 键值相等的元素保持原有的先后顺序。
     *
     * @param list 待排序的元素
     * @param keys 每个元素的排序键值，长度须与list相同
     * @param ascending true为升序，false为降序
     */
    public static <T> LinkedList<T> insertSort(List<T> list, int[] keys, boolean ascending) {
        int size = list.size();
        if (keys.length != size) {
            throw new IllegalArgumentException("The size of keys is not equal to the size of list.");
        }
        LinkedList<T> sorted = new LinkedList<T>();
        int[] sortedKeys = new int[size];
        for (int i = 0; i < size; i++) {
            int key = keys[i];
            // 从尾部向前找到插入位置，相等时停在其后，保证稳定
            int pos = i;
            while (pos > 0 && (ascending ? sortedKeys[pos - 1] > key : sortedKeys[pos - 1] < key)) {
                sortedKeys[pos] = sortedKeys[pos - 1];
                pos--;
            }
            sortedKeys[pos] = key;
            // Inserting at pos mirrors the key shift above. For list [a,b,c] with keys {3,1,3}
            // ascending, b goes to 0 giving [b,a]; then c's key 3 does not beat the 3 before it,
            // giving [b,a,c].
            sorted.add(pos, list.get(i));
        }
        return sorted;
    }
}
