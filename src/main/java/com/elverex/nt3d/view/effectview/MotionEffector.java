/*
 * Draws the model once with a MotionMaterial built from a size, an orientation and the image size,
 * all fixed at construction. The material lives between create and destroy; isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.shader.MotionMaterial;

public class MotionEffector implements Effector {

    private Material mMaterial;
    
    private int mSize;
    private float mOrientation;
    private int mWidth;
    private int mHeight;
    
    public MotionEffector(int size, float orientation, int width, int height) {
        mSize = size;
        mOrientation = orientation;
        mWidth = width;
        mHeight = height;
    }
    
    @Override
    public void create() {
        // The orientation is negated on its way in, so 30 becomes -30; size, width and height pass
        // through unchanged.
        mMaterial = new MotionMaterial(mSize, -mOrientation, mWidth, mHeight);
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
