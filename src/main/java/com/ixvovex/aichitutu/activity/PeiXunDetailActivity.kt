/*
 * Shows one PeiXunBean.DataDTO from the intent extra "data" on the shared detail layout. The image
 * becomes the cover, then come the title and then sub_title, main_coach and date on three lines.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.PeiXunBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_detail.*

class PeiXunDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initView() {
        val data = intent.getSerializableExtra("data") as PeiXunBean.DataDTO
        titleBar.centerTextView.text = "培训详情"
        GlideImageLoader.create(ivCover).loadImage(data.image)
        tvTitle.text = data.title
        // Kotlin string concatenation turns a null field into the text "null" rather than failing.
        tvContent.text = data.sub_title + "\n主教练：" + data.main_coach + "\n" + data.date
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
