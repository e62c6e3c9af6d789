// Small stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, which no registry serves here.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Turns the activity to landscape and back when the player asks. */
public class OrientationUtils {

    private final Activity activity;
    private boolean enable = true;
    private boolean land;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the delay the turn takes (0 when already portrait). */
    public int backToProtVideo() {
        if (!land) return 0;
        land = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
    }
}
