/*
 * Wraps each SpecialData.ContentBean in a PhotoItem, so that PhotoItemViewBinder, the only
 * registered binder, draws it. The adapter and both methods share the one Items list.
 */
package com.ixvovex.aichitutu.adapter

import com.ixvovex.aichitutu.data.PhotoItem
import com.ixvovex.aichitutu.data.SpecialData
import com.ixvovex.aichitutu.viewbinder.PhotoItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/** Special topics as photo items: [updateData] replaces the list, [addAll] appends. */
class SpecialAdapter(private val list: Items = Items()) : MultiTypeAdapter(list) {
    init {
        register(PhotoItem::class.java, PhotoItemViewBinder())
    }

    fun updateData(data: List<SpecialData.ContentBean>) {
        list.clear()
        addAll(data)
    }

    fun addAll(data: List<SpecialData.ContentBean>) {
        // Each call redraws the whole list, not only the appended range.
        data.forEach { list.add(PhotoItem().apply { this.data = it }) }
        notifyDataSetChanged()
    }
}
