/*
 * Draws the model once with a DefaultMaterial, created and initialized in create and released in
 * destroy. render does nothing for a null model, and isFlip returns true.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.DefaultMaterial;
import com.elverex.nt3d.shader.Material;

public class DefaultEffector implements Effector {
    
    private Material mMaterial;
    
    @Override
    public void create() {
        mMaterial = new DefaultMaterial();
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
