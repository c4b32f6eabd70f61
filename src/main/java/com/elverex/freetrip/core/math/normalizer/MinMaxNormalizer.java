/*
 * Rescales an array in place onto [0, 1] using its minimum and maximum, and returns {min, max} so
 * that denormalize can apply (max-min)*x+min.
 */
package com.elverex.freetrip.core.math.normalizer;

/**
 * 离差标准化器
 */
public class MinMaxNormalizer implements Normalizer
{
    @Override
    public float[] normalize(float[] data)
    {
        // 找寻最大最小值
        float min = data[0];
        // Both bounds are seeded from data[0], so the array needs at least one element, and the
        // scan can then start at index 1.
        float max = data[0];

        for (int i = 1; i < data.length; i++)
        {
            float val = data[i];

            if (val < min)
            {
                min = val;
            }

            if (val > max)
            {
                max = val;
            }
        }

        // 执行离差标准化
        for (int i = 0; i < data.length; i++)
        {
            // For example, {2, 4, 6} becomes {0, 0.5, 1}. When all values are equal they map to 0,
            // and denormalize then returns min for each.
            data[i] = max == min ? 0f : (data[i] - min) / (max - min);
        }

        return new float[] { min, max };
    }

    @Override
    public void denormalize(float[] data, float[] condition)
    {
        float min = condition[0];
        float max = condition[1];

        for (int i = 0; i < data.length; i++)
        {
            data[i] = (max - min) * data[i] + min;
        }
    }
}
