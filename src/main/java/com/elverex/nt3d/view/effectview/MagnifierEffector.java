/*
 * Draws the model once with a MagnifierMaterial set by magnification, radius, a point (x, y) and
 * the image size. These are fixed at construction and passed in the same order on every create.
 * render does nothing for a null model; isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.MagnifierMaterial;
import com.elverex.nt3d.shader.Material;

public class MagnifierEffector implements Effector {
    
    private Material mMaterial;

    private float mMagnification;
    private float mRadius;
    private float mX;
    private float mY;
    private int mWidth;
    private int mHeight;

    /**
     * Only stores the values; the material is built later in create, so the same instance can be
     * created and destroyed again.
     */
    public MagnifierEffector(float magnification, float radius, float x,
            float y, int width, int height) {
        mMagnification = magnification;
        mRadius = radius;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void create() {
        mMaterial = new MagnifierMaterial(mMagnification, mRadius, mX, mY,
                mWidth, mHeight);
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
