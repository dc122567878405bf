package cn.daldatix.gameapp.platform;

import cn.daldatix.gameapp.AppActivityDelegate;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Cocos2dxPlatformUtils {

    /** Sends value to the Lua function listener on the GL thread, then releases that function. */
    public static void callLuaFuncWithListenerOnGLThread(final int listener, final String value) {
        AppActivityDelegate.sAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, value);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
            }
        });
    }
}
