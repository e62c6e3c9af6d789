// Small stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, which no registry serves here.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

/** No playback here: holds the player-wide settings the app touches. */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Leaves a window fullscreen player if one is shown; this stand-in shows none. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
