/*
 * Measures and clears Glide's disk cache folder inside the app cache directory. getCacheSize sums
 * file lengths and formats them, and clearImageAllCache signals completion through LiveDataBus.
 */
package com.ixvovex.model.util

import android.content.Context
import android.text.format.Formatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

object FileUtil {
    private fun glideCacheDir(context: Context) = File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)

    fun getCacheSize(context: Context): String {
        // Walks every nested file, so an absent folder sums to 0.
        val size = glideCacheDir(context).walkTopDown().filter { it.isFile }.sumOf { it.length() }
        return Formatter.formatFileSize(context, size)
    }

    /** Clears Glide's memory cache here (main thread) and its disk cache on a worker, then posts "key_clear_cache_success". */
    fun clearImageAllCache(context: Context) {
        // The application context keeps the worker thread from holding the activity.
        val appContext = context.applicationContext
        Glide.get(appContext).clearMemory()
        Thread {
            runCatching { Glide.get(appContext).clearDiskCache() }
            glideCacheDir(appContext).deleteRecursively()
            // postValue is used because this runs off the main thread.
            LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).postValue(true)
        }.start()
    }
}
