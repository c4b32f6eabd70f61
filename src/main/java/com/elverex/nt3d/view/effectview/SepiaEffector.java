/*
 * Draws a model through a sepia shader: create() builds and initializes the material, render()
 * attaches it to the model and draws, and destroy() releases it.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.shader.SepiaMaterial;

public class SepiaEffector implements Effector {

	private Material mMaterial;
	
	@Override
	public void create() {
		mMaterial = new SepiaMaterial();
		mMaterial.init();
	}

	@Override
	public void destroy() {
		if (mMaterial != null) {
			mMaterial.release();
			mMaterial = null;
		}
	}

	@Override
	public void render(Model model) {
		if (model != null) {
			// Before create() or after destroy(), this passes a null material to the model.
			model.setMaterial(mMaterial);
			model.render();
		}
	}

	@Override
	public boolean isFlip() {
		return true;
	}

}
