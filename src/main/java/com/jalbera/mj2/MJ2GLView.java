package com.jalbera.mj2;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view of MJ2Activity; as its own renderer it hands the surface callbacks to native code.
 */
public class MJ2GLView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	public MJ2GLView(Context context)
	{
		super(context);
		setRenderer(this);
	}

	// a new GL context: native code rebuilds its GL objects.
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		MJ2JNILib.glContextReset();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		MJ2JNILib.initialize(width, height);
	}

	public void onDrawFrame(GL10 gl)
	{
		MJ2JNILib.singleFrame();
	}
}
