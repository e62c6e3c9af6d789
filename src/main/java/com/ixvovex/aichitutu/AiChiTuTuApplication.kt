package com.ixvovex.aichitutu

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.ixvovex.model.manager.ThirdLibManager

class AiChiTuTuApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ThirdLibManager.init(this)
        seedRouteCache()
        // Must run after seedRouteCache, because init reads the route map from the cache written
        // just before.
        ARouter.init(this)
    }

    // ARouter reads its route map from this cache while the app's version is unchanged. Naming the generated
    // route roots here lets hosts without dex files to scan (Robolectric) resolve the routes as a device does.
    private fun seedRouteCache() {
        val info = packageManager.getPackageInfo(packageName, 0)
        // Each entry is a full generated class name: routes package, SDK name, separator, then the
        // root suffix.
        val roots = ROUTE_ROOTS.map { "${Consts.ROUTE_ROOT_PAKCAGE}.${Consts.SDK_NAME}${Consts.SEPARATOR}$it" }.toSet()
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, roots)
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .apply()
    }

    companion object {
        /**
         * Root and Providers classes of arouterapi and app; a module left out here has no routes
         * in this cache.
         */
        private val ROUTE_ROOTS = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
    }
}
