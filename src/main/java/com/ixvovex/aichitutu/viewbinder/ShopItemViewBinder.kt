/*
 * Binds one product row: image, title, current price, a struck-through comparison price, coupon
 * amount and monthly sales. Tapping the row opens ShopDetailActivity carrying the product under
 * the key "data".
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.graphics.Paint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ShopItemViewBinder : BaseLayoutBinder<ShopItem>(R.layout.shop_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<ShopItem>, item: ShopItem) {
        val data = item.data
        val ivShop = holder.get(com.chaoqiusport.cq.R.id.ivShop) as RoundCornerImageView
        GlideImageLoader.create(ivShop).loadImage(data.pict_url)
        (holder.get(com.ixvovex.model.R.id.tvTitle) as TextView).text = data.title
        (holder.get(R.id.tvNow) as TextView).text = "¥"+data.quanhou_jiage
        val tvAfter = holder.get(R.id.tvAfter) as TextView
        // The comparison price comes from data.size and gets the same yuan prefix as the current
        // price.
        tvAfter.text = "¥"+data.size
        // OR-ing adds the strike-through while keeping the paint's other flags. Repeating it on a
        // recycled row has no further effect.
        tvAfter.paint.flags = tvAfter.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        (holder.get(R.id.tvYhq) as TextView).text = "券 ¥"+data.coupon_info_money
        (holder.get(com.chaoqiusport.cq.R.id.tvVolume) as TextView).text = "月售" + data.volume
        (holder.get(R.id.clItem) as ConstraintLayout).setOnClickListener {
            val intent = Intent(holder.context, ShopDetailActivity::class.java)
            intent.putExtra("data", data)
            holder.context.startActivity(intent)
        }
    }
}
