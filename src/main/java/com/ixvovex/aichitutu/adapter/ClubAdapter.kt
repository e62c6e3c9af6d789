/*
 * Binds each ClubBean to a club_item row and opens ClubDetailActivity when the row is tapped.
 * convert loads the avatar as a circular image with Glide and shows the name, address,
 * concerndegree in tvHot and membercount in tvMember. The tapped bean goes to the detail screen
 * whole, under the "data" extra.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ClubDetailActivity
import com.ixvovex.aichitutu.data.ClubBean
import com.ixvovex.model.util.image.GlideImageLoader

class ClubAdapter(list: MutableList<ClubBean>) : BaseQuickAdapter<ClubBean, BaseViewHolder>(R.layout.club_item, list) {
    override fun convert(helper: BaseViewHolder, item: ClubBean) {
        val ivAvatar = helper.getView<ImageView>(com.chaoqiusport.cq.R.id.ivAvatar)
        val tvName = helper.getView<TextView>(com.chaoqiusport.cq.R.id.tvName)
        val tvAddress = helper.getView<TextView>(com.chaoqiusport.cq.R.id.tvAddress)
        val tvHot = helper.getView<TextView>(com.chaoqiusport.cq.R.id.tvHot)
        val tvMember = helper.getView<TextView>(com.chaoqiusport.cq.R.id.tvMember)
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        GlideImageLoader.create(ivAvatar).loadCircleImage(item.imgpath)
        tvName.text = item.name
        tvAddress.text = item.address
        // concerndegree and membercount are shown as they are, with no formatting.
        tvHot.text = item.concerndegree
        tvMember.text = item.membercount
        // The listener is set again on every bind, so a recycled row always opens the item it now
        // shows.
        clItem.setOnClickListener {
            val intent = Intent(context, ClubDetailActivity::class.java)
            intent.putExtra("data", item)
            context.startActivity(intent)
        }
    }
}
