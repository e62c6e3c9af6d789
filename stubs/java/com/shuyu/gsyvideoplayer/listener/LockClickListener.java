// Small stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, which no registry serves here.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
