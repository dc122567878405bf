/*
 * Wraps the GameCircle client for leaderboards and achievements in a lazily created singleton.
 * onResume asks GameCircle to initialize and stores the client handed to the ready callback.
 * onPause releases the client and clears the field, so the four actions reach GameCircle only
 * between a ready callback and the next pause. Each action returns false and does nothing while no
 * client is held, and returns true once it has passed the request on.
 */
package cn.daldatix.bigjumpamz;

import android.app.Activity;

import cn.daldatix.gameapp.utils.LogUtils;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;

import java.util.EnumSet;

public class AmzGameManager {

    private static AmzGameManager sInstance;

    /**
     * Null until onServiceReady runs, and null again after onServiceNotReady or onPause.
     */
    private AmazonGamesClient mGamesClient;

    public static AmzGameManager getInstance() {
        if (sInstance == null) {
            sInstance = new AmzGameManager();
        }
        return sInstance;
    }

    public void onResume(Activity activity) {
        AmazonGamesClient.initialize(activity, new AmazonGamesCallback() {
            @Override
            public void onServiceReady(AmazonGamesClient client) {
                mGamesClient = client;
            }

            @Override
            public void onServiceNotReady(AmazonGamesStatus status) {
                mGamesClient = null;
                LogUtils.e("GameCircle not ready: " + status, null);
            }
        }, EnumSet.of(AmazonGamesFeature.Leaderboards, AmazonGamesFeature.Achievements));
    }

    public void onPause() {
        AmazonGamesClient.release();
        mGamesClient = null;
    }

    public boolean showLeaderboards() {
        if (mGamesClient == null) {
            return false;
        }
        mGamesClient.getLeaderboardsClient().showLeaderboardsOverlay();
        return true;
    }

    public boolean submitScore(String id, int score) {
        if (mGamesClient == null) {
            return false;
        }
        mGamesClient.getLeaderboardsClient().submitScore(id, score);
        return true;
    }

    public boolean showAchievement() {
        if (mGamesClient == null) {
            return false;
        }
        mGamesClient.getAchievementsClient().showAchievementsOverlay();
        return true;
    }

    public boolean completeAchievement(String id) {
        if (mGamesClient == null) {
            return false;
        }
        // Reports 100 percent progress, which marks the achievement fully done; this class never
        // sends partial progress.
        mGamesClient.getAchievementsClient().updateProgress(id, 100.0f);
        return true;
    }
}
