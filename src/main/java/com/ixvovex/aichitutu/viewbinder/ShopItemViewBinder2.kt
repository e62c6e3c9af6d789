/*
 * Fills one product cell from a ShopItem. It makes the preview image square at half the screen
 * width less 30dp, then loads it. It writes the title, price, struck-through second price, coupon
 * amount and monthly sales. Tapping the card opens ShopDetailActivity with the item's data.
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ShopDetailActivity
import com.ixvovex.aichitutu.data.ShopItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ShopItemViewBinder2 : BaseLayoutBinder<ShopItem>(R.layout.shop_view_binder_item2) {
    override fun onBindViewHolder(holder: BaseViewHolder<ShopItem>, item: ShopItem) {
        // For example, a 1080px-wide screen at density 3 gives (1080 - 90) / 2 = 495px.
        val imgWidth = (ScreenUtil.getScreenWidth(holder.context) - DensityUtils.dp2px(30F))/2F
        val data = item.data
        val ivPreview = holder.get<RoundCornerImageView>(R.id.mPreview)
        // The height is set to the computed width, so the preview is square.
        ScreenUtil.setViewHeight(ivPreview, imgWidth.toInt())
        GlideImageLoader.create(ivPreview).loadImage(data.pict_url)
        holder.get<TextView>(com.chaoqiusport.cq.R.id.tvName).setText(data.title)
        holder.get<TextView>(R.id.tvNow).setText("¥"+data.quanhou_jiage)
        holder.get<TextView>(R.id.tvAfter).apply {
            setText("¥"+data.size)
            // OR-ing the flag keeps the paint's other flags and adds the strike-through line.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        holder.get<TextView>(R.id.tvYhq).setText("券 ¥"+data.coupon_info_money)
        holder.get<TextView>(com.chaoqiusport.cq.R.id.tvVolume).setText("月售"+data.volume)
        holder.get<ConstraintLayout>(R.id.clItem).setOnClickListener {
            val intent = Intent(holder.context, ShopDetailActivity::class.java)
            // The data object goes into the intent as an extra, so its type must be Parcelable or
            // Serializable.
            intent.putExtra("data", data)
            holder.context.startActivity(intent)
        }
    }
}
