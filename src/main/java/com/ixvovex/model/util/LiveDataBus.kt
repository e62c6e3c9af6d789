/*
 * Shares one LiveData per string key. with creates it on first use, returns the same instance
 * afterwards and casts it to the requested type, so all users of a key must agree on that type.
 */
package com.ixvovex.model.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataBus private constructor() {
    private val bus = HashMap<String, BusLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    /** Delivers only values set after an observer subscribed (no replay of an earlier event). */
    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // For example, an observer added while version is 3 ignores the stored value and first
            // fires at 4.
            val start = version
            super.observe(owner) { if (version > start) observer.onChanged(it) }
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get() = instance
    }
}
