/*
 * The hooks EffectView calls: create, render for each frame, destroy, and isFlip at readback.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.model.Model;

public interface Effector {

    public void create();
    public void destroy();
    public void render(Model model);
    public boolean isFlip();
}
