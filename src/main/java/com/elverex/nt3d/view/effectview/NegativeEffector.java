/*
 * Draws the model once with a NegativeMaterial, which takes no parameters and is built in create
 * and released in destroy. render skips a null model; isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.shader.NegativeMaterial;

public class NegativeEffector implements Effector {
    
    private Material mMaterial;
    
    @Override
    public void create() {
        mMaterial = new NegativeMaterial();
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
