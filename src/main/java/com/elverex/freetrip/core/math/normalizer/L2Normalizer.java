/*
 * Scales an array in place to unit Euclidean length, and returns the original length {norm} so
 * that denormalize can multiply it back.
 */
package com.elverex.freetrip.core.math.normalizer;

// L2范数标准化器
public class L2Normalizer implements Normalizer
{
    @Override
    public float[] normalize(float[] data)
    {
        // 计算范数
        float norm = 0;
        for (float val : data)
        {
            norm += val * val;
        }

        // For example, {3, 4} has squares summing to 25, so norm is 5 and the data becomes {0.6,
        // 0.8}.
        norm = (float)Math.sqrt(norm);

        // L2范数标准化(加快四则运算效率)
        float invNorm = 1.0f / norm;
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
