// Small stand-in replacement for commonutil (com.jingewenku.abrahamcaijin.commonutil) written for this project, which no registry serves here.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
