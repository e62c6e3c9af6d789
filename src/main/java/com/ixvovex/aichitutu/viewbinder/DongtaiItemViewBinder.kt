/*
 * Binds one news-feed entry into a list row. The first photo's t value loads into the rounded
 * preview, and the title and update time fill the text views. Tapping the row opens
 * NewsDetailActivity with the entry under the key "data".
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.NewsDetailActivity
import com.ixvovex.aichitutu.data.DongtaiItem
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView
import java.text.SimpleDateFormat
import java.util.Date

class DongtaiItemViewBinder : BaseLayoutBinder<DongtaiItem>(R.layout.dongtai_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<DongtaiItem>, item: DongtaiItem) {
        val data = item.data
        val mPreview = holder.get(R.id.mPreview) as RoundCornerImageView
        GlideImageLoader.create(mPreview).loadImage(data.photos[0].t)
        (holder.get(com.ixvovex.model.R.id.tvTitle) as TextView).text = data.title
        // The pattern formats in the device's default locale and time zone. For example, an
        // update_time of "1600000000" becomes 1600000000000 ms before formatting.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // update_time is in seconds; append "000" to get milliseconds
        val time = simpleDateFormat.format(Date((data.update_time + "000").toLong()))
        (holder.get(com.chaoqiusport.cq.R.id.tvTime) as TextView).text = time
        (holder.get(R.id.clItem) as ConstraintLayout).setOnClickListener {
            val intent = Intent(holder.context, NewsDetailActivity::class.java)
            intent.putExtra("data", data)
            holder.context.startActivity(intent)
        }
    }
}
