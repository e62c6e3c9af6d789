/*
 * Binds training entries to peixun_item rows, loads each cover through GlideImageLoader and opens
 * PeiXunDetailActivity with the tapped entry.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.PeiXunDetailActivity
import com.ixvovex.aichitutu.data.PeiXunBean
import com.ixvovex.model.util.image.GlideImageLoader

class PeiXunAdapter(list: MutableList<PeiXunBean.DataDTO>) :
    BaseQuickAdapter<PeiXunBean.DataDTO, BaseViewHolder>(R.layout.peixun_item, list) {
    override fun convert(holder: BaseViewHolder, item: PeiXunBean.DataDTO) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        val tvTitle=holder.getView<TextView>(R.id.tvTitle)
        val tvTime=holder.getView<TextView>(R.id.tvTime)
        val tv1=holder.getView<TextView>(R.id.tv1)
        val tv2=holder.getView<TextView>(R.id.tv2)
        // tv1 holds the title and tv2 the subtitle. tvTitle carries the head-coach label followed
        // by main_coach.
        tv1.text= item.title
        tv2.text=item.sub_title
        tvTitle.text="主教练："+item.main_coach
        tvTime.text=item.date
        GlideImageLoader.create(ivCover)
            .loadImage(item.image)
        // The whole DataDTO goes under the key data. The detail screen must read that key, and the
        // type must be one that putExtra accepts.
        clItem.setOnClickListener {
            val intent = Intent(context, PeiXunDetailActivity::class.java)
            intent.putExtra("data",item)
            context.startActivity(intent) //启动Activity
        }
    }
}
