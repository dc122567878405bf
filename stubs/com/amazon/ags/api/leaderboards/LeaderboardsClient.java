// Stand-in for GameCircle's LeaderboardsClient: keeps each submitted score.
package com.amazon.ags.api.leaderboards;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    public static final Map<String, Long> sScores = new HashMap<String, Long>();

    /**
     * Shows nothing; GameCircle opens its overlay.
     */
    public void showLeaderboardsOverlay() {
    }

    public void submitScore(String leaderboardId, long score) {
        sScores.put(leaderboardId, score);
    }
}
