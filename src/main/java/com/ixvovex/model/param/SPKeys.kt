/*
 * Appends "_user_id" to the app's package name to form a preference key.
 */
package com.ixvovex.model.param

import android.content.Context

object SPKeys {
    fun getUserInfoKey(context: Context): String = context.packageName + "_user_id"
}
