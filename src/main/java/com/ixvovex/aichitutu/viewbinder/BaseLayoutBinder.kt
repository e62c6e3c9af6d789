/*
 * Lets a MultiType binder supply only a layout id: BaseLayoutBinder inflates that layout into a
 * BaseViewHolder. Its get looks up a child view by id, and the caller chooses the view type.
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {
    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<T> =
        BaseViewHolder(inflater.inflate(layoutId, parent, false))
}

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context

    fun <V : View> get(id: Int): V = itemView.findViewById(id)
}
