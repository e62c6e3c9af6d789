// Small stand-in replacement for commonutil (com.jingewenku.abrahamcaijin.commonutil) written for this project, which no registry serves here.
package com.jingewenku.abrahamcaijin.commonutil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AppKeyBoardMgr {

    private AppKeyBoardMgr() {
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
