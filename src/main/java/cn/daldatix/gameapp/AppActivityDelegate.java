package cn.daldatix.gameapp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivityDelegate {

    /** The running game activity, set by AppActivity.onCreate. */
    public static Cocos2dxActivity sAppActivity;
}
