/*
 * Binds MatchData rows to match_item, showing the title, score and time, plus a cover picked by
 * sport type.
 */
package com.ixvovex.aichitutu.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.model.data.MatchData

class MatchAdapter(list: MutableList<MatchData>) :
    BaseQuickAdapter<MatchData, BaseViewHolder>(R.layout.match_item, list) {
    override fun convert(holder: BaseViewHolder, item: MatchData) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        val tvTitle=holder.getView<TextView>(R.id.tvTitle)
        val tvScore=holder.getView<TextView>(R.id.tvScore)
        val tvTime=holder.getView<TextView>(R.id.tvTime)
        tvTitle.text=item.title
        // The score is wrapped in a label and full-width brackets, so "2:1" shows as "比分 （2:1）".
        tvScore.text="比分 （"+item.score+"）"
        tvTime.text=item.time
        // Covers are fixed resources chosen by an exact match on the Chinese sport name. Any other
        // type sets no image in this call.
        when(item.type){
            "足球"->ivCover.setImageResource(R.mipmap.home1)
            "篮球"->ivCover.setImageResource(R.mipmap.home4)
            "排球"->ivCover.setImageResource(R.mipmap.home2)
            "乒乓球"->ivCover.setImageResource(R.mipmap.home3)
            "羽毛球"->ivCover.setImageResource(R.mipmap.home5)
        }
        clItem.setOnClickListener {
        }
    }
}
