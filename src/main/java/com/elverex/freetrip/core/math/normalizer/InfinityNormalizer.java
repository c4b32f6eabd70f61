/*
 * Scales an array in place by its largest absolute value, so every entry falls in [-1, 1], and
 * returns {norm} for denormalize to multiply back.
 */
package com.elverex.freetrip.core.math.normalizer;

/**
 * 无穷范数标准化器
 */
public class InfinityNormalizer implements Normalizer
{
    @Override
    public float[] normalize(float[] data)
    {
        // 计算范数
        float norm = 0;
        for (float val : data)
        {
            float absVal = Math.abs(val);
            if (absVal > norm)
            {
                norm = absVal;
            }
        }

        // 无穷范数标准化(加快四则运算效率)
        float invNorm = 1.0f / norm;
        // Multiplying by a precomputed reciprocal replaces a division per element. For example,
        // {-4, 2} gives norm 4 and becomes {-1, 0.5}.
        for (int i = 0; i < data.length; i++)
        {
            data[i] *= invNorm;
        }

        return new float[] { norm };
    }

    @Override
    public void denormalize(float[] data, float[] condition)
    {
        float norm = condition[0];

        for (int i = 0; i < data.length; i++)
        {
            data[i] *= norm;
        }
    }
}
