/*
 * Opens app screens through ARouter by building a route from one of these path constants and
 * calling navigation() with no extras. Login state comes from a long that SPUtils reads under the
 * key from SPKeys.getUserInfoKey; zero means logged out. toUserInfoActivity uses that state to
 * send logged-out users to the login route instead.
 */
package com.ixvovex.model.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovex.model.param.SPKeys

object ARouterUtil {

    /**
     * ARouter looks up these paths, so each must match the path registered for its target screen.
     */
    const val LOGIN_ACTIVITY = "/common/login"
    const val REGISTER_ACTIVITY = "/common/register"
    const val USER_INFO_ACTIVITY = "/common/userInfo"

    fun toLoginActivity() {
        ARouter.getInstance().build(LOGIN_ACTIVITY)
            .navigation()
    }


    fun toRegisterActivity() {
        ARouter.getInstance().build(REGISTER_ACTIVITY)
            .navigation()
    }

    fun toUserInfoActivity(context: Context) {
        if (SPUtils.getLong(context, SPKeys.getUserInfoKey(context)) == 0L) {
            toLoginActivity()
        } else {
            ARouter.getInstance().build(USER_INFO_ACTIVITY)
                .navigation()
        }
    }


    /**
     * Uses the same key and zero check as toUserInfoActivity, so keep the two in step if either
     * changes.
     */
    fun isLogin(context: Context): Boolean {
        return SPUtils.getLong(context, SPKeys.getUserInfoKey(context)) != 0L
    }

    const val MAIN_ACTIVITY = "/app/MainActivity"


    fun toMainActivity() {
        ARouter.getInstance().build(MAIN_ACTIVITY)
            .navigation()
    }


    const val MATCH_ACTIVITY = "/app/match"

    fun toMatchActivity() {
        ARouter.getInstance().build(MATCH_ACTIVITY)
            .navigation()
    }

    const val VIDEO_ACTIVITY = "/app/video"

    fun toVideoActivity() {
        ARouter.getInstance().build(VIDEO_ACTIVITY)
            .navigation()
    }
}
