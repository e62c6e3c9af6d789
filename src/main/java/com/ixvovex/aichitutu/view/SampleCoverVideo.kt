/*
 * Adds a centre-cropped ImageView to the player and fills it through Glide in loadCoverImage. The
 * given resource shows while the image loads and if it fails.
 */
package com.ixvovex.aichitutu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** The video player of the detail screen, with a cover image behind its controls. */
class SampleCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    val coverImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        // Index 0 places the cover behind the views the player already holds.
        addView(coverImage, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadCoverImage(url: String?, res: Int) {
        Glide.with(context).load(url).placeholder(res).error(res).into(coverImage)
    }
}
