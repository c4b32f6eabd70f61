/*
 * Draws the model once with a BlankWhiteMaterial, which create builds and initializes and destroy
 * releases and clears. render skips a null model, and isFlip returns true for EffectView's pixel
 * readback.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.BlankWhiteMaterial;
import com.elverex.nt3d.shader.Material;

public class BlankWhiteEffector implements Effector {

    private Material mMaterial;
    
    @Override
    public void create() {
        mMaterial = new BlankWhiteMaterial();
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
