/*
 * Binds VenueBean2-style video entries of type VideoBean2 to the same advance_item layout that
 * VenueAdapter uses, showing a title and a cover from imgurl. A tap opens Video2DetailActivity
 * with the whole entry.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.Video2DetailActivity
import com.ixvovex.aichitutu.data.VideoBean2
import com.ixvovex.model.util.image.GlideImageLoader

class Video2Adapter(list: MutableList<VideoBean2>) :
    BaseQuickAdapter<VideoBean2, BaseViewHolder>(R.layout.advance_item, list) {
    override fun convert(holder: BaseViewHolder, item: VideoBean2) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        val tvTitle=holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text=item.title
        GlideImageLoader.create(ivCover)
            .loadImage(item.imgurl)
        clItem.setOnClickListener {
            val intent = Intent(context, Video2DetailActivity::class.java)
            // The entry travels under the key data, so the detail screen must read that key, and
            // VideoBean2 must be a type that putExtra accepts.
            intent.putExtra("data",item)
            context.startActivity(intent) //启动Activity
        }
    }
}
