/*
 * Checks the PlatformUtils bridge jobs end to end under Robolectric by reading what each Lua
 * listener number received from Cocos2dxLuaJavaBridge.sReceived. setUp rebuilds AppActivity, which
 * connects GameCircle on resume, and resets the received values, the paid flag and the Facebook
 * login. Within a test, later calls depend on earlier ones, such as a consume that relies on a
 * prior purchase or a failing share after logout.
 */
package cn.daldatix.gameapp.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.daldatix.bigjumpamz.AppActivity;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.device.iap.PurchasingService;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlatformUtilsTest {

    private static final String FEED = "{\"name\":\"n\",\"description\":\"d\",\"picture\":\"p\",\"link\":\"l\"}";

    private ActivityController<AppActivity> mController;

    @Before
    public void setUp() {
        mController = Robolectric.buildActivity(AppActivity.class).setup();
        Cocos2dxLuaJavaBridge.sReceived.clear();
        PurchasingService.sPaid = false;
        LoginManager.getInstance().logOut();
    }

    /**
     * Joins the values received by the given listeners with single spaces, and a listener that was
     * never called shows as null, e.g. "true null" for listeners 1 and 5 when only 1 was called.
     * At least one listener is needed, because substring(1) on an empty builder throws.
     */
    private static String lua(int... listeners) {
        StringBuilder received = new StringBuilder();
        for (int listener : listeners) {
            received.append(' ').append(Cocos2dxLuaJavaBridge.sReceived.get(listener));
        }
        return received.substring(1);
    }

    @Test
    public void setupGameCenterReachesLua() {
        PlatformUtils.setupGameCenter("{}", 1);
        assertEquals("true", lua(1));
    }

    @Test
    public void gameCircleJobs() {
        PlatformUtils.showLeaderBoards("{}", 1);
        PlatformUtils.showAchievement("{}", 2);
        PlatformUtils.submitScore("{\"id\":\"best\",\"score\":42}", 3);
        PlatformUtils.completeAchievement("{\"id\":\"jump\"}", 4);
        // Without a score in the JSON, no value may reach listener 5.
        PlatformUtils.submitScore("{\"id\":\"best\"}", 5);
        assertEquals("true true true true null", lua(1, 2, 3, 4, 5));
        assertEquals(42L, (long) LeaderboardsClient.sScores.get("best"));
        assertEquals(100f, AchievementsClient.sProgress.get("jump"), 0f);

        // Pausing releases and clears the GameCircle client, so the same action now reports false.
        mController.pause();
        PlatformUtils.showAchievement("{}", 6);
        assertEquals("false", lua(6));
    }

    @Test
    public void purchaseJobs() throws Exception {
        File catalog = File.createTempFile("catalog", ".json");
        Files.writeString(catalog.toPath(), "{\"a\":{\"price\":\"0.99\",\"title\":\"A\"}}");
        // The catalog lists only SKU a, so a query for a and b returns just a's price.
        System.setProperty("iap.catalog", catalog.getPath());
        PlatformUtils.startGooglePlaySetup("{}", 1);
        PlatformUtils.queryGooglePlayInventor("[\"a\",\"b\"]", 2);
        // A bare string instead of a JSON array must leave listener 3 without a value.
        PlatformUtils.queryGooglePlayInventor("a", 3);
        // sPaid is still false, so this purchase fails.
        PlatformUtils.purchaseGooglePlay("a", 4);
        assertEquals("success {\"a\":\"0.99\"} null failed", lua(1, 2, 3, 4));

        PurchasingService.sPaid = true;
        PlatformUtils.purchaseGooglePlay("a", 5);
        PlatformUtils.consumeGooglePlay("a", 6);
        PlatformUtils.consumeGooglePlay("a", 7);
        // The last fulfilled receipt id must be the one reported for purchase 5, which ties
        // consume 6 to that purchase.
        String receiptId = PurchasingService.sFulfilled.get(PurchasingService.sFulfilled.size() - 1);
        assertEquals("{\"productId\":\"a\",\"orderId\":\"" + receiptId + "\"}", lua(5));
        // The first consume echoes the purchase result; the second finds the receipt already
        // removed and fails.
        assertEquals(lua(5) + " failed", lua(6, 7));
    }

    @Test
    public void facebookJobs() throws Exception {
        // isLogin answers by its return value rather than through a listener, and the logout in
        // setUp makes it false.
        assertEquals("false", PlatformUtils.isLogin("{}"));
        PlatformUtils.loginFB("{}", 1);
        assertEquals("success", lua(1));
        assertEquals("true", PlatformUtils.isLogin("{}"));
        PlatformUtils.getFBUserInfo("{}", 2);
        assertTrue(lua(2).contains("\"id\":\"" + System.getProperty("user.name") + "\""));

        PlatformUtils.shareFeedFB(FEED, 3);
        assertEquals("success", lua(3));
        for (String key : new String[] {"name", "description", "picture", "link"}) {
            // FEED uses each key's first letter as its value, so each posted parameter must equal
            // that letter.
            assertEquals(key.substring(0, 1), GraphRequest.sPosted.get("me/feed").getString(key));
        }

        File photo = File.createTempFile("photo", ".png");
        PlatformUtils.sharePhotoFB("{\"title\":\"t\",\"path\":\"" + photo.getPath() + "\"}", 4);
        // A path that is not a file must fail, while the first share has already added
        // publish_actions to the token.
        PlatformUtils.sharePhotoFB("{\"title\":\"t\",\"path\":\"/no/such.png\"}", 5);
        assertEquals("success failed", lua(4, 5));
        assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions"));

        PlatformUtils.inviteFriendFB("{\"msg\":\"m\",\"picUrl\":\"u\"}", 6);
        PlatformUtils.inviteFriendFB("{\"picUrl\":\"u\"}", 7);
        assertEquals("success null", lua(6, 7));

        PlatformUtils.logoutFB("{}", 8);
        PlatformUtils.getFBUserInfo("{}", 9);
        PlatformUtils.shareFeedFB(FEED, 10);
        assertEquals("success {} failed", lua(8, 9, 10));
    }
}
