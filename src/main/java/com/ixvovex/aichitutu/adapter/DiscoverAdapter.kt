/*
 * Binds each DiscoverBean to a discover_item row, showing its image, title and createtime. Tapping
 * a row opens BaseWebActivity on an HTML page built from the item's id, with the item title passed
 * as the page title.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.DiscoverBean
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class DiscoverAdapter(list: MutableList<DiscoverBean>) : BaseQuickAdapter<DiscoverBean, BaseViewHolder>(R.layout.discover_item,list) {

    override fun convert(helper: BaseViewHolder, item: DiscoverBean) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val mPreview = helper.getView<RoundCornerImageView>(R.id.mPreview)
        val tvTitle = helper.getView<TextView>(com.ixvovex.model.R.id.tvTitle)
        val tvTime = helper.getView<TextView>(com.chaoqiusport.cq.R.id.tvTime)
        GlideImageLoader.create(mPreview).loadImage(item.imgpath)
        tvTitle.text = item.title
        tvTime.text = item.createtime
        // A new listener on each bind captures the current item, so recycled rows never open a
        // stale page.
        clItem.setOnClickListener {
            val intent = Intent(context, BaseWebActivity::class.java)
            // The URL is a fixed file-server prefix followed by the id and ".html"; for example,
            // id 42 ends in "/42.html".
            intent.putExtra("url","http://www.discover.example:8009/fileserver/" + item.id + ".html")
            intent.putExtra("title",item.title)
            context.startActivity(intent)
        }
    }
}
