/*
 * Turns two GLSL source strings into one linked GL program id. createProgram compiles the vertex
 * shader, then the fragment shader, through loadShader, and links both into a new program. Each
 * failing step deletes what was made so far before giving 0. Both shader objects are flagged for
 * deletion at the end, so the caller owns only the returned program.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

import com.elverex.nt3d.util.LogUtils;

/**
 * Compiles a vertex and a fragment shader and links them into one program. Needs a current GL
 * context. A failed step is logged and gives 0, GL's "no program".
 */
public class ShaderLoader {
	private static final String TAG = ShaderLoader.class.getName();

	public static int createProgram(String vertexSource, String fragmentSource) {
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		// A failed vertex compile stops here, before the fragment source is touched; loadShader
		// has already logged and deleted that shader.
		if (vertexShader == 0) {
			return 0;
		}
		int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		if (fragmentShader == 0) {
			// The vertex shader already exists at this point, so it is deleted before giving up.
			GLES20.glDeleteShader(vertexShader);
			return 0;
		}

		int program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			GLES20.glAttachShader(program, fragmentShader);
			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			if (linkStatus[0] != GLES20.GL_TRUE) {
				LogUtils.Error(TAG, "could not link program: " + GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		} else {
			LogUtils.Error(TAG, "could not create program");
		}
		// The program keeps its own reference; the shaders are freed once it is deleted.
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(fragmentShader);
		return program;
	}

	/**
	 * Gives a compiled shader object of the given type, or 0 after logging GL's compile log; a
	 * shader that fails to compile is deleted here, so the caller never has to.
	 */
	private static int loadShader(int shaderType, String source) {
		int shader = GLES20.glCreateShader(shaderType);
		if (shader == 0) {
			LogUtils.Error(TAG, "could not create shader " + shaderType);
			return 0;
		}
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] compiled = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if (compiled[0] == 0) {
			LogUtils.Error(TAG, "could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
			GLES20.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}
}
