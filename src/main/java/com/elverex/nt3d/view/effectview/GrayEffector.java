/*
 * Draws the model once through a GrayMaterial, which takes no parameters. create must come before
 * render, since render hands mMaterial to the model unchecked; isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.GrayMaterial;
import com.elverex.nt3d.shader.Material;

public class GrayEffector implements Effector {

    private Material mMaterial;

    @Override
    public void create() {
        mMaterial = new GrayMaterial();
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
