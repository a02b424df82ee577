/*
 * Acts as its own renderer, so each GLSurfaceView callback on the GL thread maps one-to-one onto a
 * native call: init when the surface is created, resize when its size changes, render once per
 * frame.
 */
package com.valberia.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.EditText;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view; its renderer hands surface creation, size changes and each frame to the
 * native game.
 */
public class GameGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

	private EditText textField;

	public GameGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setRenderer starts the GL thread, so it must run before any queueEvent call, and it is
		// called only once.
		setRenderer(this);
	}

	public void setTextField(EditText textField) {
		this.textField = textField;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeInit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	private static native void nativeInit();

	private static native void nativeResize(int width, int height);

	private static native void nativeRender();
}
