/*
 * Converts objects to and from JSON with one shared Gson instance, logging and returning null
 * instead of throwing; it also turns arrays into editable lists and deep-copies lists through a
 * JSON round trip.
 */
package com.taldator.main.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对象与 JSON 互转(Gson, 按字段名). 失败时返回 null
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";
    /**
     * Gson instances are thread-safe, so one shared instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String bean2json(Object bean) {
        if (bean == null) return null;
        try {
            return GSON.toJson(bean);
        } catch (Exception e) {
            LogUtils.Error(TAG, "bean2json: " + e);
            return null;
        }
    }

    public static <T> T json2bean(String json, Class<T> clazz) {
        return json2bean(json, (Type) clazz);
    }

    /**
     * 按泛型类型解析, 例如 new TypeToken&lt;Map&lt;Long, List&lt;Ticket&gt;&gt;&gt;(){}.getType()
     */
    public static <T> T json2bean(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.Error(TAG, "json2bean: " + e);
            return null;
        }
    }

    /**
     * 数组转可修改的 List; 数组为 null 时返回 null
     */
    public static <T> List<T> arr2List(T[] array) {
        if (array == null) return null;
        // Copied into an ArrayList because Arrays.asList is fixed-size, and add or remove would
        // throw on it.
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * 深拷贝: 每个元素按它自己的类型经 JSON 转一次. 原列表为 null 时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copy(List<T> source) {
        if (source == null) return null;
        List<T> result = new ArrayList<>(source.size());
        for (T item : source) {
            // Uses each element's runtime class, so subclasses keep their type; a null element
            // stays null at the same position.
            result.add(item == null ? null : (T) GSON.fromJson(GSON.toJson(item), item.getClass()));
        }
        return result;
    }
}
