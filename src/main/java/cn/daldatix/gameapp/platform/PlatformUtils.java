/*
 * Bridges script calls to game-service, in-app purchase and Facebook singletons through static
 * methods. Each method takes a string argument (usually JSON) and, in most cases, an int listener.
 * The methods that use the activity post their work onto its UI thread through
 * AppActivityDelegate.sAppActivity and return "" at once. The real outcome arrives later, when a
 * callback passes a string and the same listener value to
 * Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread. Replies are plain strings such as
 * "true"/"false" or "success"/"failed"/"cancel", or a serialized JSON object. isLogin is the one
 * method that answers through its return value, and every method except isLogin and initFBSession
 * needs sAppActivity to be set first.
 */
package cn.daldatix.gameapp.platform;

import cn.daldatix.bigjumpamz.AmzGameManager;
import cn.daldatix.bigjumpamz.facebook.FacebookAPI;
import cn.daldatix.bigjumpamz.payment.AmzIapManager;
import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.utils.LogUtils;

import com.amazon.device.iap.model.Receipt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so every call is independent and any state lives in the AmzGameManager,
 * AmzIapManager and FacebookAPI singletons.
 */
public class PlatformUtils {

    /**
     * Expects a JSON object with a string "show"; when it is "true", it also reads "id" and
     * "extraId". A missing key makes getString throw JSONException, which is caught and logged on
     * the UI thread. No listener is involved here.
     */
    public static String showAdmob(String jsonContent){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonContent);
                    String isShow = json.getString("show");

                    // This is an exact, case-sensitive string match, so a value such as "True"
                    // takes the not-shown branch.
                    if (isShow.equals("true")) {
                        final String id = json.getString("id");
                        final String extraId = json.getString("extraId");


                    }
                } catch (JSONException e) {
                    LogUtils.e("error", e);
                }
            }
        });
        return "";
    }

    /**
     * Ignores jsonContent and reports "true" to the listener from the UI thread without contacting
     * any game service.
     */
    public static String setupGameCenter(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
            }
        });

        return "";
    }

    /**
     * Maps the boolean from AmzGameManager.showLeaderboards to "true" or "false". submitScore,
     * showAchievement and completeAchievement use the same mapping for their own manager calls.
     */
    public static String showLeaderBoards(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean ret = AmzGameManager.getInstance().showLeaderboards();
                if(ret) {
                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
                }else{
                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
                }
            }
        });

        return "";
    }

    /**
     * Parses on the caller's thread before posting. If the JSON is malformed or lacks "id" or
     * "score", the error is logged, nothing is posted, and the listener receives no call at all.
     */
    public static String submitScore(String jsonContent, final int listener){
        try {
            JSONObject json = new JSONObject(jsonContent);
            // Declared final so the anonymous Runnable below can capture the parsed values.
            final String id = json.getString("id");
            final int score = json.getInt("score");

            AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ret = AmzGameManager.getInstance().submitScore(id, score);
                    if(ret) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
                    }else{
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
                    }
                }
            });

        }catch (JSONException e) {
            LogUtils.e("error", e);
        }

        return "";
    }

    /**
     * Takes no input from jsonContent; only the boolean result of showAchievement reaches the
     * listener.
     */
    public static String showAchievement(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean ret = AmzGameManager.getInstance().showAchievement();
                if(ret) {
                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
                }else{
                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
                }
            }
        });

        return "";
    }

    /**
     * Requires an "id" key. As in submitScore, parsing happens before posting, so a parse failure
     * means no listener call.
     */
    public static String completeAchievement(String jsonContent, final int listener){

        try {
            JSONObject json = new JSONObject(jsonContent);
            final String id = json.getString("id");

            AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ret = AmzGameManager.getInstance().completeAchievement(id);
                    if(ret) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
                    }else{
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
                    }
                }
            });

        }catch (JSONException e) {
            LogUtils.e("error", e);
        }
        return "";
    }


    /**
     * Ignores jsonContent. The error code and extra text from startSetup are dropped, and only
     * "success" or "failed" is reported.
     */
    public static String startGooglePlaySetup(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AmzIapManager.getInstance().startSetup(new AmzIapManager.InvokeCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                    }

                    @Override
                    public void onError(int errorCode, String errExtra) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                    }
                });
            }
        });

        return "";
    }

    /**
     * Expects a JSON array of SKU strings. For example, ["gem_10","gem_50"] becomes a two-element
     * list. An empty array yields an empty list that is still passed to queryInventor. A parse
     * error is logged, and no listener call follows.
     */
    public static String queryGooglePlayInventor(String jsonContent, final int listener){
        try {
            // Built completely on the caller's thread and not touched afterwards, so the Runnable
            // reads a finished list.
            final List<String> moreSkus = new ArrayList<String>();
            JSONArray json = new JSONArray(jsonContent);
            for(int i=0; i<json.length();i++) {
                String rec = json.getString(i);
                moreSkus.add(rec);
            }

            AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AmzIapManager.getInstance().queryInventor(moreSkus, new AmzIapManager.InvokeCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The success result is cast to JSONObject, so the callback must
                            // deliver one; any other type throws ClassCastException inside the
                            // callback.
                            JSONObject jsonRoot = (JSONObject) result;
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, jsonRoot.toString());
                        }

                        @Override
                        public void onError(int errorCode, String errExtra) {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                        }
                    });
                }
            });
        }catch (JSONException e) {
            LogUtils.e("error", e);
        }
        return "";
    }

    /**
     * jsonContent is used as the raw SKU name, not parsed as JSON. On success, the Receipt is
     * turned into a reply such as {"productId":"<sku>","orderId":"<receipt id>"}.
     */
    public static String purchaseGooglePlay(String jsonContent, final int listener) {
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String skuName = jsonContent;
                AmzIapManager.getInstance().purchase(skuName, new AmzIapManager.InvokeCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast assumes purchase hands a Receipt to onSuccess; another type
                        // would throw here.
                        Receipt receipt = (Receipt)result;

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("productId", receipt.getSku());
                            jsonObj.put("orderId", receipt.getReceiptId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, jsonObj.toString());
                    }

                    @Override
                    public void onError(int errorCode, String errExtra) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                    }
                });
            }
        });

        return "";
    }

    /**
     * Same flow as purchaseGooglePlay, but it calls consume. The raw jsonContent is the SKU, and
     * the reply carries the same productId and orderId pair.
     */
    public static String consumeGooglePlay(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String skuName = jsonContent;
                AmzIapManager.getInstance().consume(skuName, new AmzIapManager.InvokeCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // As with purchase, the success result must be a Receipt for this cast to
                        // hold.
                        Receipt receipt = (Receipt)result;

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("productId", receipt.getSku());
                            jsonObj.put("orderId", receipt.getReceiptId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, jsonObj.toString());
                    }

                    @Override
                    public void onError(int errorCode, String errExtra) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                    }
                });
            }
        });
        return "";
    }

    /**
     * Performs no work and returns "" regardless of input.
     */
    public static String initFBSession(String jsonContent){
        return "";
    }

    /**
     * Runs on the caller's thread, not the UI thread, and returns the answer directly as "true" or
     * "false". jsonContent is ignored.
     */
    public static String isLogin(String jsonContent){
        boolean  isLogin = FacebookAPI.getInstance().isLogin();

        return isLogin ? "true" : "false";
    }

    /**
     * FacebookAPI.InvokeCallback adds onCancel, so Facebook calls have three outcomes, mapped to
     * "success", "failed" and "cancel". jsonContent is ignored.
     */
    public static String loginFB(String jsonContent, final int listener){

        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookAPI.getInstance().login(new FacebookAPI.InvokeCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                    }

                    @Override
                    public void onError(int errorCode, String errExtra) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                    }

                    @Override
                    public void onCancel() {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "cancel");
                    }
                });
            }
        });
        return "";
    }

    /**
     * Parses inside the UI-thread Runnable, unlike submitScore. A missing "msg" or "picUrl" is
     * therefore logged on the UI thread, and the listener gets no call. An empty String array is
     * passed as the first argument to inviteFriend.
     */
    public static String inviteFriendFB(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonContent);
                    String msg = json.getString("msg");
                    String picUrl = json.getString("picUrl");

                    FacebookAPI.getInstance().inviteFriend(new String[]{}, msg, picUrl,
                            new FacebookAPI.InvokeCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                        }

                        @Override
                        public void onError(int errorCode, String errExtra) {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                        }

                        @Override
                        public void onCancel() {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "cancel");
                        }
                    });
                } catch (JSONException e) {
                    LogUtils.e("error", e);
                }
            }
        });
        return "";
    }


    /**
     * Uses the same three-way mapping as loginFB. jsonContent is ignored.
     */
    public static String logoutFB(String jsonContent, final int listener){

        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookAPI.getInstance().logout(new FacebookAPI.InvokeCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                    }

                    @Override
                    public void onError(int errorCode, String errExtra) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                    }

                    @Override
                    public void onCancel() {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "cancel");
                    }
                });
            }
        });
        return "";
    }

    /**
     * On success, the result is cast to JSONObject and sent serialized. Error and cancel both send
     * "{}", so the receiver always gets a JSON object string but cannot tell those two cases
     * apart.
     */
    public static String getFBUserInfo(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookAPI.getInstance().getUserInfo(new FacebookAPI.InvokeCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject graphResponse = (JSONObject)result;
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, graphResponse.toString());
                    }

                    @Override
                    public void onError(int errorCode, String errExtra) {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "{}");
                    }

                    @Override
                    public void onCancel() {
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "{}");
                    }
                });
            }
        });
        return "";
    }

    /**
     * Requires all four keys. Note that sendShareFeed takes them in the order name, description,
     * link, picture, which differs from the order they are read. Keep that argument order when
     * editing.
     */
    public static String shareFeedFB(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonContent);
                    String name = json.getString("name");
                    String description = json.getString("description");
                    String picture = json.getString("picture");
                    String link = json.getString("link");

                    // Passing picture and link in swapped positions would compile without error,
                    // because both are Strings.
                    FacebookAPI.getInstance().sendShareFeed(name, description, link, picture,
                            new FacebookAPI.InvokeCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                        }

                        @Override
                        public void onError(int errorCode, String errExtra) {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                        }

                        @Override
                        public void onCancel() {
                            Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "cancel");
                        }
                    });
                } catch (JSONException e) {
                    LogUtils.e("error", e);
                }
            }
        });
        return "";
    }

    /**
     * Requires "title" and "path". Parsing happens inside the Runnable, so a missing key is logged
     * there and no reply reaches the listener.
     */
    public static String sharePhotoFB(String jsonContent, final int listener){
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonContent);
                    String title = json.getString("title");
                    String path = json.getString("path");

                    // Only the title and path strings from the JSON are passed on; the outcome is
                    // reported through the same success/failed/cancel mapping.
                    FacebookAPI.getInstance().sendShareFeedWithPicAfterAuthorization(title, path,
                            new FacebookAPI.InvokeCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                                }

                                @Override
                                public void onError(int errorCode, String errExtra) {
                                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
                                }

                                @Override
                                public void onCancel() {
                                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "cancel");
                                }
                            });
                } catch (JSONException e) {
                    LogUtils.e("error", e);
                }
            }
        });
        return "";
    }

}
