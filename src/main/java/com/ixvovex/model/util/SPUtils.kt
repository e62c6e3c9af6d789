/*
 * Stores and reads longs in the private "sp_data" preferences file. apply writes in the
 * background, and a missing key reads as 0.
 */
package com.ixvovex.model.util

import android.content.Context

object SPUtils {
    private fun sp(context: Context) = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    fun put(context: Context, key: String, value: Long) = sp(context).edit().putLong(key, value).apply()

    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)
}
