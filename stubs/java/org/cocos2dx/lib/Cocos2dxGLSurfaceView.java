/*
 * Stand-in for the Cocos2d-x engine's GL view: a plain GLSurfaceView that keeps the config it is
 * given. Nothing is rendered.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public int[] eglConfig;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        eglConfig = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }
}
