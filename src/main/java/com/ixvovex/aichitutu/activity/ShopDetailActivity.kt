/*
 * Shows one ShopData.ContentBean from the intent extra "data" on the shared detail layout.
 * pict_url becomes the cover, the title is copied, and a two-line text is built from
 * quanhou_jiage, size, coupon_info_money and volume.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ShopData
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_detail.*

class ShopDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initView() {
        val data = intent.getSerializableExtra("data") as ShopData.ContentBean
        titleBar.centerTextView.text = "商品详情"
        GlideImageLoader.create(ivCover).loadImage(data.pict_url)
        tvTitle.text = data.title
        // Fields are joined as given, so a null one appears as "null".
        tvContent.text = "¥" + data.quanhou_jiage + "  原价 ¥" + data.size + "\n券 ¥" + data.coupon_info_money + "  月售" + data.volume
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
