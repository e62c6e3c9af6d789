package com.ixvovex.aichitutu.util

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    /** Parses [gsonString] into [cls]; null for empty text, throws on unparsable text (callers catch). */
    fun <T> GsonToBean(gsonString: String?, cls: Class<T>): T? = gson.fromJson(gsonString, cls)
}
