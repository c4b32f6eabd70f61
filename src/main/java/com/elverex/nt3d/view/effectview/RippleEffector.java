/*
 * Draws a model through a ripple shader. The constructor only stores the parameters. create()
 * builds and initializes a RippleMaterial from them, render() sets it on the model and draws, and
 * destroy() releases it, so create() must run before render().
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.shader.RippleMaterial;

public class RippleEffector implements Effector {

	private Material mMaterial;
	private float mWaveLength;
	private float mAmplitude;
	private float mRadius;
	private float mX;
	private float mY;
	private int mWidth;
	private int mHeight;
	
	public RippleEffector(float waveLength, float amplitude, float radius, float x, float y, int width, int height) {
		this.mWaveLength = waveLength;
		this.mAmplitude = amplitude;
		this.mRadius = radius;
		this.mX = x;
		this.mY = y;
		this.mWidth = width;
		this.mHeight = height;
	}
	
	@Override
	public void create() {
		mMaterial = new RippleMaterial(mWaveLength, mAmplitude, mRadius, mX, mY, mWidth, mHeight);
		mMaterial.init();
	}

	@Override
	public void destroy() {
		if (mMaterial != null) {
			mMaterial.release();
			// Clearing the field makes a repeated destroy() do nothing instead of releasing the
			// same material twice.
			mMaterial = null;
		}
	}

	@Override
	public void render(Model model) {
		if (model != null) {
			model.setMaterial(mMaterial);
			model.render();
		}
	}

	@Override
	public boolean isFlip() {
		return true;
	}

}
