/*
 * Binds VenueBean rows to advance_item, showing the stadium item name and a cover, and opens
 * VenueDetailActivity with the whole bean when a row is tapped.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.VenueDetailActivity
import com.ixvovex.aichitutu.data.VenueBean
import com.ixvovex.model.util.image.GlideImageLoader

class VenueAdapter(list: MutableList<VenueBean>) :
    BaseQuickAdapter<VenueBean, BaseViewHolder>(R.layout.advance_item, list) {
    override fun convert(holder: BaseViewHolder, item: VenueBean) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        val tvTitle=holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text=item.stadiumItemName
        // Only the first entry of imageList is used as the cover. get(0) needs the list to hold at
        // least one image.
        GlideImageLoader.create(ivCover)
            .loadImage(item.imageList.get(0).imageUrl)
        clItem.setOnClickListener {
            val intent = Intent(context, VenueDetailActivity::class.java)
            // The key data must match what the detail screen reads, and VenueBean must be a type
            // that putExtra accepts.
            intent.putExtra("data",item)
            context.startActivity(intent) //启动Activity
        }
    }
}
