/*
 * Binds each VideoBean to a video_item row: the title and description fill two text views, the
 * cover is loaded from imgpath through GlideImageLoader, and tapping the row opens
 * VideoDetailActivity with the bean passed along.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.VideoDetailActivity
import com.ixvovex.aichitutu.data.VideoBean
import com.ixvovex.model.util.image.GlideImageLoader

class VideoAdapter(list: MutableList<VideoBean>) : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.video_item, list) {

    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        val ivImage = helper.getView<ImageView>(R.id.ivCover)
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)
        tvTitle.text = item.title
        tvDesc.text = item.descs

        GlideImageLoader.create(ivImage).loadImage(item.imgpath)

        clItem.setOnClickListener {
            val intent = Intent(context, VideoDetailActivity::class.java)
            // Putting the bean in an extra compiles only if VideoBean is Serializable or
            // Parcelable, and the detail screen must read the same "data" key.
            intent.putExtra("data", item)
            context.startActivity(intent)
        }
    }
}
