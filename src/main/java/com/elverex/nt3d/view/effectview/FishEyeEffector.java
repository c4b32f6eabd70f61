/*
 * Draws the model once with a FishEyeMaterial built from the distortion amount and the image size
 * given to the constructor. The material exists only between create and destroy. Because destroy
 * nulls it, a second destroy does nothing, and a later create builds a fresh one from the same
 * stored values; isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.FishEyeMaterial;
import com.elverex.nt3d.shader.Material;

public class FishEyeEffector implements Effector {

    private Material mMaterial;
    
    private float mDistort;
    private int mWidth;
    private int mHeight;
    
    public FishEyeEffector(float distort, int width, int height) {
        mDistort = distort;
        mWidth = width;
        mHeight = height;
    }
    
    @Override
    public void create() {
        mMaterial = new FishEyeMaterial(mDistort, mWidth, mHeight);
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
            model.setMaterial(mMaterial);
            model.render();
        }
    }

    @Override
    public boolean isFlip() {
        return true;
    }

}
