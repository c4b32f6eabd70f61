/*
 * Draws the model once with a LightingMaterial set by brightness, radius, a point (x, y) and the
 * image size. These are fixed at construction and passed in the same order on every create. The
 * material lives between create and destroy, and isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.LightingMaterial;
import com.elverex.nt3d.shader.Material;

public class LightingEffector implements Effector {

    private Material mMaterial;
    
    private float mBrightness;
    private float mRadius;
    private float mX;
    private float mY;
    private int mWidth;
    private int mHeight;
    
    /**
     * Values are only stored; no GL work happens until create, which EffectView calls from its
     * createScenes.
     */
    public LightingEffector(float brightness, float radius, float x, float y, int width, int height) {
        mBrightness = brightness;
        mRadius = radius;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }
    
    @Override
    public void create() {
        mMaterial = new LightingMaterial(mBrightness, mRadius, mX, mY, mWidth, mHeight);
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
