/*
 * Maps a value linearly onto its min–max range, and rescales weights in place so they sum to one.
 */
package com.elverex.freetrip.core.math;

public class Normalizer {

	public float normalize(float v, float min, float max) {
		return (v - min) / (max - min);
	}

	public float[] normalizeWeights(float[] weights) {
		float sum = 0.0f;
		for (float w : weights) {
			sum = sum + w;
		}

		for(int i = 0; i < weights.length; i++) {
			weights[i] /= sum;
		}

		return weights;
	}
}
