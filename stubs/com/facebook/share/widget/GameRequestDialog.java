// Stand-in for Facebook's GameRequestDialog: each request succeeds at once.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

    private FacebookCallback<Result> mCallback;

    /**
     * The activity is ignored; the SDK dialog launches from it.
     */
    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        mCallback = callback;
    }

    public void show(GameRequestContent content) {
        mCallback.onSuccess(new Result());
    }

    public static class Result {
    }
}
