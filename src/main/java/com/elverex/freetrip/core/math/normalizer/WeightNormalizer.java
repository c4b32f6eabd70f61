/*
 * Divides every entry in place by the signed sum so the entries add up to 1, and returns {sum} for
 * denormalize to multiply back.
 */
package com.elverex.freetrip.core.math.normalizer;

/**
 * 加权标准化器
 */
public class WeightNormalizer implements Normalizer
{
    @Override
    public float[] normalize(float[] data)
    {
        // 计算权重总和
        float sum = 0;
        for (float weight : data)
        {
            sum += weight;
        }

        // 加权标准化(加快四则运算效率)
        float invSum = 1.0f / sum;
        // Unlike L1Normalizer, signs are kept in the sum. For example, {1, 3} gives sum 4 and
        // becomes {0.25, 0.75}.
        for (int i = 0; i < data.length; i++)
        {
            data[i] *= invSum;
        }

        return new float[] { sum };
    }

    @Override
    public void denormalize(float[] data, float[] condition)
    {
        float sum = condition[0];

        for (int i = 0; i < data.length; i++)
        {
            data[i] *= sum;
        }
    }
}
