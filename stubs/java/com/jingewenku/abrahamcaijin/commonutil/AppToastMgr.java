// Small stand-in replacement for commonutil (com.jingewenku.abrahamcaijin.commonutil) written for this project, which no registry serves here.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

public final class AppToastMgr {

    private AppToastMgr() {
    }

    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
