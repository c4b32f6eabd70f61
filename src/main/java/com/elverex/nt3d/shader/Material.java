/*
 * Base for the shader materials: init compiles the subclass's two shader sources into the program
 * held in mProgram, and release deletes it. init must run before any handle getter or
 * setConstantParams, since those read mProgram.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

import com.elverex.nt3d.util.LogUtils;

public abstract class Material {
	private static final String TAG = Material.class.getName();
	
	protected int mProgram;
	
	public void init() {
		String vertexShader = getVertexShader();
		String fragmentShader = getFragmentShader();
		mProgram = ShaderLoader.createProgram(vertexShader, fragmentShader);
		LogUtils.Info(TAG, "create shader " + mProgram);
	}
	
	public void release() {
		// Only positive ids are deleted, and setting -1 afterwards makes a second release do
		// nothing.
		if (mProgram > 0) {
			LogUtils.Info(TAG, "release shader " + mProgram);
			GLES20.glDeleteProgram(mProgram);
			mProgram = -1;
		}
	}
	
	public int getProgram() {
		return mProgram;
	}
	
	protected abstract String getVertexShader();
	protected abstract String getFragmentShader();
	public abstract int getTextureHandle();
	public abstract int getPositionHandle();
	public abstract int getTextureCoordHandle();
	public abstract void setConstantParams();
}
