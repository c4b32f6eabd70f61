/*
 * Scales an array in place so that its absolute values sum to 1, and returns the original sum
 * {norm}, which denormalize multiplies back in.
 */
package com.elverex.freetrip.core.math.normalizer;

/**
 * L1范数标准化器
 */
public class L1Normalizer implements Normalizer
{
    @Override
    public float[] normalize(float[] data)
    {
        // 计算范数
        float norm = 0;
        for (float val : data)
        {
            norm += Math.abs(val);
        }

        // L1范数标准化(加快四则运算效率)
        float invNorm = 1.0f / norm;
        // For example, {1, -3} has norm 4 and becomes {0.25, -0.75}.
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
