/*
 * Blurs packed-colour images with a separable Gaussian kernel. The constructors set the radius and
 * sigma, verify derives whichever of the two is negative, and init precomputes one normalised
 * half-kernel. filter then runs a horizontal pass into a scratch buffer and a vertical pass from
 * that buffer into the result, using the same weights for both passes.
 */
package com.elverex.freetrip.core.algorithm.filter;

import com.elverex.freetrip.core.image.Color;

public class GaussianFilter implements ImageFilter {

	private static final float MIN_SIGMA = 0.001f;
	
	private int mRadius = 1;
	private float mSigma = 1.0f;
	
	/**
	 * Half-kernel of mRadius + 1 weights. Index 0 is the centre and index i serves both neighbours
	 * at distance i, so the full kernel sums to 1.
	 */
	private float[] mWeights;
	
	public GaussianFilter(int radius) {
		mRadius = radius;
		verify();
		init();
	}
	
	public GaussianFilter(int radius, float sigma) {
		mRadius = radius;
		mSigma = sigma;
		verify();
		init();
	}
	
	/**
	 * Radius is resolved before sigma, so when both are negative the radius becomes 0 and sigma
	 * then becomes 0.001. Example: radius -1 with sigma 1.0 gives ceil(0.999 / 0.3) = 4, and
	 * radius 2 with sigma -1 gives sigma 0.601.
	 */
	private void verify() {
		if (mRadius < 0) {
			if (mSigma < MIN_SIGMA) mRadius = 0;
			else mRadius = (int) Math.ceil((mSigma - MIN_SIGMA)/0.3);
		}
		
		if (mSigma < 0) mSigma = 0.3f * mRadius + MIN_SIGMA; 
	}
	
	private void init() {
		int radius = mRadius + 1;
		mWeights = new float[radius];
		
		float p = -0.5f/(mSigma * mSigma);
		mWeights[0] = 1.0f;
		float sum = 1.0f;
		for (int i = 1; i < radius; i++) {
			mWeights[i] = (float) Math.exp(i * i * p);
			// Each off-centre weight is added twice because it applies on both sides. Example with
			// radius 1 and sigma 1: w1 = exp(-0.5) ≈ 0.607 and sum ≈ 2.213, so the normalised
			// weights are about 0.452 and 0.274.
			sum += 2.0f * mWeights[i];
		}
		
		for (int i = 0; i < radius; i++)
			mWeights[i] /= sum;
	}
	
	@Override
	public void filter(int[] pixels, int width, int height, int[] result) {
		int radius = mRadius + 1;
		int[] pixels_x = new int[width * height];
		
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int color = pixels[y * width + x];
				float r = Color.getRed(color) * mWeights[0];
				float g = Color.getGreen(color) * mWeights[0];
				float b = Color.getBlue(color) * mWeights[0];
				float a = Color.getAlpha(color) * mWeights[0];
				
				for (int i = 1; i < radius; i++) {
					int left_color = color;
					int left_x = x - i;
					// A neighbour past the image edge is replaced by the centre pixel's own
					// colour, not by the nearest edge pixel.
					if (left_x >= 0 && left_x < width)
						left_color = pixels[y * width + left_x];					
				
					int right_color = color;
					int right_x = x + i;
					if (right_x >=0 && right_x < width)
						right_color = pixels[y * width + right_x];
					
					r += (Color.getRed(left_color) + Color.getRed(right_color)) * mWeights[i];
					g += (Color.getGreen(left_color) + Color.getGreen(right_color)) * mWeights[i];
					b += (Color.getBlue(left_color) + Color.getBlue(right_color)) * mWeights[i];
					a += (Color.getAlpha(left_color) + Color.getAlpha(right_color)) * mWeights[i];
				}
				
				pixels_x[y * width + x] = Color.makeARGB((int) a, (int) r, (int) g, (int) b);
			}
		}
		
		// The second pass reads only pixels_x, so result may be the same array as pixels.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int color = pixels_x[y * width + x];
				float r = Color.getRed(color) * mWeights[0];
				float g = Color.getGreen(color) * mWeights[0];
				float b = Color.getBlue(color) * mWeights[0];
				float a = Color.getAlpha(color) * mWeights[0];
				
				for (int i = 1; i < radius; i++) {
					int top_color = color;
					int top_y = y - i;
					if (top_y >= 0 && top_y < height)
						top_color = pixels_x[top_y * width + x];					
				
					int bottom_color = color;
					int bottom_y = y + i;
					if (bottom_y >=0 && bottom_y < height)
						bottom_color = pixels_x[bottom_y * width + x];
					
					r += (Color.getRed(top_color) + Color.getRed(bottom_color)) * mWeights[i];
					g += (Color.getGreen(top_color) + Color.getGreen(bottom_color)) * mWeights[i];
					b += (Color.getBlue(top_color) + Color.getBlue(bottom_color)) * mWeights[i];
					a += (Color.getAlpha(top_color) + Color.getAlpha(bottom_color)) * mWeights[i];
				}

				result[y * width + x] = Color.makeARGB((int) a, (int) r, (int) g, (int) b);
			}
		}
	}

}
