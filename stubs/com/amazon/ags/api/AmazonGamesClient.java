// Stand-in for GameCircle's AmazonGamesClient: ready at once.
package com.amazon.ags.api;

import android.app.Activity;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {

    public static void initialize(Activity activity, AmazonGamesCallback callback,
            EnumSet<AmazonGamesFeature> features) {
        // Calls back synchronously; GameCircle reports readiness later.
        callback.onServiceReady(new AmazonGamesClient());
    }

    public static void release() {
    }

    public LeaderboardsClient getLeaderboardsClient() {
        return new LeaderboardsClient();
    }

    public AchievementsClient getAchievementsClient() {
        return new AchievementsClient();
    }
}
