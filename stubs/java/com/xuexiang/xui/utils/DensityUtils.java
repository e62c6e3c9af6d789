// Small stand-in replacement for XUI (com.xuexiang.xui) written for this project, which no registry serves here.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
