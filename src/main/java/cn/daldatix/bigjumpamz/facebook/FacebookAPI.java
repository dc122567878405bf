/*
 * Connects the game to Facebook login, Graph requests and game-request dialogs, and reports each
 * through a three-way InvokeCallback. One login callback, registered in the private constructor,
 * forwards every login outcome to mLoginCallback; login and the photo-share path overwrite that
 * field right before they start a login. The three Graph calls use the token that is current at
 * call time, and all of them finish in newGraphCallback. It maps a response error to onError with
 * Facebook's code and message, and anything else to onSuccess with the response JSON. Login and
 * dialogs run on AppActivityDelegate.sAppActivity, which AppActivity.onCreate sets.
 */
package cn.daldatix.bigjumpamz.facebook;

import android.os.Bundle;

import cn.daldatix.gameapp.AppActivityDelegate;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class FacebookAPI {

    /**
     * Graph errors carry Facebook's own code; exceptions from login, from dialogs or from a photo
     * file that cannot be opened arrive as code -1 with the exception message.
     */
    public interface InvokeCallback {
        void onSuccess(Object result);

        void onError(int errorCode, String errExtra);

        void onCancel();
    }

    private static FacebookAPI sInstance;

    private final CallbackManager mCallbackManager = CallbackManager.Factory.create();
    /**
     * Read by the shared login callback when an outcome arrives, so a newer login or photo share
     * replaces whoever was waiting before.
     */
    private InvokeCallback mLoginCallback;

    public static FacebookAPI getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookAPI();
        }
        return sInstance;
    }

    private FacebookAPI() {
        // Registered once, since only the singleton is constructed; the callback holds no caller
        // and reads mLoginCallback on each outcome.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                mLoginCallback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                mLoginCallback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                mLoginCallback.onError(-1, error.getMessage());
            }
        });
    }

    public boolean isLogin() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public void login(InvokeCallback callback) {
        mLoginCallback = callback;
        LoginManager.getInstance().logInWithReadPermissions(AppActivityDelegate.sAppActivity,
                Arrays.asList("public_profile", "user_friends"));
    }

    public void logout(InvokeCallback callback) {
        LoginManager.getInstance().logOut();
        // Success is reported right after logOut with a null result; this path never reports an
        // error.
        callback.onSuccess(null);
    }

    public void getUserInfo(InvokeCallback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name");
        // Asks only for id and name; nothing here checks for a login, so the request's own
        // response decides between onSuccess and onError.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me", parameters, HttpMethod.GET,
                newGraphCallback(callback)).executeAsync();
    }

    public void inviteFriend(String[] ids, String msg, String picUrl, final InvokeCallback callback) {
        // Each invite gets a new dialog with its own callback, so one invite's caller never
        // replaces another's.
        GameRequestDialog dialog = new GameRequestDialog(AppActivityDelegate.sAppActivity);
        dialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(-1, error.getMessage());
            }
        });
        dialog.show(new GameRequestContent.Builder().setMessage(msg).setRecipients(Arrays.asList(ids))
                .setData(picUrl).build());
    }

    public void sendShareFeed(String name, String description, String link, String picture,
            InvokeCallback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("name", name);
        parameters.putString("description", description);
        parameters.putString("link", link);
        parameters.putString("picture", picture);
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", parameters, HttpMethod.POST,
                newGraphCallback(callback)).executeAsync();
    }

    public void sendShareFeedWithPicAfterAuthorization(final String title, final String path,
            final InvokeCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Uploading needs publish_actions on the current token; with it the upload starts at once,
        // and otherwise a publish login runs first.
        if (token != null && token.getPermissions().contains("publish_actions")) {
            uploadPhoto(title, path, callback);
            return;
        }
        // The login outcome then drives the upload: success uploads with the captured title and
        // path, while error and cancel go straight to the caller.
        mLoginCallback = new InvokeCallback() {
            @Override
            public void onSuccess(Object result) {
                uploadPhoto(title, path, callback);
            }

            @Override
            public void onError(int errorCode, String errExtra) {
                callback.onError(errorCode, errExtra);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        LoginManager.getInstance().logInWithPublishPermissions(AppActivityDelegate.sAppActivity,
                Arrays.asList("publish_actions"));
    }

    private void uploadPhoto(String title, String path, InvokeCallback callback) {
        // A file that cannot be opened is reported as onError -1 instead of being thrown.
        try {
            GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(), "me/photos", new File(path),
                    title, null, newGraphCallback(callback)).executeAsync();
        } catch (FileNotFoundException e) {
            callback.onError(-1, e.getMessage());
        }
    }

    private GraphRequest.Callback newGraphCallback(final InvokeCallback callback) {
        return new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                FacebookRequestError error = response.getError();
                // An error wins over any JSON the response also holds, so onSuccess runs only for
                // responses without an error.
                if (error != null) {
                    callback.onError(error.getErrorCode(), error.getErrorMessage());
                } else {
                    callback.onSuccess(response.getJSONObject());
                }
            }
        };
    }
}
