// Small stand-in replacement for XUI (com.xuexiang.xui) written for this project, which no registry serves here.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {

    private XToast() {
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
