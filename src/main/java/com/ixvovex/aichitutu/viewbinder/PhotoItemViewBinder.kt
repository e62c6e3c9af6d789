/*
 * Binds one gallery row. A pipe-separated string of photo addresses is split, and the first
 * address fills a preview whose height follows the screen width. Title and description fill the
 * text views, and tapping the row opens a full-screen preview of all the photos, starting at the
 * first.
 */
package com.ixvovex.aichitutu.viewbinder

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xuexiang.xui.utils.DensityUtils
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ImageViewInfo
import com.ixvovex.aichitutu.data.PhotoItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class PhotoItemViewBinder : BaseLayoutBinder<PhotoItem>(R.layout.photo_view_binder_item) {


    override fun onBindViewHolder(holder: BaseViewHolder<PhotoItem>, item: PhotoItem) {
        // Computes the preview height as screen width minus 30 dp, divided by 2.5. On a 1080 px
        // screen at density 3, that is (1080 - 90) / 2.5 = 396 px.
        val width = (ScreenUtil.getScreenWidth(holder.context) - DensityUtils.dp2px(30f)) / 2.5f
        val data = item.data
        val mPreview = holder.get(R.id.mPreview) as RoundCornerImageView
        ScreenUtil.setViewHeight(mPreview,width.toInt())
        val photos = data.photos
        // photo URLs are separated by "|"
        val split = photos.split("|")
        // A string without "|" splits into a one-element list, so a single address still fills the
        // preview and the gallery.
        GlideImageLoader.create(mPreview).loadImage(split[0])
        (holder.get(com.chaoqiusport.cq.R.id.tvName) as TextView).text = data.title
        (holder.get(R.id.tvContent) as TextView).text = data.desc
        val imgs = mutableListOf<ImageViewInfo>()
        split.forEach {
            imgs.add(ImageViewInfo(it))
        }
        (holder.get(R.id.clItem) as ConstraintLayout).setOnClickListener {
            // The row's context is cast to Activity, so this binder must sit in a list hosted by
            // an Activity.
            PreviewBuilder.from(holder.context as Activity)
                    .setImgs(imgs)
                    .setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
        }
    }
}
