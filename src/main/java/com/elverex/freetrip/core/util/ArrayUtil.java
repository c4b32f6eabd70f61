/*
 * Small helpers over arrays: copying a leading run of elements, filling with one value, and
 * wrapping an object array in a new ArrayList.
 */
package com.elverex.freetrip.core.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 数组工具类
 */
public class ArrayUtil {

    /**
     * 将src拷贝到dst，只拷贝两者中较短的长度，dst多出的部分保持原值
     */
    public static void copyArray(float[] src, float[] dst) {
        // Copies min(src.length, dst.length) elements from index 0; e.g. a 5-element src into a
        // 3-element dst copies 3 and drops the rest. Null arrays throw, since their length is
        // read.
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
    }

    public static void copyArray(double[] src, double[] dst) {
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
    }

    public static void copyArray(int[] src, int[] dst) {
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
    }

    /**
     * 用同一个值填充整个数组
     */
    public static void fillArray(float[] array, float val) {
        Arrays.fill(array, val);
    }

    public static void fillArray(double[] array, double val) {
        Arrays.fill(array, val);
    }

    public static void fillArray(int[] array, int val) {
        Arrays.fill(array, val);
    }

    /**
     * 数组转为可修改的ArrayList（元素顺序不变）；null返回空列表
     */
    public static <T> ArrayList<T> getArrayList(T[] array) {
        // Sized to the array length so addAll needs no regrowth. The list has its own storage, so
        // later changes to the list or the array don't show in the other, though element objects
        // are shared.
        ArrayList<T> list = new ArrayList<T>(array == null ? 0 : array.length);
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }
}
