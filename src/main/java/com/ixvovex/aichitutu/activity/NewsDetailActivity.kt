/*
 * Shows one DongtaiBean from the intent extra "data" on the shared detail layout. The cover image
 * is hidden, the title is copied, and the dongtai field is rendered from HTML under a fixed title.
 */
package com.ixvovex.aichitutu.activity

import android.view.View
import androidx.core.text.HtmlCompat
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.NewData
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_detail.*

class NewsDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initView() {
        val data = intent.getSerializableExtra("data") as NewData.DataBean.DongtaiBean
        titleBar.centerTextView.text = "资讯详情"
        ivCover.visibility = View.GONE
        tvTitle.text = data.title
        // A null dongtai renders as empty text instead of failing.
        tvContent.text = HtmlCompat.fromHtml(data.dongtai ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
