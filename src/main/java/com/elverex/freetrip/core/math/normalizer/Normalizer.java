package com.elverex.freetrip.core.math.normalizer;

/**
 * 数据标准化接口
 */
public interface Normalizer
{
    /**
     * 执行标准化
     *
     * [注]原始数据引用的数组对象将被覆盖以计算标准化后的结果!!!
     *
     * @param data      待标准化的原始数据
     * @return          标准化条件，使用其可以反标准化原始数据
     */
    public float[] normalize(float[] data);

    /**
     * 执行反标准化
     *
     * [注]标准化后的数据引用的数组对象将被覆盖以计算反标准化后的结果
     *
     * @param data      待反标准化的数据
     * @param condition 反标准化的条件，执行标准化时获得
     */
    public void denormalize(float[] data, float[] condition);
}
