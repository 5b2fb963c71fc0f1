// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: it shows the game's view, which draws
// nothing here, since the native game is not part of this project.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a plain view with no renderer or native setup, unlike the Cocos2d-x engine's
        // onCreate.
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
