/*
 * Draws the model once with a ReliefMaterial built from the width and height given to the
 * constructor, plus a third argument fixed at 0. The material exists between create and destroy;
 * isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.shader.ReliefMaterial;

public class ReliefEffector implements Effector {

    private Material mMaterial;
    
    private int mWidth;
    private int mHeight;
    
    public ReliefEffector(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
    
    @Override
    public void create() {
        // The third argument is always 0 here, and no constructor parameter changes it.
        mMaterial = new ReliefMaterial(mWidth, mHeight, 0);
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
