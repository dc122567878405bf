// Stand-in for GameCircle's AchievementsClient: keeps each achievement's progress.
package com.amazon.ags.api.achievements;

import java.util.HashMap;
import java.util.Map;

public class AchievementsClient {

    public static final Map<String, Float> sProgress = new HashMap<String, Float>();

    /**
     * Shows nothing; GameCircle opens its achievements overlay.
     */
    public void showAchievementsOverlay() {
    }

    public void updateProgress(String achievementId, float percentComplete) {
        sProgress.put(achievementId, percentComplete);
    }
}
