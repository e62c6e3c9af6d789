// Small stand-in replacement for commonutil (com.jingewenku.abrahamcaijin.commonutil) written for this project, which no registry serves here.
package com.jingewenku.abrahamcaijin.commonutil;

public final class AppValidationMgr {

    private AppValidationMgr() {
    }

    /** A mainland China mobile number. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
