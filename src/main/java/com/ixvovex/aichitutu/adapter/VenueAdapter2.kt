/*
 * Binds VenueBean2 rows to venue_item, showing the title, address and a price with a yen sign. A
 * tap opens VenueDetailActivity2, passing only the venue id.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.VenueDetailActivity2
import com.ixvovex.aichitutu.data.VenueBean2

class VenueAdapter2(list: MutableList<VenueBean2>) :
    BaseQuickAdapter<VenueBean2, BaseViewHolder>(R.layout.venue_item, list) {
    override fun convert(holder: BaseViewHolder, item: VenueBean2) {
        val tvTitle=holder.getView<TextView>(R.id.tvTitle)
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        val tvAddress=holder.getView<TextView>(R.id.tvAddress)
        val tvPrice=holder.getView<TextView>(R.id.tvPrice)
        tvTitle.text=item.title
        tvAddress.text=item.address
        // list_price is shown as-is after the yen sign through toString, with no rounding or
        // number formatting.
        tvPrice.text="¥"+item.list_price.toString()
        // The id is read once here and captured by the listener. Only the id is sent, under the
        // key id, so the detail screen has to load the venue itself.
        val data=item.id
        clItem.setOnClickListener {
            val intent = Intent(context, VenueDetailActivity2::class.java)
            intent.putExtra("id",data)
            context.startActivity(intent) //启动Activity
        }
    }
}
