/*
 * Tests the Kalman filters by feeding them noisy tracks from seeded Random generators and
 * comparing the summed absolute error of the raw and filtered values. Each step calls predict and
 * then correct, and init always comes before setInitGuess. A third test trains a 1D filter on
 * exact data, then calls predict twice with no correction in between, to check that it keeps
 * moving at the learned velocity. The last test checks that the generic filter rejects sizes that
 * don't fit.
 */
package com.elverex.freetrip.core.filter;

import com.elverex.freetrip.core.exception.FreeTripException;

import org.junit.Test;

import java.util.Random;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class KalmanFilterTest {

    /**
     * Time step passed to each init call and also used to build the truth tracks.
     */
    private static final float DT = 0.05f;

    @Test
    public void filter1DSmoothsANoisyConstantVelocityTrack() throws FreeTripException {
        // The fixed seed makes the noise, and so the pass or fail outcome, repeatable.
        Random random = new Random(7);
        KalmanFilter1D kf = new KalmanFilter1D();
        kf.init(DT, 1f, 4f);
        kf.setInitGuess(0f);
        double rawError = 0;
        double filteredError = 0;
        for (int i = 1; i <= 200; i++) {
            // The truth moves 10 units per unit of time; at i = 20 it is 10 * 20 * 0.05 = 10.
            float truth = 10f * i * DT;
            float measured = truth + (float) random.nextGaussian() * 2f;
            kf.predict();
            float filtered = kf.correct(measured);
            // The first 50 steps are skipped, so the filter's settling from the initial guess of 0
            // does not count against it.
            if (i > 50) {
                rawError += Math.abs(measured - truth);
                filteredError += Math.abs(filtered - truth);
            }
        }
        // The filtered error must be below 60% of the raw measurement error.
        assertTrue("filtered " + filteredError + " raw " + rawError, filteredError < rawError * 0.6);
    }

    @Test
    public void filter2DSmoothsANoisyTrackOnBothAxes() throws FreeTripException {
        Random random = new Random(11);
        KalmanFilter2D kf = new KalmanFilter2D();
        kf.init(DT, 1f, 4f);
        kf.setInitGuess(new float[] {0f, 100f});
        double[] rawError = new double[2];
        double[] filteredError = new double[2];
        for (int i = 1; i <= 200; i++) {
            // x rises by 6 and y falls from 100 by 3 per unit of time, so both axes move at a
            // constant velocity.
            float[] truth = {6f * i * DT, 100f - 3f * i * DT};
            float[] measured = {truth[0] + (float) random.nextGaussian() * 2f,
                    truth[1] + (float) random.nextGaussian() * 2f};
            kf.predict();
            float[] filtered = kf.correct(measured);
            if (i > 50) {
                for (int k = 0; k < 2; k++) {
                    rawError[k] += Math.abs(measured[k] - truth[k]);
                    filteredError[k] += Math.abs(filtered[k] - truth[k]);
                }
            }
        }
        assertTrue(filteredError[0] < rawError[0] * 0.6);
        assertTrue(filteredError[1] < rawError[1] * 0.6);
    }

    @Test
    public void predictWithoutCorrectionKeepsExtrapolatingTheVelocity() throws FreeTripException {
        KalmanFilter1D kf = new KalmanFilter1D();
        kf.init(1f, 0.01f, 1f);
        kf.setInitGuess(0f);
        for (int i = 1; i <= 30; i++) {
            kf.predict();
            // The measurements are exactly 2 * i, a track that moves 2 per step of length 1.
            kf.correct(2f * i);
        }
        float last = kf.predict();
        float next = kf.predict();
        // Two predictions in a row with no correction between them must differ by the learned
        // velocity of 2, within 0.2.
        assertTrue(Math.abs(next - last - 2f) < 0.2f);
    }

    @Test
    public void invalidSizesAreRejected() throws FreeTripException {
        KalmanFilter kalman = new KalmanFilter();
        try {
            // Going by the failure message, the first argument counts states and the second counts
            // measurements; 1 state with 2 measurements must throw.
            kalman.init(1, 2, 0, new float[1], new float[1], null, null, null);
            fail("more measurements than states");
        } catch (FreeTripException expected) {
        }
        // A valid setup with 2 states and 1 measurement, so the next failure can come only from
        // the guess length 3 not matching the 2 states.
        kalman.init(2, 1, 0, new float[] {1, 0, 0, 1}, new float[4], null, null, null);
        try {
            kalman.setInitGuess(new float[3]);
            fail("guess of the wrong size");
        } catch (FreeTripException expected) {
        }
        try {
            new KalmanFilter2D().setInitGuess(new float[] {1, 2, 3});
            fail("a 2D guess takes two values");
        } catch (FreeTripException expected) {
        }
    }
}
