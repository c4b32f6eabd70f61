/*
 * Tests each Normalizer on a fixed array of four values. normalize rewrites the array in place and
 * returns a condition array, and denormalize with that same array must restore the input. A second
 * test checks the condition value each norm returns and the normalized data it leaves behind.
 */
package com.elverex.freetrip.core.math;

import com.elverex.freetrip.core.math.normalizer.GaussNormalizer;
import com.elverex.freetrip.core.math.normalizer.InfinityNormalizer;
import com.elverex.freetrip.core.math.normalizer.L1Normalizer;
import com.elverex.freetrip.core.math.normalizer.L2Normalizer;
import com.elverex.freetrip.core.math.normalizer.MinMaxNormalizer;
import com.elverex.freetrip.core.math.normalizer.Normalizer;
import com.elverex.freetrip.core.math.normalizer.WeightNormalizer;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class NormalizerTest {

    /**
     * Worked values: the absolute values sum to 3 + 1 + 4 + 2 = 10, the squares to 9 + 1 + 16 + 4
     * = 30, the largest magnitude is 4, the minimum -3 and the maximum 4.
     */
    private static final float[] DATA = {-3f, 1f, 4f, 2f};

    @Test
    public void everyNormalizerRoundTrips() {
        Normalizer[] normalizers = {new GaussNormalizer(), new InfinityNormalizer(), new L1Normalizer(),
                new L2Normalizer(), new MinMaxNormalizer(), new WeightNormalizer()};
        for (Normalizer normalizer : normalizers) {
            // Cloned because normalize changes the array it is given, and DATA must stay intact
            // for the comparison.
            float[] data = DATA.clone();
            float[] condition = normalizer.normalize(data);
            normalizer.denormalize(data, condition);
            assertArrayEquals(normalizer.getClass().getSimpleName(), DATA, data, 1e-5f);
        }
    }

    @Test
    public void normalizedDataMeetsEachNorm() {
        float[] data = DATA.clone();
        new GaussNormalizer().normalize(data);
        float mean = 0;
        float square = 0;
        for (float v : data) {
            mean += v / data.length;
            square += v * v / data.length;
        }
        assertEquals(0f, mean, 1e-5f);
        assertEquals(1f, square, 1e-5f);

        data = DATA.clone();
        // The condition is {min, max}, and each value becomes (v - min) / (max - min), so 1 maps
        // to 4/7 and 2 maps to 5/7.
        assertArrayEquals(new float[] {-3f, 4f}, new MinMaxNormalizer().normalize(data), 0f);
        assertArrayEquals(new float[] {0f, 4f / 7, 1f, 5f / 7}, data, 1e-6f);

        data = DATA.clone();
        assertArrayEquals(new float[] {10f}, new L1Normalizer().normalize(data), 0f);
        data = DATA.clone();
        assertArrayEquals(new float[] {(float) Math.sqrt(30)}, new L2Normalizer().normalize(data), 1e-5f);
        data = DATA.clone();
        assertArrayEquals(new float[] {4f}, new InfinityNormalizer().normalize(data), 0f);
        data = DATA.clone();
        assertArrayEquals(new float[] {4f}, new WeightNormalizer().normalize(data), 0f);
        // Each value is divided by the returned weight 4, so -3 becomes -0.75.
        assertArrayEquals(new float[] {-0.75f, 0.25f, 1f, 0.5f}, data, 1e-6f);
    }
}
