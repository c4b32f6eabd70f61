/*
 * Converts objects to JSON with fastjson, and JSON back to objects with either fastjson or a
 * shared Gson instance chosen by parseType. Every public path catches parse and serialization
 * exceptions, logs them and returns null. Callers therefore get the same null for malformed JSON
 * as for empty input.
 */
package com.taldator.baselib.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;

/**
 * JSON 与对象互转.
 *
 * 解析方式(parseType):
 * 1 (PARSE_FASTJSON, 默认) fastjson: 按 setter/字段名宽松匹配, 字符串字段可收下整个 JSON 对象的文本;
 * 2 (PARSE_GSON) Gson: 按字段名严格匹配, 不经过 setter.
 * 解析失败或输入为空时返回 null.
 */
public class Json_U {

    public static final int PARSE_FASTJSON = 1;
    public static final int PARSE_GSON = 2;

    /**
     * One Gson instance is reused for all calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    private Json_U() {
    }

    /**
     * 对象转 JSON 字符串(fastjson, 遵守 @JSONField 的字段名)
     */
    public static String objToJsonStr(Object obj) {
        if (obj == null) return null;
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            Log_U.SystemOut("objToJsonStr----->" + e);
            return null;
        }
    }

    /**
     * 用默认方式(fastjson)解析
     */
    public static <T> T parseJsonToObj(String json, Class<T> clazz) {
        return parseJsonToObj(json, clazz, PARSE_FASTJSON);
    }

    /**
     * 用指定方式解析; 未知的方式按默认方式处理
     */
    public static <T> T parseJsonToObj(String json, Class<T> clazz, int parseType) {
        if (TextUtils.isEmpty(json) || clazz == null) return null;
        try {
            // Any parseType other than 2 takes the fastjson branch.
            if (parseType == PARSE_GSON) {
                return GSON.fromJson(json, clazz);
            }
            // SupportNonPublicField lets fastjson fill private fields that have no setter.
            return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
        } catch (Exception e) {
            Log_U.SystemOut("parseJsonToObj----->" + clazz.getName() + " " + e);
            return null;
        }
    }

    /**
     * 同 parseJsonToObj(json, clazz), 默认方式解析
     */
    public static Object json2bean(String json, Class<?> clazz) {
        // The result is typed Object, so callers must cast it.
        return parseJsonToObj(json, clazz);
    }
}
