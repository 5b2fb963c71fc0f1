// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView: the game's view, which takes focus
// and draws nothing here (there is no renderer).
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * This stub extends a plain View, whereas the Cocos2d-x class extends Android's GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }
}
