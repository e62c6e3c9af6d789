/*
 * Shows one VideoBean from the intent extra "data". imgpath becomes the cover, and title and descs
 * are shown as text; the left title button finishes the screen.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.VideoBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_video_detail.*

class VideoDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_detail

    override fun initView() {
        // Throws if the extra is missing or of another type.
        val video = intent.getSerializableExtra("data") as VideoBean
        GlideImageLoader.create(ivCover).loadImage(video.imgpath)
        tvTitle.text = video.title
        tvDesc.text = video.descs
    }

    override fun initData() {
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
