/*
 * Pairs a camera size with a double, used either as its aspect ratio or as its distance from a
 * target ratio.
 */
package com.taldator.visaroom3.visaview;

import android.hardware.Camera;

public class SweetSize {
	double ratio;
	Camera.Size size;

	public SweetSize(double ratio, Camera.Size size) {
		this.ratio = ratio;
		this.size = size;
	}

	public  double getRatio() {
		return ratio;
	}

	public  Camera.Size getSize() {
		return size;
	}
}
