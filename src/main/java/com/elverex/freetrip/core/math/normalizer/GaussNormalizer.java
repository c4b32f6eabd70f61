/*
 * Standardizes an array in place to zero mean and unit standard deviation, and returns {miu,
 * sigma} so that denormalize can restore each value as x*sigma+miu.
 */
package com.elverex.freetrip.core.math.normalizer;

/**
 * 高斯标准化器
 */
public class GaussNormalizer implements Normalizer
{
    @Override
    public float[] normalize(float[] data)
    {
        // 计算期望miu
        float sum = 0;
        for (float val : data)
        {
            sum += val;
        }

        float miu = sum / data.length;

        // 计算标准差sigma
        sum = 0;
        for (float val : data)
        {
            sum += (val - miu) * (val - miu);
        }

        // The squared deviations are divided by n rather than n-1, so this is the population
        // deviation. For example, {1, 3} gives miu 2 and sigma 1, and the data becomes {-1, 1}.
        float sigma = (float)Math.sqrt(sum / data.length);

        // 高斯标准化
        for (int i = 0; i < data.length; i++)
        {
            // A constant array has sigma 0 and maps to all zeros, and denormalize then turns every
            // entry back into miu.
            data[i] = sigma == 0 ? 0 : (data[i] - miu) / sigma;
        }

        return new float[] { miu, sigma };
    }

    @Override
    public void denormalize(float[] data, float[] condition)
    {
        float miu = condition[0];
        float sigma = condition[1];

        for (int i = 0; i < data.length; i++)
        {
            data[i] = data[i] * sigma + miu;
        }
    }
}
