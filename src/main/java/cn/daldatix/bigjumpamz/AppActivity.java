/*
 * Hooks the Cocos2d-x game activity into the helpers: it publishes itself in AppActivityDelegate
 * on create, and ties the GameCircle connection to resume and pause.
 */
package cn.daldatix.bigjumpamz;

import android.os.Bundle;

import cn.daldatix.gameapp.AppActivityDelegate;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityDelegate.sAppActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AmzGameManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        AmzGameManager.getInstance().onPause();
        super.onPause();
    }
}
