/*
 * Stand-in for the Cocos2d-x engine's activity base (org.cocos2dx.lib). The engine is not rebuilt:
 * this base only makes the view that onCreateView() returns, hides the virtual buttons as the
 * engine does, and runs "GL thread" work on the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        hideVirtualButton();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    protected void hideVirtualButton() {
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
