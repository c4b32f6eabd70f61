/*
 * Callback contract between a surface and the drawing code; GLSurface calls all four on the thread
 * that created it, with onDrawFrame once per requestRender.
 */
package com.elverex.nt3d.core;

/**
 * What a surface calls on the GL thread: onSurfaceCreated once a context is current, then
 * onSurfaceChanged with the size, onDrawFrame for each frame, and onSurfaceDestroyed while the
 * context is still current, before it goes.
 */
public interface GLRenderer {

    public void onSurfaceCreated();
    public void onSurfaceChanged(int width, int height);
    public void onDrawFrame();
    public void onSurfaceDestroyed();
}
